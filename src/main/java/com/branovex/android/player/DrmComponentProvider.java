/*
 * Builder factory whose create method returns a new PlayReadyPlayerFactory on every call.
 */
package com.branovex.android.player;

class DrmComponentProvider implements BuilderFactory {

  @Override
  public RendererBuilder create() {
    return new PlayReadyPlayerFactory();
  }
}
