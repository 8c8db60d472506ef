/*
 * Base dialog that applies the app's CustomDialog style and inflates a layout resource as its
 * content. The wrapper dialogs in this package build on it through createView.
 */
package com.example.marry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.example.marry.R;

public class BaseDialog extends Dialog {

    public BaseDialog(final Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * 基础的dialog
     */
    public View createView(Context mContext, int layoutResID) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the callers size the window themselves through
        // Window.setLayout.
        View dialogView = inflater.inflate(layoutResID, null);

        setContentView(dialogView);

        return dialogView;

    }

}
