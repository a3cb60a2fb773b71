/*
 * Compares a fresh row list with the rows HomeFragment already holds and calls loadRecommendations
 * only when rowsChanged reports a difference. Nothing happens if either list is null or empty, so
 * this callback never reloads while homeRows has not been filled. Errors are only logged.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.util.Log;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import java.util.List;

import vn.com.mimenix.cliptv.model.HomeRowObject;

class HomeRowsCallback implements HttpRequest.ResponseCallback<VegaObject<List<HomeRowObject>>> {
    final HomeFragment homeFragment;

    HomeRowsCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<List<HomeRowObject>> listVegaObject) {
        if (listVegaObject != null) {
            List<HomeRowObject> currentRows = listVegaObject.getData();
            if (homeFragment.homeRows != null && currentRows != null && homeFragment.homeRows.size() > 0 && currentRows.size() > 0) {
                if (homeFragment.rowsChanged(currentRows)) {
                    homeFragment.loadRecommendations();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("Network error", "Error ");
    }
}
