/*
 * Butter Knife view binding for IdentityAuthenticationActivity. The constructor looks up each
 * bound view by id in the source view, which is the window's decor view by default, and assigns it
 * to the matching activity field. unbind clears those fields and may be called only once.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  private IdentityAuthenticationActivity target;

  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    // With no explicit source, views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", AppCompatEditText.class);
    target.edIdNum = Utils.findRequiredViewAsType(source, R.id.ed_id_num, "field 'edIdNum'", AppCompatEditText.class);
    target.ivId1 = Utils.findRequiredViewAsType(source, R.id.iv_id_1, "field 'ivId1'", AppCompatImageView.class);
    target.ivId2 = Utils.findRequiredViewAsType(source, R.id.iv_id_2, "field 'ivId2'", AppCompatImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.edName = null;
    target.edIdNum = null;
    target.ivId1 = null;
    target.ivId2 = null;
    target.btnSubmit = null;
  }
}
