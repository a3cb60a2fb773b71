/*
 * Click handler whose only work is to call the fragment's submitPhone.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
	final PhoneUpdateFragment fragment;

	NavigateClickListener(PhoneUpdateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitPhone();
	}
}
