/*
 * Reply handler for an account request made for one package row: it shows the row's ribbon when
 * the account's current package is the row's package and hides it otherwise. Errors are only
 * printed.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.request.ResponseCallback;

import vn.com.mimenix.cliptv.model.Account;

class PackageItemCallback implements ResponseCallback<VegaObject<Account>> {
    final ChangePackageItem item;
    final ChangePackageItem.PackageItemViewHoder holder;

    PackageItemCallback(ChangePackageItem changepackageitem, ChangePackageItem.PackageItemViewHoder packageitemviewhoder) {
        this.item = changepackageitem;
        this.holder = packageitemviewhoder;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onFinish(VegaObject<Account> vegaobject) {
        // Needs a non-null reply, account and current package; e.g. ids 7 and 7 show the ribbon,
        // while 7 and 9 hide it.
        if (vegaobject.getData().getCurrentPackage().getId() == item.item.getId()) {
            holder.ivRippbon.setVisibility(View.VISIBLE);
        } else {
            holder.ivRippbon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
    }
}
