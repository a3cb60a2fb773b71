/*
 * Starts sending a registration OTP when clicked. It shows a cancelable loading message, marks the
 * fragment as requesting, and asks for a server timestamp that ConfirmPhoneRegisterListener uses
 * to send the OTP.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class SendConfirmClickListener implements View.OnClickListener {
    final ConfirmRegisterFragment outer;

    SendConfirmClickListener(ConfirmRegisterFragment confirmRegisterFragment) {
        this.outer = confirmRegisterFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.outer.activity.showCancelableMessage(this.outer.getString(R.string.loading_please), null);
        this.outer.requesting = true;
        AppUrlHelper.requestTimestamp(this.outer.activity, new ConfirmPhoneRegisterListener(this));
    }
}
