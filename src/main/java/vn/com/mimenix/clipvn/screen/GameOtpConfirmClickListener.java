/*
 * Confirm handler for GameRegisterOtpFragment. When validateOtp passes, it shows a loading message
 * and fetches a request timestamp, and ReportSubmitResultListener then sends the OTP check;
 * invalid input does nothing here.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class GameOtpConfirmClickListener implements View.OnClickListener {

    final GameRegisterOtpFragment owner;

    GameOtpConfirmClickListener(GameRegisterOtpFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        boolean isOtpCode = owner.validateOtp();
        if (isOtpCode) {
            owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(owner.activity, new ReportSubmitResultListener(this));
        }
    }
}
