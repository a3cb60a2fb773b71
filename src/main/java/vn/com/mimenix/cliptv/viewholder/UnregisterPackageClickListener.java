/*
 * Click handler for a package row's unregister control: each click sends an unregister event with
 * the row's package through the row's holder.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.UnregisterEvent;

class UnregisterPackageClickListener implements View.OnClickListener {
    final ChangePackageItem owner;

    UnregisterPackageClickListener(ChangePackageItem changepackageitem) {
        this.owner = changepackageitem;
    }

    @Override
    public void onClick(View view) {
        owner.packageHolder.sendEvent(new UnregisterEvent(UnregisterEvent.UnregisterEventType.UNREGISTER, owner.item));
    }
}
