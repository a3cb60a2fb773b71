package com.branovex.android.player;

/**
 * Listener that receives a {@link SourceListenerToken}.
 */
public interface SourceListener {
    /**
     * Hands the listener its token. The token interface carries no methods, so its meaning lies in
     * the implementing type.
     */
    void setToken(SourceListenerToken token);

    /**
     * Marker interface for tokens passed to a {@link SourceListener}.
     */
    interface SourceListenerToken {
    }
}
