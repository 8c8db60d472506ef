/*
 * Connects the annotated fields of SettingActivity to views looked up by id under a root view,
 * casting each one to its field's type. unbind clears them, and can be called only once per
 * binder.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.example.marry.views.SwitchButtonView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field when the id is missing or the view
    // has another type, so a layout change breaks binding at once.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.switchButtonView = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'switchButtonView'", SwitchButtonView.class);
    target.switchButtonView2 = Utils.findRequiredViewAsType(source, R.id.sb_switch2, "field 'switchButtonView2'", SwitchButtonView.class);
    target.lineUpdatePhone = Utils.findRequiredViewAsType(source, R.id.line_update_phone, "field 'lineUpdatePhone'", LinearLayoutCompat.class);
    target.lineUpdatePwd = Utils.findRequiredViewAsType(source, R.id.line_update_pwd, "field 'lineUpdatePwd'", LinearLayoutCompat.class);
    target.lineClear = Utils.findRequiredViewAsType(source, R.id.line_clear, "field 'lineClear'", LinearLayoutCompat.class);
    target.lineFeedBack = Utils.findRequiredViewAsType(source, R.id.line_feed_back, "field 'lineFeedBack'", LinearLayoutCompat.class);
    target.lineBackList = Utils.findRequiredViewAsType(source, R.id.line_back_list, "field 'lineBackList'", LinearLayoutCompat.class);
    target.lineZxzhangh = Utils.findRequiredViewAsType(source, R.id.line_zxzh, "field 'lineZxzhangh'", LinearLayoutCompat.class);
    target.btnUnlogin = Utils.findRequiredViewAsType(source, R.id.btn_unlogin, "field 'btnUnlogin'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.barLayout = null;
    target.switchButtonView = null;
    target.switchButtonView2 = null;
    target.lineUpdatePhone = null;
    target.lineUpdatePwd = null;
    target.lineClear = null;
    target.lineFeedBack = null;
    target.lineBackList = null;
    target.lineZxzhangh = null;
    target.btnUnlogin = null;
  }
}
