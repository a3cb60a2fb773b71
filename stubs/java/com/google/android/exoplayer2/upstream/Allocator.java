// Stand-in for ExoPlayer 2.8's Allocator.
package com.google.android.exoplayer2.upstream;

/** Hands out the memory that loaded media is kept in. */
public interface Allocator {

    int getTotalBytesAllocated();
}
