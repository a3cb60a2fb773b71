// Stand-in for ExoPlayer 2.8's Cea608Decoder.
package com.google.android.exoplayer2.text.cea;

import com.google.android.exoplayer2.text.SubtitleDecoder;

/** The CEA-608 caption decoder, found by class name; the stand-in's text renderer decodes nothing. */
public final class Cea608Decoder implements SubtitleDecoder {

    /** Takes the caption MIME type and the accessibility channel, which nothing here decodes. */
    public Cea608Decoder(String mimeType, int accessibilityChannel) {
    }
}
