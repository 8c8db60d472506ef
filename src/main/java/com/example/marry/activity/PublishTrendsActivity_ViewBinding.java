/*
 * Looks up PublishTrendsActivity's title bar, image, title field and publish button by id and
 * stores them in its fields, then clears them again in unbind. If a view is missing or has another
 * type, the lookup throws, and the error message names the field.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class PublishTrendsActivity_ViewBinding implements Unbinder {
  private PublishTrendsActivity target;

  public PublishTrendsActivity_ViewBinding(PublishTrendsActivity target) {
    // The root is the window's decor view, which holds the layout only after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishTrendsActivity_ViewBinding(PublishTrendsActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", AppCompatEditText.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PublishTrendsActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.ivImage = null;
    target.edTitle = null;
    target.btnPublish = null;
  }
}
