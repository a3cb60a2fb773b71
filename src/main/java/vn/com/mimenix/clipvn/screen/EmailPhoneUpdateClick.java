/*
 * On click it opens the phone or email update screen over the user detail screen:
 * PhoneUpdateFragment on the VEGAGAME platform, UpdatePhoneFragment otherwise.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;

class EmailPhoneUpdateClick implements View.OnClickListener {
    final UserDetailFragment fragment;

    EmailPhoneUpdateClick(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The send flag is off and the update-or-change flag is on, unlike EmailSendClick, which
        // sets only the send flag.
        bundle.putBoolean("send email or phone number", false);
        bundle.putBoolean("update or change email or phone", true);
        if (VegaIdSdkApi.getInstance().platform == AccountType.VEGAGAME) {
            this.fragment.activity.addFragment(new PhoneUpdateFragment(), bundle);
        } else {
            this.fragment.activity.addFragment(new UpdatePhoneFragment(), bundle);
        }
    }
}
