/*
 * Shows the user's favourite live channels in a grid with pull-to-refresh and load-more. initViews
 * sets decoration, grid and listeners, then loadFavorites asks for a page of 24 from offset, and
 * FavoriteChannelCallback appends the results, advances offset and clears the loading flag.
 * onRefresh empties the adapter, resets offset and loading, and loads again; a REFRESH_HOME event
 * from the event bus triggers the same refresh. Tapping the title finishes the host activity.
 */
package vn.com.mimenix.cliptv.chanel;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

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

public class FavoriteChannelFragment extends BaseFragment implements OnMoreListener, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.list_favorite_channel)
    RecyclerViewWrapper recyclerView;

    @BindView(R.id.favorite_channel_title)
    TextView mTitle;

    /**
     * Shared with the callback, which attaches it to the list on the first response.
     */
    ChannelAdapter adapter;

    private final int pageSize = 24;
    /**
     * Count of items shown, set by the callback after each page and reset to 0 by onRefresh.
     */
    int offset = 0;
    /**
     * Guards against overlapping requests: it is set before a request and cleared by the callback
     * on finish or error.
     */
    boolean loading = false;
    @Override
    protected int getLayoutId() {
        return R.layout.favorite_channel_fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.getRecyclerView().setScrollBarSize(0);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        // Decoration is added once here rather than per page, so refreshes and paging do not stack
        // it.
        recyclerView.addItemDecoration(new SpacingItemDecoration( padding, padding, padding, padding));

        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshListener(this);
        recyclerView.setupMoreListener(this);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // The grid has 3 columns on large screens and 2 otherwise.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), ClipApplication.getInstance().isLargeScreen() ? 3 : 2));
        adapter = new ChannelAdapter();

        mTitle.setOnClickListener(new TitleClickListener(this));
        mTitle.setSelected(true);

        loadFavorites();
    }

    @Override
    public void onRefresh() {
        if(adapter == null) {
            adapter = new ChannelAdapter();
        } else {
            // Clearing keeps the same adapter instance the callback and list already hold.
            adapter.clearItems();
        }
        recyclerView.setLoadMoreEnabled(true);
        // Resetting loading makes sure the guard in loadFavorites does not drop the reload.
        loading = false;
        offset = 0;
        loadFavorites();
    }
    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
        if (object instanceof ContentDetailEvent) {
            ContentDetailEvent event = (ContentDetailEvent) object;
            if (event.getType() == ContentDetailEvent.ContentDetailEventType.REFRESH_HOME) {
                onRefresh();
            }
        }
    }
    /**
     * Every load-more calls loadFavorites, and only the loading flag drops repeated calls.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadFavorites();
    }

    private void loadFavorites(){
        if (loading)return;
        loading = true;
        ApiRequest apiRequest = new ApiRequest();
        // Asks for favourites of type LIVE_CHANNEL, pageSize items starting at offset.
        apiRequest.setRequest(apiService.getListFavouriteDetail("LIVE_CHANNEL", pageSize, offset));
        apiRequest.setCallback(new FavoriteChannelCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }
}
