package vn.com.mimenix.projectbase.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the focused field, or hides it when nothing takes text.
 */
public class KeyboardUtils {
    /**
     * Focuses the anchor and shows the keyboard for it.
     */
    public static void updateKeyboard(Activity activity, View anchor) {
        anchor.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(anchor, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the keyboard for the focused view if it is a text editor, else hides it.
     */
    public static void updateKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused != null && focused.onCheckIsTextEditor()) {
            imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
