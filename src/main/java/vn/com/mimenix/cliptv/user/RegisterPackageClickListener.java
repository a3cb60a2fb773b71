/*
 * Forwards every click on the view it is attached to to its account fragment by calling the
 * fragment's openPackageList.
 */
package vn.com.mimenix.cliptv.user;

import android.view.View;

class RegisterPackageClickListener implements View.OnClickListener {
    final AccountInfoFragment fragment;

    RegisterPackageClickListener(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openPackageList();
    }
}
