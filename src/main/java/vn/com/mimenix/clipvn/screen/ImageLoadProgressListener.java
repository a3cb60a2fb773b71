/*
 * Shows the account header's avatar progress indicator while Universal Image Loader fetches an
 * image, and hides it again when the load ends.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final AccountHeaderController owner;

    ImageLoadProgressListener(AccountHeaderController accountHeaderController) {
        owner = accountHeaderController;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        owner.avatarProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Cancel, failure and completion each hide the indicator, so no ending of a load leaves it
        // visible.
        owner.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failure) {
        owner.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        owner.avatarProgress.setVisibility(View.GONE);
    }
}
