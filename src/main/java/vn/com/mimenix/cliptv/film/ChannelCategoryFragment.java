/*
 * Shows one menu's channels in a paging grid and turns item clicks into analytics and navigation.
 * initViews(Bundle) reads the Menu from the arguments, builds the list and its grid, then requests
 * the first page. Each page of up to 24 channels comes back through ChannelListCallback, which
 * fills the adapter and advances pageOffset. onMoreAsked requests the next page from that offset.
 * handleEvent tracks film-detail clicks for this menu and, for home-page item clicks on this
 * menu's channels, opens CollectionActivity with the fragment's arguments extended by the
 * channel's id and title.
 */
package vn.com.mimenix.cliptv.film;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.collection.CollectionActivity;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.events.ContentDetailEvent.ContentDetailEventType;
import vn.com.mimenix.cliptv.events.HomeEvent;
import vn.com.mimenix.cliptv.events.HomeEvent.HomeEventType;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.Menu;
import vn.com.mimenix.cliptv.util.AnalyticsTracker;

/**
 * The Class ChannelCategoryFragment.
 */
public class ChannelCategoryFragment extends BaseFragment implements
        OnMoreListener {


    /** The categories list. */
    RecyclerViewWrapper categoryList;

    /** The adapter. */
    ChannelAdapter adapter;

    /** The menu id. */
    int menuId;

    /** data selected. */
    Menu menu;

    /** The type. */
    Channel.DisplayType displayType;

    /** The page offset. */
    int pageOffset = 0;

    private boolean firstLoad = true;

    /** The collection layout set. */
    boolean collectionLayoutSet = false;

    /** to handle unwanted multiple click. */
    private boolean isClickEventHandled = false;

    private String title;

    /**
     * Column count depends on image shape and screen size. Portrait thumbs use 6 columns on large
     * screens and 3 otherwise; other images use 4 or 2. The adapter is created here but only
     * attached to the list by ChannelListCallback when the first non-empty page arrives.
     */
    private void initViews() {
        categoryList = (RecyclerViewWrapper) rootView
                .findViewById(R.id.list_category);

        int spacing = getResources().getDimensionPixelOffset(
                R.dimen.padding_item_recyclerview);

        int left = getResources().getDimensionPixelOffset(
                R.dimen.margin_between_recyclerviews);
        categoryList.addItemDecoration(new SpacingItemDecoration(spacing, spacing, left, spacing));

        categoryList.getRecyclerView().setVerticalScrollBarEnabled(false);

        categoryList.setHasFixedSize(true);

        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onMoreAsked.
        categoryList.setupMoreListener(this);

        // Image type.
        if ((menu != null)
                && (menu.getImage_display_type() == ImageDisplayType.IMAGE_PORTRAIT)) {
            // Only portrait menus set displayType. Otherwise it stays null and ChannelListCallback
            // leaves each channel's own display type alone.
            displayType = Channel.DisplayType.THUMB_PORTRAIT;
            int column = ClipApplication.getInstance().isLargeScreen() ? 6
                    : 3;
            categoryList
                    .setLayoutManager(new GridLayoutManager(getActivity(),
                            column));

        } else {
            int column = ClipApplication.getInstance().isLargeScreen() ? 4
                    : 2;
            categoryList
                    .setLayoutManager(new GridLayoutManager(getActivity(),
                            column));

        }
        // Initialize the adapter object.
        adapter = new ChannelAdapter();
    }

    /**
     * Load channels.
     */
    private void loadChannels() {
        // Every load, first or later, goes through here and uses the current pageOffset.
        EndPoints endPoint = ClipApplication.getEndPoints();
        requestChannels(endPoint);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Clears the click guard on each resume, so after returning to this screen the next
        // ContentDetailEvent is handled again.
        isClickEventHandled = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.film_fragment_category_item;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Read the menu passed in the arguments.
        if (getArguments() != null) {
            // When arguments exist they must hold a Menu under "BUNDER_CARD", because getId is
            // called on it directly. menuId scopes both the request and event filtering. Without
            // arguments, menu stays null and menuId stays 0.
            menu = (Menu) getArguments().getSerializable(
                    "BUNDER_CARD");

            menuId = menu.getId();

            title = getArguments().getString(BundleKeys.bundleHomeMenuTitle);

        }

        // Views and the adapter must exist before the request is sent, because the callback writes
        // into categoryList and adapter.
        initViews();
        // Request api get data.
        loadChannels();
    }

    /**
     * Request channels.
     *
     * @param endPoint the end point
     */
    private void requestChannels(EndPoints endPoint) {

        HttpRequest.ApiRequest request = new HttpRequest.ApiRequest();
        // Asks for up to 24 channels of this menu starting at pageOffset. The callback sets
        // pageOffset to the adapter's item count, so after one full page the next call starts at
        // offset 24.
        request.setObservable(endPoint.tvChannels(menuId,
                24, pageOffset));

        // The callback holds this fragment and updates its list, adapter, pageOffset and
        // collectionLayoutSet directly.
        request.setCallback(new ChannelListCallback(this));
        request.setOwner(this);
        request.execute();
    }

    @Override
    public void onMoreAsked(int order, int count, int total) {
        // The scroll figures are ignored; paging relies only on pageOffset.
        loadChannels();
    }

    @Override
    public void handleEvent(Object event) {
        super.handleEvent(event);
        // Handle ContentDetailEvent.
        if (event instanceof ContentDetailEvent) {
            // Only the first ContentDetailEvent after a resume is processed, matching or not.
            // Later ones are dropped until onResume clears the flag.
            if (!isClickEventHandled) {
                ContentDetailEvent contentDetailEvent = (ContentDetailEvent) event;
                // The event data is cast to Channel, and tracking fires only for film-detail
                // events whose channel carries this fragment's menu id.
                if (contentDetailEvent != null
                        && contentDetailEvent.getType() == ContentDetailEventType.FILM_DETAIL
                        && ((Channel) contentDetailEvent.getData())
                        .getMenuId() == menuId) {
                    AnalyticsTracker.getInstance(getActivity()).trackFilm(
                            "Click ", 34,
                            menu.getTitle());
                }
                isClickEventHandled = true;
            }
        } else if (event instanceof HomeEvent) {
            HomeEvent homeEvent = (HomeEvent) event;

            // Click on item tab.
            if ((homeEvent != null)
                    && (homeEvent.getType() == HomeEventType.CLICK_ITEM_HOME_PAGE)) {

                Channel channel = (Channel) homeEvent.getData();
                // A home click without a channel ends handling.
                if (channel == null) {
                    return;
                }

                // Check if item corresponding to this tab.
                if (channel.getMenuId() == menuId) {
                    AnalyticsTracker.getInstance(getActivity()).trackFilm(
                            "Click ", 34,
                            menu.getTitle());

                    // This is the fragment's own argument Bundle. The channel id is added to it
                    // and the menu title key is overwritten with the channel title, and these
                    // values stay in the arguments afterward.
                    Bundle dataPassing = getArguments();

                    dataPassing.putInt(BundleKeys.bundleCollectionListId,
                            channel.getId());

                    dataPassing.putString(BundleKeys.bundleHomeMenuTitle,
                            channel.getTitle());

                    Intent intent = new Intent(getActivity(),
                            CollectionActivity.class);
                    intent.putExtra(
                            BundleKeys.bundleCollectionDataPassing,
                            dataPassing);

                    getActivity().startActivity(intent);
                }
            }
        }
    }
}
