/*
 * Assigns fifteen view fields of PersonDataActivity by looking up their ids in a root view, and
 * sets them back to null on unbind. Some field names differ from their ids, such as tvUserId bound
 * to tv_id and ivXh bound to iv_love, so a layout id change must be matched here rather than by
 * field name. The one-argument constructor uses the window's decor view, so the layout must
 * already be inflated. A missing id or a view of another type makes the lookup fail with the field
 * named in the message.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.shehuan.niv.NiceImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // Uses the decor view as the search root, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target, View source) {
    // Held only so unbind can reach the same activity's fields later.
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.headBg = Utils.findRequiredViewAsType(source, R.id.head_bg, "field 'headBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvUserId'", TextView.class);
    target.tvXhNum = Utils.findRequiredViewAsType(source, R.id.tv_xh_num, "field 'tvXhNum'", TextView.class);
    target.tvFsNum = Utils.findRequiredViewAsType(source, R.id.tv_fs_num, "field 'tvFsNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.lineLt = Utils.findRequiredViewAsType(source, R.id.line_lt, "field 'lineLt'", LinearLayout.class);
    target.lineXh = Utils.findRequiredViewAsType(source, R.id.line_xh, "field 'lineXh'", LinearLayout.class);
    target.ivXh = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivXh'", ImageView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
  }

  /**
   * Nulls this.target first, so a second unbind finds it empty and throws IllegalStateException.
   * The fields are then cleared so the activity no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.headBg = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvAddress = null;
    target.tvUserId = null;
    target.tvXhNum = null;
    target.tvFsNum = null;
    target.tvZanNum = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.lineLt = null;
    target.lineXh = null;
    target.ivXh = null;
    target.tvXh = null;
  }
}
