// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date/time columns (年 月 日 时 分 秒, each shown when its setType flag is true), years 1900-2100
 * or the range set, opening on now and kept within that range. Column values are the numbers shown (month 1-12). Hidden fields keep the value of the opening date. 确定 calls
 * onTimeSelect(date, null).
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String LABELS = "年月日时分秒";
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                final String label = LABELS.substring(i, i + 1);
                wheels[i] = addColumn((p, oldVal, newVal) -> onScrolled());
                wheels[i].setFormatter(v -> v + label);
            }
        }
        refresh();
    }

    private void onScrolled() {
        readWheels();
        refresh();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
        }
    }

    /** Copies the shown columns into date, keeping the day within the chosen month. */
    private void readWheels() {
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2 && wheels[i] != null) date.set(FIELDS[i], wheels[i].getValue() - offset(i));
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.startDate != null && date.before(options.startDate)) date.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && date.after(options.endDate)) date.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    /** Calendar months are 0-11; the month column's values are 1-12. */
    private static int offset(int column) {
        return column == 1 ? 1 : 0;
    }

    private void refresh() {
        int minYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        date.set(Calendar.YEAR, Math.max(minYear, Math.min(maxYear, date.get(Calendar.YEAR))));
        for (int i = 0; i < 6; i++) {
            NumberPicker p = wheels[i];
            if (p == null) continue;
            p.setMaxValue(i == 0 ? maxYear : date.getActualMaximum(FIELDS[i]) + offset(i));
            p.setMinValue(i == 0 ? minYear : date.getActualMinimum(FIELDS[i]) + offset(i));
            p.setValue(date.get(FIELDS[i]) + offset(i));
            p.setWrapSelectorWheel(false);
        }
    }

    @Override
    protected void onConfirm() {
        readWheels();
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}
