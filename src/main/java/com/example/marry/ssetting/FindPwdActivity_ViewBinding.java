/*
 * Binds FindPwdActivity's six @BindView fields, including the password field edPwd, to views found
 * by id with ButterKnife, and nulls them in unbind. Without an explicit source view, lookups
 * search the window's decor view.
 */
package com.example.marry.ssetting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another class,
    // so a layout missing any of the six ids fails here.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", AppCompatEditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", AppCompatEditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", AppCompatEditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying and then clearing target makes unbind one-shot: a repeat call sees null and throws
    // IllegalStateException.
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.btnSure = null;
    target.edMobile = null;
    target.edCode = null;
    target.edPwd = null;
    target.tvCode = null;
  }
}
