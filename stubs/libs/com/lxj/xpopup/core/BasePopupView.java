// Stand-in for XPopup (com.lxj.xpopup): a popup shown in a plain Dialog with views made in code.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;

/** A popup whose content onCreateContent() builds; show() puts it in a Dialog. */
public abstract class BasePopupView {
    protected final Context context;
    /** Set by XPopup.Builder.borderRadius. */
    public float borderRadius;
    private Dialog dialog;

    protected BasePopupView(Context context) {
        this.context = context;
    }

    protected abstract View onCreateContent();

    /** Called when the dialog is closed with back or a touch outside. */
    protected void onDialogCancel() {
    }

    public BasePopupView show() {
        View content = onCreateContent();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(borderRadius);
        content.setBackground(bg);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setOnCancelListener(d -> onDialogCancel());
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** The Dialog of the last show(), or null before it. */
    public Dialog getDialog() {
        return dialog;
    }
}
