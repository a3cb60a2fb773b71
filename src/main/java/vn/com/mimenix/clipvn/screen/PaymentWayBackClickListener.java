/*
 * Back handling for the payment-way screen that resets it to its first step. It clears the list,
 * shows a cancelable loading message and switches the billing activity to fragment back handling.
 * It then starts RechargeTypeSignedTask with the owner's payWayCallback and adds the header and
 * step-0 item.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.home.VegaIDActivityBilling;
import vn.com.mimenix.clipvn.object.OnBackPressNavigationButtonClick;
import vn.com.mimenix.clipvn.payment.RechargeTypeSignedTask;

class PaymentWayBackClickListener implements OnBackPressNavigationButtonClick {
    final PaymentWayFragment owner;

    PaymentWayBackClickListener(PaymentWayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.paymentItems.clear();
        owner.activity.showCancelableMessage(owner.getString(R.string.loading_please), null);
        ((VegaIDActivityBilling) owner.getActivity()).setUseFragmentBack(true);
        RechargeTypeSignedTask rechargeTypeSignedTask = new RechargeTypeSignedTask(owner.activity);
        rechargeTypeSignedTask.setCallback(owner.payWayCallback);
        rechargeTypeSignedTask.execute();

        // The header and step item are added right after the task is started, not in its callback.
        owner.addPayWayHeader();
        owner.addStepItem(0);
    }
}
