/*
 * Submits the convert-account form: nothing happens unless the fragment's input validation passes,
 * and then a timestamp is requested, with TopupResultListener handling the result.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class RegisterConfirmClickListener implements View.OnClickListener {
    final ConvertAccountFragment owner;

    RegisterConfirmClickListener(ConvertAccountFragment registerFragment) {
        owner = registerFragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.validateRegisterInput()) {
            AppUrlHelper.requestTimestamp(owner.hostActivity, new TopupResultListener(this));
        }
    }
}
