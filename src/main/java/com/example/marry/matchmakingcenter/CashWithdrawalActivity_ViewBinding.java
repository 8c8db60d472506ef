/*
 * Finds the activity's title bar, amount text, list, refresh container and withdraw button in its
 * view tree and assigns them to the activity's @BindView fields. unbind() nulls all five and can
 * be called only once.
 */
package com.example.marry.matchmakingcenter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.marry.R;
import com.example.marry.views.CrosheTabBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  private CashWithdrawalActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set when this
   * constructor runs.
   */
  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'barLayout'", CrosheTabBarLayout.class);
    // Each of these lookups throws if its id is missing from the layout or the view has a
    // different class.
    target.tvDtx = Utils.findRequiredViewAsType(source, R.id.tv_dtx, "field 'tvDtx'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The id smartRefreshLayout fills the activity's field refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnTx = Utils.findRequiredViewAsType(source, R.id.btn_tx, "field 'btnTx'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here, a repeated unbind() fails the null check instead of nulling
    // the fields twice.
    this.target = null;

    target.barLayout = null;
    target.tvDtx = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnTx = null;
  }
}
