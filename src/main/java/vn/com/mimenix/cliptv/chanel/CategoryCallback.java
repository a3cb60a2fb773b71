/*
 * Handles one page of channels that ChanelFragment requests for a category. It appends the page to
 * the fragment's adapter and updates the fragment's paging fields offset and hasMore directly.
 * onStart shows the loading indicator, and onFinish and onError hide it. The first non-empty page
 * installs spacing decoration and attaches the adapter, while later pages only append. A page
 * shorter than 24 items, the request page size, ends paging.
 */
package vn.com.mimenix.cliptv.chanel;

import android.util.Log;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.ApiClient.ResponseCallback;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.Channel;

class CategoryCallback implements ResponseCallback<VegaObject<List<Channel>>> {

    final ChanelFragment fragment;

    CategoryCallback(ChanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> channelPage) {
        fragment.hideLoading();

        // A null or empty page ends paging; a fresh empty adapter is swapped in only when no
        // earlier pages are shown.
        if (channelPage.getData() == null || channelPage.getData().size() == 0) {
            fragment.hasMore = false;

            fragment.recyclerView.hideMoreProgress();//remove load more view
            if (fragment.adapter.getItemCount() == 0) {
                fragment.adapter = new ChannelAdapter();
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
        } else {
            // Data is non-empty in this branch, so get(0) is in range; the first channel's
            // thumbnail is logged.
            Log.e("category",channelPage.getData().get(0).getThumb());
            List<Channel> result = channelPage.getData();
            if (fragment.adapter.getItemCount() == 0) {
                // Decoration and adapter are set only while the adapter is empty, so later pages
                // do not stack another spacing decoration.
                int paddingItemRecyclerview = fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);

                fragment.recyclerView.addItemDecoration(new SpacingItemDecoration( paddingItemRecyclerview, paddingItemRecyclerview, paddingItemRecyclerview, paddingItemRecyclerview));
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            fragment.adapter.addItems(result);
            // offset becomes the total shown, so the next request starts after the last item; for
            // example, after two full pages it is 48.
            fragment.offset = fragment.adapter.getItemCount();
            // 24 matches the limit ChanelFragment sends, so a shorter page is taken as the last
            // one.
            if (channelPage.getData().size() < 24) {
                fragment.hasMore = false;
                fragment.recyclerView.hideMoreProgress();//remove load more view
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors only hide loading, and hasMore stays true, so a later load-more retries from the
        // same offset.
        fragment.hideLoading();
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }
}
