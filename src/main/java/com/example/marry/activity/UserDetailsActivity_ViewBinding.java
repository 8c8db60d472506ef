/*
 * Gives UserDetailsActivity its tab indicator and pager by id, and releases both in unbind. Either
 * lookup throws if the view is missing or has another type.
 */
package com.example.marry.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserDetailsActivity_ViewBinding implements Unbinder {
  private UserDetailsActivity target;

  public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailsActivity_ViewBinding(UserDetailsActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserDetailsActivity target = this.target;
    // Calling unbind again throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
