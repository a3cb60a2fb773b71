/*
 * Shows the account controller's avatar progress indicator while the image loader fetches an
 * image, and hides it again once loading is cancelled, fails or completes.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;
import android.view.View;

class AccountImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final VegaIDFragmentAccountController controller;

    AccountImageLoadListener(VegaIDFragmentAccountController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        // Start sets VISIBLE, and each of the three end callbacks sets GONE, so the indicator also
        // gives up its layout space once loading stops.
        controller.avatarProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        controller.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        controller.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        controller.avatarProgress.setVisibility(View.GONE);
    }
}
