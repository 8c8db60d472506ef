/*
 * Binds the activity's title bar and web view fields to the views with matching ids, and clears
 * them again on unbind. It must be built after the content view is set, because the
 * single-argument constructor searches the window's decor view.
 */
package com.example.marry.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.example.marry.views.X5WebView;

public class BaseWebUrlActivity_ViewBinding implements Unbinder {
  private BaseWebUrlActivity target;

  public BaseWebUrlActivity_ViewBinding(BaseWebUrlActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebUrlActivity_ViewBinding(BaseWebUrlActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type.
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'baseTitleLayout'", CrosheTabBarLayout.class);
    target.x5Webview = Utils.findRequiredViewAsType(source, R.id.x5_webview, "field 'x5Webview'", X5WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebUrlActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleLayout = null;
    target.x5Webview = null;
  }
}
