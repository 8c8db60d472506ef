/*
 * Builds and shows a centred VIP purchase dialog: a grid of price options, an image banner, a
 * service-agreement link and checkbox, and one or two payment buttons depending on the AboutEntity
 * flags. initView must run before showDialog, since it creates the dialog and wires every view.
 * Tapping a price cell stores that entry in qianXianEntity, and a payment button later hands that
 * entry plus a payment type code to the OnClickListener after closing the dialog. The agreement
 * text only reports taps through OnLookXieYiClickListener; opening the agreement is left to the
 * caller.
 */
package com.example.marry.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.marry.R;
import com.example.marry.adapter.VipPricesAdapter;
import com.example.marry.entity.AboutEntity;
import com.example.marry.entity.BanneEntity;
import com.example.marry.entity.VipPricesEntity;
import com.example.marry.utils.Util;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class OpenVipDialog {
    /**
     * Price entry that a payment button will report; set to the first entry of the list in
     * initView and replaced on each grid tap, and left null when the list is empty and nothing is
     * tapped.
     */
    private VipPricesEntity qianXianEntity;
    private BaseDialog dialog;
    private Context mContext;
    private int mWidth;
    private OnClickListener mOnItemClickListener = null;
    private OnLookXieYiClickListener onLookXieYiClickListener=null;

    public OpenVipDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void initView(int width, List<VipPricesEntity> prices_List, AboutEntity aboutEntity) {
        // Integer division runs before the multiply, so the dialog is about 80% of the given
        // width, rounded down to a multiple of 8: 1080 gives 108 * 8 = 864, and 1085 also gives
        // 864.
        mWidth = width / 10 * 8;
        dialog = new BaseDialog(mContext);
        View view = dialog.createView(mContext, R.layout.dialog_open_vip_view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The back key and outside taps cannot close it, so only the close icon or a payment
        // button dismisses the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setLayout(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        XBanner xBanner = view.findViewById(R.id.xbanner);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tv_yhxy = view.findViewById(R.id.tv_yhxy);
        AppCompatCheckBox boxXy = (AppCompatCheckBox) view.findViewById(R.id.box_xy);
        VipPricesAdapter adapter = new VipPricesAdapter(R.layout.item_vip_prices_view, prices_List);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        // With no prices the grid shows the shared empty layout instead of blank space.
        if (prices_List.size() == 0) {
            adapter.setEmptyView(Util.getView(mContext, R.layout.empt_no_data));
        }
        // The first entry is chosen by default so a payment can go ahead without a tap; its
        // selected flag is not set here.
        if (prices_List.size() > 0) {
            qianXianEntity = prices_List.get(0);
        }
        // Each payment button is shown or removed (GONE, taking no space) according to what the
        // AboutEntity enables.
        if (aboutEntity.isAlipay()) {
            view.findViewById(R.id.btn_pay).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btn_pay).setVisibility(View.GONE);
        }
        if (aboutEntity.isWxpay()) {
            view.findViewById(R.id.btn_wxpay).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btn_wxpay).setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List listdata = adapter.getData();
                // Walks every item so exactly one entry ends up flagged as selected: the tapped
                // one is marked and recorded, all others are cleared.
                for (int i = 0; i < listdata.size(); i++) {
                    if (i == position) {
                        prices_List.get(position).setSlect(true);
                        qianXianEntity = prices_List.get(position);
                    } else {
                        prices_List.get(i).setSlect(false);
                    }
                }
                // The list is given back and fully redrawn so every cell updates its selected
                // look, not only the tapped one.
                adapter.setNewData(listdata);
                adapter.notifyDataSetChanged();
            }
        });
        // The banner always shows these five local drawables, whatever prices were passed in.
        List<BanneEntity> banner_list = new ArrayList<>();
        banner_list.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_open_vip1)));
        banner_list.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_open_vip2)));
        banner_list.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_open_vip3)));
        banner_list.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_open_vip4)));
        banner_list.add(new BanneEntity(mContext.getResources().getDrawable(R.mipmap.icon_open_vip5)));
        xBanner.setBannerData(banner_list);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BanneEntity banneEntity = (BanneEntity) model;
                // Glide loads the drawable held by the entity; the cast assumes the banner's item
                // view is an ImageView.
                Glide.with(mContext).load(banneEntity.getImgid()).into((ImageView) view);
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(view1 -> {
            dissDialog();
        });
        tv_yhxy.setOnClickListener(view1 -> {
            if (onLookXieYiClickListener!=null){
                onLookXieYiClickListener.onItemClick();
            }
        });
        //支付宝支付
        view.findViewById(R.id.btn_pay).setOnClickListener(view1 -> {
            // The agreement checkbox must be ticked before this button does anything; otherwise a
            // toast asks the user to read and accept the member agreement first.
            if (!boxXy.isChecked()) {
                ToastUtils.showShort("请优先阅读并同意会员服务协议");
                return;
            }
            // The dialog closes before the listener runs, and this button reports type 1.
            dissDialog();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(qianXianEntity, 1);
            }
        });
        view.findViewById(R.id.btn_wxpay).setOnClickListener(view1 -> {
            dissDialog();
            if (mOnItemClickListener != null) {
                // This button reports type 2 with the same selected price entry.
                mOnItemClickListener.onItemClick(qianXianEntity, 2);
            }
        });
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnOnLookXieYiClickListener(OnLookXieYiClickListener onLookXieYiClickListener) {
        this.onLookXieYiClickListener = onLookXieYiClickListener;
    }

    /**
     * Does nothing until initView has created the dialog.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Both hide and dismiss are called; the null check makes it a no-op before initView.
     */
    public void dissDialog() {
        if (dialog != null) {
            dialog.hide();
            dialog.dismiss();
        }

    }

    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * type is 1 or 2 depending on which payment button was pressed; vipContentEntity is the
     * selected price entry.
     */
    public interface OnClickListener {
        void onItemClick(VipPricesEntity vipContentEntity, int type);
    }

    public interface OnLookXieYiClickListener{
        void onItemClick();
    }
}
