/*
 * Turns a balance reply into one integer for the PaymentCallback held by the owning
 * BalanceRequestListener. Transport errors, unsuccessful replies and parse failures all report a
 * total of 0, so the callback cannot tell a failed lookup from an empty balance.
 */
package vn.com.mimenix.clipvn.payment;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class BalanceResponseCallback
        extends ObjectCallback
{
    final BalanceRequestListener owner;

    BalanceResponseCallback(BalanceRequestListener brl)
    {
        super();
        owner = brl;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onError(String errMsg)
    {
        // Progress is dismissed before the callback runs, because the card recharge callbacks
        // finish the activity.
        owner.activity.dismissProgress();
        owner.listener.onResult3(0);
    }

    @Override
    public void onResult2(boolean success, ApiError error, final ApiResponse response)
    {
        owner.activity.dismissProgress();
        if (success)
        {
            try
            {
                // response.data holds the JSON object text, so a reply of {"total": 150} yields
                // 150.
                JSONObject data = new JSONObject(response.data);
                // If "total" is missing or not a number, the exception is printed and the
                // listener is given a total of 0.
                int total = data.getInt("total");
                owner.listener.onResult3(total);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                owner.listener.onResult3(0);
            }
        }
        else
            owner.listener.onResult3(0);
    }
}
