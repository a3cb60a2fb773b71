/*
 * Click handler that requests focus on the EditText it was built with, then passes that same field
 * to the activity's focusEditTextDelayed.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.view.View;
import android.widget.EditText;

class FocusClickListener implements View.OnClickListener {
    final NhacLoginFragment fragment;
    final EditText emitter;

    FocusClickListener(NhacLoginFragment fragment, EditText emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onClick(View v) {
        emitter.requestFocus();
        fragment.activity.focusEditTextDelayed(emitter);
    }
}
