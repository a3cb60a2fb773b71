package vn.com.mimenix.clipvn.screen.register;

import android.view.View;
import android.widget.EditText;

/**
 * Requests focus for the bound field, then passes the field to the activity's
 * focusEditTextDelayed.
 */
class FocusClickListener implements View.OnClickListener {
    final LoginFragment2 fragment;
    final EditText emitter;

    FocusClickListener(LoginFragment2 fragment, EditText emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onClick(View v) {
        emitter.requestFocus();
        fragment.activity.focusEditTextDelayed(emitter);
    }
}
