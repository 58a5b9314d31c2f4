/*
 * Unit-tests the Calculations draw routines against the static InputData settings they read.
 * Reflection swaps the private random field for a seeded Random, so a test can replay the same
 * digit stream. The other tests read the last batch back through getRandomList. The @After hook
 * zeroes chooseSystem and addRemoveRows because those static fields would otherwise carry one
 * test's settings into the next.
 */
package com.quavetia.pick3;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CalculationsTest {

    @After
    public void resetInputData() {
        InputData.chooseSystem = 0;
        InputData.addRemoveRows = 0;
    }

    @Test
    public void drawsFromSumEndsOnTheTargetAndCountsTheMisses() throws Exception {
        Calculations calculations = new Calculations();
        Field random = Calculations.class.getDeclaredField("random");
        random.setAccessible(true);
        // The field must be seeded before drawsFromSum runs. A second Random(42) below then yields
        // the very digits the method drew.
        random.set(calculations, new Random(42));
        calculations.drawsFromSum(20);

        // The same stream, batch by batch: a batch whose first three digits miss counts once.
        Random same = new Random(42);
        int misses = 0;
        while (true) {
            int[] batch = new int[500];
            for (int i = 0; i < 500; i++)
                batch[i] = same.nextInt(10);
            if (batch[0] + batch[1] + batch[2] == 20)
                break;
            misses++;
        }
        // misses counts the batches before the hit, so rowsCount equals it only if each failing
        // batch adds exactly one.
        assertEquals(misses, calculations.getRowsCount());
        assertEquals(20, calculations.getSum());
        List<Integer> draw = calculations.getRandomList();
        assertEquals(20, draw.get(0) + draw.get(1) + draw.get(2));
    }

    @Test
    public void drawingsCompareGivesTheDigitsAfterTheFirstMatchingWindow() {
        InputData.addRemoveRows = 4;
        // Both systems get the same two entered digits, 3 then 8. They differ only in how many
        // digits they read after a match.
        for (int system : new int[]{2, 3}) {
            InputData.chooseSystem = system;
            Calculations calculations = new Calculations();
            calculations.addNum(3);
            calculations.addNum(8);
            calculations.drawingsCompare();

            // With 4 rows, system 3 takes 4 digits after the match and leaves 500 - (2 + 4) = 494
            // windows per batch. System 2 takes 1 digit and leaves 497.
            int outputs = system == 3 ? InputData.addRemoveRows : 1;
            int windows = 500 - (2 + outputs);
            List<Integer> batch = calculations.getRandomList();
            int match = 0;
            // Finds the first 3 directly followed by 8 in the last batch; the test expects
            // rowsCount to count match + 1 windows in that batch.
            while (batch.get(match) != 3 || batch.get(match + 1) != 8)
                match++;
            assertEquals(batch.subList(match + 2, match + 2 + outputs), calculations.getOutputResult());
            // Earlier batches that held no match each count all their windows.
            assertEquals(0, (calculations.getRowsCount() - (match + 1)) % windows);
        }
    }

    @Test
    public void systemFiveDrawsAddsEachPairKeepingTheLastDigit() {
        Calculations calculations = new Calculations();
        for (int digit : new int[]{7, 8, 2, 5})
            calculations.addNum(digit);
        // Each pair sum keeps only its last digit: 15 gives 5, 12 gives 2, 10 gives 0 and 13 gives
        // 3, in the order the pairs are listed.
        calculations.systemFiveDraws();
        // 4 digits give 4 * 3 / 2 pairs: 7+8, 7+2, 7+5, 8+2, 8+5, 2+5.
        assertEquals(Arrays.asList(5, 9, 2, 0, 3, 7), calculations.getOutputResult());
    }
}
