/*
 * Presents a full-width bottom sheet offering two picture sources, reports the user's pick as type
 * 1 or 2 to a registered listener, and closes itself right after. initView must be called first;
 * until then showDialog and dissDialog do nothing and isShow returns false.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.marry.R;

/**
 * @Description: 拍照选择图片
 */
public class TakePhotoSelectPicDialog {


    private Context mContext;
    private int mWidth;
    private BaseDialog dialog;
    private OnClickListener mOnItemClickListener = null;

    public TakePhotoSelectPicDialog(Context context) {
        mContext = context;
    }

    /**
     * The width argument is stored, but the window always spans the full screen width through
     * MATCH_PARENT.
     */
    public void initView(int width) {
        mWidth = width;
        dialog = new BaseDialog(mContext);
        View view = dialog.createView(mContext, R.layout.dialog_take_photo_select_pic_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(false);
        // With back press and outside touch disabled, the sheet closes through btn_cancel, either
        // option, or a caller's dissDialog.
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            dissDialog();
        });

        view.findViewById(R.id.line_xj).setOnClickListener(view1 -> {
            // line_xj reports 1 and line_xc reports 2; the listener runs before dissDialog, so
            // isShow still returns true inside the callback.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(1);
            }
            dissDialog();

        });
        view.findViewById(R.id.line_xc).setOnClickListener(view1 -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(2);
            }
            dissDialog();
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
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }
    }

    /**
     * 获取显示状态
     */
    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


}
