/*
 * Binds the feedback screen's title bar, button and text field by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view; the other searches the given
 * root. A missing or wrongly typed view makes the lookup fail. The binding can be cleared only
 * once.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to record that the bindings are
   * cleared.
   */
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_feed_content, "field 'edContent'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.btnSure = null;
    target.edContent = null;
  }
}
