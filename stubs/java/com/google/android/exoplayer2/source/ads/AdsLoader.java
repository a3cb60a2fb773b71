// Stand-in for ExoPlayer 2.8's AdsLoader.
package com.google.android.exoplayer2.source.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;

/** Loads ads for an AdsMediaSource and shows their UI over the player. */
public interface AdsLoader {

    void attachPlayer(ExoPlayer player, ViewGroup adUiViewGroup);

    void detachPlayer();

    void release();
}
