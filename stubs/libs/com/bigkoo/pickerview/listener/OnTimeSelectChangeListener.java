// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called whenever a column of a time picker is scrolled. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
