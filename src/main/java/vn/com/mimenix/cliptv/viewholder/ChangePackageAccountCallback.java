/*
 * Response callback for a request that returns an account wrapper. It holds the package row that
 * created it, but in the code shown its start, error and finish handlers change no state and no
 * view.
 */
package vn.com.mimenix.cliptv.viewholder;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.request.ResponseCallback;

import vn.com.mimenix.cliptv.model.Account;

class ChangePackageAccountCallback implements ResponseCallback<VegaObject<Account>> {
    final ChangePackageItem item;

    ChangePackageAccountCallback(ChangePackageItem changepackageitem) {
        this.item = changepackageitem;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onFinish(VegaObject<Account> vegaobject) {
        if (vegaobject != null && vegaobject.getCode() != 0) {
        }
    }

    @Override
    public void onStart() {
    }
}
