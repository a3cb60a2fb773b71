package com.branovex.android.player;

/**
 * Extend this class if you don't want to implement the full {@link PlayerStateListener} interface
 */
public abstract class ControllerEventAdapter implements PlayerStateListener {

  /**
   * Empty by default. Override it only when attach events matter.
   */
  @Override
  public void onPlayerAttached(PlayerController controller) {

  }
}
