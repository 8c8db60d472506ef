/*
 * Wraps a BaseDialog that is centred, cannot be cancelled, and shows the error layout with a
 * single confirm button. initView must be called before showDialog; otherwise dialog is null and
 * showDialog, dissDialog and isShow do nothing or return false. The confirm button runs the
 * optional listener and then dismisses the dialog.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.marry.R;

public class ErrorLoginDialog {
    private int mWidth;
    private Context mContext;
    private OnClickListener mOnItemClickListener = null;
    private BaseDialog dialog;


    public ErrorLoginDialog(Context pContext) {
        mContext = pContext;
    }

    /**
     * 初始化dialog
     *
     * @param width
     */
    public void initView(int width) {
        // Width is 70% of the given width, with the division done first. For example, 1080 / 10 =
        // 108 and 108 * 7 = 756; 1085 also gives 756.
        mWidth = (width / 10) * 7;
        dialog = new BaseDialog(mContext);
        View dialogView = dialog.createView(mContext, R.layout.dialog_error_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        dialog.setCancelable(false);  //禁止点击外面
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle); // 添加动画
        window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);


        // The listener runs before the dialog is dismissed. Without a listener, the button only
        // closes the dialog.
        dialogView.findViewById(R.id.btn_sure).setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick();
            }
            dissDialog();
        });


    }

    /**
     * dialog点击时间监听回调
     */
    public interface OnClickListener {
        void onItemClick();
    }

    public void setOnItemClickListener(OnClickListener pOnItemClickListener) {
        mOnItemClickListener = pOnItemClickListener;
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * 隐藏dialog
     */
    public void dissDialog() {
        if (dialog != null) {
            // hide is followed by dismiss, which removes the window. Calling this again afterwards
            // is harmless because dialog stays non-null.
            dialog.hide();
            dialog.dismiss();
        }
    }

    /**
     * 获取dialog的状态，隐藏或显示
     */
    public boolean isShow() {
        // Stays false when initView has not been called yet.
        boolean isShow = false;
        if (dialog != null) {
            isShow = dialog.isShowing();
        }
        return isShow;

    }

}
