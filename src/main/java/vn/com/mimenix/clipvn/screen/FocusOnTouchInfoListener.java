/*
 * On any touch, gives focus to the touched view. It returns false so the view's normal touch
 * handling, such as cursor placement, still runs.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchInfoListener implements View.OnTouchListener
{
	final UpdateAccountInfoFragment host;

	FocusOnTouchInfoListener(UpdateAccountInfoFragment fragment)
	{
		host = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		view.requestFocusFromTouch();
		return false;
	}
}
