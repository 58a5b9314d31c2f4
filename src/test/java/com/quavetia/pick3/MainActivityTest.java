/*
 * Drives the results screen under Robolectric the way a user reaches it. Each test launches the
 * setup screen, picks a system button, types draws, clicks Start and builds MainActivity from the
 * intent that click recorded. Some systems fill the list on main-looper ticks, so those tests idle
 * the looper before reading rows; systems 3 and 5 fill it at once. rows reads each list row's six
 * TextViews, so numbering, draw counts, sums and digits can be checked. Since InputData is static,
 * @After reuses SetupActivityTest's reset.
 */
package com.quavetia.pick3;

import static com.quavetia.pick3.SetupActivityTest.enter;
import static com.quavetia.pick3.SetupActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Chooses the system on a launched setup screen, enters the draws, and follows Start. */
    private static MainActivity start(int systemButton, String... draws) throws Exception {
        SetupActivity setup = launch();
        setup.findViewById(systemButton).performClick();
        for (String draw : draws)
            enter(setup, draw);
        setup.findViewById(R.id.startActivity).performClick();
        // The activity is built from the intent Start recorded rather than a fresh one, so what
        // SetupActivity sent is what MainActivity receives. setup() takes it through create, start
        // and resume.
        return Robolectric.buildActivity(MainActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();
    }

    private static void runTicks() {
        // Ten seconds of looper time is treated as enough for a tick-driven fill to finish. The
        // stop test idles only 200 ms to catch a run partway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The six texts of each row the list shows: number, draws, sum and the three digits. */
    private static List<String[]> rows(MainActivity main) {
        ListView list = main.findViewById(R.id.list_item);
        ListAdapter adapter = list.getAdapter();
        List<String[]> rows = new ArrayList<>();
        int[] ids = {R.id.idCount, R.id.rowsRunning, R.id.rowsSum, R.id.row1, R.id.row2, R.id.row3};
        for (int i = 0; i < list.getCount(); i++) {
            // Passing no recycled view makes the adapter inflate every row, including rows the
            // ListView has not laid out, so all getCount rows are read.
            View row = adapter.getView(i, null, list);
            String[] texts = new String[ids.length];
            for (int t = 0; t < ids.length; t++)
                texts[t] = ((TextView) row.findViewById(ids[t])).getText().toString();
            rows.add(texts);
        }
        return rows;
    }

    private static int digit(String[] row, int column) {
        // Indices 0 to 2 hold number, draws and sum, so digit column 0 is index 3.
        return Integer.parseInt(row[3 + column]);
    }

    private static void assertSumsItsDigits(String[] row) {
        assertEquals(digit(row, 0) + digit(row, 1) + digit(row, 2), Integer.parseInt(row[2]));
    }

    private static List<Integer> column(List<String[]> rows, int column) {
        List<Integer> digits = new ArrayList<>();
        for (String[] row : rows)
            digits.add(digit(row, column));
        return digits;
    }

    @After
    public void resetInputData() {
        new SetupActivityTest().resetInputData();
    }

    @Test
    public void sumSystemFindsADrawForEachSumOneTo26() throws Exception {
        // System 1 needs no entered draws. It yields one row per target sum 1 to 26, with the row
        // number equal to its sum.
        MainActivity main = start(R.id.systemSum);
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        runTicks();
        List<String[]> rows = rows(main);
        assertEquals(26, rows.size());
        for (int k = 1; k <= 26; k++) {
            String[] row = rows.get(k - 1);
            assertEquals(String.valueOf(k), row[0]);
            assertEquals(String.valueOf(k), row[2]);
            assertSumsItsDigits(row);
            // The draws column may carry grouping commas, so only digits and commas are allowed.
            assertTrue(row[1].matches("[0-9,]+"));
        }
        // Rerun and back unlock only once the run has ended.
        assertTrue(main.findViewById(R.id.rerun).isEnabled());
        assertTrue(main.findViewById(R.id.goBack).isEnabled());
    }

    @Test
    public void listOnceSystemGivesTheRowSettingsRows() throws Exception {
        MainActivity main = start(R.id.systemListOnce, "123", "456");
        runTicks();
        List<String[]> rows = rows(main);
        // 10 is the row count the setup screen opens with.
        assertEquals(10, rows.size());
        for (String[] row : rows) {
            assertSumsItsDigits(row);
            // Two entered digits a column take at least one window to find.
            assertTrue(Integer.parseInt(row[1].replace(",", "")) >= 1);
        }
    }

    @Test
    public void listSystemGivesTheRowSettingsRowsInOnePass() throws Exception {
        // No ticks are run: system 3 fills the list in one pass, so every row shows the same draws
        // figure.
        MainActivity main = start(R.id.systemList, "987");
        List<String[]> rows = rows(main);
        assertEquals(10, rows.size());
        for (String[] row : rows) {
            assertSumsItsDigits(row);
            assertEquals(rows.get(0)[1], row[1]);
        }
    }

    @Test
    public void justRandomSystemLeavesTheDrawsColumnBlank() throws Exception {
        MainActivity main = start(R.id.systemJustRandom);
        runTicks();
        List<String[]> rows = rows(main);
        assertEquals(10, rows.size());
        for (String[] row : rows) {
            // System 4 draws no entered digits, so there is no count of windows to show.
            assertEquals("", row[1]);
            assertSumsItsDigits(row);
        }
    }

    @Test
    public void systemFiveGivesThePairSumsOfEachColumnAndRerunReshuffles() throws Exception {
        // Five draws give 5 * 4 / 2 = 10 pairs per column, and so 10 rows.
        String[] draws = {"123", "456", "789", "017", "345"};
        MainActivity main = start(R.id.systemFive, draws);
        List<String[]> rows = rows(main);
        assertEquals(10, rows.size());
        List<List<Integer>> sortedBefore = new ArrayList<>();
        for (int c = 0; c < 3; c++) {
            List<Integer> expected = new ArrayList<>();
            for (int i = 0; i < 5; i++)
                for (int j = i + 1; j < 5; j++)
                    expected.add((draws[i].charAt(c) - '0' + draws[j].charAt(c) - '0') % 10);
            assertEquals(expected, column(rows, c));
            // Rerun may reorder the pair sums, so the columns after it are compared sorted.
            Collections.sort(expected);
            sortedBefore.add(expected);
        }

        // Systems 3 and 5 refill the list at once, so the list shows the rows straight after the click.
        main.findViewById(R.id.rerun).performClick();
        rows = rows(main);
        assertEquals(10, rows.size());
        for (int c = 0; c < 3; c++) {
            List<Integer> sorted = column(rows, c);
            Collections.sort(sorted);
            assertEquals(sortedBefore.get(c), sorted);
        }
        for (String[] row : rows)
            assertSumsItsDigits(row);
    }

    @Test
    public void rerunClearsAndFillsTheListAgain() throws Exception {
        MainActivity main = start(R.id.systemJustRandom);
        runTicks();
        // For system 4, rerun empties the list at once and refills it only as ticks run.
        main.findViewById(R.id.rerun).performClick();
        assertEquals(0, rows(main).size());
        runTicks();
        assertEquals(10, rows(main).size());

        main = start(R.id.systemList, "555");
        // System 3 refills synchronously, so no ticks are needed before counting.
        main.findViewById(R.id.rerun).performClick();
        assertEquals(10, rows(main).size());
    }

    @Test
    public void holdingStopHaltsTheTicksAndItsClickEnablesRerunAndBack() throws Exception {
        MainActivity main = start(R.id.systemSum);
        // 200 ms lets the sum run start without finishing all 26 sums.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View stop = main.findViewById(R.id.stop);
        assertFalse(main.findViewById(R.id.rerun).isEnabled());
        long now = SystemClock.uptimeMillis();
        // Holding stop down halts the ticks, yet rerun stays locked until the press ends.
        stop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        runTicks();
        int shown = rows(main).size();
        // Fewer than 26 rows shows the hold caught the run partway.
        assertTrue(shown < 26);
        assertFalse(main.findViewById(R.id.rerun).isEnabled());
        // Releasing completes the click: no rows are added, and rerun and back unlock.
        stop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        runTicks();
        assertEquals(shown, rows(main).size());
        assertTrue(main.findViewById(R.id.rerun).isEnabled());
        assertTrue(main.findViewById(R.id.goBack).isEnabled());
    }

    @Test
    public void backButtonAndDeviceBackCloseTheResultsScreen() throws Exception {
        MainActivity main = start(R.id.systemJustRandom);
        runTicks();
        main.findViewById(R.id.goBack).performClick();
        assertTrue(main.isFinishing());

        main = start(R.id.systemJustRandom);
        // A key-down then key-up of back finishes the screen just as the goBack button does.
        SetupActivityTest.pressBack(main);
        assertTrue(main.isFinishing());
    }
}
