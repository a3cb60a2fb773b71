/*
 * Forwards a click from any view it is attached to onto the owner's cmtUpdateButton, so that view
 * runs the button's own click listener.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class OpenRecordClickListener implements View.OnClickListener {
    /**
     * Owner
     */
    final UpdateAccountInfoFragment owner;

    OpenRecordClickListener(UpdateAccountInfoFragment owner) {
        this.owner = owner;
    }


    /**
     * Forward the click to the update button
     */
    @Override
    public void onClick(View v) {
        owner.cmtUpdateButton.performClick();
    }

}
