/*
 * Timestamp callback for card payment. It builds a SaltRequest from the holder's saved card code,
 * type id and serial, plus the SDK manager's product type, request mode 28, the received timestamp
 * and a user name from CryptoUtil.getKey, then executes it. It depends on
 * PayCardHolder.validateInputs having stored those fields before the timestamp was requested.
 */
package vn.com.mimenix.clipvn.payment2;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.base.NativeActivityBase;
import vn.com.mimenix.clipvn.helper.CryptoUtil;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class PayCardResultListener implements OnTimeListener {
    final PayCardSubmitListener submitListener;

    PayCardResultListener(PayCardSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResult(String timeResult) {
        SaltRequest saltPayCardRequest = new SaltRequest((NativeActivityBase) submitListener.holder.getContext());
        saltPayCardRequest.setProductType(VegaSdkManager.getInstance().productType);
        saltPayCardRequest.setRequestMode(28);
        saltPayCardRequest.setTimestamp(timeResult);
        saltPayCardRequest.setUserName(CryptoUtil.getKey(submitListener.holder.getContext()));
        saltPayCardRequest.setCardCode(submitListener.holder.cardCode);
        saltPayCardRequest.setCardTypeId(submitListener.holder.cardTypeId);
        saltPayCardRequest.setSerialNumber(submitListener.holder.serialNumber);
        saltPayCardRequest.execute();
    }
}
