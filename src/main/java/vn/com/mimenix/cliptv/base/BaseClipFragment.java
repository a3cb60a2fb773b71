package vn.com.mimenix.cliptv.base;

/**
 * Base of the fragments that deal with the account's package; the same as BaseFragment.
 */
public abstract class BaseClipFragment extends BaseFragment {
}
