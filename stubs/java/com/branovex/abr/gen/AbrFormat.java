// Stand-in for the native ABR library (libabr): a plain Java implementation of what the SDK calls.
package com.branovex.abr.gen;

/**
 * Java stand-in for a format of the native ABR library: bitrate and size of one track.
 */
public class AbrFormat {

    private static long nextPtr = 1;

    private final long ptr;
    int bitrate;
    int width;
    int height;

    public AbrFormat() {
        synchronized (AbrFormat.class) {
            ptr = nextPtr++;
        }
    }

    protected static long getNativePtr(AbrFormat format) {
        return format == null ? 0 : format.ptr;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
