/*
 * Holds a surface and reports it to the video renderer's event adapter as the first rendered frame
 * when run.
 */
package com.branovex.sdk.oma;

import android.view.Surface;

class FirstFrameDispatcher implements Runnable {
    final VideoRenderer owner;
    final Surface surface;

    FirstFrameDispatcher(VideoRenderer owner, Surface surface) {
        this.owner = owner;
        this.surface = surface;
    }

    @Override
    public void run() {
        owner.eventAdapter.onRenderedFirstFrame(surface);
    }
}
