/*
 * After a server request time is delivered, it starts a fresh LoginRequest on the parent activity
 * with mode 1 and normal login type and calls fetchProfile; no callback is passed to the request's
 * constructor.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class LoginListener
    implements OnTimeListener
{

    final RefreshTokenCallback owner;

    LoginListener(RefreshTokenCallback refreshtokencallback)
    {
        owner = refreshtokencallback;
    }

    @Override
    public void onResult(String requestTime)
    {
        LoginRequest loginrequest = new LoginRequest(owner.parent.activity, null);
        loginrequest.setMode(1);
        loginrequest.setRequestTime(requestTime);
        loginrequest.setAccountType(VegaIdSdkApi.LoginType.NORMAL_LOGIN);
        loginrequest.fetchProfile();
    }
}
