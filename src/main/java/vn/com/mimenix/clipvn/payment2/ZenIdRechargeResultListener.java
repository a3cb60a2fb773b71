/*
 * Timestamp callback for card recharge on ZENID. It sends the same card code, serial, type id,
 * timestamp and account mName as the non-ZENID listener; only the request mode, 33, differs. The
 * card fields come from CardRechargeHolder.validateInputs, which must have succeeded before the
 * timestamp was requested.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class ZenIdRechargeResultListener implements OnTimeListener {
    final CardRechargeSubmitListener submitListener;

    ZenIdRechargeResultListener(CardRechargeSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResult(String timeResult) {
        SaltRequest saltPayCardRechargeRequest = new SaltRequest((NativeActivityBase) submitListener.holder.getContext());
        saltPayCardRechargeRequest.setCardCode(submitListener.holder.cardCode);
        saltPayCardRechargeRequest.setSerialNumber(submitListener.holder.serialNumber);
        saltPayCardRechargeRequest.setCardTypeId(submitListener.holder.cardTypeId);
        saltPayCardRechargeRequest.setTimestamp(timeResult);
        saltPayCardRechargeRequest.setUserName(VegaSdkManager.getInstance().account.mName);
        saltPayCardRechargeRequest.setRequestMode(33);
        saltPayCardRechargeRequest.execute();
    }
}
