/*
 * Opens the add-card screen with a bundle keyed the way AddCardFragment.loadData reads it.
 */
package vn.com.mimenix.clipvn.screen;

import android.os.Bundle;
import android.view.View;

class ChangeUsernameClickListener implements View.OnClickListener {
    /**
     * Owner
     */
    final UpdateAccountInfoFragment owner;

    ChangeUsernameClickListener(UpdateAccountInfoFragment owner) {
        this.owner = owner;
    }


    /**
     * Open the add card screen
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("Change username", "Change username");
        // The email value is empty and no birthday key is added, so in the add-card screen email
        // is "" and birthday stays null.
        bundle.putString("send email or phone number", "");
        owner.activity.pushFragmentWithHome(new AddCardFragment(), bundle);
    }

}
