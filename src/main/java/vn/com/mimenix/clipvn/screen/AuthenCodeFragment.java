package vn.com.mimenix.clipvn.screen;

import android.support.v4.app.Fragment;

/**
 * The screen ConfirmEmailRegisterFragment's dialogListener opens with the email under
 * "send_email_val". Nothing else of it is called.
 */
public class AuthenCodeFragment extends Fragment {
}
