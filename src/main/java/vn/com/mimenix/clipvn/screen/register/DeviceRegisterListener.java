/*
 * Runs once a server time arrives and sends a device-based salt request. The request carries
 * account type "device", the received time, a key from CryptoUtil.getDeviceKey for the activity,
 * and request mode 20. It is built on the activity held by the RegisterClickListener that created
 * it.
 */
package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class DeviceRegisterListener implements OnTimeListener {
    final RegisterClickListener listener;

    DeviceRegisterListener(RegisterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String time) {

        SaltRequest action = new SaltRequest(listener.fragment.activity);
        action.setAccountType("device");
        action.setRequestTime(time);
        action.setUserKey(CryptoUtil.getDeviceKey(listener.fragment.activity));
        action.setRequestMode(20);
        action.execute();
    }
}
