/*
 * When the server timestamp arrives, sends a SaltRequest in request mode 19 with the account name,
 * the fragment's customerPhone and amount, the given product code, and the index as a decimal
 * string. customerPhone and amount are read at onResult time. No callback is attached to this
 * request.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class PurchaseWithPriceListener implements OnTimeListener {

    final PayPackageFragment fragment;
    final String productCode;
    final int index;

    PurchaseWithPriceListener(PayPackageFragment fragment, String productCode, int index) {
        this.fragment = fragment;
        this.productCode = productCode;
        this.index = index;
    }

    @Override
    public void onResult(String requestTime) {
        SaltRequest saltRequest = new SaltRequest(fragment.activity);
        saltRequest.setUserName(VegaSdkManager.getInstance().account.mName);
        saltRequest.setCustomerPhone(fragment.customerPhone);
        saltRequest.setRequestTime(requestTime);
        saltRequest.setProductCode(productCode);
        saltRequest.setAmount(fragment.amount);
        saltRequest.setRequestMode(19);
        saltRequest.setItemIndex(index + "");
        saltRequest.execute();
    }
}
