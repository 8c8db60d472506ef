// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Builds a TimePickerView. Look-only setters are ignored; the picker is always in a Dialog. */
public class TimePickerBuilder {
    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(context);
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        options.cancelListener = listener;
        return this;
    }

    /** The earliest and latest dates that can be picked. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        options.title = title;
        return this;
    }

    /**
     * The library attaches the picker to the activity's decor view unless this is true, but this
     * stub ignores it.
     */
    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerBuilder setItemVisibleCount(int count) { return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }

    public TimePickerBuilder isAlphaGradient(boolean gradient) { return this; }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
