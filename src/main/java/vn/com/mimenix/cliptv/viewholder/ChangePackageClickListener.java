/*
 * Click handler for a package row's cancel control: each click reads the current package from the
 * application-wide account and passes it to the owning row's cancelPackage.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;

class ChangePackageClickListener implements View.OnClickListener {
    final ChangePackageItem owner;

    ChangePackageClickListener(ChangePackageItem changepackageitem) {
        this.owner = changepackageitem;
    }

    @Override
    public void onClick(View view) {
        PaymentPackage paymentpackage = ClipApplication.account.getCurrentPackage();
        owner.cancelPackage(paymentpackage);
    }
}
