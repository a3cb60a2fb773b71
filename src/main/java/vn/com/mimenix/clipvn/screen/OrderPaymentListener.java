/*
 * Takes a timestamp and sends an add-card request. The request is built from the card code, date
 * and location, and the username held by the checkout listener's owner.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.AddCardRequester;
import vn.com.mimenix.clipvn.object.OnTimeListener;

class OrderPaymentListener implements OnTimeListener {
    final CheckoutClickListener owner;

    OrderPaymentListener(CheckoutClickListener checkoutClickListener) {
        owner = checkoutClickListener;
    }

    @Override
    public void onResult(String timestamp) {
        AddCardRequester addCardRequester = new AddCardRequester(owner.owner.activity);
        addCardRequester.setIdentityCard(owner.owner.cardCode);
        addCardRequester.setRequestTime(timestamp);
        addCardRequester.setIdentityCardDate(owner.owner.cardDate);
        addCardRequester.setIdentityCardLoc(owner.owner.cardLocation);
        // The username is passed in as the action value. All fields are set before sendAddCard.
        addCardRequester.setAction(owner.owner.username);
        addCardRequester.sendAddCard();
    }
}
