/*
 * Lists the channels of one menu in a paged grid, optionally headed by a slide show. initViews
 * reads the menu, title and series flag from the arguments, sets spacing and the more-listener,
 * then either starts a HomeSlideRequest in series mode or sets up the grid and requests the first
 * tvChannels page of 24. onMoreAsked requests further pages through loadChannels. The slide show
 * at adapter position 0 runs only while the list is scrolled to the top and is stopped on pause.
 * Item clicks from HomeEvent for this menu open CollectionActivity.
 */
package vn.com.mimenix.cliptv.show;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.HomeSlideRequest;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.viewholder.SlideShowViewHolder;

public class ShowFragment extends BaseFragment implements OnMoreListener {
    ChannelAdapter adapter;
    @BindView(R.id.list_category)
    RecyclerViewWrapper recyclerView;
    /**
     * Page index sent with every tvChannels request.
     */
    int page = 0;
    int menuId;
    boolean isLoading = false;
    /**
     * Taken from bundleListWithSlideHeader. It chooses the slide-show flow and turns on the span
     * lookup and scroll listener.
     */
    boolean isSeriesMode = false;
    /**
     * Set to THUMB_PORTRAIT only for portrait menus; otherwise this method leaves it unchanged.
     */
    Channel.DisplayType displayType;
    private Menu menu;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_item;
    }

    /**
     * Picks the column count: portrait menus get 5 columns on large screens and 3 otherwise, all
     * other menus 4 and 2. For example, a landscape menu on a phone gives 2.
     */
    private void setupGridLayout() {
        int span;
        if (menu != null && menu.getImage_display_type() == ImageDisplayType.IMAGE_PORTRAIT) {
            displayType = Channel.DisplayType.THUMB_PORTRAIT;
            if (ClipApplication.getInstance().isLargeScreen())
                span = 5;
            else
                span = 3;
        } else {
            if (ClipApplication.getInstance().isLargeScreen())
                span = 4;
            else
                span = 2;

        }
        GridLayoutManager glm = new GridLayoutManager(getActivity(), span);
        // Only series mode gets GridSpanSizeLookup, which receives the span count, and
        // ShowScrollListener.
        if (isSeriesMode) {
            glm.setSpanSizeLookup(new GridSpanSizeLookup(this, span));
            recyclerView.setOnScrollListener(new ShowScrollListener(this));
        }
        recyclerView.setLayoutManager(glm);
    }

    /**
     * The cast works because GridLayoutManager extends LinearLayoutManager. A result of -1 (no
     * visible item) also counts as the top.
     */
    private boolean isAtTop() {
       int positionItem = ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        if (positionItem <= 0) {
            Log.e("stateHomeScroll", "positionItem: " + String.valueOf(positionItem) + " - SlideShow: true");
            return true;
        }
        Log.e("stateHomeScroll", "positionItem: " + String.valueOf(positionItem) + " - SlideShow: false");

        return false;
    }

    private void loadChannels() {
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(endPoints.tvChannels(menuId, 24, page));
        apiRequest.setCallback(new ChannelListCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    /**
     * Slide-show data for menuId goes to SlideShowCallback. Only the HomeSlideRequest constructor
     * is called, with this fragment passed in.
     */
    private void loadSeriesPage() {
        new HomeSlideRequest(menuId, this, new SlideShowCallback(this));
    }

    /**
     * The grid is set up before the first page is requested. This first page uses ChannelCallback,
     * while later pages from loadChannels use ChannelListCallback.
     */
    void loadInitialChannels() {
        setupGridLayout();
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setObservable(endPoints.tvChannels(menuId, 24, page));
        apiRequest.setCallback(new ChannelCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    /**
     * The cast fails when position 0 is not a SlideShowViewHolder or has no holder. The exception
     * is caught and printed, so lists without a slide show go on working.
     */
    void updateSlideShow() {
        try {
            if (isAtTop()) {
                ((SlideShowViewHolder) adapter.getViewHolder(0)).startScroll();
            } else {
                ((SlideShowViewHolder) adapter.getViewHolder(0)).stopScroll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the slide show before the fragment pauses; a missing holder only prints the exception.
     */
    @Override
    public void onPause() {
        try {
            ((SlideShowViewHolder) adapter.getViewHolder(0)).stopScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts or keeps the slide show stopped, depending on the scroll position when the
        // fragment returns.
        super.onResume();
        updateSlideShow();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Without arguments, menuId stays 0 and isSeriesMode stays false. With arguments, the
        // "BUNDER_CARD" menu must be present, since getId is called on it directly.
        if (getArguments() != null) {
            menu = (Menu) getArguments().getSerializable("BUNDER_CARD");
            menuId = menu.getId();
            title = getArguments().getString(BundleKeys.bundleHomeMenuTitle);
            isSeriesMode = getArguments().getBoolean(
                    BundleKeys.bundleListWithSlideHeader, false);
        }
        RecyclerView listItem = recyclerView.getRecyclerView();
        int headerSize = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        int top = getContext().getResources().getDimensionPixelOffset(R.dimen.margin_between_recyclerviews);

        listItem.setScrollBarSize(0);
        listItem.setVerticalScrollBarEnabled(false);
        recyclerView.addItemDecoration(new SpacingItemDecoration(headerSize, headerSize, top, headerSize));
        recyclerView.setLoadMoreEnabled(true);

        // The wrapper calls onMoreAsked on this fragment when more items are needed.
        recyclerView.setupMoreListener(this);
        adapter = new ChannelAdapter();

        if (isSeriesMode) {
            loadSeriesPage();
        } else {
            loadInitialChannels();
        }


    }

    /**
     * Ignores the counts it is given and requests the page held in page.
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        loadChannels();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        if (event instanceof ContentDetailEvent) {

            ContentDetailEvent contentDetailEvent = (ContentDetailEvent) event;
            if (contentDetailEvent != null && ((contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.SHOW_DETAIL) || contentDetailEvent.getType() == ContentDetailEvent.ContentDetailEventType.CLIP_DETAIL)) {
                if (((Channel) contentDetailEvent.getData()).getMenuId() != menuId) {
                    return;
                }

            }
        } else if (event instanceof HomeEvent) {
            HomeEvent homeEvent = (HomeEvent) event;
            // Only clicks on channels of this menu open a collection. The collection id and title
            // are written into this fragment's own argument bundle, which is then passed whole as
            // a nested extra.
            if (homeEvent != null && homeEvent.getType() == HomeEvent.HomeEventType.CLICK_ITEM_HOME_PAGE) {
                Channel channel = (Channel) homeEvent.getData();
                if (channel == null)
                    return;
                if (channel.getMenuId() == menuId) {
                    {
                        Bundle bundle = getArguments();
                        bundle.putInt(BundleKeys.bundleCollectionListId, channel.getId());
                        bundle.putString(BundleKeys.bundleHomeMenuTitle, channel.getTitle());

                        Intent i = new Intent(getActivity(), CollectionActivity.class);
                        i.putExtra(BundleKeys.bundleCollectionDataPassing, bundle);
                        getActivity().startActivity(i);
                    }

                }
            }
        }
    }
}
