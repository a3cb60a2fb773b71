package com.branovex.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads streams to the end and closes them.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Reads the stream to the end. A null stream gives an empty array.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toByteArray();
    }

    /**
     * Reads the stream to the end as UTF-8 text.
     */
    public static String readString(InputStream in) throws IOException {
        return new String(toByteArray(in), Charset.forName("UTF-8"));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Logger.debug("StreamUtils", "Error while closing stream: " + e.getMessage());
        }
    }
}
