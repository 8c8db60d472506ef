/*
 * Finds six views in the root view and writes them into the fragment: an image, two text views, a
 * button, a pager and a MagicIndicator. unbind() nulls all six along with its own reference, so
 * the fragment must not touch them afterwards.
 */
package com.example.marry.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewDialogUserDataFragment_ViewBinding implements Unbinder {
  private NewDialogUserDataFragment target;

  public NewDialogUserDataFragment_ViewBinding(NewDialogUserDataFragment target, View source) {
    this.target = target;

    // Each lookup casts to the stated class and throws if the id is missing or holds another view
    // type. The first failure stops the constructor, so later fields stay unset.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", AppCompatButton.class);
    // The field is found under the id viewPager2 but cast to the classic androidx ViewPager. The
    // layout must place that class at this id, or the lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    NewDialogUserDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.tvTag = null;
    target.btnEdit = null;
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
