/*
 * Handles the server's reply to a purchase confirmation for the recharge activity, turning it into
 * user messages, analytics events, listener callbacks and a posted task that ends the screen.
 * onError shows the message, records a 404 outcome and posts a task. onResult2 treats the
 * default-behavior case and response code -1 as completed, credits the local balance for ZenID and
 * calls the SdkManager payment and recharge listeners with 0 or -1. Codes -102 and -103 show fixed
 * strings, and any other code shows the response message. Account, balance and listeners all come
 * from the SdkManager singleton.
 */
package vn.com.mimenix.clipvn.google.billing;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.analytic.AnalyticsTracker;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.home.IdSdkApi;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class PurchaseConfirmCallback extends ObjectCallback {
    /**
     * Supplies order number, product id, purchase data and price for the analytics strings, and
     * receives the messages shown here.
     */
    final VegaIDRechargeGoogleActivity activity;
    PurchaseConfirmCallback(VegaIDRechargeGoogleActivity act){
        this.activity = act;
    }

    @Override
    public void onError(String msg) {
        Log.e("VEGA", "CONFIRM GG FAIL");

        activity.showMessage(msg);

        VegaIDAccountObject account = SdkManager.getInstance().account;
        // Uses the mobile number when it is non-empty, otherwise the account id, e.g. id "123",
        // order "A", product "p", data "D", msg "timeout" gives "123 - A - p- D- - 404 - timeout".
        AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IN APP PURCHASE - SAU KHI GỌI API", (!TextUtils.isEmpty(account.mMobile) ? account.mMobile : account.mId) +
                " - " + activity.orderNumber + " - " + activity.productId + "- " + activity.lastPurchaseData + "- - 404 - " + msg);
        // Always uses the account id, joined with underscores, e.g. "123_A_p_404_timeout".
        String data = SdkManager.getInstance().account.mId + "_" + activity.orderNumber + "_" + activity.productId +"_404_" + msg;
        AnalyticsTracker.getInstance(SdkManager.getInstance().activity)
                .trackEvent("OTT payment","In App Purchase - Sau khi gọi API", data, 1010);

        // Posting queues the task on the calling thread's Looper so it runs after this callback
        // returns; new Handler() needs that thread to have a Looper.
        new Handler().post(new FinishAfterBackTask(this));
    }

    @Override
    public void onResult2(boolean isDefaultBehavior, ApiError error, ApiResponse outputParser) {
        Log.e("google confirm", outputParser.toString());
        if (isDefaultBehavior) {
            // Stored in-app billing, result and data entries are reset only on this path; the
            // other branches leave them in place.
            PrefsStore.saveInAppBilling("", "");
            Log.e("VEGA", "CONFIRM GG SUCCESS");
            PrefsStore.saveInAppResult(0, 0, null);
            PrefsStore.saveInAppData("", "", "", "");
            VegaIDAccountObject account = SdkManager.getInstance().account;
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IN APP PURCHASE - SAU KHI GỌI API", (!TextUtils.isEmpty(account.mMobile) ? account.mMobile : account.mId) + " - "
                    + activity.orderNumber + " - " + activity.productId + " - " + activity.lastPurchaseData + " - Google - 0 -" + outputParser.message);
            String data = SdkManager.getInstance().account.mId + "_" + activity.orderNumber + "_" + activity.productId +"_Google_0_" + outputParser.message;
            AnalyticsTracker.getInstance(SdkManager.getInstance().activity)
                    .trackEvent("OTT payment", "In App Purchase - Sau khi gọi API", data, 1010);
            // isLoading is set true on both the code 0 and code -1 paths, before any listener is
            // called.
            SdkManager.getInstance().isLoading = true;
            Log.e("VEGA", "PURCHASE GOOGLE SUCCESS! (CODE 0)");
            try{
                // ZenID accounts: credit the locally kept balance
                if(SdkManager.getInstance().platform == IdSdkApi.AccountType.ZENID){
                    // The sum is a double, so the balance string takes decimal form, e.g. "50"
                    // plus 10 / 2.5 = 4 becomes "54.0".
                    double currentBalance = Double.parseDouble(SdkManager.getInstance().balance);
                    double addBalance = 10 / SdkManager.getInstance().exchangeRate;
                    double total = currentBalance + addBalance;
                    SdkManager.getInstance().balance = total+"";
                }
                // Only the code 0 path logs this event, with a freshly created transaction id and
                // the activity's price.
                IdSdkApi.logEvent("inapp://?action=vxu_addpackage", CryptoUtil.createTransactionId(), activity.price);

                Log.e("VEGA", "CODE 0 CALLBACK PAYMENT");
                if ((SdkManager.getInstance().paymentListener != null)) {
                    Log.e("VEGA", "CALLBACK PAYMENT IS CALLED!");
                    // The message is parsed from the response text; if the "message" key is
                    // missing, the JSONException skips the remaining listener and the finishing
                    // post.
                    SdkManager.getInstance().paymentListener.onPayment(0, new JSONObject(outputParser.toString()).getString("message"), IdSdkApi.PaymentMethod2.GOOGLE, SdkManager.getInstance().vipLevel);
                }
                Log.e("VEGA", "CODE 0 CALLBACK RECHARGE");

                if ((SdkManager.getInstance().rechargeVxuListener != null)) {
                    Log.e("VEGA", "CALLBACK RECHARGE IS CALLED!");
                    SdkManager.getInstance().rechargeVxuListener.onResult(0, new JSONObject(outputParser.toString()).getString("message"), IdSdkApi.PaymentMethod2.GOOGLE, SdkManager.getInstance().vipLevel);
                }
                Log.e("VEGA", "CLOSE SDK GOOGLE BILLING CODE 0");
                // Posted only after both listeners have been notified.
                new Handler().post(new FinishAfterCancelTask(this));
            } catch(JSONException e){
                Log.e("VEGA", "CRASH CODE 0: " + e.toString());
            }
        } else {
            VegaIDAccountObject account = SdkManager.getInstance().account;
            // On this branch the analytics text carries the response's own code and message fields
            // instead of a fixed code.
            AnalyticsHelper.trackEvent("THANH TOÁN SDK", "IN APP PURCHASE - SAU KHI GỌI API", (!TextUtils.isEmpty(account.mMobile) ? account.mMobile : account.mId) +
                    " - " + activity.orderNumber + " - " + activity.productId + " - " + outputParser.code + " -" + outputParser.message);
            String data = SdkManager.getInstance().account.mId + "_" + activity.orderNumber + "_" + activity.productId +"_" + outputParser.code + "_" + outputParser.message;
            AnalyticsTracker.getInstance(SdkManager.getInstance().activity)
                    .trackEvent("OTT payment", "In App Purchase - Sau khi gọi API", data, 1010);
            // Code -1 is still handled as a completed purchase
            if (outputParser.code == -1) {
                Log.e("VEGA", "CONFIRM GG SUCCESS");
                SdkManager.getInstance().isLoading = true;
                Log.e("VEGA", "PURCHASE GOOGLE SUCCESS! (CODE -1)");

                try{
                    if(SdkManager.getInstance().platform == IdSdkApi.AccountType.ZENID){
                        double currentBalance = Double.parseDouble(SdkManager.getInstance().balance);
                        double addBalance = 10 / SdkManager.getInstance().exchangeRate;
                        double total = currentBalance + addBalance;
                        SdkManager.getInstance().balance = total+"";
                    }

                    // Unlike the code 0 path, this one skips resetting stored data and skips
                    // logEvent, and passes -1 to both listeners.
                    Log.e("VEGA", "CODE -1 CALLBACK PAYMENT");
                    if ((SdkManager.getInstance().paymentListener != null)) {
                        Log.e("VEGA", "CALLBACK PAYMENT IS CALLED!");
                        SdkManager.getInstance().paymentListener.onPayment(-1, new JSONObject(outputParser.toString()).getString("message"), IdSdkApi.PaymentMethod2.GOOGLE, SdkManager.getInstance().vipLevel);
                    }

                    Log.e("VEGA", "CODE -1 CALLBACK RECHARGE");

                    if ((SdkManager.getInstance().rechargeVxuListener != null)) {
                        Log.e("VEGA", "CALLBACK RECHARGE IS CALLED!");
                        SdkManager.getInstance().rechargeVxuListener.onResult(-1, new JSONObject(outputParser.toString()).getString("message"), IdSdkApi.PaymentMethod2.GOOGLE, SdkManager.getInstance().vipLevel);
                    }

                    new Handler().post(new FinishAfterFailTask(this));
                    Log.e("VEGA", "CLOSE SDK GOOGLE BILLING CODE -1");
                } catch(JSONException e){
                    Log.e("VEGA", "CRASH CODE -1: " + e.toString());
                }

            } else if (outputParser.code == -102) {
                // Codes -102 and -103 show fixed string resources instead of the server message,
                // and each posts its own finishing task.
                activity.showMessage(activity.getString(R.string.accesstoken_error));
                Log.e("VEGA", "GOOGLE-IAP:mOnRechaseListener:Error -102");
                new Handler().post(new FinishAfterSuccessTask(this));
            } else if (outputParser.code == -103) {
                activity.showMessage(activity.getString(R.string.phienlamviechethan));
                Log.e("VEGA", "GOOGLE-IAP:mOnRechaseListener:Error -103");
                new Handler().post(new FinishAfterErrorTask(this));
            } else {
                try {
                    // For any other code the response's "message" field is shown; if it is absent,
                    // the exception is only printed and no finishing task is posted, so the
                    // activity stays open.
                    activity.showMessage(new JSONObject(outputParser.toString()).getString("message"));
                    Log.e("VEGA", "GOOGLE-IAP:mOnRechaseListener:Error code " + outputParser.code);
                    new Handler().post(new FinishAfterCloseTask(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
