/*
 * Shows a paged grid of channels or programmes for one menu passed in the arguments. initViews
 * reads the menu, tab position and flags, enables load-more, then makes the first request, and
 * onMoreAsked repeats the same kind of request while hasMore is true. Live-channel menus pick a
 * request by tab position, and every other menu type requests the watch-again list. Each request
 * gets a callback class that appends results and updates offset and hasMore, fields left
 * package-visible for those callbacks.
 */
package vn.com.mimenix.cliptv.chanel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.ApiClient.ApiRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import rx.Observable;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.model.Type;

public class ChanelFragment extends BaseFragment implements OnMoreListener {
    private int menuId;
    private String categoryName;
    private int tabType;
    private Menu menu;

    @BindView(R.id.list_category)
    RecyclerViewWrapper recyclerView;

    /**
     * Created empty in initViews and attached to the list by a callback; callbacks may replace it
     * with a new empty adapter when the first page is empty.
     */
    ChannelAdapter adapter;
    @BindView(R.id.tvNull)
    TextView tvNull;
    @BindView(R.id.img_favorite_channel)
    ImageView favoriteChannel;

    /**
     * Number of items already shown, sent as the start of the next page; each callback sets it
     * after appending.
     */
    int offset = 0;
    /**
     * Cleared by callbacks when a page has fewer than 24 items or none, which stops onMoreAsked
     * from requesting again.
     */
    boolean hasMore = true;
    private boolean fromFavorite = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_item;
    }

    /**
     * Tab 0 requests featured programmes, tab 2 requests hot channels, and any other tab requests
     * the menu's channels, each in pages of 24 from the current offset. setupGrid runs first so
     * the layout manager is in place before results arrive.
     */
    private void loadByTab() {
        setupGrid();
        if (tabType == 0) {
            loadProgramPage(apiService.tvFeatures(24, offset));
        } else if (tabType == 2) {
            loadChannelPage(apiService.tvHotChannels(24, offset));
        } else {
            loadChannels();
        }
    }

    private void loadWatchAgain(){
        setupGrid();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setRequest(apiService.tvWatchAgain(menuId, 24, offset));
        apiRequest.setCallback(new WatchAgainCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    /**
     * Runs only while nothing is loaded, so paging does not reset the layout manager; the grid has
     * 4 columns on large screens and 2 otherwise.
     */
    private void setupGrid() {
        if (adapter == null || adapter.getItemCount() == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), ClipApplication.getInstance().isLargeScreen() ? 4 : 2);
            recyclerView.setLayoutManager(gridLayoutManager);

            // For live channel menus the favourite icon is hidden but still given a listener that
            // opens FavoriteChannelActivity.
            if (menu.getType() == Type.LIVE_CHANNEL || menu.getType() == Type.LIVE_CHANNEL_SCHEDULE) {
                favoriteChannel.setVisibility(View.GONE);
                favoriteChannel.setOnClickListener(new FavoriteClickListener(this));
            }
        }
    }

    private void loadChannels() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setRequest(apiService.tvChannels(menuId, 24, offset));
        apiRequest.setCallback(new CategoryCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    private void loadProgramPage(Observable netRequest) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setRequest(netRequest);
        apiRequest.setCallback(new FeatureCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    private void loadChannelPage(Observable netRequest) {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setRequest(netRequest);
        apiRequest.setCallback(new ChannelCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    @Override
    public void handleEvent(Object object) {
        super.handleEvent(object);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getArguments() != null) {
            // The menu comes under the key BUNDER_CARD, and its id is used as menuId in the
            // channel and watch-again requests.
            menu = (Menu) getArguments().getSerializable("BUNDER_CARD");
            menuId = menu.getId();
            categoryName = getArguments().getString(BundleKeys.bundleHomeMenuTitle);
            fromFavorite = getArguments().getBoolean(BundleKeys.bundleListWithSlideHeader, false);
        }
        // tabType later chooses which request loadByTab makes.
        tabType = getArguments().getInt(BundleKeys.bundlePosition);
        recyclerView.getRecyclerView().setScrollBarSize(0);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        // Enabling load-more with this fragment as listener makes scrolling to the end call
        // onMoreAsked.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setupMoreListener(this);
        adapter = new ChannelAdapter();
        // Only LIVE_CHANNEL menus use tab-based loading, and every other type loads watch again;
        // with no menu nothing is requested.
        if(menu!=null){
            if(menu.getType()==Type.LIVE_CHANNEL)loadByTab();
            else{
                loadWatchAgain();
            }
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        if (hasMore) {
            if(menu!=null){
                if(menu.getType()==Type.LIVE_CHANNEL)loadByTab();
                else{
                    loadWatchAgain();
                }
            }
        } else {
            // Once paging has ended, the load-more progress is hidden instead of sending a
            // request.
            recyclerView.hideMoreProgress();
        }
    }
}
