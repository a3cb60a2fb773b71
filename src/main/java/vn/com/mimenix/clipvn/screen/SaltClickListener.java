/*
 * On click, disables the resend button and posts GameOtpResendEnableRunnable to run 1500 ms later.
 * It then shows a loading message and requests a server timestamp, which SaltTimeListener turns
 * into the salt request.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Handler;
import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;

/**
 * Salt click listener
 */
class SaltClickListener implements View.OnClickListener {
    /**
     * Owner
     */
    final GameRegisterOtpFragment fragment;

    SaltClickListener(GameRegisterOtpFragment owner) {
        this.fragment = owner;
    }


    /**
     * Got click
     */
    @Override
    public void onClick(View view) {
        fragment.resendButton.setEnabled(false);
        // The Handler is created on the click's thread, which is the main thread, so the runnable
        // later runs there too.
        new Handler().postDelayed(new GameOtpResendEnableRunnable(this), 1500);
        fragment.activity.showCancelableMessage(fragment.getString(R.string.loading_please), null);
        AppUrlHelper.requestTimestamp(fragment.activity, new SaltTimeListener(this));
    }

}
