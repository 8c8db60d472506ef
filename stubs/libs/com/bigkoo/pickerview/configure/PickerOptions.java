// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the settings the builders collect.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Plain holder passed from a builder to the picker it builds. */
public class PickerOptions {
    public final Context context;
    public String title = "";
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public View.OnClickListener cancelListener;
    /** Preselected indexes of the options columns. */
    public int option1, option2, option3;
    /** On a change in an earlier column, reset later columns to their first item. */
    public boolean restoreItem;
    /** Time columns shown: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Earliest and latest dates the time columns offer; null: years 1900-2100. */
    public Calendar startDate, endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
