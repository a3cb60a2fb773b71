/*
 * Click handler for the register row. When an account is loaded it re-runs bindRegisterClick,
 * which replaces btndangky's listener; without an account it does nothing.
 */
package vn.com.mimenix.cliptv.user;

import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;

class RegisterClickListener implements View.OnClickListener {

    final AccountInfoFragment fragment;

    RegisterClickListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClipApplication.account == null) {
            return;
        }

        fragment.bindRegisterClick();
    }
}
