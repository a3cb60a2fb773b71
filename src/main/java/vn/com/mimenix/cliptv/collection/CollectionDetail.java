/*
 * Shows one collection as a paged grid of channels inside CollectionActivity. initViews reads the
 * menu and the collection id from the intent bundle. setupList then builds the grid, and loadData
 * requests the first page. DetailLoadCallback appends each page, advances offset and may clear
 * hasMore. onMoreAsked asks for further pages only while hasMore is true.
 */
package vn.com.mimenix.cliptv.collection;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.vn.vega.net.HttpRequest;
import com.vn.vega.widget.RecyclerViewWrapper;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.BaseFragment;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import vn.com.mimenix.cliptv.model.Menu;

public class CollectionDetail extends BaseFragment implements OnMoreListener {

    Menu menu;
    /**
     * Items loaded so far, sent as the request offset. DetailLoadCallback sets it to the adapter's
     * item count after each page.
     */
    int offset = 0;
    int pageSize = 24;
    private int categoryId = 0;
    /**
     * Cleared when a page is missing, has a non-zero code or holds fewer than pageSize items.
     */
    boolean hasMore = true;

    Channel.DisplayType displayType;

    RecyclerViewWrapper recyclerWrapper;

    ChannelAdapter adapter;
    String title;

    private boolean titleShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_item;
    }


    private void setupList() {
        recyclerWrapper = rootView.findViewById(R.id.list_category);
        int padding_content = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.margin_between_recyclerviews);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(padding_content, padding_content, margin, padding_content);
        recyclerWrapper.addItemDecoration(spacingItemDecoration);
        recyclerWrapper.getRecyclerView().setVerticalScrollBarEnabled(false);
        recyclerWrapper.setHasFixedSize(true);
        recyclerWrapper.setupMoreListener(this);

        // Portrait images get 5 or 3 columns (large or other screens), against 4 or 2 for
        // landscape.
        if (menu != null && menu.getImage_display_type() == ImageDisplayType.IMAGE_PORTRAIT) {
            displayType = Channel.DisplayType.THUMB_PORTRAIT;
            int numColumns = ClipApplication.getInstance().isLargeScreen() ? 5 : 3;
            recyclerWrapper.setLayoutManager(new GridLayoutManager(getActivity(), numColumns));
        } else {
            displayType = Channel.DisplayType.IMAGE_LANDSCAPE;
            int numColumns = ClipApplication.getInstance().isLargeScreen() ? 4 : 2;
            recyclerWrapper.setLayoutManager(new GridLayoutManager(getActivity(), numColumns));
        }
        adapter = new ChannelAdapter();
    }

    private void loadData() {
        // Id 0 means no collection was passed in, so no request is made and the list stays empty.
        if (categoryId == 0) return;
        HttpRequest.ApiRequest apiRequest = new HttpRequest.ApiRequest();
        apiRequest.setRequest(endPoints.getCollectionDetailList(categoryId, pageSize, offset));
        apiRequest.setCallback(new DetailLoadCallback(this));
        apiRequest.bindTo(this);
        apiRequest.execute();
    }

    final void updateActivityTitle() {
        if (!titleShown) {
            // The flag is set before the title is checked, so only the first call can show a
            // title, even when that title is empty.
            titleShown = true;
            if (title != null && title.length() > 0) {
                if (getActivity() != null && (getActivity() instanceof CollectionActivity)) {
                    ((CollectionActivity) getActivity()).showTitle(title);
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getBundleExtra(BundleKeys.bundleCollectionDataPassing) != null) {
            Bundle bd = getActivity().getIntent().getBundleExtra(BundleKeys.bundleCollectionDataPassing);
            menu = (Menu) bd.getSerializable("BUNDER_CARD");
            categoryId = bd.getInt(BundleKeys.bundleCollectionListId, 0);
        } else {
            // categoryId stays 0 here, so the loadData call below sends nothing.
            showToast(getString(R.string.api_error));
        }

        // setupList must run before loadData, because the response callback uses recyclerWrapper,
        // adapter and displayType.
        setupList();
        loadData();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Example with pageSize 24: pages of 24 and then 10 items give offsets 24 and 34. The
        // short page clears hasMore, so later calls only hide the progress.
        if (hasMore) {
            loadData();
        } else {
            recyclerWrapper.hideMoreProgress();
        }
    }
}
