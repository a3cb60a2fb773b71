/*
 * Timestamp listener that uploads an avatar. Once the time is known, it builds an
 * AvatarUploadRequest for the controller's activity, sets the bitmap captured at construction and
 * the time, then calls changeAvatar.
 */
package vn.com.mimenix.clipvn.screen;

import android.graphics.Bitmap;

import vn.com.mimenix.clipvn.account.AvatarUploadRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class SendImageResultListener implements OnTimeListener {

	final AccountHeaderController fragment;
	final Bitmap bitmap;
	
	SendImageResultListener(AccountHeaderController accountHeaderController, Bitmap bitmap2) {
		fragment = accountHeaderController;
		bitmap = bitmap2;
	}

	@Override
	public void onResult(String time) {
		AvatarUploadRequest request = new AvatarUploadRequest(fragment.activity);
		request.setAvatar(bitmap);
		request.setRequestTime(time);
		request.changeAvatar();
	}
}
