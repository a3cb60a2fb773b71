/*
 * Applies one page of results to a CollectionDetail. It records the title, shows the share button
 * when a link is given, tags each channel with display type and menu id, and appends the page to
 * the adapter.
 */
package vn.com.mimenix.cliptv.collection;

import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.CollectionFilmObject;

class DetailLoadCallback implements HttpRequest.ResponseCallback<CollectionFilmObject<List<Channel>>> {
    final CollectionDetail detail;

    DetailLoadCallback(CollectionDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(CollectionFilmObject<List<Channel>> response) {
        detail.title = response.getTitle();
        detail.updateActivityTitle();

        List<Channel> responseData = response.getData();
        // A null list or a non-zero code ends paging without adding anything.
        if (response.getData() == null || response.getCode() != 0) {
            detail.hasMore = false;
        } else {
            if (response.getShare_link() != null && response.getShare_link().length() > 0) {
                ((CollectionActivity) detail.getActivity()).setCloseButton(true, response.getShare_link());
            }

            detail.recyclerWrapper.getRecyclerView().setScrollBarSize(0);

            if (detail.displayType == Channel.DisplayType.THUMB_PORTRAIT) {
                for (Channel channel : response.getData()) {
                    channel.setDisPlayType(detail.displayType);
                }
            }

            for (Channel channel : response.getData()) {
                channel.setMenuId(detail.menu != null ? detail.menu.getId() : 0);
            }

            // The adapter is attached when the first page arrives, not in setupList.
            if (detail.adapter.getItemCount() == 0) {
                detail.recyclerWrapper.setAdapter(detail.adapter);
            }

            detail.adapter.addData(responseData);

            // The next request starts after every item loaded so far.
            detail.offset = detail.adapter.getItemCount();

            // A page shorter than pageSize is taken as the last one.
            if (responseData.size() < detail.pageSize) detail.hasMore = false;
        }
    }

    @Override
    public void onError(Throwable e) {
        detail.hideLoading();
    }
}
