package vn.com.mimenix.projectbase.util;

/**
 * Keys of the saved-state bundle.
 */
public class BundleKeys {
    public static final String KEY_SAVED_STATE = "key_saved_state";
    public static final String KEY_RESTART = "key_restart";
}
