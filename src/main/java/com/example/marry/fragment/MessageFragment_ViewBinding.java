/*
 * Binds the fragment's title bar, four count labels and four icons from the inflated view, and
 * clears them on unbind. The constructor looks up each id and fails if a view is missing or of the
 * wrong type. unbind may run only once, because the first call drops the target reference.
 */
package com.example.marry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvFsNum = Utils.findRequiredViewAsType(source, R.id.tv_fs_num, "field 'tvFsNum'", TextView.class);
    target.tvXhNum = Utils.findRequiredViewAsType(source, R.id.tv_xh_num, "field 'tvXhNum'", TextView.class);
    target.tvPlNum = Utils.findRequiredViewAsType(source, R.id.tv_pl_num, "field 'tvPlNum'", TextView.class);
    target.tvKgwNum = Utils.findRequiredViewAsType(source, R.id.tv_kgw_num, "field 'tvKgwNum'", TextView.class);
    target.ivFs = Utils.findRequiredViewAsType(source, R.id.iv_fs, "field 'ivFs'", ImageView.class);
    target.ivXh = Utils.findRequiredViewAsType(source, R.id.iv_xh, "field 'ivXh'", ImageView.class);
    target.ivPl = Utils.findRequiredViewAsType(source, R.id.iv_pl, "field 'ivPl'", ImageView.class);
    target.ivKgw = Utils.findRequiredViewAsType(source, R.id.iv_kgw, "field 'ivKgw'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.tvFsNum = null;
    target.tvXhNum = null;
    target.tvPlNum = null;
    target.tvKgwNum = null;
    target.ivFs = null;
    target.ivXh = null;
    target.ivPl = null;
    target.ivKgw = null;
  }
}
