/*
 * On back, sets the owner's hideNavOnResume to false; nothing else changes.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.object.OnBackListener;

class ResetBackFlagListener implements OnBackListener {
    final PaymentWayFragment owner;

    ResetBackFlagListener(PaymentWayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBack() {
        owner.hideNavOnResume = false;
    }
}
