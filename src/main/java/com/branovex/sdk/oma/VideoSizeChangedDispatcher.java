/*
 * Snapshots a video size change: width, height, the rotation not yet applied and the pixel aspect
 * ratio. When run, it passes those exact values to the video renderer's event adapter.
 */
package com.branovex.sdk.oma;

class VideoSizeChangedDispatcher implements Runnable {
    final VideoRenderer owner;
    final int width;
    final int height;
    final int unappliedRotationDegrees;
    final float pixelWidthHeightRatio;

    VideoSizeChangedDispatcher(VideoRenderer owner, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    @Override
    public void run() {
        owner.eventAdapter.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

}
