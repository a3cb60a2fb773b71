/*
 * Switches a password field between masked and plain text on each click and swaps the eye icon to
 * match, choosing the icon set by whether the SDK's OTT service is NHAC.
 */
package vn.com.mimenix.clipvn.base;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;

/**
 * Toggles show/hide content on password
 */
class PasswordToggleListener implements View.OnClickListener {
    final NativeActivityBase activity;
    final View passwordField;
    final View toggleIcon;

    PasswordToggleListener(NativeActivityBase activity, View passwordField, View toggleIcon) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.toggleIcon = toggleIcon;
    }

    @Override
    public void onClick(View v) {
        // A non-null transformation means the text is masked, so this branch reveals it; a field
        // with no transformation is masked on the next click.
        if (((EditText) passwordField).getTransformationMethod() != null) {
            ((EditText) passwordField).setTransformationMethod(null);
            // NHAC uses its own open-eye icon; every other service uses the default one.
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                ((ImageView) toggleIcon).setImageResource(R.drawable.ic_eye_open_nhac);
            } else {
                ((ImageView) toggleIcon).setImageResource(R.drawable.ic_eye_open_1);
            }
        } else {
            ((EditText) passwordField).setTransformationMethod(new PasswordTransformationMethod());
            if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
                ((ImageView) toggleIcon).setImageResource(R.drawable.ic_eye_close_nhac);
            } else {
                ((ImageView) toggleIcon).setImageResource(R.drawable.ic_eye_close_1);
            }
        }
        ((EditText) passwordField).setSelection(((EditText) passwordField).getText().length());
    }
}
