/*
 * Looks up NextDataActivity2's views by id and stores them in its fields, then clears them on
 * unbind.
 */
package com.example.marry.login;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.shehuan.niv.NiceImageView;

public class NextDataActivity2_ViewBinding implements Unbinder {
  private NextDataActivity2 target;

  public NextDataActivity2_ViewBinding(NextDataActivity2 target) {
    // With no root given, views are found through the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NextDataActivity2_ViewBinding(NextDataActivity2 target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    NextDataActivity2 target = this.target;
    // A binding can be cleared once; a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.btnSure = null;
    target.ivHead = null;
  }
}
