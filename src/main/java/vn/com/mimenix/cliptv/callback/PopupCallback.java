package vn.com.mimenix.cliptv.callback;

/**
 * Told when the list under a detail header scrolls, so the header can close its popup menu. An
 * implementor overrides the one reaction it needs.
 */
public interface PopupCallback {

    /** The detail list scrolled. */
    default void onScroll() {
        onAction();
        onDismiss();
        onHideRequest();
    }

    /** The list holding the detail scrolled. */
    default void onParentScrolled() {
        onScroll();
    }

    default void onAction() {
    }

    default void onDismiss() {
    }

    default void onHideRequest() {
    }
}
