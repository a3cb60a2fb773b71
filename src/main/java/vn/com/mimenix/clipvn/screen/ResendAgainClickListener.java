/*
 * On click, opens the register fragment's date picker in its modeCmtDate mode; no code is resent.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class ResendAgainClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    ResendAgainClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDatePicker(fragment.modeCmtDate);
    }
}
