/*
 * Sets the view's aspect ratio from each video size report as width times pixel ratio over height,
 * e.g. 1280 * 1 / 720 = 1.78; zero height gives 1.
 */
package com.branovex.android.player;

class AspectRatioListener extends PlaybackEventAdapter {
    final PlayerView view;

    AspectRatioListener(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        float ratio;
        if (height == 0) {
            ratio = 1f;
        } else {
            ratio = ((float)width * pixelWidthHeightRatio) / (float)height;
        }

        this.view.setAspectRatio(ratio);
    }
}
