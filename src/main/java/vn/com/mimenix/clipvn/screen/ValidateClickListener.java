/*
 * Click handler for UpdateAccountInfoFragment. When validateInput passes, it shows a loading
 * message and fetches a request timestamp, which OrderSubmitResultListener uses to send the
 * user-info change; invalid input does nothing here.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ValidateClickListener implements View.OnClickListener {

    final UpdateAccountInfoFragment owner;

    ValidateClickListener(UpdateAccountInfoFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View mView) {
        boolean validateInput = owner.validateInput();
        if (validateInput) {
            owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
            AppUrlHelper.requestTimestamp(owner.activity, new OrderSubmitResultListener(this));
        }
    }
}
