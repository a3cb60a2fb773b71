package vn.com.mimenix.clipvn.screen.register;

/**
 * The NHAC (music) forgot-password screen that ServiceClickListener opens: this package's
 * ForgotPasswordFragment, with its NHAC layout, under that name.
 */
public class NhacFragment extends ForgotPasswordFragment {
}
