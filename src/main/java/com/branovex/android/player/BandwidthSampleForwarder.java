/*
 * Relays each bandwidth sample to the controller's event dispatcher. It first stores the sample's
 * timestamp offset as the controller's startOffset, so the field is already updated when listeners
 * run.
 */
package com.branovex.android.player;

class BandwidthSampleForwarder implements BandwidthEstimator.BandwidthListener {

  final PlayerController controller;

  BandwidthSampleForwarder(PlayerController controller) {
    this.controller = controller;
  }

  @Override
  public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate, long timestampOffset) {
    controller.startOffset = timestampOffset;
    controller.eventDispatcher.notifyBandwidthSample(elapsedMs, bytes, bitrateEstimate, timestampOffset);
  }
}
