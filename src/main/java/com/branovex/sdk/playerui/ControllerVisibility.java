package com.branovex.sdk.playerui;

/**
 * Decides when the player controls are shown and hidden.
 */
public interface ControllerVisibility {

    void show(boolean animate);

    void hide(boolean animate);

    boolean isVisible();

    /**
     * Keeps the controls from hiding until {@link #unlock()} is called as often.
     */
    void lock();

    void unlock();
}
