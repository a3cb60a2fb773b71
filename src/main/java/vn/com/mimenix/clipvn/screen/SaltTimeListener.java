/*
 * Builds the salt request once the timestamp arrives, reaching the fragment through the click
 * listener. It uses request mode 2, sets both identifier and contact to the fragment's phone or
 * email, asks for a salt, and executes.
 */
package vn.com.mimenix.clipvn.screen;

import vn.com.mimenix.clipvn.account.SaltRequest;
import vn.com.mimenix.clipvn.object.OnTimeListener;

/**
 * Salt time callback
 */
class SaltTimeListener implements OnTimeListener {
    /**
     * Owner
     */
    final SaltClickListener owner;

    /**
     * Constructor
     *
     * @param owner
     */
    SaltTimeListener(SaltClickListener owner) {
        this.owner = owner;
    }

    /**
     * Got time result
     */
    @Override
    public void onResult(String time) {
        SaltRequest request = new SaltRequest(owner.fragment.activity);
        request.setRequestMode(2);
        request.setIdentifier(owner.fragment.phoneOrEmail);
        request.setContact(owner.fragment.phoneOrEmail);
        request.setTime(time);
        request.setNeedsSalt(true);
        request.execute();
    }

}
