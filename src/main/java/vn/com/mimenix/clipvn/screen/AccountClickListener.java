/*
 * Opens the owner's avatar dialog on click, but only while the controller is added and its
 * activity and context are non-null.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final VegaIDFragmentAccountController owner;

    AccountClickListener(VegaIDFragmentAccountController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.activity != null && this.owner.isAdded() && this.owner.context != null) {
            this.owner.showAvatarDialog();
        }
    }
}
