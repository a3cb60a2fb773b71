package vn.com.mimenix.projectbase.util;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import vn.com.mimenix.projectbase.f.request.RequestManager;

/**
 * Frees the app-wide resources when the home screen goes away: the request queue and the image
 * memory cache.
 */
public class AppCleanup {
    public static void cleanUp(Application application) {
        RequestManager.shutdown();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }
}
