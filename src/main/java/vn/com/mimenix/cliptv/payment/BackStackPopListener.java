/*
 * Click handler that pops the top entry of the fragment back stack. It acts only when the given
 * ChangePackage fragment is hosted by a HomeActivity; in any other host the click does nothing.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;

import vn.com.mimenix.cliptv.home.HomeActivity;

class BackStackPopListener implements View.OnClickListener {
    final ChangePackage changePackage;

    BackStackPopListener(ChangePackage changePackage) {
        this.changePackage = changePackage;

    }

    @Override
    public final void onClick(View view) {
        if (this.changePackage.getActivity() instanceof HomeActivity)
            ((HomeActivity) this.changePackage.getActivity()).getSupportFragmentManager().popBackStack();
    }

}
