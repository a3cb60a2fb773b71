/*
 * Touch listener that moves focus to the touched view on every touch, then returns false so the
 * view still gets its normal touch handling.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class ChangePasswordScrollTouchListener implements View.OnTouchListener {
	final ChangePasswordFragment screen;

	ChangePasswordScrollTouchListener(ChangePasswordFragment fragmnet2) {
		screen = fragmnet2;
	}

	public boolean onTouch(View v, MotionEvent event) {
		v.requestFocusFromTouch();
		return false;
	}
}
