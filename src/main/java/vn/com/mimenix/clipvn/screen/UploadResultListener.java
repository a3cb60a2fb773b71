/*
 * Takes the result string and uses it to send the avatar change. It builds an AvatarUploadRequest
 * on the account controller's activity, sets the bitmap and the string as request time, then calls
 * changeAvatar.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;

import vn.com.mimenix.clipvn.account.AvatarUploadRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class UploadResultListener implements OnTimeListener {
    final VegaIDFragmentAccountController controller;
    final Bitmap bitmap;

    UploadResultListener(VegaIDFragmentAccountController controller, Bitmap bitmap) {
        this.controller = controller;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(String string) {
        AvatarUploadRequest request = new AvatarUploadRequest(controller.activity);
        request.setAvatar(bitmap);
        request.setRequestTime(string);
        request.changeAvatar();
    }
}
