/*
 * Attaches the detail screen's views to TrendsDetailsActivity's fields: head image, nickname,
 * content text, banner, comment list, comment input and send text. unbind sets all seven back to
 * null. A lookup that finds nothing, or the wrong class, throws with the field's name in the
 * message.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.shehuan.niv.NiceImageView;
import com.stx.xhb.androidx.XBanner;

public class TrendsDetailsActivity_ViewBinding implements Unbinder {
  private TrendsDetailsActivity target;

  public TrendsDetailsActivity_ViewBinding(TrendsDetailsActivity target) {
    // Uses the decor view as the root, which contains the content only once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public TrendsDetailsActivity_ViewBinding(TrendsDetailsActivity target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", NiceImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view with id xbanner goes into the field banner; the error text names the field, not the
    // id.
    target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", AppCompatEditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    TrendsDetailsActivity target = this.target;
    // A second unbind meets a null target and throws before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickName = null;
    target.tvContent = null;
    target.banner = null;
    target.recyclerView = null;
    target.edContent = null;
    target.tvSend = null;
  }
}
