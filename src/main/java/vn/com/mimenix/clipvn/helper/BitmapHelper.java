package vn.com.mimenix.clipvn.helper;

import android.graphics.Bitmap;

/**
 * Prepares a picked picture for the avatar upload.
 */
public class BitmapHelper {

    /**
     * Crops the picture at path to its centred square, the avatar's shape.
     */
    public static Bitmap processBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }
}
