/*
 * Static fields holding entered digits, the chosen system and row settings, read directly by other
 * classes.
 */
package com.quavetia.pick3;

import java.util.ArrayList;

public class InputData {

    //Members variables
    public static ArrayList<Integer> dataInput = new ArrayList<>();
    public static int countRows = 0;
    public static int chooseSystem,addRemoveRows;
}
