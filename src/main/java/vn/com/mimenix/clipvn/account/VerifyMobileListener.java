/*
 * Resumes a phone verification after a request time is delivered by building a MobileVerifier from
 * the parent's fields and sending it. The parent's email, phone, secret and locale become the old
 * phone, OTP, device id and new phone. finishOnResult is false, so on success ChangePhoneHandler
 * shows an account screen rather than closing the activity.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class VerifyMobileListener
    implements OnTimeListener
{

    final RefreshTokenCallback owner;

    VerifyMobileListener(RefreshTokenCallback refreshtokencallback)
    {
        owner = refreshtokencallback;
    }

    @Override
    public void onResult(String requestTime)
    {
        MobileVerifier mobileverifier = new MobileVerifier(owner.parent.activity);
        mobileverifier.setOldPhone(owner.parent.email);
        mobileverifier.setRequestTime(requestTime);
        mobileverifier.setOtp(owner.parent.phone);
        mobileverifier.setFinishOnResult(false);
        mobileverifier.setDeviceId(owner.parent.secret);
        mobileverifier.setNewPhone(owner.parent.locale);
        mobileverifier.sendVerifyMobile();
    }
}
