/*
 * Binds nine views of a RechageActivity into its fields by id, and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as the lookup root and hands
 * off to the two-argument one, so the content view must already be set. The two-argument
 * constructor finds each view and casts it to its field's type, and the quoted field name labels
 * the error if a view is missing. unbind may run only once after binding, and it nulls every bound
 * field.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class RechageActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; unbind uses its null value to detect a repeated call.
   */
  private RechageActivity target;

  public RechageActivity_ViewBinding(RechageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root can be any view that contains all nine ids, not only the decor view.
   */
  public RechageActivity_ViewBinding(RechageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.btnRechage = Utils.findRequiredViewAsType(source, R.id.btn_rechage, "field 'btnRechage'", AppCompatButton.class);
    target.tvXbNum = Utils.findRequiredViewAsType(source, R.id.tv_xb_num, "field 'tvXbNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.boxZfbPay = Utils.findRequiredViewAsType(source, R.id.box_zfb, "field 'boxZfbPay'", AppCompatCheckBox.class);
    target.boxWxPay = Utils.findRequiredViewAsType(source, R.id.box_wx, "field 'boxWxPay'", AppCompatCheckBox.class);
    target.lineZfbPay = Utils.findRequiredViewAsType(source, R.id.line_zfb_pay, "field 'lineZfbPay'", LinearLayoutCompat.class);
    target.lineWxPay = Utils.findRequiredViewAsType(source, R.id.line_wx_pay, "field 'lineWxPay'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    RechageActivity target = this.target;
    // A second unbind throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.barLayout = null;
    target.btnRechage = null;
    target.tvXbNum = null;
    target.scrollView = null;
    target.boxZfbPay = null;
    target.boxWxPay = null;
    target.lineZfbPay = null;
    target.lineWxPay = null;
  }
}
