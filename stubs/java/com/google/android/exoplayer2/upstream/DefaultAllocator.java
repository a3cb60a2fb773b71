// Stand-in for ExoPlayer 2.8's DefaultAllocator.
package com.google.android.exoplayer2.upstream;

/**
 * Allocates fixed-size blocks for loaded media. The stand-in loads no media, so no block is ever
 * taken and the allocated total stays zero.
 */
public final class DefaultAllocator implements Allocator {

    private final boolean trimOnReset;
    private final int individualAllocationSize;
    private int targetBufferSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }

    public synchronized void reset() {
        if (trimOnReset) {
            targetBufferSize = 0;
        }
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        this.targetBufferSize = targetBufferSize;
    }

    @Override
    public synchronized int getTotalBytesAllocated() {
        return 0;
    }
}
