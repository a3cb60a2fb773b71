/*
 * Handles the reply to a card payment for a package. Every outcome, transport errors included,
 * goes to AnalyticsTracker with a label made of the account id, product id, card serial and card
 * code, then the result code and message. Success logs the purchase event and hands the response
 * to RechargeDispatcher. Codes -51 and -54 either request a timestamp through AppUrlHelper or show
 * the server message. Code -1 is logged as a success and dispatched. Codes -102 and -103 show
 * local session texts, and any other code shows the reply's message field.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.helper.AppUrlHelper;
import vn.com.mimenix.clipvn.helper.MiscUtils;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CardAddPackageCallback extends ObjectCallback {

	final CardPaymentRequest payment;
	
	CardAddPackageCallback(CardPaymentRequest request){
		this.payment = request;
	}
	
    @Override
    public void onError(String error) {
        payment.activity.dismissProgress();
        payment.activity.showError(-404, error);
        // Content id "55" marks an error, paired with "56" for success in onResult2.
        payment.activity.logContentSelected("55", "PACKAGE-CARD-ERROR", "BILLING");

        // With id "7", product "p1", serial "S", code "C" and error "timeout", the label is
        // "7_p1_S_C_-404_timeout".
        String label = VegaSdkManager.getInstance().account.mId + "_" + payment.productId + "_" + payment.cardSerial + "_" + payment.cardCode + "_" + "-404_" + error;

        AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent("OTT payment", "Th\u1ebb \u0111i\u1ec7n tho\u1ea1i - Sau khi g\u1ecdi API", label, 1003);
    }

    @Override
    public void onResult2(boolean success, ApiError error, ApiResponse response) {
        payment.activity.dismissProgress();
        // The label has the same shape as in onError but uses the reply's code and message. The
        // response is dereferenced before success is checked.
        final String label = VegaSdkManager.getInstance().account.mId + "_" +
                payment.productId + "_" +
                payment.cardSerial + "_" +
                payment.cardCode + "_" +
                response.code + "_" +
                response.message;

        AnalyticsTracker.getInstance(VegaSdkManager.getInstance().activity).trackEvent("OTT payment", "Th\u1ebb \u0111i\u1ec7n tho\u1ea1i - Sau khi g\u1ecdi API", label, 1003);
        if (success) {
            payment.activity.logContentSelected("56", "PACKAGE-CARD-SUCCESS", "BILLING");
            // Records the request's nonce and card type under the card_addpackage action.
            VegaIdSdkApi.logEvent("inapp://?action=card_addpackage", payment.nonce, payment.cardType);
            RechargeDispatcher.request(payment.activity, new MomoPaymentCallback(this,response));
        } else {
            switch (response.code){
                case -51:
                case -54:
                    // A timestamp is requested, and handled by PaymentResultListener, only when
                    // isClipApp is true. Otherwise the server message is shown under code -51,
                    // even when the reply's code was -54.
                    if (MiscUtils.isClipApp(payment.activity)) {
                        AppUrlHelper.requestTimestamp(payment.activity, new PaymentResultListener(this,response));
                    } else {
                        payment.activity.showError(-51, response.message);
                    }
                    break;
                // Code -1 is logged as a success, but it goes through CardPaymentCallback instead
                // of MomoPaymentCallback, and logEvent is not called.
                case -1:
                    payment.activity.logContentSelected("56", "PACKAGE-CARD-SUCCESS", "BILLING");
                    RechargeDispatcher.request(payment.activity, new CardPaymentCallback(this,response));
                    break;
                case -102:
                    payment.activity.logContentSelected("55", "PACKAGE-CARD-ERROR", "BILLING");
                    payment.activity.showError(-102, payment.activity.getString(R.string.accesstoken_error));
                    payment.activity.lastErrorCode = -102;
                    break;
                default:
                    payment.activity.logContentSelected("55", "PACKAGE-CARD-ERROR", "BILLING");
                    // Code -103 has no case of its own, so it is caught here, and the break skips
                    // parsing the message.
                    if(response.code == -103){
                        payment.activity.showError(-103, payment.activity.getString(R.string.phienlamviechethan));
                        payment.activity.lastErrorCode = -102;
                        break;
                    }
                    try {
                        // If the reply is not JSON or has no message field, no error is shown.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String message = jsonObject.getString("message");
                        payment.activity.showError(response.code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
