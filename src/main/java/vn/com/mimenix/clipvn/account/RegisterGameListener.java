/*
 * Runs once a server timestamp arrives and sends a card request tagged "REGISTER GAME", using
 * fields of the register request that started it.
 */
package vn.com.mimenix.clipvn.account;

import vn.com.mimenix.clipvn.object.OnTimeListener;

class RegisterGameListener implements OnTimeListener {
    final RegisterCallback owner;

    RegisterGameListener(RegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String requestTime) {
        // The register fields pass as given: city as the identity card, country as its date, zip
        // code as its location.
        AddCardRequester request = new AddCardRequester(this.owner.owner.activity);
        request.setRequestTime(requestTime);
        request.setIdentityCard(this.owner.owner.city);
        request.setIdentityCardDate(this.owner.owner.country);
        request.setIdentityCardLoc(this.owner.owner.zipCode);
        request.setAction("REGISTER GAME");
        request.sendAddCard();
    }
}
