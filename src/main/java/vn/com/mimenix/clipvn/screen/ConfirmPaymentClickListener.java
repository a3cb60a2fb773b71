/*
 * Handles the resend control on the confirm-update screen. It disables the resend button for 1.5
 * seconds, then fetches a server timestamp and continues with an email OTP resend or, for a phone
 * update, with a change-mobile request behind a cancelable loading message.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Handler;
import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ConfirmPaymentClickListener implements View.OnClickListener {
	final ConfirmUpdateInfoFragment owner;

	ConfirmPaymentClickListener(ConfirmUpdateInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resendButton.setEnabled(false);
		// A Handler on the current thread re-enables the button after 1500 ms through
		// EnableButtonRunnable, which limits repeated taps.
		new Handler().postDelayed(new EnableButtonRunnable(ConfirmPaymentClickListener.this),
				1500);

		if (owner.isEmailUpdate) {
			AppUrlHelper.requestTimestamp(owner.activity,
					new ResendOtpEmailListener(ConfirmPaymentClickListener.this));
			// Email updates return here, so the loading message is shown only on the phone path.
			return;
		}

		owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
		AppUrlHelper.requestTimestamp(owner.activity, new ChangeMobileRequestListener(
				ConfirmPaymentClickListener.this));
	}
}
