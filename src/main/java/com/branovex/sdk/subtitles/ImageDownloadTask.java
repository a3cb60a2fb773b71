/*
 * Fetches one image URL on a background thread and hands the decoded bitmap to an ImagePool on the
 * UI thread. doInBackground records the URL and any exception in fields, and onPostExecute then
 * reads them to either add the bitmap to the pool under that URL or log why it could not.
 */
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.branovex.utils.Logger;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Download task to get and keep a bitmap for later use.
 * This is used to load an image and return the bitmap.
 */
class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {

    private Exception error;
    private ImagePool imagePool = null;
    private String url;


    ImageDownloadTask(ImagePool pool) {
        this.imagePool = pool;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            // Only the first URL is used; keeping it in a field lets onPostExecute use it as the
            // pool key and in log messages.
            this.url = urls[0];
            return downloadBitmap(url);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (error == null) {
            // decodeStream returns null when the data cannot be decoded as an image, which lands
            // here rather than in the exception branch.
            if (bitmap != null) {
                imagePool.addImageFromBitmap(url, bitmap);
            } else {
                Logger.error("ImageDownloadTask", "Unable to add subtitle image to pool: " + url);
            }
        } else {
            Logger.error("ImageDownloadTask", "Unable to load subtitle image from '" + url + "': " + error.getMessage(), error);
        }

    }

    private Bitmap downloadBitmap(String url) throws IOException {
        // The connection is wrapped by Firebase Performance monitoring so the request gets
        // measured.
        URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument((new URL(url).openConnection()));
        InputStream inputStream = urlConnection.getInputStream();
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
    }
}
