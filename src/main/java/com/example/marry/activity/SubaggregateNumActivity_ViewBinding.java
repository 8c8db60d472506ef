/*
 * Stores SubaggregateNumActivity's title bar, RecyclerView and SmartRefreshLayout in its fields by
 * id, and drops them in unbind. Each lookup throws when the id is absent or the view is not the
 * requested class, instead of leaving a field null.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubaggregateNumActivity_ViewBinding implements Unbinder {
  private SubaggregateNumActivity target;

  public SubaggregateNumActivity_ViewBinding(SubaggregateNumActivity target) {
    // With no root given, the decor view is searched, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public SubaggregateNumActivity_ViewBinding(SubaggregateNumActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubaggregateNumActivity target = this.target;
    // After the first unbind target is null, so any further call ends in an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
