/*
 * Shows favourite live channels as a load-more grid in a tab, asking for pages of 24 through
 * TabFavoriteChannelCallback. initViews sets decoration, grid and listeners, then loads the first
 * page. onMoreAsked and a REFRESH_DATA event both call loadFavorites, which does nothing while the
 * loading flag is set. offset and loading are package-visible so the callback, which receives this
 * fragment, can update them.
 */
package vn.com.mimenix.cliptv.chanel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.ApiClient.ApiRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;

public class TabFavoriteChannel extends BaseFragment implements OnMoreListener {
    @BindView(R.id.list_favorite_channel)
    RecyclerViewWrapper recyclerView;

    ChannelAdapter adapter;

    private final int pageSize = 24;
    int offset = 0;
    /**
     * Set before each request and never cleared in this class, so loadFavorites sends nothing more
     * until something outside resets it.
     */
    boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_favorite_channel;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.getRecyclerView().setScrollBarSize(0);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        int paddingItemRecyclerview = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        int pading2 = getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);
        recyclerView.addItemDecoration(new SpacingItemDecoration( paddingItemRecyclerview, paddingItemRecyclerview, paddingItemRecyclerview, paddingItemRecyclerview));

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setupMoreListener(this);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);


        // The grid has 4 columns on large screens and 2 otherwise.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), ClipApplication.getInstance().isLargeScreen() ? 4 : 2));
        adapter = new ChannelAdapter();

        loadFavorites();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadFavorites();
    }

    private void loadFavorites(){
        // Drops a call while a request is in flight, so repeated load-more or refresh events do
        // not overlap.
        if (loading)return;
        loading = true;
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setRequest(apiService.getListFavouriteDetail("LIVE_CHANNEL", pageSize, offset));
        apiRequest.setCallback(new TabFavoriteChannelCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }
    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ContentDetailEvent) {
            ContentDetailEvent event = (ContentDetailEvent) object;
            // REFRESH_DATA requests a page at the current offset without clearing the adapter or
            // resetting offset.
            if (event.getType() == ContentDetailEvent.ContentDetailEventType.REFRESH_DATA) {
                loadFavorites();
            }
        }
    }
}
