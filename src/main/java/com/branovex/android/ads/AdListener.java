package com.branovex.android.ads;

/**
 * Receives ad events of a player.
 */
public interface AdListener {
}
