/*
 * Waits for a server timestamp, then builds an avatar change request bound to the controller's
 * activity, puts in the bitmap given at construction and sends it.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.AvatarUploadRequest;

class AvatarUploadListener implements OnTimeListener {
    final VegaIDFragmentAccountController controller;
    final Bitmap bitmap;

    AvatarUploadListener(VegaIDFragmentAccountController vegaIDFragmentAccountController, Bitmap bitmap) {
        this.controller = vegaIDFragmentAccountController;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(String timeStamp) {
        AvatarUploadRequest avatarUploadRequest = new AvatarUploadRequest(this.controller.activity);
        avatarUploadRequest.setAvatar(this.bitmap);
        // The timestamp passed to this callback becomes the request time, so changeAvatar must
        // come after both setters.
        avatarUploadRequest.setRequestTime(timeStamp);
        avatarUploadRequest.changeAvatar();
    }
}
