/*
 * Click handler that opens AddCardFragment for a username change, passing the trimmed birthday
 * typed in UpdateAccountInfoFragment.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.view.View;

class ChangeUsernameWithBirthdayClickListener implements View.OnClickListener {
    final UpdateAccountInfoFragment owner;

    ChangeUsernameWithBirthdayClickListener(UpdateAccountInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String birthday = owner.birthdayText.getText().toString().trim();
        Bundle params = new Bundle();
        // The bundle carries a "Change username" marker, an empty "send email or phone number"
        // value and the birthday. Nothing is validated here, so an empty birthday field is passed
        // as "".
        params.putString("Change username", "Change username");
        params.putString("send email or phone number", "");
        params.putString("birthday", birthday);
        AddCardFragment fragment = new AddCardFragment();
        owner.activity.pushFragmentWithHome(fragment, params);
    }
}
