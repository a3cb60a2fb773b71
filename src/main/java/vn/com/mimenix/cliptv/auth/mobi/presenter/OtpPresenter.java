package vn.com.mimenix.cliptv.auth.mobi.presenter;

import vn.com.mimenix.cliptv.auth.mobi.view.OtpView;

/**
 * Presenter of the OTP entry screen; it holds the screen it is attached to.
 */
public class OtpPresenter {

    private OtpView view;

    public void attachView(OtpView view) {
        this.view = view;
    }

    public OtpView getView() {
        return view;
    }
}
