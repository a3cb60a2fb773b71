/*
 * Click listener for the register-by-phone button. When the fragment's input validates, it
 * disables the button, clears the phone field, shows a loading message and requests a timestamp,
 * which ReportResendOtpListener then uses to send the request.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class RegisterPhoneClickListener implements View.OnClickListener {
	final RegisterByPhoneFragment fragment;

	RegisterPhoneClickListener(RegisterByPhoneFragment registerByPhoneFragment) {
		fragment = registerByPhoneFragment;
	}

	public void onClick(View v) {
		if (fragment.validateInput()) {
			// A disabled button ignores clicks, so a second tap cannot start another request while
			// this one runs.
			fragment.registerPhoneButton.setEnabled(false);
			fragment.phoneInput.setText("");
			fragment.activity.showCancelableMessage(
					fragment.getString(R.string.loading_please), null);
			AppUrlHelper.requestTimestamp(fragment.activity,
					new ReportResendOtpListener(this));
		}
	}

}
