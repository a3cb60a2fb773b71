/*
 * Clip-code payment callback that startPackagePayment installs on the SDK manager singleton,
 * holding the fragment and the package being paid. On click it marks the session as foreground and
 * opens ClipCodeActivity with the package id, stored as a string, under the action key. It
 * launches through fragment.startActivity, so the fragment must still be attached.
 */
package vn.com.mimenix.cliptv.user;

import android.content.Intent;
import android.os.Bundle;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.payment.ClipCodeActivity;
import vn.com.mimenix.clipvn.object.OnClickPayClipCodeListener;

class ClipCodePayListener implements OnClickPayClipCodeListener {

    final PaymentPackage paymentPackage;
    final AccountInfoFragment fragment;

    ClipCodePayListener(AccountInfoFragment frag, PaymentPackage pp) {
        fragment = frag;
        paymentPackage = pp;
    }

    @Override
    public void onClick() {
        ClipApplication.isForegroundSession = true;
        Bundle bunde = new Bundle();
        // The id is turned into text by concatenation, so id 12 is sent as "12".
        bunde.putString("passing type package action", "" + paymentPackage.getId());
        Intent intent_list_package = new Intent(fragment.getActivity(), ClipCodeActivity.class);
        intent_list_package.putExtras(bunde);
        fragment.startActivity(intent_list_package);
    }
}
