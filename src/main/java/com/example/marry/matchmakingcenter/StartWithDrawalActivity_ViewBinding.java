/*
 * Connects the withdrawal activity's view fields to views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the whole window of the activity. Each
 * lookup is required, so a missing id or a view of the wrong type makes the bind fail.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class StartWithDrawalActivity_ViewBinding implements Unbinder {
  private StartWithDrawalActivity target;

  public StartWithDrawalActivity_ViewBinding(StartWithDrawalActivity target) {
    // Passes the window's decor view, so every id is looked up across the full window content.
    this(target, target.getWindow().getDecorView());
  }

  public StartWithDrawalActivity_ViewBinding(StartWithDrawalActivity target, View source) {
    this.target = target;

    target.btnTx = Utils.findRequiredViewAsType(source, R.id.btn_tx, "field 'btnTx'", AppCompatButton.class);
    target.tvAllTx = Utils.findRequiredViewAsType(source, R.id.tv_all_tx, "field 'tvAllTx'", TextView.class);
    target.tvTxEd = Utils.findRequiredViewAsType(source, R.id.tv_tx_ed, "field 'tvTxEd'", TextView.class);
    target.edAliZh = Utils.findRequiredViewAsType(source, R.id.ed_ali_accou, "field 'edAliZh'", AppCompatEditText.class);
    target.edAliName = Utils.findRequiredViewAsType(source, R.id.ed_ali_nick_name, "field 'edAliName'", AppCompatEditText.class);
    target.edTxmoney = Utils.findRequiredViewAsType(source, R.id.ed_tx_money, "field 'edTxmoney'", AppCompatEditText.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
  }

  @Override
  public void unbind() {
    StartWithDrawalActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views after unbind.
    target.btnTx = null;
    target.tvAllTx = null;
    target.tvTxEd = null;
    target.edAliZh = null;
    target.edAliName = null;
    target.edTxmoney = null;
    target.barLayout = null;
  }
}
