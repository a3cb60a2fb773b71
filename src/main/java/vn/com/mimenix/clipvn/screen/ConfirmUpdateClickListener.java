package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;

class ConfirmUpdateClickListener implements View.OnClickListener {

    final ConfirmUpdateFragment owner;

    ConfirmUpdateClickListener(ConfirmUpdateFragment owner) {
        this.owner = owner;
    }

    /**
     * Nothing is sent unless validateInput passes. CryptoUtil.matches picks the listener:
     * EmailVerifyTimeListener on a match, otherwise IdentityRequestListener. Both wait for the
     * timestamp.
     */
    @Override
    public void onClick(View v) {
        if (owner.validateInput()) {
            owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
            if (CryptoUtil.matches(owner.phoneOrEmail)) {
                AppUrlHelper.requestTimestamp(owner.activity, new EmailVerifyTimeListener(this));
            } else {
                AppUrlHelper.requestTimestamp(owner.activity, new IdentityRequestListener(this));
            }
        }
    }
}
