/*
 * Handles the reply to a Momo recharge confirmation on the activity held by
 * MomoRechargeConfirmRequest. Transport errors show a -404 error. A successful reply, or one with
 * code -1, credits the local balance for ZENID accounts, adds the amount to the account's total
 * paid and finishes the activity. Token codes -102 and -103 show their string resources, and other
 * codes show the server's message.
 */
package vn.com.mimenix.clipvn.payment;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class RechargeResultHandler extends ObjectCallback {
	final MomoRechargeConfirmRequest request;

	RechargeResultHandler(MomoRechargeConfirmRequest request) {
		this.request = request;
	}

	@Override
	public void onError(String exp) {
		// A null activity means there is no screen to update, so the reply is dropped.
		if (request.activity == null)
			return;
		request.activity.dismissProgress();
		request.activity.showError(-404, exp);
	}

	@Override
	public void onResult2(boolean success, ApiError exp, ApiResponse res) {
		if (request.activity == null)
			return;
		request.activity.dismissProgress();
		if (success) {
			if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
				// The balance is kept as a string. For example, "100.0" with amount 20000 and
				// exchangeRate 1000 becomes 120.0 and is stored back as "120.0".
				double balance = Double.parseDouble(VegaSdkManager.getInstance().balance);
				balance += request.amount / VegaSdkManager.getInstance().exchangeRate;
				VegaSdkManager.getInstance().balance = balance+"";
			}
			VegaSdkManager.getInstance().account.mTotal_Pay += request.amount;
			request.activity.finish();
		} else {
			// Code -1 gets exactly the same handling as success.
			if (res.code == -1) {
				if (VegaSdkManager.getInstance().platform == VegaIdSdkApi.AccountType.ZENID) {
					double balance = Double.parseDouble(VegaSdkManager.getInstance().balance);
					balance += request.amount / VegaSdkManager.getInstance().exchangeRate;
					VegaSdkManager.getInstance().balance = balance+"";
				}
				VegaSdkManager.getInstance().account.mTotal_Pay += request.amount;
				request.activity.finish();
			} else if (res.code == -102) {
				request.activity.showError(-102, request.activity.getString(R.string.accesstoken_error));
				request.activity.lastErrorCode = -102;
			} else if (res.code == -103) {
				request.activity.showError(-103, request.activity.getString(R.string.phienlamviechethan));
				request.activity.lastErrorCode = -102;
			} else {
				try {
					// Reads "message" from the response's string form; if that fails to parse, the
					// exception is only logged and no error is shown.
					request.activity.showError(res.code, (new JSONObject(res.toString())).getString("message"));
				} catch (JSONException e) {
					Log.e("exception", e.toString());
				}
			}
		}
	}
}
