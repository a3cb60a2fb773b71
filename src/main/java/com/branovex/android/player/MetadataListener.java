/*
 * Receives the metadata entries of one event as a list.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public interface MetadataListener {
    void onMetadata(List<Metadata.Entry> metadata);
}
