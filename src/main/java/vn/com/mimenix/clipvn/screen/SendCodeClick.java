/*
 * On click it shows a loading dialog and starts a server timestamp request. The result goes to
 * DeviceInfoListener, which sends the device login request built from that timestamp.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;

class SendCodeClick implements View.OnClickListener {
    final LoginFragment loginFragment;

    SendCodeClick(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        this.loginFragment.activity.showProgressDialog(this.loginFragment.getString(R.string.loading_please), null);
        PrefsStore.getSavedPasswordMd5(this.loginFragment.activity);
        AppUrlHelper.requestTimestamp(this.loginFragment.activity, new DeviceInfoListener(this));
    }
}
