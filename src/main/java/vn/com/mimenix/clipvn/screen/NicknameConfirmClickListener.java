/*
 * On click, does nothing unless validateNickname passes. Otherwise it shows a cancelable loading
 * message and requests a server timestamp, handing the result to an OpenTimeResultDialogListener
 * built around this listener.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class NicknameConfirmClickListener implements View.OnClickListener {
	final NicknameUpdateFragment fragment;

	NicknameConfirmClickListener(NicknameUpdateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.validateNickname()) {
			fragment.activity.showCancelableMessage(
					fragment.getString(R.string.loading_please), null);
			AppUrlHelper.requestTimestamp(fragment.activity,
					new OpenTimeResultDialogListener(this));
		}
	}
}
