/*
 * Receives the balance result for the billing screen. With a logged-in account it stores the
 * balance on that account and reloads the screen from its intent; without one it shows a re-login
 * toast and closes the activity.
 */
package vn.com.mimenix.clipvn.home;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.VegaIDGetBalanceListener;

class BillingBalanceListener implements VegaIDGetBalanceListener {
    final VegaIDActivityBilling activity;

    BillingBalanceListener(VegaIDActivityBilling vegaIDActivityBilling) {
        this.activity = vegaIDActivityBilling;
    }

    @Override
    public void onResult(int reason, String message, int balance) {
        // Only the balance and the login state choose the path; reason and message are ignored.
        if (VegaSdkManager.getInstance().account != null) {
            VegaSdkManager.getInstance().account.mTotal_Pay = balance;
            this.activity.loadScreenFromIntent();
            return;
        }
        this.activity.showToast("Bạn vui lòng đăng nhập lại để thực hiện chức năng này");
        this.activity.finish();
    }
}
