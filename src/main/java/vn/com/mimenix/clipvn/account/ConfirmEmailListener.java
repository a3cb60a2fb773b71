/*
 * Continues ChangeEmailHandler's -103 path: once a server request time arrives, it builds a
 * TokenRequestHandler from the originating EmailVerifyRequest's fields, tagged with device key
 * CONFIRM_EMAIL and verified false, and calls refreshToken.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class ConfirmEmailListener
    implements OnTimeListener
{

    final ChangeEmailHandler owner;

    ConfirmEmailListener(ChangeEmailHandler changeemailhandler)
    {
        owner = changeemailhandler;
    }

    @Override
    public void onResult(String requestTime)
    {
        TokenRequestHandler tokenrequesthandler = new TokenRequestHandler(owner.owner.activity);
        tokenrequesthandler.setDeviceKey("CONFIRM_EMAIL");
        // Fields are passed crosswise: the request's mobile feeds setEmail, its email feeds
        // setPhone, its code feeds setLocale and its otp feeds setSecret.
        tokenrequesthandler.setEmail(owner.owner.mobile);
        tokenrequesthandler.setPhone(owner.owner.email);
        tokenrequesthandler.setVerified(false);
        tokenrequesthandler.setRequestTime(requestTime);
        tokenrequesthandler.setLocale(owner.owner.code);
        tokenrequesthandler.setSecret(owner.owner.otp);
        tokenrequesthandler.refreshToken();
    }
}
