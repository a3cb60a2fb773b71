/*
 * Handles the reply to the VXU add-coin call made by CoinAddRequest. Each path first checks that
 * the owner's activity still exists, then hides its progress and logs analytics. On success, the
 * response goes to RechargeDispatcher with a PaymentCallbackHandler. On failure, the result code
 * selects among a CoinPaymentCallback dispatch, an access-token error, a token refresh or a plain
 * error message.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.helper.AnalyticsHelper;
import vn.com.mimenix.clipvn.account.TokenRequestHandler;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CoinAddCallback extends ObjectCallback {
	
	final CoinAddRequest owner;

	CoinAddCallback(CoinAddRequest request) {
		super();
		owner = request;
	}

    public void onResult2(boolean success, ApiError error, ApiResponse result) {
      if(owner.activity == null) {
         return;
      } else {
         owner.activity.dismissProgress();
         if(success) {
            owner.activity.logContentSelected("62", "VXU-ADD-COIN-SUCCESS", "BILLING");
        	 AnalyticsHelper.trackEvent("THANH TOÁN SDK", "VXU ADD COIN - Sau khi gọi API", result.message);
            RechargeDispatcher.request(owner.activity, new PaymentCallbackHandler(this, result));
         } else {
              owner.activity.logContentSelected("61", "VXU-ADD-COIN-ERROR", "BILLING");
              AnalyticsHelper.trackEvent("THANH TOÁN SDK", "VXU ADD COIN - Sau khi gọi API", result.message);
              // Code -1 also reaches the final else below, so besides dispatching
              // CoinPaymentCallback it shows the message parsed from the response.
              if(result.code == -1) {
                 RechargeDispatcher.request(owner.activity, new CoinPaymentCallback(this, result));
              }

              if(result.code == -102) {
                 // After the dialog, the activity keeps -102 in lastErrorCode.
                 owner.activity.showError(-102, owner.activity.getString(R.string.accesstoken_error));
                 owner.activity.lastErrorCode = -102;
              } else if(result.code == -103) {
                 // Code -103 refreshes the token using the request's partner, server and client
                 // ids and the label vxu add coin. No error dialog is shown.
                 TokenRequestHandler tokenRequest = new TokenRequestHandler(owner.activity, null, owner.partnerId, owner.serverId, owner.clientId, "vxu add coin");
                 tokenRequest.refreshToken();
              } else {
                 try {
                    // The message is read by re-parsing result.toString() as JSON. If that throws,
                    // the stack trace is printed and no error is shown.
                    owner.activity.showError(result.code, (new JSONObject(result.toString())).getString("message"));
                 } catch (JSONException e) {
                    e.printStackTrace();
                 }
              }
         }

      }
   }

   /**
    * Transport failures are shown with code -404 and the raw message, then logged like a failed
    * result.
    */
   public void onError(String message) {
      if(owner.activity == null) {
         return;
      } else {
         owner.activity.dismissProgress();
         owner.activity.showError(-404, message);
         
         AnalyticsHelper.trackEvent("THANH TOÁN SDK", "VXU ADD COIN - Sau khi gọi API", message);
    	 owner.activity.logContentSelected("61", "VXU-ADD-COIN-ERROR", "BILLING");
      }
   }
}
