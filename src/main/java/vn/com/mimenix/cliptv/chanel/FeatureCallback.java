/*
 * Handles a page of featured programmes for tab 0 of ChanelFragment. It appends them to the
 * fragment's adapter, advances offset and ends paging on short or empty pages. Loading is shown on
 * start and hidden on finish or error.
 */
package vn.com.mimenix.cliptv.chanel;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.ApiClient.ResponseCallback;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.TvProgram;

class FeatureCallback implements ResponseCallback<VegaObject<List<TvProgram>>> {

    final ChanelFragment fragment;

    FeatureCallback(ChanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<TvProgram>> programVegaObject) {
        fragment.hideLoading();

        // A null or empty page stops paging, hides the progress view and shows an empty adapter
        // when nothing has been loaded yet.
        if (programVegaObject.getData() == null || programVegaObject.getData().size() == 0) {
            fragment.hasMore = false;
            fragment.recyclerView.hideMoreProgress();
            if (fragment.adapter.getItemCount() == 0) {
                // The adapter is replaced only while empty, so items already shown survive a later
                // empty page.
                fragment.adapter = new ChannelAdapter();
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
        } else {
            List<TvProgram> result = programVegaObject.getData();
            if (fragment.adapter.getItemCount() == 0) {
                // The first page adds one decoration whose third argument is the between-lists
                // margin, with item padding for the rest; later pages skip this because the
                // adapter is no longer empty.
                int paddingItemRecyclerview = fragment.getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
                int marginBetweenLists = fragment.getResources().getDimensionPixelSize(R.dimen.margin_between_recyclerviews);

                fragment.recyclerView.addItemDecoration(new SpacingItemDecoration( paddingItemRecyclerview, paddingItemRecyclerview, marginBetweenLists, paddingItemRecyclerview));
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            fragment.adapter.addItems(result);
            // offset tracks the items shown, for example 24 and then 48, and is the start of the
            // next tvFeatures request.
            fragment.offset = fragment.adapter.getItemCount();
            // Fewer than 24, the page size used in loadByTab, marks the last page.
            if (programVegaObject.getData().size() < 24) {
                fragment.hasMore = false;
                fragment.recyclerView.hideMoreProgress();//remove load more view
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // On error hasMore stays true, so a later load-more asks again from the same offset.
        fragment.hideLoading();
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }
}
