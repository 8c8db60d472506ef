/*
 * Connects the eleven views MineFragment reads to its fields: the title bar, the blurred header
 * image, the profile link and eight menu rows. It also releases them again. The constructor must
 * run before the fragment touches any of these fields, and unbind clears them and may run only
 * once.
 */
package com.example.marry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id, or a view of another class, throws with the
    // quoted field name, so the layout passed in as source must contain all eleven ids.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.ivHeadbg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'ivHeadbg'", ImageView.class);
    target.tvUserData = Utils.findRequiredViewAsType(source, R.id.tv_user_data, "field 'tvUserData'", TextView.class);
    target.lineMyWally = Utils.findRequiredViewAsType(source, R.id.line_my_wally, "field 'lineMyWally'", LinearLayout.class);
    target.lineMyOrder = Utils.findRequiredViewAsType(source, R.id.line_my_order, "field 'lineMyOrder'", LinearLayout.class);
    target.lineGift = Utils.findRequiredViewAsType(source, R.id.line_gift, "field 'lineGift'", LinearLayout.class);
    target.lineSend = Utils.findRequiredViewAsType(source, R.id.line_send, "field 'lineSend'", LinearLayout.class);
    target.lineShare = Utils.findRequiredViewAsType(source, R.id.line_share, "field 'lineShare'", LinearLayout.class);
    target.lineEmotionalClassroom = Utils.findRequiredViewAsType(source, R.id.line_emotional_classroom, "field 'lineEmotionalClassroom'", LinearLayout.class);
    target.lineMyActivities = Utils.findRequiredViewAsType(source, R.id.line_my_activitied, "field 'lineMyActivities'", LinearLayout.class);
    target.lineHj = Utils.findRequiredViewAsType(source, R.id.line_hj, "field 'lineHj'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field set in the constructor, one for one, so adding a binding means adding its
    // null here as well.
    target.barLayout = null;
    target.ivHeadbg = null;
    target.tvUserData = null;
    target.lineMyWally = null;
    target.lineMyOrder = null;
    target.lineGift = null;
    target.lineSend = null;
    target.lineShare = null;
    target.lineEmotionalClassroom = null;
    target.lineMyActivities = null;
    target.lineHj = null;
  }
}
