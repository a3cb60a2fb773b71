// Stand-in for ExoPlayer 2.8's ParserException.
package com.google.android.exoplayer2;

import java.io.IOException;

/** Thrown when media or a manifest cannot be parsed. */
public class ParserException extends IOException {

    public ParserException(String message) {
        super(message);
    }

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
