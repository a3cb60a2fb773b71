/*
 * Click listener that only asks the owning AddCardFragment to show its date picker.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final AddCardFragment owner;

    RefreshClickListener(AddCardFragment addCardFragment) {
        this.owner = addCardFragment;
    }

    public void onClick(View view) {
        owner.showDatePicker();
    }
}
