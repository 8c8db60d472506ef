/*
 * Binds thirteen AppCompatTextView fields of a MateSelectionFragment to views found by id under a
 * given root, and clears them again on unbind. The constructor does every lookup at once, and
 * unbind may run only once per binding.
 */
package com.example.marry.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;

public class MateSelectionFragment_ViewBinding implements Unbinder {
  private MateSelectionFragment target;

  public MateSelectionFragment_ViewBinding(MateSelectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not an
    // AppCompatTextView. The quoted field name appears in that error message.
    target.tvYearNum = Utils.findRequiredViewAsType(source, R.id.tv_year_num, "field 'tvYearNum'", AppCompatTextView.class);
    target.tvSg = Utils.findRequiredViewAsType(source, R.id.tv_sg, "field 'tvSg'", AppCompatTextView.class);
    target.tvSR = Utils.findRequiredViewAsType(source, R.id.tv_sr, "field 'tvSR'", AppCompatTextView.class);
    target.tvZoqy = Utils.findRequiredViewAsType(source, R.id.tv_zoqy, "field 'tvZoqy'", AppCompatTextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", AppCompatTextView.class);
    target.tvHyzk = Utils.findRequiredViewAsType(source, R.id.tv_hyzk, "field 'tvHyzk'", AppCompatTextView.class);
    target.tvYwxh = Utils.findRequiredViewAsType(source, R.id.tv_ywxh, "field 'tvYwxh'", AppCompatTextView.class);
    target.tvSfyxh = Utils.findRequiredViewAsType(source, R.id.tv_sfyxh, "field 'tvSfyxh'", AppCompatTextView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", AppCompatTextView.class);
    target.tvTz = Utils.findRequiredViewAsType(source, R.id.tv_tz, "field 'tvTz'", AppCompatTextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTx'", AppCompatTextView.class);
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tvXy'", AppCompatTextView.class);
    target.tvHj = Utils.findRequiredViewAsType(source, R.id.tv_hj, "field 'tvHj'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MateSelectionFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the views of the unbound
    // layout.
    target.tvYearNum = null;
    target.tvSg = null;
    target.tvSR = null;
    target.tvZoqy = null;
    target.tvXl = null;
    target.tvHyzk = null;
    target.tvYwxh = null;
    target.tvSfyxh = null;
    target.tvZy = null;
    target.tvTz = null;
    target.tvTx = null;
    target.tvXy = null;
    target.tvHj = null;
  }
}
