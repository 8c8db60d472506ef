// Stand-in for XPopupExt (com.lxj.xpopupext), written from the app's callers.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

/** One column of strings; 确定 calls onItemSelected(index, text) (nothing when the list is empty). */
public class CommonPickerPopup extends PickerPopup {
    private List<String> data = new ArrayList<>();
    private int currentItem;
    private CommonPickerListener listener;
    private NumberPicker wheel;

    public CommonPickerPopup(Context context) {
        super(context);
    }

    public CommonPickerPopup setPickerData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
        return this;
    }

    /** Selects an index (clamped to the data); works before and while showing. */
    public CommonPickerPopup setCurrentItem(int index) {
        currentItem = index;
        if (wheel != null) wheel.setValue(index);
        return this;
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    void onCreateColumns(LinearLayout row) {
        wheel = addColumn(row, (p, oldVal, newVal) -> currentItem = newVal);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, data.size() - 1));
        wheel.setDisplayedValues(data.isEmpty() ? new String[]{""} : data.toArray(new String[0]));
        wheel.setValue(currentItem);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    void onConfirmed(View confirmButton) {
        if (data.isEmpty() || listener == null) return;
        int i = Math.max(0, Math.min(wheel.getValue(), data.size() - 1));
        listener.onItemSelected(i, data.get(i));
    }

    @Override
    void onCancelled() {
        if (listener != null) listener.onCancel();
    }
}
