/*
 * Cancel listener for the loading message shown while a cropped avatar uploads; it holds the
 * account controller and takes no action on cancel.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

class CropLoadingCancelListener implements DialogInterface.OnCancelListener {
    final VegaIDFragmentAccountController controller;

    CropLoadingCancelListener(VegaIDFragmentAccountController fragmentAccountController) {
        super();
        controller = fragmentAccountController;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

}
