/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields from the root view at
 * construction. unbind() clears both, and a second call fails.
 */
package com.example.marry.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntraiTyFragment_ViewBinding implements Unbinder {
  private IntraiTyFragment target;

  public IntraiTyFragment_ViewBinding(IntraiTyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntraiTyFragment target = this.target;
    // A repeated unbind() finds target already null and throws, so it does not silently do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
