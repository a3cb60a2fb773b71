package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class TimeResultListener2 implements OnTimeListener {
    final CoinPackageClickListener owner;
    final String sendTo;

    TimeResultListener2(CoinPackageClickListener coinPackageClickListener, String toId) {
        owner = coinPackageClickListener;
        sendTo = toId;
    }

    /**
     * Runs once the server timestamp arrives. The request is stamped with it before execution. A
     * logged-in account is required, since mName is read.
     */
    @Override
    public void onResult(String timestamp) {
        SaltRequest request = new SaltRequest(owner.owner.fragment.activity, 17, null, owner.owner.packageCode, sendTo, "1",
                "" + owner.owner.fragment.amount, VegaSdkManager.getInstance().account.mName,
                owner.owner.fragment.formatReceiver(sendTo));
        request.setTimestamp(timestamp);
        request.execute();
    }
}
