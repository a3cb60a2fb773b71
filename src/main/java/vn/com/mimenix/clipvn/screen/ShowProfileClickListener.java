/*
 * Click handler that opens AccountHeaderController's image picker; the clicked view is not used.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class ShowProfileClickListener implements View.OnClickListener {

    final AccountHeaderController owner;

    ShowProfileClickListener(AccountHeaderController owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openImagePicker();
    }
}
