// Stand-in for the AlertDialogUtil helper library (com.pinnoocel.znjtyw), written from the app's callers.
package com.pinnoocel.znjtyw.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A confirm dialog: title, message, a 取消 button and a button with the confirm text. */
public class AlertDialogUtil {

    /** Called with the dialog when its button is pressed. */
    public interface OnClick {
        void onClick(DialogInterface dialog);
    }

    /**
     * Shows the dialog. The confirm button calls onConfirm, 取消 or back calls onCancel; either
     * may be null. Returns the shown dialog.
     */
    public AlertDialog show(Context context, String title, String message, String confirmText,
                            OnClick onConfirm, OnClick onCancel) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, which) -> {
                    if (onConfirm != null) onConfirm.onClick(d);
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (onCancel != null) onCancel.onClick(d);
                })
                .setOnCancelListener(d -> {
                    if (onCancel != null) onCancel.onClick(d);
                })
                .show();
    }
}
