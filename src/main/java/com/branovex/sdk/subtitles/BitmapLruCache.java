/*
 * Access-ordered map from string keys to bitmaps; once an insert pushes it past ten entries, the
 * least recently read or written entry is dropped.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

class BitmapLruCache extends LinkedHashMap<String, Bitmap> {

    final ImagePool pool;

    BitmapLruCache(ImagePool pool, int capacity) {
        super(capacity, 0.75f, true);
        this.pool = pool;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 10;
    }
}
