/*
 * Click listener that asks for a server timestamp and hands it to ServerResultListener, which
 * sends the password reset for the fragment's username.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.helper.AppUrlHelper;

class ResultClickListener implements View.OnClickListener {
    final ResetPasswordFragment outer;

    ResultClickListener(ResetPasswordFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUrlHelper.requestTimestamp(this.outer.activity, new ServerResultListener(this));
    }
}
