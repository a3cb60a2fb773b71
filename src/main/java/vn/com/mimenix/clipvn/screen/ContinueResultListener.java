/*
 * Timestamp callback that reports a finished payment. It sends a SaltRequest carrying the
 * signed-in account, the fragment's order id and amount text, the stored transaction id and result
 * code, the server time, and request mode 19.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ContinueResultListener implements OnTimeListener {
    final int resultCode;
    final PaymentWayFragment owner;
    final String transactionId;

    /**
     * The data argument is stored as the transaction id that is sent later.
     */
    ContinueResultListener(PaymentWayFragment fragment, String data, int resultCode) {
        this.owner = fragment;
        this.transactionId = data;
        this.resultCode = resultCode;
    }

    @Override
    public void onResult(String serverTime) {
        SaltRequest request = new SaltRequest(this.owner.activity);
        request.setAccountName(VegaSdkManager.getInstance().account.mName);
        request.setOrderId(this.owner.orderId);
        request.setTransactionId(transactionId);
        request.setRequestTime(serverTime);
        request.setAmount(this.owner.amountText);
        request.setRequestMode(19);
        // The int result code is sent as its decimal text, so 0 becomes "0".
        request.setResultCode(resultCode + "");
        request.execute();
    }
}
