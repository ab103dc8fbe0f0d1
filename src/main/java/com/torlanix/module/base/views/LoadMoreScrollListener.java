/*
 * Turns list scroll callbacks into load-more requests for its listener, asking at most once for
 * each list size.
 */
package com.torlanix.module.base.views;

import android.widget.AbsListView;

/**
 * Asks for more items once each time the list is scrolled to its last item.
 */
public class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    private final OnLoadMoreListener listener;
    /**
     * Item count at the last request; it starts at zero, and the check for a non-empty list means
     * an empty list never asks.
     */
    private int lastTotal;

    public LoadMoreScrollListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once per list size, so the same end of list does not ask twice.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
            && totalItemCount != this.lastTotal) {
            // Example: with 20 items, reaching item 20 asks once and further scrolling is ignored
            // until the count changes, say to 40; if a load adds nothing, the count stays 20 and
            // no new request comes.
            this.lastTotal = totalItemCount;
            this.listener.onLoadMore();
        }
    }

    /**
     * Loads the next items.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
