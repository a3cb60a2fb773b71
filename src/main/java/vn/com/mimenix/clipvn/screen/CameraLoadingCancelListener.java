/*
 * Dialog cancel listener that stores an AccountHeaderController; its onCancel body is empty, so
 * cancelling runs no code here.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class CameraLoadingCancelListener implements DialogInterface.OnCancelListener {

	final AccountHeaderController fragment;
	
	CameraLoadingCancelListener(AccountHeaderController accountHeaderController) {
		fragment = accountHeaderController;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
