package vn.com.mimenix.clipvn.screen;

/**
 * The username register screen that quick registration opens for every service but NHAC: this
 * package's RegisterFragment under the name QuickRegisterOrBackClickListener gives it.
 */
public class QuickRegisterFragment extends RegisterFragment {
}
