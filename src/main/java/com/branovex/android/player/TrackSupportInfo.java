/*
 * Abstract queries about track support: whether a renderer's group is supported, the support level
 * for a Format, mapping a renderer-relative track index, and a per-renderer quality value.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;

public abstract class TrackSupportInfo {
    public abstract boolean isTrackSupported(int renderer, int group);
    public abstract int getFormatSupport(Format format);

    public abstract int getTrackIndex(int rendererIndex, int trackIndex);
    public abstract float getQuality(int rendererIndex);
}
