/*
 * Builds a bottom-anchored share sheet from R.layout.dialog_share_link and turns taps on its four
 * share options into integer type codes for one registered listener. initView must run before
 * showDialog, dissDialog or isShow do anything, because each of them checks the dialog field for
 * null first. Tapping an option leaves the sheet open; only the iv_cancel view or a caller's
 * dissDialog closes it.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.marry.R;

/**
 * @Description: 转发链接
 */
public class ShareLinkDialog {


    private Context mContext;
    private int mWidth;
    private BaseDialog dialog;
    private OnClickListener mOnItemClickListener = null;

    /**
     * Only keeps the context; no window exists until initView builds it.
     */
    public ShareLinkDialog(Context context) {
        mContext = context;
    }

    public void initView(int width) {
        mWidth = width;
        dialog = new BaseDialog(mContext);
        View view = dialog.createView(mContext, R.layout.dialog_share_link);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Back presses and outside touches are both disabled, so the sheet closes only through
        // iv_cancel or a dissDialog call from the caller.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(mWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.iv_cancel).setOnClickListener(view1 ->{
            dissDialog();
        });

        // Type codes per view: line_wx reports 1, line_pyq 2, line_ewm 3 and line_copy_link 4;
        // with no listener registered the tap is ignored.
        view.findViewById(R.id.line_pyq).setOnClickListener(view1 ->{
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(2);
            }
        });
        view.findViewById(R.id.line_wx).setOnClickListener(view1 ->{
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(1);
            }
        });
        view.findViewById(R.id.line_ewm).setOnClickListener(view1 ->{
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(3);
            }
        });
        view.findViewById(R.id.line_copy_link).setOnClickListener(view1 ->{
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(4);
            }
        });
    }

    /**
     * 点击按钮事件
     */
    public interface OnClickListener {
        void onItemClick(int type);
    }

    /**
     * 注册点击事件回调
     */
    public void setOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 显示
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 取消
     */
    public void dissDialog() {
        // With a null dialog, as before initView, this does nothing; otherwise it hides and then
        // dismisses.
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }
    }

    /**
     * 获取显示状态
     */
    public boolean isShow() {
        // Reports false until initView has created the dialog.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


}
