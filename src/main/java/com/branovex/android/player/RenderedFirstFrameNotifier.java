/*
 * Runnable that carries the Surface on which the first frame was rendered. When run, it hands that
 * Surface to each of the owner's video renderer listeners.
 */
package com.branovex.android.player;

import android.view.Surface;

class RenderedFirstFrameNotifier implements Runnable {
    final PlayerListeners owner;
    final Surface surface;

    RenderedFirstFrameNotifier(PlayerListeners owner, Surface surface) {
        this.owner = owner;
        this.surface = surface;
    }

    @Override
    public void run() {
        for (final VideoRendererListener listener : owner.videoRendererListeners) {
            listener.onRenderedFirstFrame(surface);
        }
    }
}
