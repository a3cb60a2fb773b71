package com.vn.vega.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * The list view of the screens: a RecyclerView with pull-to-refresh, a progress view, an empty
 * view and "load more" when the end comes near. Load more can be turned off and on again without
 * losing the listener.
 */
public class RecyclerViewWrapper extends SuperRecyclerView {
    private static final int ITEMS_BEFORE_MORE = 10;
    private OnMoreListener moreListener;
    private boolean loadMoreEnabled = true;

    public RecyclerViewWrapper(Context context) {
        // through the attribute constructor, so the default layouts are set
        this(context, null);
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a vertical list until the screen sets its own layout manager
        getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setupMoreListener(OnMoreListener listener, int itemsBeforeMore) {
        moreListener = listener;
        super.setupMoreListener(loadMoreEnabled ? listener : null, itemsBeforeMore);
    }

    public void setupMoreListener(OnMoreListener listener) {
        setupMoreListener(listener, ITEMS_BEFORE_MORE);
    }

    @Override
    public void setOnMoreListener(OnMoreListener listener) {
        moreListener = listener;
        super.setOnMoreListener(loadMoreEnabled ? listener : null);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        super.setOnMoreListener(enabled ? moreListener : null);
        if (!enabled) {
            stopLoadMore();
        }
    }

    public void disableLoadMore() {
        setLoadMoreEnabled(false);
    }

    public void setNoMoreItems() {
        disableLoadMore();
    }

    public void showEndOfData() {
        disableLoadMore();
    }

    /**
     * Hides the load-more progress; the next approach to the end asks for more again.
     */
    public void stopLoadMore() {
        hideMoreProgress();
        setLoadingMore(false);
    }

    public void stopLoadingMore() {
        stopLoadMore();
    }

    public void showProgress(boolean show) {
        if (show) {
            showProgress();
        } else if (getAdapter() != null) {
            showRecycler();
        } else {
            hideProgress();
        }
    }

    /**
     * Shows the empty view, when the layout gives one.
     */
    public void showEmpty() {
        hideProgress();
        hideMoreProgress();
        View empty = getEmptyView();
        if (empty instanceof ViewStub ? ((ViewStub) empty).getLayoutResource() != 0 : empty != null) {
            empty.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void setRefreshEnabled(boolean enabled) {
        getSwipeToRefresh().setEnabled(enabled);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        getRecyclerView().setHasFixedSize(hasFixedSize);
    }
}
