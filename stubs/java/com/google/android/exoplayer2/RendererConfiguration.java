// Stand-in for ExoPlayer 2.8's RendererConfiguration.
package com.google.android.exoplayer2;

/** How an enabled renderer is configured; only tunneling is described. */
public final class RendererConfiguration {

    public static final RendererConfiguration DEFAULT = new RendererConfiguration(C.AUDIO_SESSION_ID_UNSET);

    public final int tunnelingAudioSessionId;

    public RendererConfiguration(int tunnelingAudioSessionId) {
        this.tunnelingAudioSessionId = tunnelingAudioSessionId;
    }
}
