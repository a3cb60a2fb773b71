/*
 * Models one audio rendition as a BaseTrack with codec, language, MIME type, sample rate, channel
 * count and bitrate, filled field by field through setters or in one step from a player Format.
 * Support is decided by mapping the codecs string to a MIME type through the CodecCatalog table.
 * The track is then accepted when that type is the unknown fallback, when the device reports
 * passthrough for its encoding, or when a decoder or catalog entry exists. getMediaType separates
 * DTS variants from other audio, and getDisplayName picks the first usable of label, name,
 * localized language or catalog codec name.
 */
package com.branovex.android.player.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branovex.android.player.AudioCapabilitiesHolder;
import com.branovex.android.player.BuilderFactory;
import com.branovex.utils.CodecCatalog;
import com.branovex.utils.LocaleResolver;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

public class AudioTrack extends BaseTrack {

    @Nullable
    private String codecs;
    @Nullable
    private String language;
    @Nullable
    private String mimeType;
    @Nullable
    private String name;
    /**
     * Sample rate, channel count and timestamp use -1 to mean unset; the Format constructor passes
     * Format.NO_VALUE, which is also -1, when the stream does not declare them.
     */
    private float sampleRate = -1;
    private int channelCount = -1;
    private long timestamp = -1;
    @Nullable
    private String trackId;
    private final int bitrate;
    private String label;

