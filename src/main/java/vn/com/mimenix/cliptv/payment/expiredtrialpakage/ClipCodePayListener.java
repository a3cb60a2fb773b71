/*
 * Clip-code payment handler that startRenewal registers in VegaSdkManager; onDestroy of
 * ExpiredPackageActtivity clears it again. When the SDK reports the clip-code click, it opens
 * ClipCodeActivity for the package being renewed.
 */
package vn.com.mimenix.cliptv.payment.expiredtrialpakage;

import android.content.Intent;
import android.os.Bundle;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.payment.ClipCodeActivity;
import vn.com.mimenix.clipvn.object.OnClickPayClipCodeListener;

class ClipCodePayListener implements OnClickPayClipCodeListener {
    final ExpiredPackageActtivity activity;
    final PaymentPackage pendingPackage;

    ClipCodePayListener(ExpiredPackageActtivity expiredPackageActtivity, PaymentPackage paymentPackage) {
        activity = expiredPackageActtivity;
        pendingPackage = paymentPackage;
    }

    @Override
    public void onClick() {
        // The foreground-session flag is raised before the new activity starts.
        ClipApplication.isForegroundSession = true;
        Bundle bundle = new Bundle();
        // The package id goes as a string, e.g. id 12 becomes "12", under the key "passing type
        // package action".
        bundle.putString("passing type package action", pendingPackage.getId() + "");
        Intent intent = new Intent(activity, ClipCodeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
