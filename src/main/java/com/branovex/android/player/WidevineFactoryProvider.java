/*
 * Hands out a new WidevineTrackBuilder, with its own session cache, per call.
 */
package com.branovex.android.player;

class WidevineFactoryProvider implements BuilderFactory {
    @Override
    public RendererBuilder create() {
        return new WidevineTrackBuilder();
    }
}
