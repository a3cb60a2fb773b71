/*
 * Button listener that, on tap, passes its dialog and the payment response object to the
 * fragment's onPaymentSuccess. It does not dismiss the dialog itself.
 */
package vn.com.mimenix.cliptv.payment;

import android.app.Dialog;
import android.view.View;

import com.vn.vega.base.model.VegaObject;

class PayCodeConfirmListener implements View.OnClickListener {
    final PayCodeClipFragment fragment;
    final Dialog dialog;
    final VegaObject object;

    PayCodeConfirmListener(PayCodeClipFragment fragment, Dialog dialog, VegaObject object) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        fragment.onPaymentSuccess(dialog, object);
    }
}
