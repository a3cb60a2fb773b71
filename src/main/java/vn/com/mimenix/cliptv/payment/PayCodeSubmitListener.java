/*
 * Click handler for the pay-code fragment's submit action: it calls submitCode only when the code
 * field exists and holds some non-whitespace text, so a field of "   " is ignored.
 */
package vn.com.mimenix.cliptv.payment;

import android.view.View;

class PayCodeSubmitListener implements View.OnClickListener {
    final PayCodeClipFragment fragment;

    PayCodeSubmitListener(PayCodeClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.edtpaycode != null && fragment.edtpaycode.getText().toString() != null && fragment.edtpaycode.getText().toString().trim().length() > 0) {
            fragment.submitCode();
        }
    }
}
