/*
 * Passes each bandwidth sample, with its sample count, sample duration and both bitrates,
 * unchanged from the estimator callback to the controller's event dispatcher.
 */
package com.branovex.android.player;

/**
 * Forwards bandwidth samples of the track selection to the controller's listeners.
 */
class BandwidthListener implements BandwidthEstimator.BandwidthListener {

    final PlayerController controller;

    BandwidthListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onBandwidthSample(int numberOfSamples, long samplesDurationMs, long estimatedBitrate, long adjustedBitrate) {
        // The dispatcher is fetched on every sample, not cached at construction.
        controller.getEventDispatcher().notifyBandwidthSample(numberOfSamples, samplesDurationMs, estimatedBitrate, adjustedBitrate);
    }
}
