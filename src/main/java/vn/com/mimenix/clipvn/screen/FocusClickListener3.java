package vn.com.mimenix.clipvn.screen;

import android.view.View;

class FocusClickListener3 implements View.OnClickListener {
    final RegisterFragment2 owner;

    FocusClickListener3(RegisterFragment2 registerFragment) {
        this.owner = registerFragment;
    }

    public void onClick(View view) {
        owner.rePasswordInput.requestFocus();
        owner.activity.focusEditTextDelayed(owner.rePasswordInput);
    }
}
