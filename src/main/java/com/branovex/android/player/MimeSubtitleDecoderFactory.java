/*
 * Maps a sample MIME type to an ExoPlayer subtitle decoder class by name and creates instances
 * through reflection. supportsFormat and createDecoder share one lookup, so a format is supported
 * exactly when its decoder class can be loaded. CEA-608 decoders receive the MIME type and
 * accessibility channel; every other decoder is built with its no-argument constructor.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.util.MimeTypes;

import java.lang.reflect.Constructor;

/**
 * Creates subtitle decoders by MIME type. Decoder classes are loaded reflectively, so a decoder
 * that is not on the class path makes its format unsupported.
 */
class MimeSubtitleDecoderFactory implements SubtitleDecoderFactory {
    final ExoSubtitleFeature subtitleFeature;

    MimeSubtitleDecoderFactory(ExoSubtitleFeature subtitleFeature) {
        this.subtitleFeature = subtitleFeature;
    }

    private Class<?> getDecoderClass(String mimeType) {
        // A format without a sample MIME type is treated as unsupported.
        if (mimeType == null) {
            return null;
        }
        try {
            switch (mimeType) {
                case MimeTypes.APPLICATION_TTML:
                    return Class.forName("com.google.android.exoplayer2.text.ttml.RelaxedTtmlDecoder");
                case MimeTypes.APPLICATION_MP4VTT:
                    return Class.forName("com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder");
                case MimeTypes.TEXT_VTT:
                    return Class.forName("com.google.android.exoplayer2.text.webvtt.WebvttDecoder");
                case MimeTypes.APPLICATION_TX3G:
                    return Class.forName("com.google.android.exoplayer2.text.tx3g.Tx3gDecoder");
                case MimeTypes.APPLICATION_SUBRIP:
                    return Class.forName("com.google.android.exoplayer2.text.subrip.SubripDecoder");
                case MimeTypes.APPLICATION_CEA608:
                // Both CEA-608 MIME types share one decoder class and are told apart by the MIME
                // argument passed at construction.
                case MimeTypes.APPLICATION_MP4CEA608:
                    return Class.forName("com.google.android.exoplayer2.text.cea.Cea608Decoder");
                default:
                    return null;
            }
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public SubtitleDecoder createDecoder(Format format) {
        try {
            Class<?> clazz = getDecoderClass(format.sampleMimeType);
            if (clazz == null) {
                // This exception is caught below and rethrown wrapped in IllegalStateException, as
                // are reflection failures such as a missing constructor.
                throw new IllegalArgumentException(
                        "Attempted to create decoder for unsupported format");
            }
            if (format.sampleMimeType.equals(MimeTypes.APPLICATION_CEA608)
                    || format.sampleMimeType.equals(MimeTypes.APPLICATION_MP4CEA608)) {
                Constructor<? extends SubtitleDecoder> constructor =
                        clazz.asSubclass(SubtitleDecoder.class).getConstructor(String.class, int.class);
                // format.accessibilityChannel selects which caption channel the CEA-608 decoder
                // outputs.
                return constructor.newInstance(format.sampleMimeType, format.accessibilityChannel);
            } else {
                return clazz.asSubclass(SubtitleDecoder.class).getConstructor().newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error instantiating decoder", e);
        }
    }

    @Override
    public boolean supportsFormat(Format format) {
        // A null or unknown sampleMimeType, or a decoder class that cannot be loaded, returns
        // false.
        return getDecoderClass(format.sampleMimeType) != null;
    }
}
