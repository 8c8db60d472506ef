/*
 * Shows a centred dialog for buying a package. It holds a rotating banner of four bundled images,
 * a three-column grid of QianXianEntity options with single selection, and Alipay and WeChat pay
 * buttons that are shown or hidden according to AboutEntity. The first option is preselected. A
 * tap moves the selection to the tapped item. A pay button works only while the agreement checkbox
 * is ticked; it then dismisses the dialog and reports the selected option with a pay type of 1 or
 * 2. Tapping the agreement text calls a separate listener. initView must run before showDialog.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.ManualStringingAdapter;
import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.BanneEntity;
import com.example.marry.entity.QianXianEntity;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class ManualStringingDialog {
    private int mWidth;
    private Context mContext;
    private OnClickListener mOnItemClickListener = null;
    private OnLookXieYiClickListener onLookXieYiClickListener = null;
    private BaseDialog dialog;

    private QianXianEntity qianXianEntity;

    public ManualStringingDialog(Context pContext) {
        mContext = pContext;
    }

    /**
     * 初始化dialog
     *
     * @param width
     */
    public void initView(int width, List<QianXianEntity> list, AboutEntity aboutEntity) {
        // Width is 85% of the given width, with the division done first. For example, 1080 / 20 =
        // 54 and 54 * 17 = 918.
        mWidth = (width / 20) * 17;
        dialog = new BaseDialog(mContext);
        View dialogView = dialog.createView(mContext, R.layout.dialog_manual_stringing_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置为居中
        dialog.setCancelable(false);  //禁止点击外面
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle); // 添加动画
        window.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each pay button is shown only when AboutEntity reports that method. The click listeners
        // below are attached either way.
        if (aboutEntity.isAlipay()) {
            dialogView.findViewById(R.id.btn_pay).setVisibility(View.VISIBLE);
        } else {
            dialogView.findViewById(R.id.btn_pay).setVisibility(View.GONE);
        }
        if (aboutEntity.isWxpay()) {
            dialogView.findViewById(R.id.btn_wxpay).setVisibility(View.VISIBLE);
        } else {
            dialogView.findViewById(R.id.btn_wxpay).setVisibility(View.GONE);
        }
        //轮播图
        XBanner mXBanner = dialogView.findViewById(R.id.xbanner);
        AppCompatCheckBox box = dialogView.findViewById(R.id.box_xy);
        TextView tv_yhxy = dialogView.findViewById(R.id.tv_yhxy);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        // Only forwards the tap; opening the agreement is up to the caller's listener.
        tv_yhxy.setOnClickListener(view -> {
            if (onLookXieYiClickListener != null) {
                onLookXieYiClickListener.onItemClick();
            }
        });
        ManualStringingAdapter manualStringingAdapter = new ManualStringingAdapter(R.layout.item_manusastring_view, list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(manualStringingAdapter);

        // Preselects the first option for payment. With an empty list, qianXianEntity keeps its
        // previous value, which is null on first use, and the pay callback then receives that
        // value.
        if (list.size() > 0) {
            qianXianEntity = list.get(0);
        }
        manualStringingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                // Single selection: the tapped index gets its flag set and every other index is
                // cleared. For example, tapping position 2 in a list of three clears items 0 and
                // 1, sets item 2, and makes item 2 the entity sent on payment.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        list.get(position).setSlect(true);

                        qianXianEntity = list.get(position);
                    } else {
                        list.get(i).setSlect(false);
                    }
                }
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            }
        });


        //轮播
        List<BanneEntity> banners = new ArrayList<>();
        // The banner shows four fixed local drawables. loadBanner below loads each one into its
        // page view with Glide.
        banners.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_banner1)));
        banners.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_banner2)));
        banners.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_banner3)));
        banners.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_banner4)));
        mXBanner.setBannerData(banners);
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BanneEntity item = (BanneEntity) model;
                Glide.with(mContext).
                        load(item.getImgid())
                        .into((ImageView) view);
            }
        });


        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(view -> {
            dissDialog();
        });

        dialogView.findViewById(R.id.btn_pay).setOnClickListener(view -> {
            // With the agreement box unticked, a toast is shown and the dialog stays open.
            // Otherwise the dialog is closed before the listener runs. Pay type 1 comes from
            // btn_pay and 2 from btn_wxpay.
            if (!box.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意婚介服务协议");
                return;
            }
            dissDialog();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(qianXianEntity, 1);
            }
        });
        // Same checks as btn_pay, but it reports pay type 2.
        dialogView.findViewById(R.id.btn_wxpay).setOnClickListener(view -> {
            if (!box.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意婚介服务协议");
                return;
            }
            dissDialog();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(qianXianEntity, 2);
            }
        });


    }

    /**
     * dialog点击时间监听回调
     */
    public interface OnClickListener {
        void onItemClick(QianXianEntity qianXianEntity, int payType);
    }

    public void setOnItemClickListener(OnClickListener pOnItemClickListener) {
        mOnItemClickListener = pOnItemClickListener;
    }

    public interface OnLookXieYiClickListener {
        void onItemClick();
    }

    public void setOnOnLookXieYiClickListener(OnLookXieYiClickListener pOnLookXieYiClickListener) {
        onLookXieYiClickListener = pOnLookXieYiClickListener;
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
            dialog.hide();
            dialog.dismiss();
        }
    }

    /**
     * 获取dialog的状态，隐藏或显示
     */
    public boolean isShow() {
        boolean isShow = false;
        if (dialog != null) {
            isShow = dialog.isShowing();
        }
        return isShow;

    }

}
