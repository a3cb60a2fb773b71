/*
 * On each click, toggles the controls between shown and hidden through the view's visibility
 * controller, animating either way.
 */
package com.branovex.sdk.playerui;

import android.view.View;

/**
 * Shows hidden controls on a click, and hides visible ones.
 */
class ToggleControlsListener implements View.OnClickListener {

    final PlayerControllerView view;

    ToggleControlsListener(PlayerControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The controller is fetched from the view on every click rather than kept in a field.
        ControllerVisibility visibility = view.getVisibilityController();
        if (visibility.isVisible()) {
            visibility.hide(true);
        } else {
            visibility.show(true);
        }
    }
}
