/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) RefreshLayout, written from this
 * app's calls: the interface handed to the refresh / load-more callbacks. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** Ends the current refresh, so another one may start. */
    RefreshLayout finishRefresh();

    /** Ends the current load-more, so the next end-of-list reach loads again. */
    RefreshLayout finishLoadMore();

    /** Ends the current load-more and stops loading more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh at once (calls onRefresh); false if one is already running. */
    boolean autoRefresh();

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
