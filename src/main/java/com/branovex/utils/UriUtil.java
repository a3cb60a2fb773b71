package com.branovex.utils;

import android.net.Uri;

/**
 * Uri helpers.
 */
public final class UriUtil {

    private UriUtil() {
    }

    /**
     * @return the path of the uri, or an empty string when it has none
     */
    public static String getPath(Uri uri) {
        String path = uri == null ? null : uri.getPath();
        return path == null ? "" : path;
    }
}
