// Stand-in for ExoPlayer 2.8's MetadataOutput.
package com.google.android.exoplayer2.metadata;

/** Receives metadata as it is played. */
public interface MetadataOutput {

    void onMetadata(Metadata metadata);
}
