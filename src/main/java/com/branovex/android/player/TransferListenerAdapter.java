/*
 * Forwards each transfer start (with its DataSpec), bytes-transferred count and transfer end
 * unchanged to the controller's event dispatcher, passing the same source object along.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

class TransferListenerAdapter implements TransferListener<Object> {

  final PlayerController controller;

  TransferListenerAdapter(PlayerController c) {
    this.controller = c;
  }

  @Override
  public void onBytesTransferred(Object source, int bytesTransferred) {
    controller.eventDispatcher.notifyBytesTransferred(source, bytesTransferred);
  }

  @Override
  public void onTransferEnd(Object source) {
    controller.eventDispatcher.notifyTransferEnd(source);
  }

  @Override
  public void onTransferStart(Object source, DataSpec dataSpec) {
    controller.eventDispatcher.notifyTransferStart(source, dataSpec);
  }
}
