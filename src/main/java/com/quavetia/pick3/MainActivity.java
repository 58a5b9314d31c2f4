package com.quavetia.pick3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;


public class MainActivity extends AppCompatActivity {

    //Members variables
    ArrayList<String> rowRunning;
    ArrayList<Integer> rows1, rows2, rows3, rowsAddSum;
    Context context;
    CustomAdapter customAdapter;
    ListView listView;
    private int rowSum, counter, sumCounter;
    private Calculations calculationsA, calculationsB, calculationsC;
    private ImageButton rerun,goBack,stop;
    private AdView mAdView;
    private InterstitialAd interstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    //On create method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Systems 3 and 5 fill the lists before customAdapter exists. runSystems only posts to the
        // Handler, so its first tick runs after onCreate returns and the adapter is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rowRunning = new ArrayList<>();
        rows1 = new ArrayList<>();
        rows2 = new ArrayList<>();
        rows3 = new ArrayList<>();
        rowsAddSum = new ArrayList<>();
        sumCounter = 1;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //Ads Code: Initialize the next three commands to load the advert banner
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAds();

        //Initialize the context, listView and the buttons
        context = this;
        listView = findViewById(R.id.list_item);
        rerun = findViewById(R.id.rerun);
        goBack = findViewById(R.id.goBack);
        stop = findViewById(R.id.stop);

