/*
 * Binds the seventeen views of MessageUserFragment's layout to its fields and later clears them.
 * The constructor looks up each view by resource id in the given root, casts it and stores it
 * straight into the target's package-visible field. unbind nulls those same fields and forgets the
 * target, so it may be called only once per binding.
 */
package com.example.marry.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;

public class MessageUserFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; once it is null, the binding is spent.
   */
  private MessageUserFragment target;

  public MessageUserFragment_ViewBinding(MessageUserFragment target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from source, or the view is not of the given
    // class, ButterKnife throws, and the quoted field name in the third argument shows up in that
    // error. One edit text is bound first, followed by sixteen text views.
    target.edNickName = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'edNickName'", AppCompatEditText.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_choose_birthday, "field 'tvBirthDay'", AppCompatTextView.class);
    target.tvStature = Utils.findRequiredViewAsType(source, R.id.tv_choose_stature, "field 'tvStature'", AppCompatTextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_choose_income, "field 'tvIncome'", AppCompatTextView.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", AppCompatTextView.class);
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_choose_xl, "field 'tvXl'", AppCompatTextView.class);
    target.tvHyZk = Utils.findRequiredViewAsType(source, R.id.tv_choose_hyzk, "field 'tvHyZk'", AppCompatTextView.class);
    target.tvYwxh = Utils.findRequiredViewAsType(source, R.id.tv_choose_ywxh, "field 'tvYwxh'", AppCompatTextView.class);
    target.tvXyxh = Utils.findRequiredViewAsType(source, R.id.tv_choose_xyxh, "field 'tvXyxh'", AppCompatTextView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_choose_zy, "field 'tvZy'", AppCompatTextView.class);
    target.tvTz = Utils.findRequiredViewAsType(source, R.id.tv_choose_tz, "field 'tvTz'", AppCompatTextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_choose_tx, "field 'tvTx'", AppCompatTextView.class);
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_choose_sfxy, "field 'tvXy'", AppCompatTextView.class);
    target.tvHj = Utils.findRequiredViewAsType(source, R.id.tv_choose_sfhj, "field 'tvHj'", AppCompatTextView.class);
    target.tvSfyc = Utils.findRequiredViewAsType(source, R.id.tv_choose_sfyc, "field 'tvSfyc'", AppCompatTextView.class);
    target.tvSfyf = Utils.findRequiredViewAsType(source, R.id.tv_choose_sfyf, "field 'tvSfyf'", AppCompatTextView.class);
    target.tvHsjh = Utils.findRequiredViewAsType(source, R.id.tv_choose_hsjh, "field 'tvHsjh'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MessageUserFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree, so the fragment can
    // outlive its views without holding on to them.
    target.edNickName = null;
    target.tvBirthDay = null;
    target.tvStature = null;
    target.tvIncome = null;
    target.tvChooseAddress = null;
    target.tvXl = null;
    target.tvHyZk = null;
    target.tvYwxh = null;
    target.tvXyxh = null;
    target.tvZy = null;
    target.tvTz = null;
    target.tvTx = null;
    target.tvXy = null;
    target.tvHj = null;
    target.tvSfyc = null;
    target.tvSfyf = null;
    target.tvHsjh = null;
  }
}
