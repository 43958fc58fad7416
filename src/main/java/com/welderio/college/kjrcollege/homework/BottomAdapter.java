package com.welderio.college.kjrcollege.homework;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.welderio.college.kjrcollege.R;

/**
 * The list of choices in a bottom-sheet picker: one row of the given layout per item, the text in
 * its TextView txtitem.
 */
public class BottomAdapter extends ArrayAdapter<String> {

    public BottomAdapter(Context context, int layoutRes, String[] items) {
        super(context, layoutRes, R.id.txtitem, items);
    }
}
