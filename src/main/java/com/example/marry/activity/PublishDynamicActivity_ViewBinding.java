/*
 * Finds seven views of PublishDynamicActivity by id in the given tree, namely the title bar, the
 * text field, a cancel icon, the add-address and address labels, the picture grid and the publish
 * button, checks each against its class and stores it in the activity's fields. Unbind sets all
 * seven back to null and forgets the activity.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.utils.GridViewInScrollView;
import com.example.marry.views.CrosheTabBarLayout;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // With no view given, the window's decor view is searched, so the content layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", AppCompatEditText.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The grid is expected to be the app's GridViewInScrollView, so the view with this id must be
    // that class or a subclass for the lookup to pass.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewInScrollView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // Throwing here keeps a cleared binding from being unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.edTitle = null;
    target.ivCancel = null;
    target.tvAddAddress = null;
    target.tvAddress = null;
    target.gridView = null;
    target.btnPublish = null;
  }
}
