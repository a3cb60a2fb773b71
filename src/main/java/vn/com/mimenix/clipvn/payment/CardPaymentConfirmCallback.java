/*
 * Handles the reply to a card recharge confirm, and every path first dismisses the progress
 * indicator. A reply with needCache true, or one whose code is -1, counts as success: the paid
 * amount is added to the account total, the activity is finished if a payment listener is set, the
 * recharge listener receives the message and the new total, and VxuPaywayFragment is shown. Codes
 * -102 and -103 show fixed token and session error strings. Any other code shows the server's
 * message.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.screen.VxuPaywayFragment;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CardPaymentConfirmCallback extends ObjectCallback {

    /**
     * The payment whose activity and amount this callback reads.
     */
    final CardPayment parent;

    CardPaymentConfirmCallback(CardPayment parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String error) {
        parent.activity.dismissProgress();
        // Transport errors are shown with the code -404 and the raw error text.
        parent.activity.showError(-404, error);
    }

    @Override
    public void onResult2(boolean needCache, ApiError error, ApiResponse response) {
        parent.activity.dismissProgress();
        if (needCache) {
            // The total is raised before the listener is notified, so the listener gets the new
            // sum; for example, a total of 50000 plus an amount of 20000 passes 70000 to onResult.
            VegaSdkManager.getInstance().account.mTotal_Pay += parent.amount;
            /**
             * support listener
             */
            if (VegaSdkManager.getInstance().paymentListener != null) {
                // Finishing the activity does not end this method: rechargeVxuListener is still
                // notified and VxuPaywayFragment is still shown.
                parent.activity.finish();
            }
            /**
             * support listener
             */
            if (VegaSdkManager.getInstance().rechargeVxuListener != null) {
                try {
                    // The listener receives result code -1, the server message, the CARD method
                    // and the updated total. If the message is missing, the JSONException is
                    // printed and the listener is not called, but VxuPaywayFragment is still
                    // shown.
                    VegaSdkManager.getInstance().rechargeVxuListener
                            .onResult(-1,
                                    new JSONObject(response.toString()).getString("message"),
                                    VegaIdSdkApi.PaymentMethod2.CARD,
                                    VegaSdkManager.getInstance().account.mTotal_Pay);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            parent.activity.showFragment(new VxuPaywayFragment(), null);
        } else {
            // Without needCache the response code picks the path, and -1 repeats the whole success
            // sequence from the branch above.
            switch (response.code) {
                case -1:
                    VegaSdkManager.getInstance().account.mTotal_Pay += parent.amount;
                    /**
                     * support listener
                     */
                    if (VegaSdkManager.getInstance().paymentListener != null) {
                        parent.activity.finish();
                    }
                    /**
                     * support listener
                     */
                    if (VegaSdkManager.getInstance().rechargeVxuListener != null) {
                        try {
                            VegaSdkManager.getInstance().rechargeVxuListener
                                    .onResult(-1,
                                            new JSONObject(response.toString()).getString("message"),
                                            VegaIdSdkApi.PaymentMethod2.CARD,
                                            VegaSdkManager.getInstance().account.mTotal_Pay);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    parent.activity.showFragment(new VxuPaywayFragment(), null);
                    break;
                case -102:
                    parent.activity.showError(-102
                            , parent.activity.getString(R.string.accesstoken_error));
                    // Records -102 on the activity as its last error code.
                    parent.activity.lastErrorCode = -102;
                    break;
                case -103:
                    parent.activity.showError(-103
                            , parent.activity.getString(R.string.phienlamviechethan));
                    parent.activity.lastErrorCode = -102;
                    break;
                default:
                    // Any other code parses the response again to read its message and shows it
                    // with that code; if the message is missing, only the stack trace is printed.
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String errMessage = jsonObject.getString("message");
                        parent.activity.showError(response.code, errMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
