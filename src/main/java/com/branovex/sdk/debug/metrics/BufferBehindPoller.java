/*
 * Takes one sample of content position minus back-buffer position per run, then reposts itself, so
 * it keeps sampling until the owner removes the callback.
 */
package com.branovex.sdk.debug.metrics;

class BufferBehindPoller implements Runnable {
    final BufferBehindMetric owner;

    BufferBehindPoller(BufferBehindMetric owner_) {
        owner = owner_;
    }

    @Override
    public void run() {
        // Example: 10,000,000 played minus 4,000,000 back-buffer start gives 6.0.
        float valueS = (owner.controller.getContentPosition() -
                owner.controller.getBackBufferPosition()) / 1E06F;
        owner.addValue(valueS);
        owner.handler.postDelayed(this, owner.intervalMs);
    }
}
