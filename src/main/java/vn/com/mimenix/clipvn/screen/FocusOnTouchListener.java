/*
 * Gives focus to any touched view and returns false, so the view's own touch handling still runs
 * afterwards.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener
{
	final ConvertAccountFragment host;

	FocusOnTouchListener(ConvertAccountFragment fragment)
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
