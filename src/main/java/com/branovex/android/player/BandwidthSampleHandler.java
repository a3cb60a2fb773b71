/*
 * Reacts to each bandwidth sample by asking the owner's algorithm whether the current load should
 * be aborted, and if so cancels loading on the context renderer's stream.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.source.SampleStream;

class BandwidthSampleHandler implements BandwidthEstimator.BandwidthListener {
    final AdaptiveTrackSelection owner;
    final AdaptiveTrackSelection.TrackSelectionContext renderer;

    BandwidthSampleHandler(AdaptiveTrackSelection owner, AdaptiveTrackSelection.TrackSelectionContext context) {
        this.owner = owner;
        this.renderer = context;
    }

    @Override
    public void onBandwidthSample(int numberOfSamples, long samplesDurationMs, long estimatedBitrate, long adjustedBitrate) {
        AbrConfiguration configuration = renderer.getAbrConfiguration();
        // A manual selection, with selectionReason 2 and a configured manualSelection, is never
        // interrupted by samples.
        if (owner.selectionReason == 2 && configuration != null && configuration.manualSelection != null) {
            return;
        }

        // Arguments go to shouldAbort as duration, bitrate, then count. A missing renderer or
        // stream makes the abort a no-op.
        if (owner.algorithm.shouldAbort(samplesDurationMs, estimatedBitrate, numberOfSamples) && renderer.renderer != null) {
            SampleStream stream = renderer.renderer.getStream();
            if (stream != null) {
                stream.cancelLoading();
            }
        }
    }
}
