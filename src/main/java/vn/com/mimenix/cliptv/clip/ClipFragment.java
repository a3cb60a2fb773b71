/*
 * Shows a grid of channels for one menu, optionally topped by a full-width slideshow. At view
 * setup it reads the menu and slideshow flag from the arguments, builds the grid and adapter, then
 * loads the slideshow first when one is wanted. The slideshow listener inserts the header and
 * starts channel loading. Each channel page advances loadedCount for the next request, which the
 * recycler's more-listener triggers. Scroll changes, pause and resume start or stop the
 * slideshow's auto-scroll depending on whether the top item is visible.
 */
package vn.com.mimenix.cliptv.clip;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.HomeSlideRequest;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.viewholder.SlideShowViewHolder;

public class ClipFragment extends BaseFragment implements OnMoreListener {

    @BindView(R.id.list_clip)
    RecyclerViewWrapper recyclerView;

    /**
     * Package-visible so the load listeners can append and insert items.
     */
    ChannelAdapter adapter;
    private Menu menu;
    private String title;

    /**
     * Offset for the next channel request; counts channels only, never the slideshow header.
     */
    int loadedCount = 0;
    private int menuId;
    private boolean isLoading = false;
    /**
     * Read from the arguments before setupLayoutManager runs, then overwritten by the slideshow
     * load result before channel paging uses it.
     */
    boolean hasSlideShow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.list_clip_fragment;
    }

    private void setupLayoutManager() {
        // Large screens get four columns, others two.
        int spanCount = ClipApplication.getInstance().isLargeScreen() ? 4 : 2;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        // The header span rule and the auto-scroll scroll listener are installed only when a
        // slideshow was requested.
        if (hasSlideShow) {
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, spanCount));
            recyclerView.setOnScrollListener(new SlideShowScrollListener(this));
        }

        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private boolean isFirstItemVisible() {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid set in
        // setupLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
        final int positionItem = layoutManager.findFirstVisibleItemPosition();

        // A position of -1, meaning nothing is visible, and a position of 0 both count as the top
        // being visible.
        if (positionItem <= 0) {
            Log.e("stateHomeScroll", "positionItem: " + String.valueOf(positionItem) + " - SlideShow: true");
            return true;
        }

        Log.e("stateHomeScroll", "positionItem: " + String.valueOf(positionItem) + " - SlideShow: false");

        return false;
    }

    private void loadSlideShows() {
        // The slideshow listener calls loadChannels whether the request succeeds or fails, so
        // channels always load after the slideshow attempt.
        new HomeSlideRequest(menuId, this, new SlideShowLoadListener(this));
    }

    final void loadChannels() {
        HttpRequest.ApiRequest<VegaObject<List<Channel>>> request = new HttpRequest.ApiRequest<>();
        // Asks for 24 channels starting at loadedCount; after two full pages the offset is 48.
        request.setRequest(apiService.tvChannels(menuId, 24, loadedCount));
        request.setResponseCallback(new ChannelLoadListener(this));
        request.setTag(this);
        request.execute();
    }

    @Override
    protected void initViews(Bundle control) {
        super.initViews(control);

        if (getArguments() != null) {
            // The menu's id keys both the slideshow and channel requests.
            menu = (Menu) getArguments().getSerializable("BUNDER_CARD");
            menuId = menu.getId();
            title = getArguments().getString(BundleKeys.bundleHomeMenuTitle);
            hasSlideShow = getArguments().getBoolean(BundleKeys.bundleListWithSlideHeader, false);
        }

        // Runs after hasSlideShow is read so the header span and scroll listener match the
        // argument.
        setupLayoutManager();

        recyclerView.getRecyclerView().setScrollBarSize(0);
        recyclerView.getRecyclerView().setVerticalScrollBarEnabled(false);
        int dp16 = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        int dp8 = getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);

        recyclerView.addItemDecoration(new SpacingItemDecoration(dp16, dp16,
                dp8, dp16));
        recyclerView.setRefreshEnabled(true);
        // The wrapper calls onMoreAsked as the user nears the end, which requests the next page.
        recyclerView.setupMoreListener(this);
        adapter = new ChannelAdapter();
        recyclerView.setAdapter(adapter);

        // With a slideshow, channels wait for the slideshow response so the header is already at
        // index 0 when channel items are added.
        if (hasSlideShow) {
            loadSlideShows();
        } else {
            loadChannels();
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadChannels();
    }

    @Override
    public void onPause() {
        // Stops the slideshow's auto-scroll while paused. When position 0 is not a slideshow
        // holder, the cast or lookup throws and the exception is only logged.
        try {
            ((SlideShowViewHolder) adapter.getViewHolder(0)).stopScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll if the top of the grid is showing.
        updateSlideShowScroll();
    }

    /**
     * Runs auto-scroll only while the first item is on screen. Any exception, such as no slideshow
     * at position 0, is logged and swallowed.
     */
    final void updateSlideShowScroll() {
        try {
            if (isFirstItemVisible()) {
                ((SlideShowViewHolder) adapter.getViewHolder(0)).startScroll();
            } else {
                ((SlideShowViewHolder) adapter.getViewHolder(0)).stopScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
