package com.vega.webvttparser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloaded sprite sheets: files registered by path, decoded on first use and kept in a
 * memory cache bounded to an eighth of the heap.
 */
public class SpriteSheetCache {
    private static SpriteSheetCache instance;

    private final Map<String, String> files = new HashMap<>();
    private final LruCache<String, Bitmap> bitmaps;

    private SpriteSheetCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        bitmaps = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized SpriteSheetCache getInstance(Context context) {
        if (instance == null) {
            instance = new SpriteSheetCache();
        }
        return instance;
    }

    /**
     * Registers a downloaded sheet; it is found again by its file name.
     */
    public synchronized void addSpriteFile(String path) {
        files.put(new File(path).getName(), path);
    }

    /**
     * The decoded sheet stored under the file name, or null when none is registered or it
     * cannot be decoded.
     */
    synchronized Bitmap getSheet(String fileName) {
        String path = files.get(fileName);
        if (path == null) {
            return null;
        }
        Bitmap sheet = bitmaps.get(path);
        if (sheet == null) {
            sheet = BitmapFactory.decodeFile(path);
            if (sheet != null) {
                bitmaps.put(path, sheet);
            }
        }
        return sheet;
    }
}
