// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): the dialog shared by both pickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A Dialog holding a bar (取消, title, 确定) over a row of NumberPicker columns. Always shown in a
 * Dialog, whatever isDialog says.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout columns;
    private final LinearLayout container;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        android.content.Context c = options.context;
        Button cancel = new Button(c);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) options.cancelListener.onClick(v);
            dismiss();
        });
        Button submit = new Button(c);
        submit.setText("确定");
        submit.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        TextView title = new TextView(c);
        title.setText(options.title);
        title.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        columns = new LinearLayout(c);
        container = new LinearLayout(c);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.addView(bar);
        container.addView(columns);
        FrameLayout root = new FrameLayout(c);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    /** Reads the columns and reports the choice to the listener. */
    protected abstract void onConfirm();

    /** Adds an empty column that calls onChange(column) when scrolled. */
    protected NumberPicker addColumn(NumberPicker.OnValueChangeListener onChange) {
        NumberPicker p = new NumberPicker(options.context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setOnValueChangedListener(onChange);
        columns.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** Shows items in a column (a single "" when empty) and selects index sel, clamped. */
    protected static void setItems(NumberPicker p, List<String> items, int sel) {
        String[] a = items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(a.length - 1);
        p.setDisplayedValues(a);
        p.setValue(Math.max(0, Math.min(sel, a.length - 1)));
        p.setWrapSelectorWheel(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The Dialog the picker is shown in (never null here). */
    public Dialog getDialog() {
        // The library creates its Dialog only after isDialog(true) and otherwise returns null
        // here, but this stub always has one.
        return dialog;
    }

    /** The picker's own layout; its parent is a FrameLayout filling the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
