/*
 * Shows rows of five parallel lists in a ListView. The adapter keeps the caller's own list
 * references, so rows appended to those lists appear once notifyDataSetChanged is called, and
 * clearArray empties the caller's lists too. The row count comes from drawsRunning alone, and
 * getView reads the same position from all five lists, so the other four must be at least as long.
 * Each getView call inflates a fresh row view and ignores convertView. Holder only groups the
 * looked-up views for that one call. The first column shows the one-based row number.
 */
package com.quavetia.pick3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    //Members variables
    Context context;
    ArrayList<String> drawsRunning;
    ArrayList<Integer> rowsAddSum, row1, row2, row3;
    private static LayoutInflater inflater;

    //Constructor
    public CustomAdapter(MainActivity activity,
                         ArrayList<String> drawsRunning,
                         ArrayList<Integer> rowsAddSum,
                         ArrayList<Integer> row1,
                         ArrayList<Integer> row2,
                         ArrayList<Integer> row3) {
        this.context = activity;
        this.drawsRunning = drawsRunning;
        this.rowsAddSum = rowsAddSum;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        // The inflater is static, so every new adapter replaces the one earlier adapters use.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public void clearArray(){
        drawsRunning.clear();
        rowsAddSum.clear();
        row1.clear();
        row2.clear();
        row3.clear();
    }

    //Getter Methods
    @Override
    public int getCount() {
        return drawsRunning.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        //Reference to the id's
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.item_list, null);
        holder.idCount = rowView.findViewById(R.id.idCount);
        holder.rowsRunning = rowView.findViewById(R.id.rowsRunning);
        holder.rowSum = rowView.findViewById(R.id.rowsSum);
        holder.row1 = rowView.findViewById(R.id.row1);
        holder.row2 = rowView.findViewById(R.id.row2);
        holder.row3 = rowView.findViewById(R.id.row3);

        //Assign the text value to their id's
        holder.idCount.setText(String.valueOf(getItemId(position) + 1));
        holder.rowsRunning.setText(String.valueOf(drawsRunning.get(position)));
        holder.rowSum.setText(String.valueOf(rowsAddSum.get(position)));
        holder.row1.setText(String.valueOf(row1.get(position)));
        holder.row2.setText(String.valueOf(row2.get(position)));
        holder.row3.setText(String.valueOf(row3.get(position)));

        return rowView;
    }

    public class Holder{
        TextView idCount;
        TextView rowsRunning;
        TextView rowSum;
        TextView row1;
        TextView row2;
        TextView row3;

        }

}
