/*
 * Stand-in for the XRecyclerView library (com.jcodecraeer:xrecyclerview), which no registry here
 * serves: a RecyclerView whose LoadingListener is told to refresh (refresh()) and to load more when
 * the list is scrolled to its end, with only the members this app calls.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
    }

    /**
     * What a pull down does: asks the listener for the first page again.
     */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            isNoMore = false;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isLoadingData = false;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    /**
     * What reaching the end of the list does: asks the listener for the next page, once at a time,
     * until setNoMore(true).
     */
    public void loadMore() {
        if (loadingListener != null && loadingMoreEnabled && !isLoadingData && !isNoMore) {
            isLoadingData = true;
            loadingListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state == SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager
                && layoutManager.getItemCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadMore();
        }
    }
}
