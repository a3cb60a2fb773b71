/*
 * Empties the bound EditText when its clear button is clicked; setting empty text makes
 * TextChangeWatcher hide that same button.
 */
package vn.com.mimenix.cliptvsdk.activity;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {
    final SDKHomeActivity activity;
    final View editText;
    ClearTextClickListener(SDKHomeActivity sdkHomeActivity, View view) {
        activity = sdkHomeActivity;
        editText = view;
    }

    @Override
    public void onClick(View view) {
        ((EditText) editText).setText("");
    }
}
