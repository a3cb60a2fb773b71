/*
 * On click, when validateInputs passes, locks the complete button, blanks the three inputs and
 * shows a loading message. It then sets the screen name to "pwd_reset" and requests a timestamp
 * for TimeResultListener.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ResetPasswordClickListener implements View.OnClickListener {
	final ResetPasswordFragment fragment;

	ResetPasswordClickListener(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.validateInputs()) {
			// validateInputs has already copied the trimmed values into the fragment, so blanking
			// the fields here does not lose them.
			fragment.completeButton.setEnabled(false);
			fragment.otpEdit.setText("");
			fragment.passEdit.setText("");
			fragment.repassEdit.setText("");
			fragment.activity.showCancelableMessage(
					fragment.getString(R.string.loading_please), null);
			fragment.screenName = "pwd_reset";
			AppUrlHelper.requestTimestamp(fragment.activity,
					new TimeResultListener(this));
		}
	}
}
