/*
 * Handles a tap on one row of an account-screen choice dialog. It looks up the tapped entry in the
 * list it was given and starts that entry's intent for a result with request code 2.
 */
package vn.com.mimenix.clipvn.screen;

import android.content.DialogInterface;

import java.util.ArrayList;

class AccountItemClickListener implements DialogInterface.OnClickListener {
    final VegaIDFragmentAccountController controller;
    final ArrayList items;

    AccountItemClickListener(VegaIDFragmentAccountController controller,
                             ArrayList items) {
        this.controller = controller;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int position) {
        // If the controller is detached or has lost its activity or context, the tap does nothing,
        // because starting an activity for a result needs an attached fragment.
        if (controller.activity == null || !controller.isAdded()
                || controller.context == null) {
            return;
        }
        // The list is untyped, so each element is cast here; the dialog's row index must match the
        // list's order.
        VegaIDFragmentAccountController.CropOption item =
                (VegaIDFragmentAccountController.CropOption) items.get(position);
        controller.startActivityForResult(item.intent, 2);
    }
}
