// Stand-in for XPopupExt (com.lxj.xpopupext), written from the app's callers.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day columns limited to the date range (default 1900-01-01 to 2100-12-31),
 * opening on the default date (default today), clamped into the range. The reported Date is
 * the chosen day at 00:00, or the range's own bound when that lies later / earlier on that day.
 */
public class TimePickerPopup extends PickerPopup {
    /** Which columns are shown; only year-month-day exists here. */
    public enum Mode { YMD }

    private Calendar start, end, selected;
    private boolean showLabel = true;
    private TimePickerListener listener;
    private NumberPicker year, month, day;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        selected = (Calendar) date.clone();
        return this;
    }

    public TimePickerPopup setDateRange(Calendar start, Calendar end) {
        this.start = (Calendar) start.clone();
        this.end = (Calendar) end.clone();
        return this;
    }

    /** Whether the columns show 年 / 月 / 日 after the numbers. */
    public TimePickerPopup setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        return this;
    }

    public TimePickerPopup setMode(Mode mode) {
        // The mode is ignored: this stub always shows year, month and day, while XPopupExt's
        // TimePickerPopup chooses its columns by the mode.
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void onCreateColumns(LinearLayout row) {
        if (start == null) start = ymd(1900, 0, 1);
        if (end == null) end = ymd(2100, 11, 31);
        if (selected == null) selected = Calendar.getInstance();
        year = column(row, "年");
        month = column(row, "月");
        day = column(row, "日");
        refresh(key(selected));
    }

    private NumberPicker column(LinearLayout row, String label) {
        NumberPicker p = addColumn(row, (picker, oldVal, newVal) -> {
            refresh(wheelKey());
            if (listener != null) listener.onTimeChanged(result());
        });
        if (showLabel) p.setFormatter(v -> v + label);
        return p;
    }

    private static Calendar ymd(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The date the wheels show (month shown 1-12), the day kept within its month. */
    private int wheelKey() {
        Calendar c = ymd(year.getValue(), month.getValue() - 1, 1);
        int d = Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return year.getValue() * 10000 + (month.getValue() - 1) * 100 + d;
    }

    /** Clamps the date into the range and sets each wheel's bounds and value. */
    private void refresh(int k) {
        k = Math.max(key(start), Math.min(key(end), k));
        int y = k / 10000, m = k / 100 % 100, d = k % 100;
        selected = ymd(y, m, d);
        int sy = start.get(Calendar.YEAR), sm = start.get(Calendar.MONTH);
        int ey = end.get(Calendar.YEAR), em = end.get(Calendar.MONTH);
        set(year, sy, ey, y);
        set(month, y == sy ? sm + 1 : 1, y == ey ? em + 1 : 12, m + 1);
        set(day, y == sy && m == sm ? start.get(Calendar.DAY_OF_MONTH) : 1,
                y == ey && m == em ? end.get(Calendar.DAY_OF_MONTH)
                        : selected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
    }

    private static void set(NumberPicker p, int min, int max, int value) {
        p.setMinValue(Math.min(min, p.getMaxValue()));
        p.setMaxValue(max);
        p.setMinValue(min);
        p.setValue(value);
        p.setWrapSelectorWheel(false);
    }

    /** The chosen day at 00:00, kept within [start, end]. */
    private Date result() {
        long t = Math.max(start.getTimeInMillis(), Math.min(end.getTimeInMillis(), selected.getTimeInMillis()));
        return new Date(t);
    }

    @Override
    void onConfirmed(View confirmButton) {
        refresh(wheelKey());
        if (listener != null) listener.onTimeConfirm(result(), confirmButton);
    }

    @Override
    void onCancelled() {
        if (listener != null) listener.onCancel();
    }
}
