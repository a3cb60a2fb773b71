/*
 * Click handler bound to one payment package. On click it marks the session as foreground and
 * opens ClipCodeActivity, passing the package id as a string extra.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.os.Bundle;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.PaymentPackage;
import vn.com.mimenix.cliptv.payment.ClipCodeActivity;
import vn.com.mimenix.clipvn.object.OnClickPayClipCodeListener;

class PayClipCodeClickListener implements OnClickPayClipCodeListener {
  final HomeActivity activity;
  final PaymentPackage paymentPackage;

  PayClipCodeClickListener(HomeActivity activity, PaymentPackage paymentPackage) {
    this.activity = activity;
    this.paymentPackage = paymentPackage;
  }

  @Override public void onClick() {
    ClipApplication.isForegroundSession = true;
    Bundle params = new Bundle();
    // The id is turned into text with + "", so ClipCodeActivity must read it with getString under
    // this same key.
    params.putString("passing type package action", paymentPackage.getId() + "");
    Intent myIntent = new Intent(activity, ClipCodeActivity.class);
    myIntent.putExtras(params);
    activity.startActivity(myIntent);
  }
}
