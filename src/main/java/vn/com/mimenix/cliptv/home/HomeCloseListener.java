/*
 * Listener for the SDK close event in HomeActivity. onClose has an empty body, so closing the SDK
 * triggers nothing here.
 */
package vn.com.mimenix.cliptv.home;

import vn.com.mimenix.clipvn.object.OnCloseSDKListener;

class HomeCloseListener implements OnCloseSDKListener {
    final HomeActivity activity;

    HomeCloseListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClose() {
    }
}
