/*
 * Binds the fragment's list and its SmartRefreshLayout from the root view, and releases both in
 * unbind().
 */
package com.example.marry.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDataTrendsFragment_ViewBinding implements Unbinder {
  private UserDataTrendsFragment target;

  public UserDataTrendsFragment_ViewBinding(UserDataTrendsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The layout id is smartRefreshLayout, while the fragment field is called refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserDataTrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
