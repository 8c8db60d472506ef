/*
 * Shows a centred poster picker whose banner pages come from a caller-supplied list, and passes
 * the chosen action plus the image URL of the page currently on screen to one registered listener.
 * The list is kept in banners and read both by the banner's image loader and by each action tap,
 * so its indices must line up with the banner pages. initView must run before the show, dismiss
 * and state methods do anything.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.marry.R;
import com.example.marry.entity.BanneEntity;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;

/**
 * @Description: 分享海报 登录弹出框
 */
public class SharePosterLoginDialog {


    private Context mContext;
    private int mWidth;
    private BaseDialog dialog;
    private OnClickListener mOnItemClickListener = null;
    /**
     * Same list instance the caller passed to initView; index i holds the data for banner page i.
     */
    List<BanneEntity> banners;

    public SharePosterLoginDialog(Context context) {
        mContext = context;
    }

    public void initView(int width,List<BanneEntity> bannerList) {
        // Integer division runs first, so a width of 1085 gives 1085 / 10 = 108, then 108 * 8 =
        // 864 pixels, about eighty percent of the input.
        mWidth = width / 10 * 8;
        dialog = new BaseDialog(mContext);
        banners = bannerList;
        View view = dialog.createView(mContext, R.layout.dialog_share_poster_view);
        Window window = this.dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(mWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        XBanner banner = view.findViewById(R.id.banner3);
        banner.setPageTransformer(Transformer.Default);

        banner.setBannerData(banners);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Loads by position from banners rather than from model, relying on the banner
                // data and banners being the same list.
                Glide.with(mContext).load(banners.get(position).getXBannerUrl()).into((ImageView) view);
            }
        });
        banner.setIsClipChildrenMode(true);
        banner.setAutoPlayAble(true);
        view.findViewById(R.id.line_pyq).setOnClickListener(view1 ->{
            if (mOnItemClickListener != null) {

                // The page showing at tap time picks the URL, so banners must hold an entry at
                // that index.
                int position = banner.getBannerCurrentItem();

                // Codes: line_wx sends 1, line_pyq 2 and line_save 3, each with the current page's
                // URL; the dialog stays open after a tap.
                mOnItemClickListener.onItemClick(2,banners.get(position).getXBannerUrl());
            }
        });
        view.findViewById(R.id.line_wx).setOnClickListener(view1 ->{
            if (mOnItemClickListener != null) {
                int position = banner.getBannerCurrentItem();

                mOnItemClickListener.onItemClick(1,banners.get(position).getXBannerUrl());
            }
        });
        view.findViewById(R.id.line_save).setOnClickListener(view1 ->{
            if (mOnItemClickListener != null) {
                int position = banner.getBannerCurrentItem();

                mOnItemClickListener.onItemClick(3,banners.get(position).getXBannerUrl());
            }
        });
    }

    /**
     * 点击按钮事件
     */
    public interface OnClickListener {
        void onItemClick(int type,String url);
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
