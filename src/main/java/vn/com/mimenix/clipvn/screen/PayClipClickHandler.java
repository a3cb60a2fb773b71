/*
 * Reacts to a tap on a recharge option of the pay-package screen by reading its mUrl. Only
 * TYPE_PAY_CLIP does anything, calling the SDK-wide pay-clip listener if one is set.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.HandleOnClick;
import vn.com.mimenix.clipvn.object.RechargeTypeObject;

class PayClipClickHandler implements HandleOnClick {
    final PayPackageFragment owner;

    PayClipClickHandler(PayPackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClickCallback(RechargeTypeObject rechargeTypeObject) {
        String url = rechargeTypeObject.mUrl;
        // Any other mUrl falls to default and the tap is ignored.
        switch (url) {
            case "TYPE_PAY_CLIP":
                if (VegaSdkManager.getInstance().clickPayClipCodeListener != null) {
                    VegaSdkManager.getInstance().clickPayClipCodeListener.onClick();
                }
                break;
            default:
                break;
        }
    }
}
