/*
 * Assigns each annotated view field of OpeningAmarriageReferenceActivity by looking up its id in a
 * root view, and clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set.
 * Utils.findRequiredViewAsType fails when an id is missing or its view has another type, naming
 * the field in the message.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class OpeningAmarriageReferenceActivity_ViewBinding implements Unbinder {
  private OpeningAmarriageReferenceActivity target;

  @UiThread
  public OpeningAmarriageReferenceActivity_ViewBinding(OpeningAmarriageReferenceActivity target) {
    // Delegates with the decor view, which contains every view of the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningAmarriageReferenceActivity_ViewBinding(OpeningAmarriageReferenceActivity target,
      View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
    target.tvTotalPrices = Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tvXy'", TextView.class);
    target.box = Utils.findRequiredViewAsType(source, R.id.box, "field 'box'", AppCompatCheckBox.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", AppCompatButton.class);
    target.boxZfbPay = Utils.findRequiredViewAsType(source, R.id.box_zfb, "field 'boxZfbPay'", AppCompatCheckBox.class);
    target.boxWxPay = Utils.findRequiredViewAsType(source, R.id.box_wx, "field 'boxWxPay'", AppCompatCheckBox.class);
    target.lineZfbPay = Utils.findRequiredViewAsType(source, R.id.line_zfb_pay, "field 'lineZfbPay'", LinearLayoutCompat.class);
    target.lineWxPay = Utils.findRequiredViewAsType(source, R.id.line_wx_pay, "field 'lineWxPay'", LinearLayoutCompat.class);
  }

  /**
   * Clearing this.target before the fields means a second call finds null and throws instead of
   * silently clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OpeningAmarriageReferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.tvTitle = null;
    target.tvPrices = null;
    target.tvTotalPrices = null;
    target.ivShow = null;
    target.tvXy = null;
    target.box = null;
    target.btnBuy = null;
    target.boxZfbPay = null;
    target.boxWxPay = null;
    target.lineZfbPay = null;
    target.lineWxPay = null;
  }
}
