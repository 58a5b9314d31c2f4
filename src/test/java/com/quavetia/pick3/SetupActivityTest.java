/*
 * Checks the setup screen, which gathers the system choice, up to five three-digit draws and a row
 * count into static InputData fields that MainActivity later reads. Its static helpers launch
 * through the package's launcher intent, type a draw and click OK, and read texts, background
 * drawable ids and the latest toast. MainActivityTest reuses these helpers. Because InputData is
 * static, @After clears the digits, the draw count, the system and the row count after every test
 * so no state leaks between tests.
 */
package com.quavetia.pick3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /** Opens the activity that the launcher intent for the package names. */
    static SetupActivity launch() throws Exception {
        // Resolving the launcher intent also checks that the manifest makes SetupActivity the
        // entry screen.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavetia.pick3");
        Class<?> launched = Class.forName(intent.getComponent().getClassName());
        assertEquals(SetupActivity.class, launched);
        return Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
    }

    static void enter(SetupActivity setup, String digits) {
        ((EditText) setup.findViewById(R.id.inputRows)).setText(digits);
        setup.findViewById(R.id.ok).performClick();
    }

    static String text(SetupActivity setup, int id) {
        return ((TextView) setup.findViewById(id)).getText().toString();
    }

    static int background(SetupActivity setup, int id) {
        // Robolectric's shadow records which drawable resource made the background, so pressed and
        // normal art are told apart by resource id.
        return shadowOf(setup.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static void assertToast(SetupActivity setup, int stringId) {
        assertEquals(setup.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    static void pressBack(Activity activity) {
        // Both events are sent in order, as a device delivers a press, so the activity sees a
        // complete back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @After
    public void resetInputData() {
        // dataInput holds single digits, three per accepted draw; countRows counts the draws.
        InputData.dataInput.clear();
        InputData.countRows = 0;
        InputData.chooseSystem = 0;
        InputData.addRemoveRows = 0;
    }

    @Test
    public void opensWithNoDrawsTenRowsAndEntryLocked() throws Exception {
        SetupActivity setup = launch();
        assertEquals(setup.getString(R.string.rows_count, 0), text(setup, R.id.rowsCount));
        // The row count starts at 10 both on screen and in addRemoveRows.
        assertEquals("10", text(setup, R.id.addRows));
        assertEquals(10, InputData.addRemoveRows);
        assertFalse(setup.findViewById(R.id.inputRows).isEnabled());
    }

    @Test
    public void choosingASystemSetsItShowsItsArtAndOpensOrLocksEntry() throws Exception {
        SetupActivity setup = launch();
        int[] buttons = {R.id.systemSum, R.id.systemListOnce, R.id.systemList,
                R.id.systemJustRandom, R.id.systemFive};
        int[] normal = {R.drawable.button_sum, R.drawable.button_list_once, R.drawable.button_list,
                R.drawable.button_just_random, R.drawable.button_five};
        int[] pressed = {R.drawable.button_sum_pressed, R.drawable.button_list_once_pressed,
                R.drawable.button_list_pressed, R.drawable.button_just_random_pressed,
                R.drawable.button_five_pressed};
        int[] info = {R.string.sum_proceed, R.string.draws_proceed, R.string.draws_proceed_two,
                R.string.just_random, R.string.system_five};
        // Systems 2, 3 and 5 take entered draws; systems 1 and 4 lock both the field and OK.
        boolean[] entryOpen = {false, true, true, false, true};
        for (int s = 0; s < 5; s++) {
            setup.findViewById(buttons[s]).performClick();
            // chooseSystem is numbered 1 to 5 in button order, and only the chosen button shows
            // its pressed art.
            assertEquals(s + 1, InputData.chooseSystem);
            for (int b = 0; b < 5; b++)
                assertEquals(b == s ? pressed[b] : normal[b], background(setup, buttons[b]));
            assertEquals(setup.getString(info[s]), text(setup, R.id.systemsInfo));
            assertEquals(entryOpen[s], setup.findViewById(R.id.inputRows).isEnabled());
            assertEquals(entryOpen[s], setup.findViewById(R.id.ok).isEnabled());
        }
    }

    @Test
    public void enteredDrawsShowByColumnAndShortOnesAreRefused() throws Exception {
        SetupActivity setup = launch();
        setup.findViewById(R.id.systemList).performClick();
        enter(setup, "123");
        enter(setup, "456");
        assertEquals(setup.getString(R.string.rows_count, 2), text(setup, R.id.rowsCount));
        // Each column lists one digit position of every draw, each digit followed by a space: 123
        // and 456 give "1 4 ", "2 5 " and "3 6 ".
        assertEquals("1 4 ", text(setup, R.id.rowA));
        assertEquals("2 5 ", text(setup, R.id.rowB));
        assertEquals("3 6 ", text(setup, R.id.rowC));

        // A two-digit entry is refused with a toast. dataInput keeps its 6 digits and the count
        // stays at 2.
        enter(setup, "78");
        assertToast(setup, R.string.toast_no_data_to_add);
        assertEquals(6, InputData.dataInput.size());
        assertEquals(setup.getString(R.string.rows_count, 2), text(setup, R.id.rowsCount));
    }

    @Test
    public void theFifthDrawLocksOk() throws Exception {
        SetupActivity setup = launch();
        setup.findViewById(R.id.systemListOnce).performClick();
        for (int i = 0; i < 5; i++)
            enter(setup, "111");
        // The fifth draw warns and locks OK, but for systems 2 and 3 the field stays editable.
        assertToast(setup, R.string.toast_exceeded_limit);
        assertFalse(setup.findViewById(R.id.ok).isEnabled());
        assertTrue(setup.findViewById(R.id.inputRows).isEnabled());
        // Choosing another system that takes draws keeps the lock.
        setup.findViewById(R.id.systemList).performClick();
        // The lock follows the draw count, not the system, so switching systems does not lift it.
        assertFalse(setup.findViewById(R.id.ok).isEnabled());
    }

    @Test
    public void theFifthDrawLocksOkAndTheFieldForSystemFive() throws Exception {
        SetupActivity setup = launch();
        setup.findViewById(R.id.systemFive).performClick();
        for (int i = 0; i < 4; i++)
            enter(setup, "111");
        // Four draws still leave OK open for system 5.
        assertTrue(setup.findViewById(R.id.ok).isEnabled());
        enter(setup, "111");
        // System 5 gives its own toast on the fifth draw and locks the field as well as OK.
        assertToast(setup, R.string.have_insert_5_rows);
        assertFalse(setup.findViewById(R.id.ok).isEnabled());
        assertFalse(setup.findViewById(R.id.inputRows).isEnabled());
    }

    @Test
    public void resetClearsTheDrawsAndOpensEntry() throws Exception {
        SetupActivity setup = launch();
        setup.findViewById(R.id.systemFive).performClick();
        for (int i = 0; i < 5; i++)
            enter(setup, "123");
        // Reset empties the digits, the count and the three column texts, and reopens entry.
        setup.findViewById(R.id.reset).performClick();
        assertToast(setup, R.string.toast_is_empty);
        assertTrue(InputData.dataInput.isEmpty());
        assertEquals(0, InputData.countRows);
        assertEquals(setup.getString(R.string.rows_count, 0), text(setup, R.id.rowsCount));
        assertEquals("", text(setup, R.id.rowA));
        assertEquals("", text(setup, R.id.rowB));
        assertEquals("", text(setup, R.id.rowC));
        assertTrue(setup.findViewById(R.id.ok).isEnabled());
        assertTrue(setup.findViewById(R.id.inputRows).isEnabled());
        // The count starts over: a new fifth draw is needed to lock again.
        enter(setup, "123");
        // After reset the count is back to 1, well below the fifth draw that locks.
        assertTrue(setup.findViewById(R.id.ok).isEnabled());
    }

    @Test
    public void plusAndMinusStepTheRowsAndWrapBothWays() throws Exception {
        SetupActivity setup = launch();
        // Plus steps by 5, so 10 becomes 15.
        setup.findViewById(R.id.add).performClick();
        assertEquals("15", text(setup, R.id.addRows));
        assertEquals(15, InputData.addRemoveRows);
        for (int i = 0; i < 7; i++)
            setup.findViewById(R.id.add).performClick();
        // Seven more steps give 15 + 7 * 5 = 50, the top value.
        assertEquals("50", text(setup, R.id.addRows));
        setup.findViewById(R.id.add).performClick();
        // Past 50, plus wraps to 1.
        assertEquals("1", text(setup, R.id.addRows));
        assertEquals(1, InputData.addRemoveRows);
        setup.findViewById(R.id.remove).performClick();
        // Below 1, minus wraps back to 50, and then steps down by 5 to 45.
        assertEquals("50", text(setup, R.id.addRows));
        assertEquals(50, InputData.addRemoveRows);
        setup.findViewById(R.id.remove).performClick();
        assertEquals("45", text(setup, R.id.addRows));
    }

    @Test
    public void startRefusesWithoutASystemOrDraws() throws Exception {
        SetupActivity setup = launch();
        setup.findViewById(R.id.startActivity).performClick();
        // With no system chosen, Start refuses before any draws are checked.
        assertToast(setup, R.string.toast_choose);
        // Each system that takes draws refuses Start while none are entered.
        for (int system : new int[]{R.id.systemListOnce, R.id.systemList, R.id.systemFive}) {
            setup.findViewById(system).performClick();
            setup.findViewById(R.id.startActivity).performClick();
            assertToast(setup, R.string.toast_no_data);
        }
        // System 5 is still chosen from the loop, and it needs all five draws, so four are
        // refused.
        for (int i = 0; i < 4; i++)
            enter(setup, "123");
        setup.findViewById(R.id.startActivity).performClick();
        assertToast(setup, R.string.have_not_insert_5_draws);
        // None of the refused clicks started an activity.
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    @Test
    public void startOpensTheResultsScreen() throws Exception {
        SetupActivity setup = launch();
        // System 1 needs no draws, so Start goes straight to the results screen.
        setup.findViewById(R.id.systemSum).performClick();
        setup.findViewById(R.id.startActivity).performClick();
        Intent started = shadowOf(setup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backDropsTheDrawsAndCloses() throws Exception {
        SetupActivity setup = launch();
        setup.findViewById(R.id.systemList).performClick();
        enter(setup, "123");
        pressBack(setup);
        // Back clears the entered digits before the screen finishes.
        assertTrue(InputData.dataInput.isEmpty());
        assertTrue(setup.isFinishing());
    }
}
