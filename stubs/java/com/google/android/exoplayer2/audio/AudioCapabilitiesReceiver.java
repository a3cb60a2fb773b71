// Stand-in for ExoPlayer 2.8's AudioCapabilitiesReceiver.
package com.google.android.exoplayer2.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/** Follows HDMI audio plug broadcasts and tells its listener when the capabilities change. */
public final class AudioCapabilitiesReceiver {

    /** Told of new capabilities. */
    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Context context;
    private final Listener listener;
    private final BroadcastReceiver receiver;
    private AudioCapabilities audioCapabilities;

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        // This stub makes the receiver on every API level; ExoPlayer makes none below API 21,
        // where register then gives the default capabilities.
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isInitialStickyBroadcast()) {
                    return;
                }
                AudioCapabilities newCapabilities = AudioCapabilities.fromHdmiIntent(intent);
                if (!newCapabilities.equals(audioCapabilities)) {
                    audioCapabilities = newCapabilities;
                    AudioCapabilitiesReceiver.this.listener.onAudioCapabilitiesChanged(newCapabilities);
                }
            }
        };
    }

    /** Starts listening and returns the current capabilities. */
    public AudioCapabilities register() {
        Intent sticky = context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        audioCapabilities = AudioCapabilities.fromHdmiIntent(sticky);
        return audioCapabilities;
    }
}
