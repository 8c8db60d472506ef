/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) SmartRefreshLayout, written from this
 * app's calls: a frame around one content view (usually a RecyclerView). A drag down while the
 * content is at its top, released past a threshold, refreshes; scrolling the RecyclerView to its end,
 * or a drag up while the content is at its bottom, loads more. No header or footer views. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    /** How far (px, 50dp) a drag must go for its release to refresh or load more. */
    private final int threshold;
    private OnRefreshListener listener;
    private boolean refreshing, loading, noMoreData;
    private float downY;
    /** Direction of the drag this layout has taken over: 1 pull down, -1 pull up, 0 none. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // dy == 0 comes after scrollToPosition; the list must then be off its top.
                    boolean moved = dy > 0 || (dy == 0 && rv.canScrollVertically(-1));
                    if (moved && !rv.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The drag direction this move starts (1 refresh, -1 load more), or 0 if it starts none. */
    private int directionOf(float dy) {
        View content = content();
        if (dy > touchSlop && listener != null
                && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < -touchSlop && listener instanceof OnRefreshLoadMoreListener
                && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            dragDirection = directionOf(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) dragDirection = directionOf(dy);
                // The content follows the finger at half speed, only in the drag's direction.
                if (content != null && dragDirection != 0) {
                    content.setTranslationY(dragDirection > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= threshold) {
                    if (dragDirection > 0 && dy > 0) autoRefresh();
                    if (dragDirection < 0 && dy < 0) loadMore();
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void loadMore() {
        if (loading || noMoreData || !(listener instanceof OnRefreshLoadMoreListener)) return;
        loading = true;
        ((OnRefreshLoadMoreListener) listener).onLoadMore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || listener == null) return false;
        refreshing = true;
        noMoreData = false;
        listener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        // One field holds both listeners here, so this replaces a load-more listener set earlier
        // and load-more stops. SmartRefreshLayout keeps its refresh and load-more listeners apart.
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }
}
