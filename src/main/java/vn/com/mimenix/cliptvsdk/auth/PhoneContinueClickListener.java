package vn.com.mimenix.cliptvsdk.auth;

import android.view.View;

import vn.com.mimenix.cliptvsdk.R;

class PhoneContinueClickListener implements View.OnClickListener {
    final LoginFragment2 fragment;

    PhoneContinueClickListener(LoginFragment2 loginFragment2){
        this.fragment = loginFragment2;
    }

    @Override
    public void onClick(View view) {
        // validatePhone stores the trimmed number in phone, which is then passed on. Loading is
        // shown only when validation passes.
        if (this.fragment.validatePhone()) {
            this.fragment.activity.showLoading(this.fragment.getString(R.string.loading), null);
            LoginFragment2 loginFragment = this.fragment;
            loginFragment.sendOtpRequest(loginFragment.phone);
        }
    }
}
