/*
 * Receives HomeFragment's row list. A non-empty list has every row flagged to create its adapter,
 * is stored in pendingRows and is passed to processRows. An empty or null list only hides the
 * loading view. On error, rows already held in homeRows are processed again if there are any.
 */
package vn.com.mimenix.cliptv.home.mobi;

import android.util.Log;

import java.util.List;

import timber.log.Timber;

import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.BaseActivity;
import vn.com.mimenix.cliptv.model.HomeRowObject;

class HomeDataCallback implements HttpRequest.ResponseCallback<List<HomeRowObject>> {
    final HomeFragment homeFragment;

    HomeDataCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onStart() {
        Timber.d(HomeFragment.TAG + " loadData start");
    }

    @Override
    public void onFinish(List<HomeRowObject> data) {
        Timber.v(HomeFragment.TAG + " loadData finish");
        // When the fragment is detached, this returns before recommendationTrace.stop is reached.
        if (homeFragment.getActivity() == null)
            return;
        if (data != null && data.size() > 0) {
            for (HomeRowObject r : data) {
                r.setCreatAdapter(true);
            }
            homeFragment.pendingRows = data;
            homeFragment.processRows(homeFragment.pendingRows);
        } else {
            ((BaseActivity) homeFragment.getActivity()).hideLoading();
        }
        Log.d(HomeFragment.TAG, "onFinish home");
        // Stops the trace held in recommendationTrace, which SlideShowCallback.onStart creates.
        // The error path does not stop it.
        homeFragment.recommendationTrace.stop();
    }

    @Override
    public void onError(Throwable e) {
        Timber.d(HomeFragment.TAG + " loadData error");
        if (homeFragment.getActivity() == null)
            return;
        // Without earlier rows, an error only hides loading and the screen keeps whatever it
        // showed.
        if (homeFragment.homeRows != null && homeFragment.homeRows.size() > 0) {
            homeFragment.pendingRows = homeFragment.homeRows;
            homeFragment.processRows(homeFragment.pendingRows);
        }
        ((BaseActivity) homeFragment.getActivity()).hideLoading();
    }
}
