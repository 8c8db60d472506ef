/*
 * Fills MyWalletActivity's seven @BindView fields from a view tree and clears them again. The
 * one-argument constructor searches the activity window's decor view; the two-argument one accepts
 * any root view. unbind() nulls the same fields and may be called only once.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another
    // class; the quoted field name goes into that error.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGlad = Utils.findRequiredViewAsType(source, R.id.tv_glad, "field 'tvGlad'", TextView.class);
    target.tvGiveGlad = Utils.findRequiredViewAsType(source, R.id.tv_give_glad, "field 'tvGiveGlad'", TextView.class);
    target.btnRechage = Utils.findRequiredViewAsType(source, R.id.btn_rechage, "field 'btnRechage'", AppCompatButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before its fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.barLayout = null;
    target.magicIndicator = null;
    target.recyclerView = null;
    target.tvGlad = null;
    target.tvGiveGlad = null;
    target.btnRechage = null;
    target.smartRefreshLayout = null;
  }
}
