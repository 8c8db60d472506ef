/*
 * Butter Knife binding for the activity: it assigns each annotated view field from the layout and
 * clears them all again in unbind. The one-argument constructor looks up views under the window's
 * decor view. The two-argument constructor accepts any root view. The twelve lookups are all
 * required, so a missing id or a view of another type fails at bind time instead of leaving a null
 * field.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class UpgradePartnerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings were already
   * released.
   */
  private UpgradePartnerActivity target;

  public UpgradePartnerActivity_ViewBinding(UpgradePartnerActivity target) {
    // The decor view is the root of the whole window, so setContentView must have run before this
    // call.
    this(target, target.getWindow().getDecorView());
  }

  public UpgradePartnerActivity_ViewBinding(UpgradePartnerActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // absent or the view cannot be cast.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tvYx = Utils.findRequiredViewAsType(source, R.id.tv_yhxy, "field 'tvYx'", TextView.class);
    target.tvDlLevel = Utils.findRequiredViewAsType(source, R.id.tv_dl_level, "field 'tvDlLevel'", TextView.class);
    target.tvDlArea = Utils.findRequiredViewAsType(source, R.id.tv_dl_area, "field 'tvDlArea'", TextView.class);
    target.tvDlPrices = Utils.findRequiredViewAsType(source, R.id.tv_dl_prices, "field 'tvDlPrices'", TextView.class);
    target.tvTgPrices = Utils.findRequiredViewAsType(source, R.id.tv_tg_prices, "field 'tvTgPrices'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", AppCompatEditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", AppCompatEditText.class);
    target.edIdNum = Utils.findRequiredViewAsType(source, R.id.ed_id_num, "field 'edIdNum'", AppCompatEditText.class);
    target.boxXy = Utils.findRequiredViewAsType(source, R.id.box_xy, "field 'boxXy'", AppCompatCheckBox.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_horizontal_demo, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UpgradePartnerActivity target = this.target;
    // A second unbind fails here rather than silently nulling the fields of a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity must not touch them after unbind.
    target.barLayout = null;
    target.tvYx = null;
    target.tvDlLevel = null;
    target.tvDlArea = null;
    target.tvDlPrices = null;
    target.tvTgPrices = null;
    target.edName = null;
    target.edMobile = null;
    target.edIdNum = null;
    target.boxXy = null;
    target.btnSure = null;
    target.radioGroup = null;
  }
}
