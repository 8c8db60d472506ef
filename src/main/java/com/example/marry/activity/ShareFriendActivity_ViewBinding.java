/*
 * Connects seven of ShareFriendActivity's views to its fields by id and sets them all back to null
 * in unbind: the title bar, two text views, the share code text, the list, and two image views
 * used as share buttons. A view that is missing or of another type throws during the lookup, with
 * the field's name in the message.
 */
package com.example.marry.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;

public class ShareFriendActivity_ViewBinding implements Unbinder {
  private ShareFriendActivity target;

  public ShareFriendActivity_ViewBinding(ShareFriendActivity target) {
    // Looks in the window's decor view, so the activity must already have set its layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShareFriendActivity_ViewBinding(ShareFriendActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvShareCode = Utils.findRequiredViewAsType(source, R.id.tv_share_code, "field 'tvShareCode'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnSharePoster = Utils.findRequiredViewAsType(source, R.id.btn_share_poster, "field 'btnSharePoster'", ImageView.class);
    target.btnShareLink = Utils.findRequiredViewAsType(source, R.id.btn_share_link, "field 'btnShareLink'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareFriendActivity target = this.target;
    // target is taken and cleared before the fields are nulled, so calling unbind again throws
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvShareCode = null;
    target.recyclerView = null;
    target.btnSharePoster = null;
    target.btnShareLink = null;
  }
}
