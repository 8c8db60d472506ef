/*
 * Finds BaseWebViewActivity's title bar and web view by id in the given tree, checks their classes
 * and stores them in the activity's fields; unbind nulls both fields and the stored activity, and
 * a repeat call throws.
 */
package com.example.marry.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
   private BaseWebViewActivity target;

   public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
      // The window's decor view serves as the search root when no view is given.
      this(target, target.getWindow().getDecorView());
   }

   public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
      this.target = target;

      target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
      target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
   }

   @Override
   public void unbind() {
      BaseWebViewActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.barLayout = null;
      target.webView = null;
   }
}
