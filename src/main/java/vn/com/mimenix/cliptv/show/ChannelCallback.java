/*
 * Handles the channel list response for a ShowFragment. Each channel is tagged with the fragment's
 * menu id, and also with its display type when that type is portrait thumbnails. The channels are
 * then appended to the fragment's shared adapter, and the fragment stores the next paging offset.
 * An empty list shows the empty view, and an error hides the loading indicator.
 */
package vn.com.mimenix.cliptv.show;

import android.support.v7.widget.LinearLayoutManager;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest.ResponseCallback;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

class ChannelCallback implements ResponseCallback<VegaObject<List<Channel>>> {
    final ShowFragment fragment;

    ChannelCallback(ShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(VegaObject<List<Channel>> object) {
        if (object.getData().size() != 0) {

            if (fragment.displayType == Channel.DisplayType.THUMB_PORTRAIT) {
                for (Channel model : object.getData()) {
                    model.setDisPlayType(fragment.displayType);
                }
            }
            for (Channel model : object.getData()) {
                model.setMenuId(fragment.menuId);
                // The first collection channel switches the list to a vertical linear layout.
                // Setting isLoading stops any later collection channel from repeating this.
                if (model.getType() == Type.COLLECTION && !fragment.isLoading) {
                    fragment.isLoading = true;
                    fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                }
            }
            List channelList = object.getData();
            //Add to recycler view

            fragment.adapter.addItems(channelList);
            fragment.recyclerView.setAdapter(fragment.adapter);
            // In series mode, SlideShowCallback puts a slide item at position 0 that is not a
            // channel, so it is left out of the count. For example, 1 slide plus 10 channels gives
            // page 10.
            fragment.page = fragment.isSeriesMode ? fragment.adapter.getItemCount() - 1 : fragment.adapter.getItemCount();
        } else {
            fragment.recyclerView.showEmptyView();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.hideLoading();
    }

    @Override
    public void onStart() {

    }
}
