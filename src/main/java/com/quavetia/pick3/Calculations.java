/*
 * Holds one column's entered digits and a list of 500 random digits from 0 to 9, and offers three
 * routines over them, each writing its results into shared fields for getters to read afterwards.
 * drawsFromSum regenerates the list until its first three digits hit a target sum. drawingsCompare
 * regenerates it until the entered sequence appears, then keeps the digits that follow.
 * systemFiveDraws builds digits from pairs of the entered ones. Digits must be added with addNum
 * before the last two routines run, and drawingsCompare also reads the static InputData settings.
 */
package com.quavetia.pick3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Calculations {

    private ArrayList<Integer> userNumbers = new ArrayList<>();
    private Random random = new Random();
    private ArrayList<Integer> randomList = new ArrayList<>();
    private ArrayList<Integer> outputResult= new ArrayList<>();
    private int sum = 0;
    /**
     * Results of the last routine run; index is a field so the match position survives the break
     * out of the search loop.
     */
    private int rowsCount, count, index, extraRows;


    public void addNum(int num){
        userNumbers.add(num);
    }


    public void randomize() {
        randomList.clear();
        for (int i = 0; i < 500; i++)
            randomList.add(random.nextInt(10));
    }

    public ArrayList<Integer> getRandomList(){
        return randomList;
    }

    public ArrayList<Integer> getOutputResult(){
        return outputResult;
    }

    public int getRowsCount(){
        return rowsCount;
    }

    public int getSum(){
        return sum;
    }


    /**********************SumCount calculation (random set)**********************/
    public void drawsFromSum(int sumSearch) {
        boolean flag = true;
        rowsCount = 0;
        while (flag) {
            count = 0;
            sum = 0;
            randomize();
            // Only the first three of the 500 fresh digits count; each miss adds one to rowsCount,
            // so it ends as the number of failed tries before the hit.
            sum = randomList.get(0) + randomList.get(1) + randomList.get(2);
            if (sum != sumSearch)
                rowsCount++;
            else
                flag = false;
        }
    }

    /**********************Compare between drawings (from data entered)**********************/
    public void drawingsCompare() {
        // extraRows is the window length: the entered digits plus the digits to return, which is
        // addRemoveRows of them for system 3 and one otherwise.
        boolean flag;
        rowsCount = 0;

        /*if InputDAta.chooseSystem is equal to 3 then get the rows from the InputData.addRemoveRows,
          else IF InputDAta.chooseSystem is equal to other values then it takes the length of userNumbers + 1*/
        if(InputData.chooseSystem == 3)
            extraRows = userNumbers.size() + InputData.addRemoveRows;
        else
            extraRows = userNumbers.size() + 1;

        flag = true;
        while (flag) {
            outputResult.clear();
            randomize();
            // The bound keeps index + extraRows - 1 inside the list; rowsCount grows once per
            // window tried, across every regeneration, and an empty digit list matches at index 0.
            for (index = 0; index < randomList.size() - extraRows; index++) {
                count = 0;
                rowsCount++;
                for (int s = 0; s < userNumbers.size(); s++)
                    if (randomList.get(index + s) == userNumbers.get(s)) {
                        count++;
                    }

                if (count == userNumbers.size()) {
                    flag = false;
                    break;

                }
            }
        }
        // Takes the digits after the match, e.g. digits [4,7] with extraRows 3 matched at index 10
        // give only randomList[12].
        for (int i = index + userNumbers.size(); i < index + extraRows; i++) {
            outputResult.add(randomList.get(i));
        }
    }

    /**********************Adding two number equals with the redundant system**********************/
    public void systemFiveDraws(){
        int countInside, addTwoNum, lengthUserNumbers;
        outputResult.clear();
        lengthUserNumbers = userNumbers.size()-1;
        for(int i = 0; i <= lengthUserNumbers; i++) {
            countInside = i;
            while (countInside < lengthUserNumbers) {
                addTwoNum = userNumbers.get(i) + userNumbers.get(++countInside);
                // For digits 0 to 9 this is the sum mod 10; [3,8,5] gives pairs 3+8, 3+5, 8+5, so
                // 1, 8, 3.
                if (addTwoNum > 9) addTwoNum -= 10;
                outputResult.add(addTwoNum);
                System.out.print(" " + addTwoNum);
            }
        }
    }

    //Shuffle the numbers at outputResult ArrayList when the button re-run is pressed
    public void systemFiveRandomize(){
        // Reorders the existing pair results in place without computing new ones.
        Collections.shuffle(outputResult);

    }

}
