/*
 * Response handler for the server logout request sent by logout. Only a finished call acts: it
 * posts a ContentDetailEvent of type CLEAM_POTISION through the fragment. Start and error are
 * ignored, so a failed logout posts nothing.
 */
package vn.com.mimenix.cliptv.user;

import com.vn.vega.base.model.VegaObject;
import com.vn.vega.net.HttpRequest;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;
import vn.com.mimenix.cliptv.model.Account;

class LogoutCallback implements HttpRequest.ResponseCallback<VegaObject<Account>> {

    final AccountInfoFragment fragment ;

    LogoutCallback(AccountInfoFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish(VegaObject<Account> response) {
        fragment.postEvent(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.CLEAM_POTISION));
    }

    @Override
    public void onError(Throwable error) {

    }
}
