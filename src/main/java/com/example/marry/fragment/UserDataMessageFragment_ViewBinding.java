/*
 * Finds three lists and a TextView in the root view and writes them into the fragment. unbind()
 * nulls them and may be called only once.
 */
package com.example.marry.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;

public class UserDataMessageFragment_ViewBinding implements Unbinder {
  private UserDataMessageFragment target;

  public UserDataMessageFragment_ViewBinding(UserDataMessageFragment target, View source) {
    this.target = target;

    // The ids recyclerView through recyclerView3 map in order onto recyclerView, recyclerView2 and
    // recyclerView3.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.tvDb = Utils.findRequiredViewAsType(source, R.id.tv_db, "field 'tvDb'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDataMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind() fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.tvDb = null;
  }
}
