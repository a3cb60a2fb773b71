/*
 * Handles the fingerprinting check response. A blacklisted device is sent to a lock screen that
 * shows the server's warning, and the player activity is closed. Otherwise the fingerprint overlay
 * is shown with the account phone number or hidden, depending on the server flag. An unsuccessful
 * response hides the overlay, and an error changes nothing.
 */
package vn.com.mimenix.cliptv.tv.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.model.FingerPrinting;
import vn.com.mimenix.cliptv.tv.LockFingerPrintingActivity;

class FingerPrintingCallback implements HttpRequest.ResponseCallback<VegaObject<FingerPrinting>> {

    final LiveTvPlayerFragment fragment;

    FingerPrintingCallback(LiveTvPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<FingerPrinting> vegaObject) {
        if (vegaObject != null && vegaObject.getCode() == 0) {
            // The blacklist check comes first, so a blacklisted device is locked out even when
            // fingerprinting is enabled.
            if (vegaObject.getData().getExist_in_blacklist() == 1) {
                Bundle bundle = new Bundle();
                // The server's warning text is passed to the lock screen under this key.
                bundle.putString("MESSAGE_FingerPrinting", vegaObject.getData().getWarning_message());
                Intent intent = new Intent(fragment.getActivity(), LockFingerPrintingActivity.class);
                intent.putExtras(bundle);
                fragment.getActivity().startActivity(intent);
                // Finishing the activity removes the player, so the user cannot return to playback
                // with the back button.
                fragment.getActivity().finish();
            } else if (vegaObject.getData().getEnable_finger_printing() == 1) {
                fragment.Finger_Printing.setVisibility(View.VISIBLE);
                // The overlay text is "STB: " followed by the logged-in account's phone number.
                fragment.tvFingerPrinting.setText("STB: " + ClipApplication.account.getPhone());
            } else {
                fragment.Finger_Printing.setVisibility(View.GONE);
            }

        } else {
            // A null response or any non-zero code hides the overlay.
            fragment.Finger_Printing.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
