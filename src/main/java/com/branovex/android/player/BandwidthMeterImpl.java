package com.branovex.android.player;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Bandwidth meter that also serves as a source listener token. Keeps a handler and a listener for
 * dispatching events.
 */
final class BandwidthMeterImpl implements SourceListener.SourceListenerToken, BandwidthMeter {

  private final BandwidthMeter.EventListener eventListener;
  private final Handler handler;
  private long bitrateEstimate;

  /**
   * @param handler       A handler for dispatching events.
   * @param eventListener A listener of events.
   */
  BandwidthMeterImpl(Handler handler, BandwidthMeter.EventListener eventListener) {
    this.handler = handler;
    this.eventListener = eventListener;
  }

  @Override
  public long getBitrateEstimate() {
    return bitrateEstimate;
  }

}
