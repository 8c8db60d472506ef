/*
 * Connects PhysicalStoreActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root, and the two-argument
 * constructor looks up each id with findRequiredViewAsType, which throws if a view is missing or
 * of the wrong type. unbind nulls every field and may run only once.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class PhysicalStoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings are already cleared.
   */
  private PhysicalStoreActivity target;

  public PhysicalStoreActivity_ViewBinding(PhysicalStoreActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalStoreActivity_ViewBinding(PhysicalStoreActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with a compatible type; otherwise construction fails with
    // an exception naming the field.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvYx = Utils.findRequiredViewAsType(source, R.id.tv_yx, "field 'tvYx'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", AppCompatImageView.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_std_address, "field 'edAddress'", AppCompatEditText.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
    target.tvTotalPrices = Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.boxXy = Utils.findRequiredViewAsType(source, R.id.box_xy, "field 'boxXy'", AppCompatCheckBox.class);
    target.btnLjkt = Utils.findRequiredViewAsType(source, R.id.btn_ljkt, "field 'btnLjkt'", AppCompatButton.class);
    target.boxZfbPay = Utils.findRequiredViewAsType(source, R.id.box_zfb, "field 'boxZfbPay'", AppCompatCheckBox.class);
    target.boxWxPay = Utils.findRequiredViewAsType(source, R.id.box_wx, "field 'boxWxPay'", AppCompatCheckBox.class);
    target.lineZfbPay = Utils.findRequiredViewAsType(source, R.id.line_zfb_pay, "field 'lineZfbPay'", LinearLayoutCompat.class);
    target.lineWxPay = Utils.findRequiredViewAsType(source, R.id.line_wx_pay, "field 'lineWxPay'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    PhysicalStoreActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.tvYx = null;
    target.ivGoods = null;
    target.edAddress = null;
    target.tvGoodsName = null;
    target.tvPrices = null;
    target.tvTotalPrices = null;
    target.tvZh = null;
    target.boxXy = null;
    target.btnLjkt = null;
    target.boxZfbPay = null;
    target.boxWxPay = null;
    target.lineZfbPay = null;
    target.lineWxPay = null;
  }
}
