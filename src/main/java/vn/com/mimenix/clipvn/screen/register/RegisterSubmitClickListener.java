/*
 * Submit handler for RegisterPhoneFragment. When validateInput passes, it shows a cancelable
 * loading message and requests a server timestamp handled by RegisterResultListener. On failure
 * validateInput has already shown its toast, so nothing more happens.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterPhoneFragment fragment;

    RegisterSubmitClickListener(RegisterPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            fragment.activity.showCancelableMessage(
                fragment.getString(R.string.loading_please),
                null
            );
            AppUrlHelper.requestTimestamp(fragment.activity, new RegisterResultListener(this));
        }
    }
}
