/*
 * Starts registration from the login screen, but only when both the fragment's activity and
 * context are present. It shows a loading message and reads the saved password hash from
 * PrefsStore. It then requests a server timestamp, and the listener it chooses decides which salt
 * request is sent next.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.PrefsStore;

class RegisterClickListener implements View.OnClickListener {
    final NhacLoginFragment fragment;

    RegisterClickListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.activity != null && fragment.context != null) {
            fragment.activity.showCancelableMessage(fragment.getString(R.string.loading_please), null);
            String passMd5 = PrefsStore.getSavedPasswordMd5(fragment.activity);
            // A non-empty saved hash selects DeviceRegisterListener, which sends mode 20 with a
            // device key; an empty one selects ServerRegisterListener, which sends mode 3 with
            // only the time.
            if (!passMd5.isEmpty())
                AppUrlHelper.requestTimestamp(fragment.activity, new DeviceRegisterListener(this));
            else AppUrlHelper.requestTimestamp(fragment.activity, new ServerRegisterListener(this));

        }
    }
}
