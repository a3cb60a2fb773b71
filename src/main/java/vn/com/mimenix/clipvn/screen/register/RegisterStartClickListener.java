/*
 * On click, records a REGISTER/START analytics event, then calls RegisterFragment.submitRegister,
 * so the event is logged whatever submitRegister then does.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.helper.AnalyticsHelper;

class RegisterStartClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    RegisterStartClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.trackEvent("REGISTER", "START", "");
        fragment.submitRegister();
    }
}
