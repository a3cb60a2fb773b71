/*
 * Takes one sample of buffered position minus content position per run, then reposts itself, so it
 * keeps sampling until the owner removes the callback.
 */
package com.branovex.sdk.debug.metrics;

class BufferAheadPoller implements Runnable {
    final BufferAheadMetric owner;

    BufferAheadPoller(BufferAheadMetric owner_) {
        owner = owner_;
    }

    @Override
    public void run() {
        // Example: 12,500,000 buffered minus 10,000,000 played gives 2.5.
        float valueS = (owner.controller.getBufferedPosition() -
                owner.controller.getContentPosition()) / 1E06F;
        owner.addValue(valueS);
        owner.handler.postDelayed(this, owner.intervalMs);
    }
}
