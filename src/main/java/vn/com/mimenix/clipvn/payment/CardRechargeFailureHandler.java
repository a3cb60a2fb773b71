/*
 * Completes a failed card recharge once the fresh balance is known. It stores the total on the
 * shared SdkManager account, tells the account-info listener and the recharge listener (code -1)
 * the server message, then closes the activity. CardRechargeResponseHandler creates it for reply
 * code -1 and runs it through RechargeDispatcher.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class CardRechargeFailureHandler
        implements RechargeDispatcher.PaymentCallback
{
    final CardRechargeResponseHandler owner;
    final ApiResponse response;

    CardRechargeFailureHandler(CardRechargeResponseHandler car, ApiResponse pApiResponse)
    {
        owner = car;
        response = pApiResponse;
    }

    @Override
    public void onResult3(int mTotal_Pay)
    {
        // The total is stored before either listener runs, so both see the updated account.
        SdkManager.getInstance().account.mTotal_Pay = mTotal_Pay;
        if (SdkManager.getInstance().showAccountInfoListener != null)
        {
            try
            {
                // If the response text has no message, the exception is printed and only this
                // listener is skipped; the next block still runs.
                String result = (new JSONObject(response.toString())).getString("message");
                SdkManager.getInstance().showAccountInfoListener.onChanged(result, SdkManager.getInstance().account, VegaIdSdkApi.AccountAction.RECHARGE_VXU);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        if (SdkManager.getInstance().rechargeVxuListener != null)
        {
            try
            {
                String result = (new JSONObject(response.toString())).getString("message");
                SdkManager.getInstance().rechargeVxuListener.onResult(-1, result, VegaIdSdkApi.PaymentMethod2.CARD, SdkManager.getInstance().account.mTotal_Pay);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // Reaches through the response handler to its request's activity, which is finished
        // whether or not any listener was told.
        owner.owner.activity.finish();
    }
}
