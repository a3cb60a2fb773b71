/*
 * Handles the login or token response started by TokenRequestHandler. A success decodes the
 * account with Gson, installs it in VegaSdkManager and persists the access token, refresh token
 * and raw account data through PrefsStore. It then routes to nickname setup if the nickname is
 * empty, or to an account screen otherwise. Codes -213 and -214 end the session:
 * tokenExpiredListener is told, the account is dropped and the stored access token is cleared.
 * Other failures show the response message as a toast.
 */
package vn.com.mimenix.clipvn.account;

import android.os.Bundle;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;
import vn.com.mimenix.clipvn.object.TypeRefreshToken;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;
import vn.com.mimenix.clipvn.screen.AccountHeaderController;
import vn.com.mimenix.clipvn.screen.NicknameUpdateFragment;
import vn.com.mimenix.clipvn.screen.VegaIDFragmentAccountController;
import vn.com.mimenix.projectbase.list.ApiResponse;
import vn.com.mimenix.projectbase.list.ObjectCallback;
import vn.com.mimenix.projectbase.model.ApiError;

class LoginResultHandler extends ObjectCallback
{
    /**
     * Source of the activity and of deviceKey, which is forwarded to nickname setup.
     */
    final TokenRequestHandler owner;

    LoginResultHandler(TokenRequestHandler tokenrequesthandler)
    {
        owner = tokenrequesthandler;
    }

    @Override
    public void onError(String message)
    {
        // Transport failures only dismiss the progress indicator; no message is shown.
        if (owner.activity == null)
        {
            return;
        } else
        {
            owner.activity.dismissProgress();
            return;
        }
    }

    @Override
    public void onResult2(boolean success, ApiError apierror, ApiResponse apiresponse)
    {
        if (owner.activity == null)
        {
            return;
        }
        owner.activity.dismissProgress();
        // Every result is toasted with apiresponse.message first; the fallback branch at the end
        // shows a second toast parsed from the response's string form.
        owner.activity.showToast(apiresponse.message);
        if (success)
        {
            VegaIDAccountObject vegaidaccountobject = new Gson().fromJson(apiresponse.data, VegaIDAccountObject.class);
            VegaSdkManager.getInstance().account = vegaidaccountobject;
            PrefsStore.saveAccessToken(owner.activity, vegaidaccountobject);
            PrefsStore.saveRefreshToken(owner.activity, vegaidaccountobject.mRefresh_Token);
            // The raw data string is saved as well as the tokens, so the stored account matches
            // exactly what the server returned.
            PrefsStore.saveAccountInformation(owner.activity, apiresponse.data);
            owner.activity.dismissProgress();
            // An empty nickname takes priority over the account screen: NicknameUpdateFragment
            // receives the owner's deviceKey under the bundle key "type login".
            if (VegaSdkManager.getInstance().account.mNickName.isEmpty())
            {
                Bundle bundle = new Bundle();
                bundle.putString("type login", owner.deviceKey);
                owner.activity.showFragment(new NicknameUpdateFragment(), bundle);
                return;
            }
            if (VegaSdkManager.getInstance().isTestMode)
            {
                owner.activity.showFragment(new AccountHeaderController(), null);
                return;
            } else
            {
                owner.activity.showFragment(new VegaIDFragmentAccountController(), null);
                return;
            }
        }
        // Both -213 and -214 end the session; the account is nulled, so later reads of
        // VegaSdkManager's account see no user, and no message beyond the earlier toast is shown.
        if (apiresponse.code == -213 || apiresponse.code == -214)
        {
            if (VegaSdkManager.getInstance().tokenExpiredListener != null)
            {
                VegaSdkManager.getInstance().tokenExpiredListener.onToken(apiresponse.code, owner.activity.getString(R.string.phienlamviechethan), TypeRefreshToken.VGSDK_EXP_AUTO_LOGIN);
            }
            VegaSdkManager.getInstance().account = null;
            PrefsStore.clearAccessToken(owner.activity);
            return;
        }
        try
        {
            // Remaining failure codes toast the message parsed from the response; a parse failure
            // only prints the exception.
            owner.activity.showToast((new JSONObject(apiresponse.toString())).getString("message"));
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
