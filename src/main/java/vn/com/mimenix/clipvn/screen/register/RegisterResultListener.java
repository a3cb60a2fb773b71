/*
 * Second step of the RegisterPhoneFragment submit: once a server timestamp arrives, builds a
 * SaltRequest in mode 2 carrying inputValue as both username and extra text, with
 * setNeedsSalt(false), and executes it.
 */
package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class RegisterResultListener implements OnTimeListener {
    final RegisterSubmitClickListener listener;

    RegisterResultListener(RegisterSubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String time) {
        SaltRequest saltRequest = new SaltRequest(listener.fragment.activity);
        saltRequest.setRequestMode(2);
        saltRequest.setTimestamp(time);
        saltRequest.setUsername(listener.fragment.inputValue);
        saltRequest.setExtraText(listener.fragment.inputValue);
        saltRequest.setNeedsSalt(false);
        saltRequest.execute();
    }
}