    public AudioTrack(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * Check whether the codec is supported by a decoder.
     *
     * @return whether the codec is supported by a decoder on this device.
     * @throws MediaCodecUtil.DecoderQueryException if a failure occurred querying the decoders by MediaCodecUtil.
     */
    private boolean isDecoderSupported() throws MediaCodecUtil.DecoderQueryException {
        // Result is true when a platform decoder exists for the resolved type, requested without a
        // secure decoder, or when CodecCatalog lists the type as supported; the bitwise or
        // evaluates both checks.
        String mimeType = resolveMimeType(this.codecs);
        boolean result = MediaCodecUtil.getDecoderInfo(mimeType, false) != null;
        result = result | CodecCatalog.supportedMimeTypes.contains(mimeType);
        return result;
    }

    /**
     * Check whether the format is passthrough support
     *
     * @return Whether the codec is supported for passthrough
     */
    private boolean isPassthroughSupported() {
        // When the holder returns no capabilities, the track is treated as not passthrough capable
        // rather than failing.
        AudioCapabilities audioCapabilities = AudioCapabilitiesHolder.getInstance(null).getAudioCapabilities();
        String mimeType = resolveMimeType(this.codecs);
        return audioCapabilities != null && audioCapabilities.supportsEncoding(CodecCatalog.getEncoding(mimeType));
    }

    private boolean isUnknownAudio() {
        String mimeType = resolveMimeType(this.codecs);
        // True for the fallback type, which resolveMimeType returns whenever the codecs string has
        // no non-empty catalog entry.
        return MimeTypes.isAudio(mimeType) && "audio/x-unknown".equals(mimeType);
    }

    public void setTimestamp(long timestamp) {
        // Any negative value collapses to -1, so -5 and -1 both store -1 and compare equal in
        // equals.
        this.timestamp = timestamp < 0 ? -1 : timestamp;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        // The cast cannot fail because BaseTrack.equals has already returned false unless obj has
        // exactly this runtime class.
        final AudioTrack audioTrack = (AudioTrack) obj;
        return this.bitrate == audioTrack.bitrate &&
                this.sampleRate == audioTrack.sampleRate &&
                this.channelCount == audioTrack.channelCount &&
                this.timestamp == audioTrack.timestamp &&
                Util.areEqual(this.codecs, audioTrack.codecs) &&
                Util.areEqual(this.language, audioTrack.language) &&
                Util.areEqual(this.mimeType, audioTrack.mimeType) &&
                Util.areEqual(this.name, audioTrack.name) &&
                Util.areEqual(this.trackId, audioTrack.trackId);
    }

    public String getLanguage() {
        return this.language;
    }

    @Nullable
    public String getMimeType() {
        return this.mimeType;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Integer.valueOf(this.bitrate).hashCode();
        result = 31 * result + Float.valueOf(this.sampleRate).hashCode();
        result = 31 * result + Integer.valueOf(this.channelCount).hashCode();
        result = 31 * result + Integer.valueOf(this.channelCount).hashCode();
        result = 31 * result + ((this.codecs != null) ? this.codecs.hashCode() : 0);
        result = 31 * result + ((this.language != null) ? this.language.hashCode() : 0);
        result = 31 * result + ((this.mimeType != null) ? this.mimeType.hashCode() : 0);
        result = 31 * result + ((this.name != null) ? this.name.hashCode() : 0);
        result = 31 * result + ((this.trackId != null) ? this.trackId.hashCode() : 0);
        return result;
    }

    public BuilderFactory.TrackType getMediaType() {
        String mimeType = resolveMimeType(this.codecs);
        // Comparison is case-insensitive, so a codecs string mapping to AUDIO/VND.DTS still counts
        // as DTS; PlayerModel numbers tracks separately for each returned type.
        boolean isDts = "audio/vnd.dts".equalsIgnoreCase(mimeType) ||
                "audio/vnd.dts.hd".equalsIgnoreCase(mimeType) ||
                "audio/vnd.dts.hd;profile=lbr".equalsIgnoreCase(mimeType) ||
                "audio/dts".equalsIgnoreCase(mimeType);
        return isDts ? BuilderFactory.TrackType.DtsAudio : BuilderFactory.TrackType.Audio;
    }

    public boolean isSupported() throws MediaCodecUtil.DecoderQueryException {
        // Checks run in this order and stop at the first true result. The decoder query, the only
        // step that can throw DecoderQueryException, therefore runs only for tracks that are
        // neither unknown nor passthrough capable.
        return isUnknownAudio() || isPassthroughSupported() || isDecoderSupported();
    }

    @Override
    public String toString() {
        String displayName = getDisplayName();
        // Of the getDisplayName branches, only the codec-name fallback can yield null, which shows
        // here as Default.
        return displayName == null ? "Default" : displayName;
    }

    public void setSampleRate(float sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setLanguage(@Nullable String language) {
        this.language = language;
    }

    public String getCodecs() {
        return this.codecs;
    }

    public String getDisplayName() {
        // Empty label and name strings are skipped like null ones; the language branch formats
        // through displayLocale when one is set, else through the default locale.
        if (this.label != null && !this.label.isEmpty()) {
            return this.label;
        } else if (this.name != null && !this.name.isEmpty()) {
            return this.name;
        } else if (this.language != null) {
            Locale language = LocaleResolver.toLocale(this.language);
            if (displayLocale == null) {
                return language.getDisplayLanguage();
            } else {
                return language.getDisplayLanguage(displayLocale);
            }
        } else {
            return CodecCatalog.getCodecName(this.codecs);
        }
    }

    public void setCodecs(@Nullable String codecs) {
        this.codecs = codecs;
    }

    public AudioTrack(final long timestamp, final Format format) {
        // Label and name both receive the format label, so a labelled format is displayed by that
        // label.
        this(format.bitrate);
        this.label = format.label;
        this.name = format.label;
        this.setTimestamp(timestamp);
        this.setSampleRate((float) format.sampleRate);
        this.setCodecs(format.codecs);
        this.setLanguage(format.language);
        this.setChannelCount(format.channelCount);
        this.setMimeType(format.sampleMimeType);
        this.setTrackId(format.id);
    }

    @NonNull
    private String resolveMimeType(@Nullable String codec) {
        // A missing or empty catalog entry yields the audio/x-unknown fallback, so every caller
        // receives a non-null type.
        String mimeType = CodecCatalog.codecMimeTypes.get(codec);
        if (mimeType == null || mimeType.isEmpty()) {
            return "audio/x-unknown";
        }
        return mimeType;
    }
}
