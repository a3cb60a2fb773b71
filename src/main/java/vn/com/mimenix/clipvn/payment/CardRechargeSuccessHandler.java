/*
 * Completes a successful card recharge once the fresh balance is known. It stores the total on the
 * shared SdkManager account, tells the account-info listener and the recharge listener (code 0)
 * the server message, then closes the activity.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.SdkManager;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.projectbase.list.ApiResponse;

class CardRechargeSuccessHandler
        implements RechargeDispatcher.PaymentCallback
{
    final CardRechargeResponseHandler owner;
    final ApiResponse response;

    CardRechargeSuccessHandler(CardRechargeResponseHandler car, ApiResponse pApiResponse)
    {
        owner = car;
        response = pApiResponse;
    }


    @Override
    public void onResult3(int mTotal_Pay)
    {
        // The total is stored first so both listeners receive the updated account and total.
        SdkManager.getInstance().account.mTotal_Pay = mTotal_Pay;
        if (SdkManager.getInstance().showAccountInfoListener != null)
        {
            try
            {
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
                // Code 0 marks success here, unlike -1 in CardRechargeFailureHandler. A missing
                // message only skips this listener.
                SdkManager.getInstance().rechargeVxuListener.onResult(0, result, VegaIdSdkApi.PaymentMethod2.CARD, SdkManager.getInstance().account.mTotal_Pay);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        // The activity is finished even if parsing the message failed for both listeners.
        owner.owner.activity.finish();
    }
}
