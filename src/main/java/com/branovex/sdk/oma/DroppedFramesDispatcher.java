/*
 * Captures a dropped-frame count and an elapsed time in milliseconds. When run, it forwards both
 * unchanged to the video renderer's event adapter.
 */
package com.branovex.sdk.oma;

class DroppedFramesDispatcher implements Runnable {
    final VideoRenderer owner;
    final int droppedFrameCount;
    final long elapsedMs;

    DroppedFramesDispatcher(VideoRenderer owner, int count, long elapsed) {
        this.owner = owner;
        this.droppedFrameCount = count;
        this.elapsedMs = elapsed;
    }

    @Override
    public void run() {
        owner.eventAdapter.onDroppedFrames(droppedFrameCount, elapsedMs);
    }
}
