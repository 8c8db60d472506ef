// Stand-in for XPopupExt (com.lxj.xpopupext): the 取消 / 确定 bar and wheel row both pickers share.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lxj.xpopup.core.BasePopupView;

/** A bar (取消, 确定) over a row of NumberPicker columns that the subclass adds. */
abstract class PickerPopup extends BasePopupView {
    PickerPopup(Context context) {
        super(context);
    }

    abstract void onCreateColumns(LinearLayout row);

    abstract void onConfirmed(View confirmButton);

    abstract void onCancelled();

    @Override
    protected View onCreateContent() {
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            dismiss();
            onCancelled();
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            onConfirmed(v);
            dismiss();
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        LinearLayout row = new LinearLayout(context);
        onCreateColumns(row);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(bar);
        content.addView(row);
        return content;
    }

    @Override
    protected void onDialogCancel() {
        onCancelled();
    }

    /**
     * The columns here are platform NumberPickers with descendant focus blocked; XPopupExt draws
     * its columns with its own wheel view.
     */
    NumberPicker addColumn(LinearLayout row, NumberPicker.OnValueChangeListener onChange) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setOnValueChangedListener(onChange);
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }
}
