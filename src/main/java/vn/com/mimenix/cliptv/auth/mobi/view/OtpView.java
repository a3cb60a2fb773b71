package vn.com.mimenix.cliptv.auth.mobi.view;

/**
 * The OTP entry screen, as its presenter sees it.
 */
public interface OtpView {
}
