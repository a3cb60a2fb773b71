/*
 * When the timestamp arrives, sends a ChangeEmailRequest marked as a resend, with type "update
 * email". It carries the fragment's inputText as the email and the account's mIdentity_Card as the
 * contact.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.ChangeEmailRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;
import vn.com.mimenix.clipvn.object.VegaIDAccountObject;

class UpdateEmailResultListener implements OnTimeListener {
    final UpdatePhoneFragment owner;
    final VegaIDAccountObject account;

    UpdateEmailResultListener(UpdatePhoneFragment owner, VegaIDAccountObject account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void onResult(String timestamp) {
        String contact = this.account.mIdentity_Card;
        // A null mIdentity_Card is replaced by a fixed string, so setContact never receives null.
        if (contact == null) {
            contact = "-696969696969";
        }

        ChangeEmailRequest request = new ChangeEmailRequest(this.owner.activity);
        request.setContact(contact);
        request.setResend(true);
        request.setRequestTime(timestamp);
        request.setType("update email");
        request.setEmail(this.owner.inputText);
        request.execute();
    }
}
