/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) OnRefreshLoadMoreListener, written
 * from this app's calls: refresh plus load-more. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
