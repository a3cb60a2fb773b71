/*
 * Applies one page of channels to a ChannelCategoryFragment. Each channel is tagged with the
 * fragment's menu id and title, the layout switches the first time a collection appears, and the
 * page is appended to the adapter while pageOffset advances. Load-more stops for a null result,
 * null or empty data, or a page shorter than 24. Errors show the fragment's error view.
 */
package vn.com.mimenix.cliptv.film;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.Channel;
import vn.com.mimenix.cliptv.model.Type;

class ChannelListCallback implements HttpRequest.ResponseCallback<VegaObject<List<Channel>>> {
      final ChannelCategoryFragment owner;
      ChannelListCallback(ChannelCategoryFragment owner) {
        this.owner = owner;
      }

      @Override
      public void onFinish(VegaObject<List<Channel>> result) {
        if (result == null) {
          owner.categoryList.stopLoadMore();

        } else {
          if (result.getData() == null) {
            owner.categoryList.stopLoadMore();
            return;
          }
          if (result.getData().size() != 0) {
            owner.categoryList.getRecyclerView().setScrollBarSize(0);
            for (Channel channel : result.getData()) {
              // Only portrait fragments override the channel's display type.
              if (owner.displayType == Channel.DisplayType.THUMB_PORTRAIT) {
                channel.setDisPlayType(owner.displayType);
              }

              // ChannelCategoryFragment.handleEvent compares against this menu id to decide
              // whether a click belongs to it.
              channel.setMenuId(owner.menuId);
              channel.setTitleMenuTab(owner.menu.getTitle());
              // Switch the layout once, when the first collection item appears.
              if (channel.getType() == Type.COLLECTION
                  && !owner.collectionLayoutSet) {
                owner.collectionLayoutSet = true;
                if (ClipApplication.getInstance().isLargeScreen()) {
                  owner.categoryList
                      .setLayoutManager(new GridLayoutManager(owner
                          .getActivity(), 3));

                } else {
                  owner.categoryList
                      .setLayoutManager(new LinearLayoutManager(owner.getActivity()));
                }
              }
            }
            List<Channel> list = result.getData();
            // The adapter is attached only while it is still empty, so the first page attaches it
            // and later pages just append.
            if (owner.adapter.getItemCount() == 0) {
              owner.categoryList.setAdapter(owner.adapter);
            }
            owner.adapter.addItems(list);
            // pageOffset becomes the total number of items shown, e.g. 24 after one full page and
            // 48 after two.
            owner.pageOffset = owner.adapter.getItemCount();

            // A page shorter than the requested 24 is treated as the last one.
            if (result.getData().size() < 24) {

              owner.categoryList.stopLoadMore();
            }
          } else {
            owner.categoryList.stopLoadMore();
          }
        }
      }

      @Override
      public void onError(Throwable error) {
        owner.showError();
      }

      @Override
      public void onStart() {
      }
    };
