/*
 * On click it opens the phone or email screen over the user detail screen with only the send flag
 * set: PhoneUpdateFragment on the VEGAGAME platform, UpdatePhoneFragment otherwise.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.view.View;

import vn.com.mimenix.clipvn.home.VegaIdSdkApi;
import vn.com.mimenix.clipvn.home.VegaIdSdkApi.AccountType;

/**
 * The bundle matches EmailSendClick's, so both handlers open the same screen in the same mode.
 */
class EmailUpdateClickListener implements View.OnClickListener {
    final UserDetailFragment fragment;

    EmailUpdateClickListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("send email or phone number", true);
        if (VegaIdSdkApi.getInstance().platform == AccountType.VEGAGAME) {
            this.fragment.activity.addFragment(new PhoneUpdateFragment(), bundle);
        } else {
            this.fragment.activity.addFragment(new UpdatePhoneFragment(), bundle);
        }
    }
}
