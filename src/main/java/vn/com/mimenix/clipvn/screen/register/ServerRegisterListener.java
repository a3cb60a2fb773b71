/*
 * Sends the bare salt request for the server-side registration path, with mode 3 and the received
 * time and no account name or user key set.
 */
package vn.com.mimenix.clipvn.screen.register;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ServerRegisterListener implements OnTimeListener {
    final RegisterClickListener listener;

    ServerRegisterListener(RegisterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String time) {
        SaltRequest action = new SaltRequest(listener.fragment.activity);
        action.setRequestMode(3);
        action.setRequestTime(time);
        action.execute();
    }
}
