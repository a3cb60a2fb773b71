/*
 * Handles a page of hot channels for ChanelFragment. It appends the items to the fragment's
 * adapter, advances offset, ends paging on short or empty pages, and switches between the list and
 * the empty-state text. onStart shows loading, and onFinish and onError hide it.
 */
package vn.com.mimenix.cliptv.chanel;

import android.view.View;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.ApiClient.ResponseCallback;

import java.util.List;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.base.SpacingItemDecoration;
import vn.com.mimenix.cliptv.model.Channel;

class ChannelCallback implements ResponseCallback<VegaObject<List<Channel>>> {

    final ChanelFragment fragment;

    ChannelCallback(ChanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> channelPage) {
        fragment.hideLoading();

        if (channelPage.getData() == null || channelPage.getData().size() == 0) {
            // While items are listed and more pages are expected, only the progress view is hidden;
            // otherwise the empty-state text replaces the list.
            if(fragment.hasMore && fragment.adapter.getItemCount() > 0){
                fragment.recyclerView.hideMoreProgress();
            }else{
                fragment.tvNull.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            }
            // hasMore is cleared for every empty page, so no load-more request follows one.
            fragment.hasMore = false;
        } else {
            List<Channel> result = channelPage.getData();
            // Decoration is added only on the first page, so later pages do not stack spacing.
            if (fragment.adapter.getItemCount() == 0) {
                int paddingItemRecyclerview = fragment.getContext().getResources().getDimensionPixelOffset(R.dimen.padding_item_recyclerview);
                fragment.recyclerView.addItemDecoration(new SpacingItemDecoration( paddingItemRecyclerview, paddingItemRecyclerview, paddingItemRecyclerview, paddingItemRecyclerview));
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            fragment.adapter.addItems(result);
            fragment.offset = fragment.adapter.getItemCount();
            // For example, a page of 10 after 24 earlier items sets offset to 34 and stops further
            // requests.
            if (channelPage.getData().size() < 24) {
                fragment.hasMore = false;
                fragment.recyclerView.hideMoreProgress();
            }
            // Any non-empty page brings the list back and hides the empty-state text.
            fragment.tvNull.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On error the list and paging state are left as they were, so a later load-more retries.
        e.printStackTrace();
        fragment.hideLoading();
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }


}
