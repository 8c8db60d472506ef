/*
 * Binds the title bar and the report text box of a ReportActivity by id. When no root is given,
 * the window's decor view is used. unbind nulls both fields and may be called only once.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_reprot_content, "field 'edContent'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // target was cleared by the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.edContent = null;
  }
}
