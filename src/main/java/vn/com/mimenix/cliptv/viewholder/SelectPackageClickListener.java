/*
 * Click handler for a package row: each click sends a select-package payment event carrying the
 * row's package through the row's holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.PaymentEvent;

class SelectPackageClickListener implements View.OnClickListener {
    final ChangePackageItem owner;

    SelectPackageClickListener(ChangePackageItem changepackageitem) {
        this.owner = changepackageitem;
    }

    @Override
    public void onClick(View view) {
        owner.packageHolder.sendEvent(new PaymentEvent(PaymentEvent.PaymentEventType.SELECT_PACKAGE, owner.item));
    }
}
