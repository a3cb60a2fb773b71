package vn.com.mimenix.clipvn.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the text when the right drawable is touched
 */
class ClearTextTouchListener implements View.OnTouchListener {
    final EditTextCustom editText;
    final int iconIndex;

    ClearTextTouchListener(EditTextCustom editText) {
        this.editText = editText;
        iconIndex = 2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            try {
                // The hit area starts at the right edge minus the icon width and padding. For
                // example, width 1000, icon 48 and padding 8 give 944.
                int x = editText.getWidth() - editText.getCompoundDrawables()[2].getBounds().width() - editText.getCompoundDrawablePadding();
                if (event.getX() >= x) {
                    editText.setText("");
                    return true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
