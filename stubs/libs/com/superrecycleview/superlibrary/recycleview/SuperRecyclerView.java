// Stand-in for the SuperRecyclerView library (no registry serves it): a RecyclerView that asks
// its LoadingListener for more items once the list is scrolled to its last item. No header or
// footer views.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SuperRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshEnabled = true;
    private boolean mLoadingMore;
    private boolean mRefreshing;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx > 0 || dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    /** Starts a refresh as a pull-down would: calls onRefresh when refresh is enabled. */
    public void refresh() {
        if (mRefreshEnabled && !mRefreshing && mLoadingListener != null) {
            mRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void completeLoadMore() {
        mLoadingMore = false;
    }

    public void completeRefresh() {
        mRefreshing = false;
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoadingMore || mRefreshing || mLoadingListener == null) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int count = adapter.getItemCount();
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (count > 0 && last >= count - 1) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }
}
