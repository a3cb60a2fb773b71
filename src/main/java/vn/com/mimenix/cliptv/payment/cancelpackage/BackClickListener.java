/*
 * Click handler that pops the top entry of the host activity's support fragment back stack, going
 * back one screen.
 */
package vn.com.mimenix.cliptv.payment.cancelpackage;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SeasonCancelPackageFragment fragment;

    BackClickListener(SeasonCancelPackageFragment seasonCancelPackageFragment) {
        fragment = seasonCancelPackageFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
