// Stand-in for ExoPlayer 2.8's AudioCapabilities.
package com.google.android.exoplayer2.audio;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

/** The audio encodings the output can play, as an HDMI audio plug intent reports them. */
public final class AudioCapabilities {

    /** Stereo PCM only, when nothing else is known. */
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES =
            new AudioCapabilities(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 2);

    private final int[] supportedEncodings;
    private final int maxChannelCount;

    AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        // A null array throws here in this stub, while ExoPlayer treats null as no encodings.
        this.supportedEncodings = supportedEncodings.clone();
        Arrays.sort(this.supportedEncodings);
        this.maxChannelCount = maxChannelCount;
    }

    static AudioCapabilities fromHdmiIntent(Intent intent) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return DEFAULT_AUDIO_CAPABILITIES;
        }
        int[] encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
        return new AudioCapabilities(encodings == null ? new int[0] : encodings,
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }

    public boolean supportsEncoding(int encoding) {
        return Arrays.binarySearch(supportedEncodings, encoding) >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities other = (AudioCapabilities) obj;
        return Arrays.equals(supportedEncodings, other.supportedEncodings) && maxChannelCount == other.maxChannelCount;
    }

    @Override
    public int hashCode() {
        return maxChannelCount + 31 * Arrays.hashCode(supportedEncodings);
    }
}
