package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnCancelListener {

	final AccountHeaderController fragment;
	
	DialogCancelListener2(AccountHeaderController accountHeaderController) {
		fragment = accountHeaderController;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
