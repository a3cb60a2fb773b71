/*
 * Resumes an email verification once a request time is delivered: it builds an EmailVerifyRequest
 * from fields of RefreshTokenCallback's parent and calls sendVerifyEmail. The parent's email,
 * phone, verified, secret and locale feed the request's mobile, email, confirmed, otp and code.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class VerifyEmailListener
    implements OnTimeListener
{

    final RefreshTokenCallback owner;

    VerifyEmailListener(RefreshTokenCallback refreshtokencallback)
    {
        owner = refreshtokencallback;
    }

    @Override
    public void onResult(String requestTime)
    {
        EmailVerifyRequest emailverifyrequest = new EmailVerifyRequest(owner.parent.activity);
        emailverifyrequest.setMobile(owner.parent.email);
        emailverifyrequest.setEmail(owner.parent.phone);
        emailverifyrequest.setRequestTime(requestTime);
        emailverifyrequest.setConfirmed(owner.parent.verified);
        emailverifyrequest.setOtp(owner.parent.secret);
        emailverifyrequest.setCode(owner.parent.locale);
        emailverifyrequest.sendVerifyEmail();
    }
}
