/*
 * Handles the reply to an offline card payment for a game, and each path first hides the progress
 * shown by the owning request. On success, and also on code -1, it reads the card amount from
 * data, reports a CARD payment with code 0 to the manager's paymentListener and finishes the
 * activity. Any other failure shows the server message as a toast.
 */
package vn.com.mimenix.clipvn.payment;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class CardAddGameOfflineCallback extends ObjectCallback {

	@Override
	public void onError(String message) {

		Log.e("error", message);
		owner.activity.dismissProgress();
		owner.activity.showToast(message);
	}

	@Override
	public void onResult2(boolean success, ApiError apiError, ApiResponse response) {
		owner.activity.dismissProgress();

		// The response is used before success is checked, so a response is expected on failure
		// too.
		Log.e("gaba package card", response.toString());
		
		if (success) {
			
			int vxuamount = 0;
			try {
				JSONObject data = new JSONObject(response.data);	
				// amountCard is a string inside the data JSON. If data is not JSON or lacks that
				// key, the amount stays 0 and the payment is still reported.
				vxuamount = Integer.parseInt(data.getString("amountCard"));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}		

			try {	
				// If the reply has no message field, the JSONException skips both the listener
				// call and finish, and the activity stays open.
				VegaSdkManager.getInstance().paymentListener.onPayment(0,
						new JSONObject(response.toString()).getString("message"), VegaIdSdkApi.PaymentMethod2.CARD, vxuamount);
				
	    		owner.activity.finish();
	    		
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// code -1 is reported to the listener like a completed card payment
			if (response.code == -1) {
				int vxuamount = 0;
				try {
					JSONObject data = new JSONObject(response.data);	
					vxuamount = Integer.parseInt(data.getString("amountCard"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}		

				try {	
					VegaSdkManager.getInstance().paymentListener.onPayment(0,
							new JSONObject(response.toString()).getString("message"), VegaIdSdkApi.PaymentMethod2.CARD, vxuamount);
					
		    		owner.activity.finish();
		    		
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				try {
					// A reply without a message field shows no toast at all.
					owner.activity.showToast(new JSONObject(response.toString())
							.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	
	/**
	 * The request that created this callback; its activity shows the progress and the messages.
	 */
	final CardAddGameOfflineRequest owner;
	CardAddGameOfflineCallback(CardAddGameOfflineRequest cardaddgameofflinerequest) {
		super();
		this.owner = cardaddgameofflinerequest;
	}
}
