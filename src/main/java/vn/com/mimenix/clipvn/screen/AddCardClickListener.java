/*
 * Opens the account-info update screen on the home stack when the bound view is clicked, using the
 * activity held by the owning controller.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class AddCardClickListener implements View.OnClickListener {
    final AccountHeaderController owner;

    AddCardClickListener(AccountHeaderController owner) {
        this.owner = owner;
    }

    /**
     * Got click CMT
     */
    @Override
    public void onClick(View view) {
        owner.activity.pushFragmentWithHome(new UpdateAccountInfoFragment(), null);
    }

}
