package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListenerWc implements View.OnTouchListener {
	final ForgotPasswordFragment fragment;

	FocusOnTouchListenerWc(ForgotPasswordFragment forgotPasswordFragment) {
		fragment = forgotPasswordFragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
