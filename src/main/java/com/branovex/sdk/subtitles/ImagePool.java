package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;

import com.branovex.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bitmap cache keyed by image id or URI. It is filled and read by native code and drawn onto the
 * canvas given to setCanvas. The cache is created with IMAGE_POOL_SIZE as its size.
 */
class ImagePool {

    /** The representative tag of this class for use in log entries. */
    private static final String TAG = ImagePool.class.getSimpleName();

    private static final Paint IMAGE_PAINT = new Paint();

    private static final int IMAGE_POOL_SIZE = 10;

    private Canvas subtitlesCanvas;

    private Map<String, Bitmap> imagePool = new BitmapLruCache(this,
        IMAGE_POOL_SIZE);

    /**
     * URIs whose download is in flight, used as a set (key equals value) so the same URI is not
     * fetched twice at once.
     */
    private ConcurrentHashMap<String, String> pendingDownloadURLs = new ConcurrentHashMap<>();

    /**
     * Decodes and stores an image.<br>
     * Called by native code.
     *
     * @param id field containing the path to the image
     * @param data byte array containing image data
     * @param length length of data
     * @return the decoded bitmap or null when it could not be decoded
     */
    private Bitmap addImageFromByteArray(String id, byte[] data, long length) {
        // The length is narrowed to int. Data that cannot be decoded yields null and nothing is
        // stored.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, (int) length);
        if (bitmap == null) {
            Logger.error(TAG, "addImageFromByteArray() - Image is null after decode!!");
            return null;
        }

        addImageFromBitmap(id, bitmap);

        return bitmap;
    }

    /**
     * Download the specified image.<br>
     * Called by native code.
     *
     * @param uri the image URI
     * @return always true
     */
    private boolean addImageFromURI(String uri) {
        synchronized (this) {
            // A URI that is already pending or already cached starts no second download, yet still
            // reports true.
            if (pendingDownloadURLs.containsKey(uri)
                || imagePool.containsKey(uri)) {
                return true;
            }
        }

        // Marked pending before the task starts, so repeated requests during the download return
        // early.
        pendingDownloadURLs.put(uri, uri);

        synchronized (this) {
            new ImageDownloadTask(this).execute(uri);
            return true;
        }
    }

    /**
     * Draws the image to the canvas.<br>
     * Called by native code.
     *
     * @param id field containing the path to the image
     * @param xorigin X origin
     * @param yorigin Y origin
     * @param xextent X extent
     * @param yextent Y extent
     */
    private void drawImageFromId(String id, int xorigin, int yorigin, int xextent,
                                 int yextent) {
        final Bitmap bmp;
        synchronized(this) {
            bmp = imagePool.get(id);
        }
        // Nothing is drawn while the id is not cached, for example when it was evicted or is still
        // downloading.
        if (bmp != null) {
            renderImage(xorigin, yorigin, xextent, yextent, bmp);
        }
    }

    /**
     * Draws the image to the canvas.<br>
     * Called by native code.
     *
     * @param uri field containing the path to the image
     * @param xorigin X origin
     * @param yorigin Y origin
     * @param xextent X extent
     * @param yextent Y extent
     */
    private void drawImageFromURI(String uri, int xorigin, int yorigin, int xextent,
                                  int yextent) {
        final Bitmap bmp;
        synchronized(this) {
            bmp = imagePool.get(uri);
        }
        if (bmp != null) {
            renderImage(xorigin, yorigin, xextent, yextent, bmp);
        }
    }

    /**
     * Renders the image to the canvas.<br>
     *
     * @param xorigin X origin
     * @param yorigin Y origin
     * @param xextent X extent
     * @param yextent Y extent
     */
    private void renderImage(int xorigin, int yorigin, int xextent, int yextent,
                             Bitmap bmp) {
        // Draws nothing until a canvas has been set.
        if (subtitlesCanvas == null || bmp == null) {
            return;
        }
        Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        // The whole bitmap is scaled into dst. Rect treats the last two values as right and bottom
        // coordinates, not as width and height.
        Rect dst = new Rect(xorigin, yorigin, xextent, yextent);

        subtitlesCanvas.drawBitmap(bmp, src, dst, IMAGE_PAINT);
    }

    /**
     * Decodes and stores an image.<br>
     * Called by native code.
     *
     * @param id field containing the path to the image
     * @param data String containing image data
     * @return the image dimensions or null if there is an error
     */
    private Point storeImageFromData(String id, String data) {
        Bitmap bitmap;
        synchronized (this) {
            bitmap = imagePool.get(id);
        }
        // A cached bitmap is returned without decoding the data again. Base64 or decode failures
        // are logged and give null.
        if (bitmap == null) {
            try {
                byte[] decodedString = Base64.decode(data,
                    Base64.DEFAULT);
                bitmap = addImageFromByteArray(id, decodedString,
                    decodedString.length);
                if (bitmap != null) {
                    return new Point(bitmap.getWidth(), bitmap.getHeight());
                }
            } catch (Exception e) {
                Logger.error(TAG,"Error while decoding embedded image " + id + ": " + e.getMessage(), e);
            }
        } else {
            return new Point(bitmap.getWidth(), bitmap.getHeight());
        }

        return null;
    }

    /**
     * Returns the dimensions of a stored image or starts its download.<br>
     * Called by native code.
     *
     * @param uri field containing the path to the image
     * @return the image dimensions or null if the image is not available yet
     */
    private Point storeImageFromURI(String uri) {
        Bitmap bitmap;
        synchronized (this) {
            bitmap = imagePool.get(uri);
        }
        // Returns null until the download has stored the bitmap. A later call then returns its
        // size.
        if (bitmap == null) {
            addImageFromURI(uri);
            return null;
        }
        return new Point(bitmap.getWidth(), bitmap.getHeight());
    }

    void addImageFromBitmap(String id, Bitmap bitmap) {
        // Clearing the pending mark lets a URI that is later evicted be downloaded again.
        pendingDownloadURLs.remove(id);
        synchronized (this) {
            imagePool.put(id, bitmap);
        }
    }

    /**
     * A null canvas turns drawing off.
     */
    void setCanvas(Canvas canvas) {
        this.subtitlesCanvas = canvas;
    }
}
