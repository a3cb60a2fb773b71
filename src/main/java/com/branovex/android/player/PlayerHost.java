/*
 * Contract for a view that hosts a PlayerController, covering surface creation and release,
 * controller access, scaling mode, root view and visibility.
 */
package com.branovex.android.player;

import android.view.ViewGroup;

public interface PlayerHost {

    void initSurface();

    void releaseSurface();

    ViewGroup getRootView();

    PlayerController getCurrentController();

    PlayerController getPlayerController();

    int getScalingMode();

    void setPlayerController(PlayerController playerController);

    void setScalingMode(int mode);

    void setVisible(boolean visible);
}
