/*
 * Click handler that opens the fragment's date picker in whatever mode modeBirthday holds at click
 * time.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
	final RegisterFragment fragment;

	TabSwitchClickListener(RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker(fragment.modeBirthday);
	}
}
