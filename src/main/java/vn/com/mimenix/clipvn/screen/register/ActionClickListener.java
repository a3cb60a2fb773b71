/*
 * Forwards a click on whatever view it is attached to into the fragment's attemptLogin method.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final NhacLoginFragment fragment;

    ActionClickListener(NhacLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        this.fragment.attemptLogin();
    }
}
