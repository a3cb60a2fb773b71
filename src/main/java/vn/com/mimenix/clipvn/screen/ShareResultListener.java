/*
 * On receiving a timestamp, builds an avatar upload request for the host activity, sets that
 * timestamp as its request time and the bitmap captured at construction as the avatar, then starts
 * the change.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;

import vn.com.mimenix.clipvn.account.AvatarUploadRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ShareResultListener implements OnTimeListener {
    final AccountHeaderController owner;
    final Bitmap bitmap;

    ShareResultListener(AccountHeaderController accountHeaderController, Bitmap bitmap) {
        owner = accountHeaderController;
        this.bitmap = bitmap;
    }

    @Override
    public void onResult(String timeStamp) {
        AvatarUploadRequest avatarUploadRequest;
        avatarUploadRequest = new AvatarUploadRequest(owner.hostActivity);
        avatarUploadRequest.setRequestTime(timeStamp);
        avatarUploadRequest.setAvatar(bitmap);
        avatarUploadRequest.changeAvatar();
    }
}
