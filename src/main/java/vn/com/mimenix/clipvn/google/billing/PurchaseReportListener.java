/*
 * Receives a timestamp from AppUrlHelper.requestTimestamp after a Google purchase, then reports
 * that purchase to the server as a SaltRequest in mode 30, with the timestamp as its token. The
 * server's reply goes to the callback from createBillingCallback, a PurchaseConfirmCallback on the
 * same activity.
 */
package vn.com.mimenix.clipvn.google.billing;

import com.android.vending.billing.util.TransactionDetails;

import java.net.URLEncoder;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class PurchaseReportListener
implements OnTimeListener
{
    final TransactionDetails transactionDetails;
    final VegaIDRechargeGoogleActivity activity;
    final String productId;
    final String purchaseToken;

    PurchaseReportListener(VegaIDRechargeGoogleActivity activity, String productId, String purchaseToken,
                           TransactionDetails transactionDetails)
    {
        this.activity = activity;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.transactionDetails = transactionDetails;
    }

    @Override
    public void onResult(String timestamp)
    {
        SaltRequest request = new SaltRequest(activity);
        request.setUsername(VegaSdkManager.getInstance().account.mName);
        request.setRequestMode(30);
        request.setProductId(productId);
        request.setToken(timestamp);
        // The order number is read from the activity when the timestamp arrives, not when this
        // listener is built.
        request.setOrderNumber(activity.orderNumber);
        // The token and the raw receipt JSON are URL-encoded with the one-argument
        // URLEncoder.encode, which uses the platform default charset.
        request.setPurchaseToken(URLEncoder.encode(purchaseToken));
        request.setReceipt(URLEncoder.encode(transactionDetails.purchaseInfo.responseData));
        request.setCallback(activity.createBillingCallback());
        request.execute();
    }
}
