/*
 * Shows a full-width bottom sheet with report and block rows plus a cancel button. initView builds
 * the dialog and must come before showDialog. A tap on either row reports a code to the
 * OnClickListener and then closes the sheet, while cancel only closes it.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.example.marry.R;

public class ReportLaHeiDialog {

    private BaseDialog dialog;
    private Context mContext;
    private int mWidth;
    private OnClickListener mOnItemClickListener = null;


    public ReportLaHeiDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void initView(int width) {
        mWidth = width;
        dialog = new BaseDialog(mContext);
        View view = dialog.createView(mContext, R.layout.dialog_report_lahei_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The back key does not close the sheet, but tapping outside it does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dissDialog();
        });
        // Reports 1 for this row and 2 for the line_lh row; the listener runs before the dismiss.
        view.findViewById(R.id.line_jb).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(1);
            }
            dissDialog();
        });
        view.findViewById(R.id.line_lh).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(2);
            }
            dissDialog();
        });
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dissDialog() {
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }

    }

    /**
     * Returns false before initView, as there is no dialog yet.
     */
    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public interface OnClickListener {
        /**
         * num is 1 for the line_jb row and 2 for the line_lh row.
         */
        void onItemClick(int num);
    }
}
