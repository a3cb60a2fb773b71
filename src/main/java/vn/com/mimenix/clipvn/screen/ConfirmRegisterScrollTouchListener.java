/*
 * Touch listener that moves focus to the touched view and returns false, so the touch is not
 * consumed and scrolling still works.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class ConfirmRegisterScrollTouchListener implements View.OnTouchListener {
	final ConfirmRegisterFragment fragment;

	ConfirmRegisterScrollTouchListener(ConfirmRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
