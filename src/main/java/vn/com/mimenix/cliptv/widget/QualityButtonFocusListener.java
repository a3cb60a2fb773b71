/*
 * Copies the focus state of QualityButton's main view into the activated state of its quality
 * label, so resources that depend on the activated state can change with focus.
 */
package vn.com.mimenix.cliptv.widget;

import android.view.View;

class QualityButtonFocusListener implements View.OnFocusChangeListener {

    QualityButton button;

    QualityButtonFocusListener(QualityButton button) {
        this.button = button;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus sets activated to true and losing it sets it back to false, so the label
        // always matches the current focus.
        if (hasFocus) {
            button.quality.setActivated(true);
        } else {
            button.quality.setActivated(false);
        }
    }
}
