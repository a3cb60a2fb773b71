/*
 * Reports a license registration failure as a BranovexPlayerException with the given code and
 * details, then destroys the controller.
 */
package com.branovex.android.player;

import com.branovex.android.player.exceptions.BranovexPlayerException;

class ErrorNotifyRunnable implements Runnable {
    final PlayerController.LicenseRegistrationThread owner;
    final int errorCode;
    final String details;

    ErrorNotifyRunnable(PlayerController.LicenseRegistrationThread owner, int errorCode, String details) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.details = details;
    }

    public void run() {
        // The error is dispatched before destroy, so listeners receive it before the controller is
        // torn down.
        owner.controller.eventDispatcher.notifyError(new BranovexPlayerException(2, this.errorCode, null, null, this.details));
        owner.controller.destroy();
    }
}
