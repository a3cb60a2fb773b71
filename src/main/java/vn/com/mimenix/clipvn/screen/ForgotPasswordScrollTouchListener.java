/*
 * Touch listener that gives the touched view focus in touch mode.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class ForgotPasswordScrollTouchListener implements View.OnTouchListener {
	final ForgotPasswordFragment fragment;

	ForgotPasswordScrollTouchListener(ForgotPasswordFragment forgotPasswordFragment) {
		fragment = forgotPasswordFragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
