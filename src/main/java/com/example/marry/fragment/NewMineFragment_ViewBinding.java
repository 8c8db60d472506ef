/*
 * Binds views from a NewMineFragment layout to the fragment's fields, and later clears them. The
 * constructor looks up each id inside the given root view, casts the view to the field's type and
 * stores it directly in the target's field. unbind sets those same fields to null and drops the
 * link to the fragment. The constructor must run after the layout has been inflated. unbind works
 * only once.
 */
package com.example.marry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.pinnocel.numcollection.utils.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.niv.NiceImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private NewMineFragment target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType. If the id is absent from
   * source, or the view is not of the requested class, it throws an IllegalStateException using
   * the quoted field description. So if a layout change drops or retypes one of these ids, binding
   * fails here at once instead of leaving a null field to fail later.
   */
  public NewMineFragment_ViewBinding(NewMineFragment target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvUserData = Utils.findRequiredViewAsType(source, R.id.tv_user_data, "field 'tvUserData'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lineMyWally = Utils.findRequiredViewAsType(source, R.id.line_my_wally, "field 'lineMyWally'", LinearLayout.class);
    target.lineMyOrder = Utils.findRequiredViewAsType(source, R.id.line_my_order, "field 'lineMyOrder'", LinearLayout.class);
    target.lineGift = Utils.findRequiredViewAsType(source, R.id.line_gift, "field 'lineGift'", LinearLayout.class);
    target.lineSend = Utils.findRequiredViewAsType(source, R.id.line_send, "field 'lineSend'", LinearLayout.class);
    target.lineShare = Utils.findRequiredViewAsType(source, R.id.line_share, "field 'lineShare'", LinearLayout.class);
    target.lineManualStringing = Utils.findRequiredViewAsType(source, R.id.line_manual_stringing, "field 'lineManualStringing'", LinearLayout.class);
    target.lineZchj = Utils.findRequiredViewAsType(source, R.id.line_zchj, "field 'lineZchj'", LinearLayout.class);
    target.lineAboutUs = Utils.findRequiredViewAsType(source, R.id.line_about_us, "field 'lineAboutUs'", LinearLayout.class);
    target.lineEmotionalClassroom = Utils.findRequiredViewAsType(source, R.id.line_emotional_classroom, "field 'lineEmotionalClassroom'", LinearLayout.class);
    target.lineMyActivities = Utils.findRequiredViewAsType(source, R.id.line_my_activitied, "field 'lineMyActivities'", LinearLayout.class);
    target.lineHj = Utils.findRequiredViewAsType(source, R.id.line_hj, "field 'lineHj'", LinearLayout.class);
    target.lineRz = Utils.findRequiredViewAsType(source, R.id.line_rz, "field 'lineRz'", LinearLayout.class);
    target.lineFxts = Utils.findRequiredViewAsType(source, R.id.line_fxts, "field 'lineFxts'", LinearLayout.class);
    // The class passed must match the view actually inflated for this id (here a NiceImageView),
    // or the cast check above throws.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
    target.tvLoveNum = Utils.findRequiredViewAsType(source, R.id.tv_love_num, "field 'tvLoveNum'", TextView.class);
    target.tvXf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'tvXf'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    // The field name and the id differ on this line; the id alone decides which view is stored in
    // the field.
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line2'", RoundLinearLayout.class);
    target.line2s = Utils.findRequiredViewAsType(source, R.id.line2_s, "field 'line2s'", RoundLinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", AppCompatTextView.class);
    target.tvLoveMeNum = Utils.findRequiredViewAsType(source, R.id.tv_love_me_num, "field 'tvLoveMeNum'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so this.target can be nulled before the fields are cleared.
    // Because of that, any second call sees null and throws instead of clearing again.
    NewMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references, so the fragment does not hold the
    // destroyed view tree. Fragment code that runs after unbind will see null in all of these
    // fields.
    target.barLayout = null;
    target.tvUserData = null;
    target.tvDesc = null;
    target.refreshLayout = null;
    target.lineMyWally = null;
    target.lineMyOrder = null;
    target.lineGift = null;
    target.lineSend = null;
    target.lineShare = null;
    target.lineManualStringing = null;
    target.lineZchj = null;
    target.lineAboutUs = null;
    target.lineEmotionalClassroom = null;
    target.lineMyActivities = null;
    target.lineHj = null;
    target.lineRz = null;
    target.lineFxts = null;
    target.ivHead = null;
    target.tvLoveNum = null;
    target.tvXf = null;
    target.ivOpen = null;
    target.line2 = null;
    target.line2s = null;
    target.tvNickName = null;
    target.tvLoveMeNum = null;
    target.tvVipTime = null;
  }
}
