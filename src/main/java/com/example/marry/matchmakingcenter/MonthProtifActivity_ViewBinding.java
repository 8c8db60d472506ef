/*
 * Connects six views to the activity's fields: the title bar, three text views, a list and a
 * refresh container. unbind() nulls them all and throws if called twice.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonthProtifActivity_ViewBinding implements Unbinder {
  private MonthProtifActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public MonthProtifActivity_ViewBinding(MonthProtifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthProtifActivity_ViewBinding(MonthProtifActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    // The ids tv_prices, tv_time and tv_title fill tvPrices, tvTime and tvTitle. Each must be a
    // TextView.
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field refreshLayout is bound to the id smartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MonthProtifActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind() fail at the check above.
    this.target = null;

    target.barLayout = null;
    target.tvPrices = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
