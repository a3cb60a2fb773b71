/*
 * Timestamp callback for ValidateClickListener. It sends UpdateAccountInfoFragment's full name,
 * address, birthday and phone as a user-info change, with replies going to the fragment's
 * accountCallback.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ChangeUserInfoRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class OrderSubmitResultListener implements OnTimeListener {

    final ValidateClickListener owner;

    OrderSubmitResultListener(ValidateClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        ChangeUserInfoRequest request = new ChangeUserInfoRequest(owner.owner.activity);
        request.setUserInfo(owner.owner.fullNameValue, owner.owner.addressValue, owner.owner.birthdayValue, owner.owner.phoneValue);
        request.setCallback(owner.owner.accountCallback);
        // The fetched timestamp must be set before sendChangeUserInfo is called.
        request.setRequestTime(result);
        request.sendChangeUserInfo();
    }
}
