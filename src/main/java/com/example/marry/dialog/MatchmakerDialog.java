/*
 * Shows a centred, non-cancellable card for a matchmaker, with a circular avatar, the name, and a
 * "请联系" prompt followed by the name. The cancel icon only closes the dialog. The main button
 * closes it and then calls the optional listener. showDialog, dissDialog and isShow need initView
 * to have run first; otherwise they do nothing or return false.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.marry.R;
import com.example.marry.entity.HongNianEntity;

public class MatchmakerDialog {


    private int mWidth;
    private Context mContext;
    private OnClickListener mOnItemClickListener = null;
    private BaseDialog dialog;


    public MatchmakerDialog(Context pContext) {
        mContext = pContext;
    }
    /**
     * 初始化dialog
     *
     * @param width
     */
    public void initView(int width, HongNianEntity hongNianEntity) {
        // Width is 70% of the given width, with the division done first. For example, 1080 gives
        // 756.
        mWidth = (width /10)*7;
        dialog = new BaseDialog (mContext);
        View dialogView = dialog.createView(mContext, R.layout.dialog_matchmaker_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        dialog.setCancelable(false);  //禁止点击外面
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle); // 添加动画
        window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        //媒人头像
        ImageView mIvhead=dialogView.findViewById(R.id.iv_head);
        //媒人姓名
        TextView mTitle=dialogView.findViewById(R.id.tv_title);
        //媒人联系方式
        TextView mTvUsername=dialogView.findViewById(R.id.tv_lx_username);


        // The same name is used twice: on its own as the title, and after the contact prompt in
        // the second text view.
        mTitle.setText(hongNianEntity.getName());
        mTvUsername.setText("请联系"+hongNianEntity.getName());


        // circleCropTransform makes Glide crop the loaded image into a circle before it is put in
        // the avatar view.
        RequestOptions myOptions = RequestOptions.circleCropTransform();
        Glide.with(mContext)
                .load(hongNianEntity.getImage())
                .apply(myOptions)
                .into(mIvhead);



        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(view -> {
            dissDialog();
        });

      // Unlike ErrorLoginDialog, the dialog is dismissed before the listener is called.
      dialogView.findViewById(R.id.btn_login).setOnClickListener(view -> {
            dissDialog();
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick();
            }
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
        if (dialog!=null)
            dialog.show();
    }

    /**
     * 隐藏dialog
     */
    public void dissDialog() {
        if (dialog!=null){
            dialog.hide();
            dialog.dismiss();
        }
    }
    /**
     * 获取dialog的状态，隐藏或显示
     */
    public boolean isShow() {
        // Returns false when initView has not created the dialog yet.
        boolean isShow=false;
        if (dialog!=null){
            isShow= dialog.isShowing();
        }
        return isShow;

    }

}
