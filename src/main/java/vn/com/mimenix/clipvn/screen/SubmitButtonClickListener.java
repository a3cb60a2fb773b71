/*
 * Forwards every click to UpdatePhoneFragment.submitUpdate and does no checks of its own.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class SubmitButtonClickListener implements View.OnClickListener {

    final UpdatePhoneFragment owner;

    SubmitButtonClickListener(UpdatePhoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitUpdate();
    }
}
