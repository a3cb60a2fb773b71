/*
 * Handles each page of a favourite group's items for FavoriteDetailFragment, writing straight into
 * that fragment's list, adapter, offset and hasMore fields. An empty page ends paging. Otherwise
 * each item is tagged for favourite landscape display and appended to the shared adapter. The
 * offset then moves to the new item count, so the fragment's next request starts after what is
 * already shown.
 */
package vn.com.mimenix.cliptv.favorite;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.HomeObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;
import com.adapter.multiple.viewtype.binder.ChannelAdapter;

class FavoriteDetailCallback implements HttpRequest.ResponseCallback<VegaObject<List<HomeObject>>> {

    final FavoriteDetailFragment fragment;

    FavoriteDetailCallback(FavoriteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        NetworkUtil.checkNetwork(fragment.getActivity());
    }

    @Override
    public void onFinish(VegaObject<List<HomeObject>> response) {
        fragment.hideLoading();
        if (response == null ||response.getData()==null || response.getData().size() == 0 ) {
            // On an empty page, the adapter is removed only when nothing or at most one item is
            // shown, so an empty later page keeps the items already loaded.
            if (fragment.mListFavoriteDetail.getAdapter() == null || fragment.mListFavoriteDetail.getAdapter().getItemCount() <= 1) {
                fragment.mListFavoriteDetail.setAdapter(null);
            }
            fragment.mListFavoriteDetail.hideMoreProgress();
            fragment.hasMore = false;
        } else {
            // a page shorter than the requested size means there is nothing more to load
            if(response.getData().size()>0 && response.getData().size()<9){
                fragment.mListFavoriteDetail.hideMoreProgress();
                fragment.hasMore = false;
            }
            for(int i=0;i<response.getData().size();i++) {
                response.getData().get(i).setIsListFavoriteItem(true);
                response.getData().get(i).setTypeScreen(ImageDisplayType.IMAGE_LANDSCAPE);
            }
            if (fragment.adapter==null) {
                fragment.adapter=new ChannelAdapter();
            }
            // An offset of 0 means the first page, so earlier items are cleared before adding and
            // a reload does not duplicate them.
            if (fragment.offset==0){
                fragment.adapter.clear();
            }
            List<HomeObject> elementList=response.getData();
            // The adapter is attached only while it is empty, which happens on the first page or
            // right after a clear.
            if (fragment.adapter.getItemCount()<1){
                fragment.mListFavoriteDetail.setAdapter(fragment.adapter);
            }

            fragment.adapter.addItems(elementList,true);
            // The offset becomes the count of items shown, for example 9 after one full page and
            // 18 after two.
            fragment.offset=fragment.adapter.getItemCount();

        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors leave hasMore and offset unchanged, so a later scroll can ask for the same page
        // again.
        fragment.hideLoading();
        Log.e("error",error.toString());
    }


}
