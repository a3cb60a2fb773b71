/*
 * Receives the favourite-group list for FavoriteFragment and hides the loading view. A non-empty
 * result gets the favourite image display type on each item and goes to showItems. An empty one
 * removes the adapter when at most one item is showing. onStart shows the loading view only when
 * checkNetwork passes.
 */
package vn.com.mimenix.cliptv.favorite;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.base.util.NetworkUtil;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.FavoriteObject;
import vn.com.mimenix.cliptv.model.ImageDisplayType;

class FavoriteListCallback implements HttpRequest.ResponseCallback<VegaObject<List<FavoriteObject>>> {

    final FavoriteFragment fragment;

    FavoriteListCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (NetworkUtil.checkNetwork(fragment.getActivity()))
             fragment.showDefaultLoading();
    }

    @Override
    public void onFinish(VegaObject<List<FavoriteObject>> response) {
        // This is cleared on any finished response, even an empty one, so onResume does not keep
        // reloading.
        FavoriteFragment.needsRefresh = false;
        fragment.hideLoading();

        if (response == null ||response.getData()==null || response.getData().size() == 0 ) {

            if (fragment.list.getAdapter() == null || fragment.list.getAdapter().getItemCount() <= 1)
                fragment.list.setAdapter(null);
        } else {
               for(int i=0;i<response.getData().size();i++) response.getData().get(i).setImage_display_type(ImageDisplayType.IMAGE_FAVORITE);
            fragment.showItems(response.getData());


        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors leave needsRefresh as it was, so if it was set, the next onResume tries again.
        fragment.hideLoading();
        Log.e("error",error.toString());
    }


}
