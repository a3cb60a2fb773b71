/*
 * When the dialog is cancelled, cancelAll is called on the single shared RequestManager, so
 * pending requests are dropped along with the dialog.
 */
package vn.com.mimenix.clipvn.base;

import android.content.DialogInterface;

import vn.com.mimenix.projectbase.f.request.RequestManager;

/**
 * Cancels all requests when the dialog is cancelled
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final NativeActivityBase activity;

    DialogCancelListener(NativeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RequestManager.getInstance().cancelAll();
    }
}
