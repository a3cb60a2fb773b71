/*
 * Runnable that captures a dropped-frame count and its elapsed milliseconds at construction. When
 * run, it passes them to each of the owner's video renderer listeners.
 */
package com.branovex.android.player;

class DroppedFramesNotifier implements Runnable {
    final PlayerListeners owner;
    final int droppedFrameCount;
    final long elapsedMs;

    DroppedFramesNotifier(PlayerListeners owner, int droppedFrameCount, long elapsedMs) {
        this.owner = owner;
        this.droppedFrameCount = droppedFrameCount;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public void run() {
        // The listener collection is read when run executes, not at construction.
        for (final VideoRendererListener listener : owner.videoRendererListeners) {
            listener.onDroppedFrames(droppedFrameCount, elapsedMs);
        }
    }
}