        //OnClick listeners for the buttons
        rerun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting counter makes system 1 search sums from 1 again.
                counter = 0;
                //Clear earlier content from the arrays, refill them and notify the customAdapter
                customAdapter.clearArray();
                // clearArray already emptied these same lists.
                rowRunning.clear();
                rows1.clear();
                rows2.clear();
                rows3.clear();
                //if InputData.chooseSystem is equal to 3 then
                if(InputData.chooseSystem == 3){
                    listDrawsOnce();
                }
                //else if InputData.chooseSystem is equal to 5 then
                else if(InputData.chooseSystem == 5){
                    //Using the current sequence and shuffle the order
                    calculationsA.systemFiveRandomize();
                    calculationsB.systemFiveRandomize();
                    calculationsC.systemFiveRandomize();
                    // Passing true reuses the existing Calculations objects and their shuffled
                    // values instead of drawing again.
                    systemFive(true);
                }
                else
                    runSystems();
                // After the refill, so the list sees the rows that systems 3 and 5 added.
                customAdapter.notifyDataSetChanged();
            }
        });
        //Back Button
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Launch the interstitial ad
                loadInterstitial();
            }
        });
        //Stop Button
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Enable the buttons rerun and the back while pressing the stopBtn
                rerun.setEnabled(true);
                goBack.setEnabled(true);
            }
        });
        //if InputData.chooseSystem is equal to 3 then
        if(InputData.chooseSystem == 3)
            //load the method which compare the drawings once
            listDrawsOnce();
        //else if InputData.chooseSystem is equal to 5 then
        else if(InputData.chooseSystem == 5)
            //load the method of the system five(5)
            systemFive(false);
        else
            //Run the method to simulate the pick3 machine
            runSystems();

        //Initialize the customAdapter passing the object of MainActivity context,
        //the arrayLists and assigned the customAdapter to listView
        customAdapter = new CustomAdapter(MainActivity.this,
                rowRunning,
                rowsAddSum,
                rows1,
                rows2,
                rows3
        );
        //Assigned the adapter to the listView
        listView.setAdapter(customAdapter);
    }


    /**********************Simulate drawing for the entered numbers**********************/
    public void listDraws(){

        // Builds one system 2 row. Each column's output holds only the digit right after the
        // match, so only index 0 exists.
        int num1, num2, num3;
        //Initialize the calculationsA, calculationsB, calculationsC object of Calculations class
        calculationsA = new Calculations();
        calculationsB = new Calculations();
        calculationsC = new Calculations();

        //Saves the numbers which entered to the three columns.
        for(int i = 0; i < InputData.dataInput.size() - 2; i+=3) {
            calculationsA.addNum(InputData.dataInput.get(i));
            calculationsB.addNum(InputData.dataInput.get(i + 1));
            calculationsC.addNum(InputData.dataInput.get(i + 2));
        }
        //Run time of the random numbers and storing them to three columns.
        calculationsA.drawingsCompare();
        calculationsB.drawingsCompare();
        calculationsC.drawingsCompare();

        //Store the first element from each array list to the three different int variable
        // for sum calculation.
        num1 = calculationsA.getOutputResult().get(0);
        num2 = calculationsB.getOutputResult().get(0);
        num3 = calculationsC.getOutputResult().get(0);

        //Store the added rows number to rowSum var.
        rowSum = num1 + num2 + num3;

        //Store and divide the runSim, drawRunning and rowSum to the ArrayLists.
        int runSim = calculationsA.getRowsCount() +
                calculationsB.getRowsCount() +
                calculationsC.getRowsCount();
        // This is the average number of windows scanned across the three columns, truncated. For
        // example, 1200 + 900 + 1500 = 3600 gives 1,200.
        int drawRunning = runSim / 3;

        //Declaring the format to be used when passed the value of drawRunning to the String
        String displayValue = new DecimalFormat("#,###").format(drawRunning);

        //Add each variable to their relative ArrayList.
        rowRunning.add(displayValue);
        rowsAddSum.add(rowSum);
        rows1.add(num1);
        rows2.add(num2);
        rows3.add(num3);
        // This needs customAdapter to be set, so the method is only reached through the Handler in
        // runSystems.
        customAdapter.notifyDataSetChanged();
    }

    /**********************This is the iterative system 5 method **********************/
    public void systemFive(boolean ifRerun){

            // Each column must yield at least drawCount values. Five digits per column give 5 × 4
            // / 2 = 10.
            int drawCount = 10;

            //If this is not a rerun then simulate the data.
            if(!ifRerun) {
                //Initialize the Calculations class objects
                calculationsA = new Calculations();
                calculationsB = new Calculations();
                calculationsC = new Calculations();

                //Loop through the input while the length of the data is less than the length - 2
                for (int i = 0; i < InputData.dataInput.size() - 2; i += 3) {
                    //Add the input numbers to their column array variables
                    calculationsA.addNum(InputData.dataInput.get(i));
                    calculationsB.addNum(InputData.dataInput.get(i + 1));
                    calculationsC.addNum(InputData.dataInput.get(i + 2));
                }
                //Simulate/start the game
                calculationsA.systemFiveDraws();
                calculationsB.systemFiveDraws();
                calculationsC.systemFiveDraws();
            }
            // Every row shows the fixed count 10, not a simulated number of draws.
            String displayValue = new DecimalFormat("#,###").format(drawCount);
            for (int i = 0; i < drawCount; i++) {
                int num1 = calculationsA.getOutputResult().get(i);
                int num2 = calculationsB.getOutputResult().get(i);
                int num3 = calculationsC.getOutputResult().get(i);
                rowSum = num1 + num2 + num3;
                rowsAddSum.add(rowSum);
                rows1.add(num1);
                rows2.add(num2);
                rows3.add(num3);

                rowRunning.add(displayValue);
            }

    }

    /**********************This is the algorithm method**********************/
    public void ListSumRows(){
        // counter rises before the search, so the first call looks for sum 1. With sumCounter 26
        // the rows cover sums 1 to 26.
        counter++;
        Calculations calculations = new Calculations();

        calculations.drawsFromSum(counter);

        int runSim = calculations.getRowsCount();

        String displayValue = new DecimalFormat("#,###").format(runSim);

        rowRunning.add(displayValue);
        rowsAddSum.add(calculations.getSum());
        rows1.add(calculations.getRandomList().get(0));
        rows2.add(calculations.getRandomList().get(1));
        rows3.add(calculations.getRandomList().get(2));

        customAdapter.notifyDataSetChanged();
    }

    /**********************Simulate drawing for the entered numbers once**********************/
    public void listDrawsOnce(){
        // A single pass for system 3. Each column's output holds exactly addRemoveRows digits,
        // which the row loop below reads by index.
        int num1, num2, num3, runSim, drawRunning;
        //Initialize the calculationsA, calculationsB, calculationsC object of Calculations class
        calculationsA = new Calculations();
        calculationsB = new Calculations();
        calculationsC = new Calculations();

        //Saves the numbers which entered to the three columns.
        for(int i = 0; i < InputData.dataInput.size() - 2; i+=3) {
            calculationsA.addNum(InputData.dataInput.get(i));
            calculationsB.addNum(InputData.dataInput.get(i + 1));
            calculationsC.addNum(InputData.dataInput.get(i + 2));
        }
        //Run time of the random numbers and storing them to three columns.
        calculationsA.drawingsCompare();
        calculationsB.drawingsCompare();
        calculationsC.drawingsCompare();

        runSim = calculationsA.getRowsCount() +
                calculationsB.getRowsCount() +
                calculationsC.getRowsCount();
        drawRunning = runSim / 3;

        String displayValue = new DecimalFormat("#,###").format(drawRunning);

        for (int i = 0; i < InputData.addRemoveRows; i++) {

            num1 = calculationsA.getOutputResult().get(i);
            num2 = calculationsB.getOutputResult().get(i);
            num3 = calculationsC.getOutputResult().get(i);

            rowSum = num1 + num2 + num3;

            rowsAddSum.add(rowSum);
            rows1.add(num1);
            rows2.add(num2);
            rows3.add(num3);

            rowRunning.add(displayValue);
        }
    }

    /**********************Simulate drawing with just random drawing**********************/
    public void listJustRandom(){

        // A plain draw where the first three digits of a fresh batch form the row. The draws
        // column stays blank.
        Calculations calculations = new Calculations();
        int num1,num2,num3;
        calculations.randomize();
        num1 = calculations.getRandomList().get(0);
        num2 = calculations.getRandomList().get(1);
        num3 = calculations.getRandomList().get(2);

        rowsAddSum.add(num1+num2+num3);
        rows1.add(num1);
        rows2.add(num2);
        rows3.add(num3);
        rowRunning.add("");

        customAdapter.notifyDataSetChanged();
    }

    public void loadInterstitial() {
        // Shows the ad on about 40% of calls, and only once it has loaded. Otherwise the activity
        // ends at once.
        boolean ifShowInterstital = Math.random() < 0.4;

        if(interstitialAd.isLoaded() && ifShowInterstital) {
            interstitialAd.show();
        }else
            finish();
    }


    /**********************Run the chosen system repeatedly with the Handler**********************/
    public void runSystems(){
        // Each tick adds one row and reschedules itself 70 ms later until count reaches
        // sumCounter.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            int count = 0;
            @Override
            public void run() {
                // Ticks end while Stop is held, once its click has re-enabled rerun, or once the
                // activity is finishing.
                if (stop.isPressed() || isFinishing() || (count > 0 && rerun.isEnabled())) {
                    handler.removeCallbacks(this);
                } else {
                    if (InputData.chooseSystem == 1) {
                        // sumCounter is set before the count check below, so it decides how many
                        // rows this mode produces.
                        sumCounter = 26;
                        ListSumRows();
                    } else if (InputData.chooseSystem == 2){
                        sumCounter = InputData.addRemoveRows;
                        listDraws();
                    }
                    else if(InputData.chooseSystem == 4){
                        sumCounter = InputData.addRemoveRows;
                        listJustRandom();
                    }
                    count += 1;
                    if (count < sumCounter) {
                        // The buttons stay disabled while more ticks are pending, and they are
                        // re-enabled on the last one.
                        goBack.setEnabled(false);
                        rerun.setEnabled(false);
                        handler.postDelayed(this, 70);
                    }
                    else if(count == sumCounter){
                        rerun.setEnabled(true);
                        goBack.setEnabled(true);
                    }

                }
            }
        });
    }


    public void interstitialAds(){
        interstitialAd.setAdListener(new AdListener(){
           // Closing the ad ends the activity, the same as the path where no ad is shown.
           public void onAdClosed(){
               super.onAdClosed();
               finish();
           }
        });
    }

    public void onBackPressed(){
        // loadInterstitial decides whether to show the ad, and finishes the activity either way.
        loadInterstitial();
        //From here make the interstitial ad show-up when the user press the back button
    }

}
