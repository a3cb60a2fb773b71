/*
 * Back-button handler that VerifyLoginFragment installs on AuthActivity; it pops the top entry of
 * the activity's support fragment back stack, which returns to the previous screen.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.view.View;

class BackStackClickListener implements View.OnClickListener {
    final VerifyLoginFragment fragment;

    BackStackClickListener(VerifyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no activity, no fragment manager or an empty back stack, the click does nothing, so
        // a back press on the first screen never pops anything.
        if (fragment.getActivity() == null ||
                fragment.getActivity().getSupportFragmentManager() == null ||
                fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return;
        }
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
