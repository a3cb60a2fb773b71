package vn.com.mimenix.clipvn.screen;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusAndShowKeyboardBe implements Runnable {
	final UpdatePhoneFragment fragment;

	FocusAndShowKeyboardBe(UpdatePhoneFragment UpdatePhoneFragment) {
		fragment = UpdatePhoneFragment;
	}

	public void run() {
		fragment.phoneInput.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.phoneInput, 0);
	}

}
