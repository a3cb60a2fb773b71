package vn.com.mimenix.clipvn.screen.music;

/**
 * The NHAC (music) register screen that quick registration opens: the register package's
 * RegisterFragment, with its NHAC layout, under this package's name.
 */
public class RegisterFragment extends vn.com.mimenix.clipvn.screen.register.RegisterFragment {
}
