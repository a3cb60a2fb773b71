/*
 * Timestamp callback for VxuPaywayFragment that sends a SaltRequest in mode 25. The request
 * carries the SDK account's mName, host.cachedNote as the payment code, the item name and position
 * given to the constructor, and host.amount as it stands.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.account.SaltRequest;

class TransactionResultListener implements OnTimeListener {
    final VxuPaywayFragment host;
    final String name;
    final int position;

    TransactionResultListener(VxuPaywayFragment host, String name, int position) {
        this.host = host;
        this.name = name;
        this.position = position;
    }

    @Override
    public void onResult(String timestamp) {
        SaltRequest request = new SaltRequest(host.activity);
        request.setUserName(VegaSdkManager.getInstance().account.mName);
        request.setPaymentCode(host.cachedNote);
        request.setItemName(name);
        request.setRequestMode(25);
        request.setRequestTime(timestamp);
        request.setAmount(host.amount);
        // The position is sent as a decimal string; for example, 3 becomes "3".
        request.setItemPosition(position+"");
        request.execute();
    }
}
