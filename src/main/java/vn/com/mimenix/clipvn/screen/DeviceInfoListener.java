/*
 * Once the timestamp requested by the login screen's send-code click arrives, it sends a
 * device-type SaltRequest in mode 20, stamped with that time.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.helper.CryptoUtil;

class DeviceInfoListener implements OnTimeListener {
    final SendCodeClick sendCodeClick;

    DeviceInfoListener(SendCodeClick sendCodeClick) {
        this.sendCodeClick = sendCodeClick;
    }

    @Override
    public void onResult(String timeStamp) {
        SaltRequest saltRequest = new SaltRequest(this.sendCodeClick.loginFragment.activity);
        saltRequest.setLoginType("device");
        saltRequest.setRequestTime(timeStamp);
        // The user name is not typed by the user but is a device hash that CryptoUtil computes
        // from the activity.
        saltRequest.setUserName(CryptoUtil.hashDevice(this.sendCodeClick.loginFragment.activity));
        saltRequest.setRequestMode(20);
        saltRequest.execute();
    }
}
