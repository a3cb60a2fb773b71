/*
 * Receives a page of favourite channels for FavoriteChannelFragment and clears the fragment's
 * loading guard. It attaches the adapter when the adapter is empty, appends items and advances
 * offset. Short, empty and failed pages hide the load-more progress.
 */
package vn.com.mimenix.cliptv.chanel;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.ApiClient.ResponseCallback;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;

class FavoriteChannelCallback implements ResponseCallback<VegaObject<List<Channel>>> {

    final FavoriteChannelFragment fragment;

    FavoriteChannelCallback(FavoriteChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> channelPage) {
        fragment.hideLoading();
        // Clearing loading lets loadFavorites send the next request; otherwise load-more and
        // refresh would be ignored by its guard.
        fragment.loading = false;
        if(channelPage.getData() != null && channelPage.getData().size() != 0) {
            if(fragment.adapter.getItemCount() == 0) {
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            List<Channel> result = channelPage.getData();
            fragment.adapter.addItems(result);
            fragment.offset = fragment.adapter.getItemCount();
            // No paging flag exists here, so hiding the progress view is the only end signal, and
            // onMoreAsked still calls loadFavorites afterwards.
            if(channelPage.getData().size() < 24) {
                fragment.recyclerView.hideMoreProgress();//remove load more view
            }
        }
        else{
            // The adapter is attached even when empty, so an empty favourites list still has an
            // adapter on the list.
            if(fragment.adapter.getItemCount() == 0) {
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            fragment.recyclerView.hideMoreProgress();//remove load more view
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.hideLoading();
        fragment.loading = false;
        // Errors follow the same path as an empty page, attaching an empty adapter if needed and
        // hiding the progress.
        if(fragment.adapter.getItemCount() == 0) {
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
        fragment.recyclerView.hideMoreProgress();//remove load more view
    }

    @Override
    public void onStart() {
        fragment.showDefaultLoading();
    }


}
