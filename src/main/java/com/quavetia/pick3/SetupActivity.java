/*
 * Sets up a lottery-style run: the user picks one of five systems, may type three-digit draws, and
 * picks a step value before opening MainActivity. All results go into static fields of InputData:
 * chooseSystem holds the system number 1 to 5, dataInput holds a flat list of digits with three
 * per draw, countRows holds the draw count and addRemoveRows holds the step value. The system
 * buttons turn the entry field and ok button on or off. Ok appends digits and redraws three
 * columns, reset empties everything, and start checks what the chosen system needs.
 */
package com.quavetia.pick3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class SetupActivity extends Activity {

    private ImageButton startActivity, ok, reset;
    private ImageButton add, remove;
    /**
     * Each of these five buttons writes its own number into InputData.chooseSystem and swaps all
     * five backgrounds so that only the chosen one shows its pressed drawable.
     */
    private ImageButton systemSum, systemList, systemListOnce, systemJustRandom, systemFive;

    private TextView infoInput;

    /**
     * Starts disabled; only the buttons for systems 2, 3 and 5, or reset while one of those is
     * chosen, enable it.
     */
    private EditText inputRows;
    private String input;
    /**
     * Holds the digits of the last accepted draw only, since each accepted ok click replaces it.
     */
    private int[] numbers;

    /**
     * Local count of accepted draws, copied into InputData.countRows after each accept and zeroed
     * by reset; ok stops taking input once it reaches 5.
     */
    private int countTheRows = 0;
    private TextView rowsCount;
    private TextView addRows, rowA, rowB, rowC;

    /**
     * The eleven step values that add and remove cycle through; the value at countAddRemove is
     * always copied into InputData.addRemoveRows.
     */
    private int[] addRemove = new int[]{1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50};
    /**
     * The starting index, which onCreate also reads for the default: index 2 is the value 10.
     */
    private int countAddRemove = 2;

    /**
     * Built once here and reused by every branch of the start button that opens MainActivity.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        // Initialize ImageButtons
        startActivity = findViewById(R.id.startActivity);
        ok = findViewById(R.id.ok);
        reset = findViewById(R.id.reset);
        systemSum = findViewById(R.id.systemSum);
        systemList = findViewById(R.id.systemList);
        systemListOnce = findViewById(R.id.systemListOnce);
        systemJustRandom = findViewById(R.id.systemJustRandom);
        systemFive = findViewById(R.id.systemFive);
        add = findViewById(R.id.add);
        remove = findViewById(R.id.remove);

        // Initialize EditText
        inputRows = findViewById(R.id.inputRows);

        // Initialize TextViews
        rowsCount = findViewById(R.id.rowsCount);
        infoInput = findViewById(R.id.systemsInfo);
        addRows = findViewById(R.id.addRows);
        rowA = findViewById(R.id.rowA);
        rowB = findViewById(R.id.rowB);
        rowC = findViewById(R.id.rowC);

        // Just the default texts and some initialization
        rowsCount.setText(String.format(getString(R.string.rows_count), 0));
        // Read at countAddRemove, so the shared value and the button cursor agree before the first
        // add or remove click.
        InputData.addRemoveRows = addRemove[countAddRemove];

        intent = new Intent(getApplicationContext(), MainActivity.class);
        // Disabled until a system that takes draws is chosen.
        inputRows.setEnabled(false);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Just a proceed to MainActivity
        startActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Systems 1 and 4 need no draws and open at once; 2 and 3 need at least one draw
                // in dataInput; 5 needs data and five draws. Any other value, such as a system not
                // yet chosen here, only shows a toast.
                switch(InputData.chooseSystem) {
                    case 1:
                        startActivity(intent);
                        break;
                    case 2:
                        if(InputData.dataInput.isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if(InputData.dataInput.isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        startActivity(intent);
                        break;
                    case 5:
                        if(InputData.dataInput.isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        } else {
                            // Reads the local count, which equals InputData.countRows after every
                            // ok and reset; with three draws entered under system 5 this shows the
                            // long toast instead of starting.
                            if(countTheRows < 5) {
                                Toast.makeText(getApplicationContext(), R.string.have_not_insert_5_draws, Toast.LENGTH_LONG).show();
                            } else {
                                startActivity(intent);
                            }
                        }
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), R.string.toast_choose, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Let's start the input now
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the EditText to String
                input = inputRows.getText().toString();
                // Compare the EditText input to none and 3 digit length. Some input validation
                if ((!input.matches("")) && (input.length() >= 3)) {
                    // Increase the rows
                    countTheRows++;

                    // Get the input and split the characters
                    // Only the first three characters make the row, so the columns stay in step.
                    char[] chars = input.substring(0, 3).toCharArray();
                    numbers = new int[chars.length];

                    // Put the inserted data to an Array
                    for (int i = 0; i < chars.length; i++) {
                        // Store the data
                        numbers[i] = Integer.parseInt(String.valueOf(chars[i]));
                        // Write the inserted data to ArrayList
                        InputData.dataInput.add(numbers[i]);
                    }

                    rowsCount.setText(String.format(getString(R.string.rows_count), countTheRows));
                    InputData.countRows = countTheRows;
                    // Clears the field for the next draw.
                    inputRows.setText("");

                    // Visualize the inserted data
                    String resultsA = "";
                    String resultsB = "";
                    String resultsC = "";
                    // Steps through dataInput three at a time, and the bound size minus 2 keeps
                    // i+2 in range. With draws 472 and 105 the list is 4,7,2,1,0,5, i takes 0 and
                    // 3, and the columns read "4 1 ", "7 0 " and "2 5 ". The strings are rebuilt
                    // from the whole list on every accept.
                    for(int i = 0; i < InputData.dataInput.size() - 2; i = i + 3){
                        resultsA += InputData.dataInput.get(i).toString() + " ";
                        resultsB += InputData.dataInput.get(i+1).toString() + " ";
                        resultsC += InputData.dataInput.get(i+2).toString() + " ";
                    }
                    rowA.setText(resultsA);
                    rowB.setText(resultsB);
                    rowC.setText(resultsC);

                    // No or low length input to add on ArrayList
                } else {
                    // A rejected entry is cleared and adds nothing to dataInput or the count.
                    inputRows.setText("");
                    Toast.makeText(getApplicationContext(), R.string.toast_no_data_to_add, Toast.LENGTH_SHORT).show();
                }

                // Runs after both branches, so a rejected entry also repeats the limit check. For
                // systems other than 5, only the ok button is disabled, and only when the count is
                // exactly 5; the entry field stays enabled.
                if(InputData.chooseSystem != 5 ) {
                    // Disable the ok button to avoid future inappropriate additions
                    if (countTheRows == 5) {
                        ok.setEnabled(false);
                        Toast.makeText(getApplicationContext(), R.string.toast_exceeded_limit, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // For system 5 the shared count is checked, and the fifth draw turns off both
                    // the ok button and the entry field.
                    if(InputData.countRows > 4) {
                        Toast.makeText(getApplicationContext(), R.string.have_insert_5_rows, Toast.LENGTH_LONG).show();
                        ok.setEnabled(false);
                        inputRows.setEnabled(false);
                    }
                }
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shared digits and both counters together, so the column display, the
                // label and the start checks all agree at zero.
                InputData.dataInput.clear();
                countTheRows = 0;
                InputData.countRows = 0;
                rowsCount.setText("" + countTheRows);
                rowA.setText("");
                rowB.setText("");
                rowC.setText("");
                inputRows.setText("");

                // Entry opens again only for a system that takes draws (2, 3 or 5).
                boolean takesDraws = InputData.chooseSystem == 2 || InputData.chooseSystem == 3 || InputData.chooseSystem == 5;
                ok.setEnabled(takesDraws);
                inputRows.setEnabled(takesDraws);

                // Overwrites the bare number set just above with the same formatted label that
                // onCreate shows.
                rowsCount.setText(String.format(getString(R.string.rows_count), 0));

                Toast.makeText(getApplicationContext(), R.string.toast_is_empty, Toast.LENGTH_SHORT).show();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward with wraparound: from index 10 (value 50) the modulo returns to
                // index 0 (value 1).
                countAddRemove = (countAddRemove + 1) % addRemove.length;
                InputData.addRemoveRows = addRemove[countAddRemove];
                // Shows the chosen step value beside the buttons.
                addRows.setText("" + addRemove[countAddRemove]);
                if(countAddRemove >= addRemove.length) countAddRemove = 0;
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the cursor jumps to the array length, 11, so the step below lands on
                // index 10 (value 50); from index 2 (value 10) it lands on index 1 (value 5).
                if(countAddRemove <= 0 ) countAddRemove = addRemove.length;
                countAddRemove = (countAddRemove - 1) % addRemove.length;
                InputData.addRemoveRows = addRemove[countAddRemove];
                addRows.setText("" + addRemove[countAddRemove]);
            }
        });

        systemSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System 1 takes no draws, so the field is disabled and emptied and ok is
                // disabled; digits already in dataInput are kept.
                InputData.chooseSystem = 1;
                inputRows.setEnabled(false);
                inputRows.setText("");
                ok.setEnabled(false);
                infoInput.setText(getString(R.string.sum_proceed));
                systemSum.setBackgroundResource(R.drawable.button_sum_pressed);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });

        systemListOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputData.chooseSystem = 2;
                inputRows.setEnabled(true);
                // Ok comes back only if fewer than five draws are stored, so switching systems
                // cannot go past the limit.
                if(countTheRows == 5) {
                    ok.setEnabled(false);
                } else {
                    ok.setEnabled(true);
                }
                infoInput.setText(getString(R.string.draws_proceed));
                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once_pressed);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });

        systemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same entry rules as the button above, but sets system 3 and its own info text.
                InputData.chooseSystem = 3;
                inputRows.setEnabled(true);
                if(countTheRows == 5) {
                    ok.setEnabled(false);
                } else {
                    ok.setEnabled(true);
                }
                infoInput.setText(getString(R.string.draws_proceed_two));
                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list_pressed);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });

        systemJustRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System 4 locks input the same way as system 1, and start opens MainActivity
                // without any draws.
                InputData.chooseSystem = 4;
                inputRows.setEnabled(false);
                inputRows.setText("");
                ok.setEnabled(false);
                infoInput.setText(R.string.just_random);
                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random_pressed);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });

        systemFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // System 5 enables entry like systems 2 and 3; its stricter five-draw rule is
                // checked in the ok and start listeners.
                InputData.chooseSystem = 5;
                inputRows.setEnabled(true);
                if(countTheRows == 5) {
                    ok.setEnabled(false);
                } else {
                    ok.setEnabled(true);
                }
                infoInput.setText(R.string.system_five);
                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five_pressed);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity before the shared data is cleared;
        // InputData.chooseSystem and addRemoveRows keep their values.
        super.onBackPressed();
        // Empties the shared list and row count on leaving, so a later visit does not start with
        // earlier digits.
        InputData.dataInput.clear();
        InputData.countRows = 0;
    }
}
