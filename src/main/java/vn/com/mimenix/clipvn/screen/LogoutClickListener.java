/*
 * Asks for confirmation before logging out. A click builds a two-button dialog from string
 * resources: the accept button runs LogoutConfirmListener, and the cancel button gets no listener.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.R;

class LogoutClickListener implements View.OnClickListener {
    final VegaIDFragmentAccountController controller;

    LogoutClickListener(VegaIDFragmentAccountController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // Skips the dialog when the controller is detached or has no activity or context, since
        // getString needs an attached fragment.
        if (controller.activity == null || !controller.isAdded()
                || controller.context == null) {
            return;
        }
        String message = controller.getString(R.string.logout_message);
        String okMessage = controller.getString(R.string.accept_btn);
        String cancelMessage = controller.getString(R.string.cancel);
        controller.activity.showTwoButtonDialog(message, okMessage, new LogoutConfirmListener(this),
                cancelMessage, null);
    }
}
