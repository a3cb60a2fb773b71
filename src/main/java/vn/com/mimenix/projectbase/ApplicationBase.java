/*
 * Sets up the application. It installs multidex and publishes app-wide static values: the
 * instance, package name, base URL and memory class. It initialises the network helpers and
 * classifies the device by year class. It then configures the Universal Image Loader with memory
 * and disk caches scaled to the device memory. In onCreate, memoryClassMb and lowMemoryDevice must
 * be set before initImageLoader, which reads them both.
 */
package vn.com.mimenix.projectbase;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.utils.StorageUtils;

import com.facebook.device.yearclass.YearClass;

import java.io.File;
import java.util.Map;

import vn.com.mimenix.projectbase.network.ApiRequest;
import vn.com.mimenix.projectbase.network.ResponseCodes;
import vn.com.mimenix.projectbase.f.request.RequestErrors;
import vn.com.mimenix.projectbase.list.VolleyApiRequest;
import vn.com.mimenix.projectbase.receiver.NetworkStatusReceiver;
import vn.com.mimenix.projectbase.util.ContextImageDownloader;
import vn.com.mimenix.projectbase.util.ImageCacheConfig;

public class ApplicationBase extends MultiDexApplication {
    /**
     * Holds 32 until onCreate replaces it with the memory class reported by ActivityManager.
     */
    public static int memoryClassMb = 32;
    public static String packageName;
    public static String baseUrl;
    public static ApplicationBase instance;
    public static ApplicationBase getInstance() {
        return instance;
    }

    public static boolean lowMemoryDevice;

    private void detectDeviceYearClass() {
        int yearClass = YearClass.get(getApplicationContext());
        // 2013 or later is not low-memory, and 2011 to 2012 is low-memory. Any other value leaves
        // the flag as it was, which is false by default.
        if (yearClass >= 2013) {
            lowMemoryDevice = false;
        } else if (yearClass > 2010) {
            lowMemoryDevice = true;
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    protected void initImageLoader() {
        // Integer ratio of the reference memory class to the device's. With 64 MB and a 32 MB
        // device it is 2; with a 128 MB device it is 0, which is clamped to 1.
        int maxMemory = getDefaultMemoryClass() / memoryClassMb;
        if (maxMemory < 1) {
            maxMemory = 1;
        }
        final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                this);

        File cacheDir = StorageUtils.getCacheDirectory(this);
        config.imageDecoder(new ImageCacheConfig(false));
        config.threadPoolSize(3);
        config.threadPriority(4);
        config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO);
        config.imageDownloader(new ContextImageDownloader(this));
        config.denyCacheImageMultipleSizesInMemory();
        config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024)); // 2M byte
        config.memoryCacheSize(2 * 1024 * 1024);
        config.memoryCacheSizePercentage(13);
        try {
            // Disk cache capped at 50 MB divided by maxMemory, for example 25 MB when maxMemory is
            // 2, and at 100 files. If the LRU cache cannot be opened, an unlimited cache in the
            // same directory is used instead.
            config.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(cacheDir, null,
                    new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator(),
                    50 * 1024 * 1024 / maxMemory, 100));
        } catch (java.io.IOException e) {
            config.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
        }
        config.diskCacheSize(50 * 1024 * 1024 / maxMemory);
        config.diskCacheFileCount(100);
        if (lowMemoryDevice) {
            // Low-memory devices cap decoded image size by the same ratio: maxMemory 2 gives 240
            // by 400.
            int maxImageWidth = 480 / maxMemory;
            int maxImageHeight = 800 / maxMemory;
            config.memoryCacheExtraOptions(maxImageWidth, maxImageHeight);
            config.diskCacheExtraOptions(maxImageWidth, maxImageHeight, null);
        }

        // The loader is initialised once here with the finished configuration, and its logging is
        // then turned off.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());
        com.nostra13.universalimageloader.utils.L.writeDebugLogs(false);
        com.nostra13.universalimageloader.utils.L.writeLogs(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetworkStatusReceiver.register(ApplicationBase.this);

        ResponseCodes.init(this);
        VolleyApiRequest.initResourceKeys(this);
        ApiRequest.init(this);
        memoryClassMb = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        packageName = getApplicationContext().getPackageName();
        baseUrl = getString(R.string.base_url);
        RequestErrors.loadExemptMethods(this);
        this.detectDeviceYearClass();
        this.initImageLoader();
    }

    public boolean interceptRequest(String url, Map<String, String> params) {
        // Hook for subclasses to intercept a request; by default nothing is intercepted.
        return false;
    }

    protected int getDefaultMemoryClass() {
        // Reference memory class in MB that the device's memory class is divided into, in
        // initImageLoader.
        return 64; // 64M
    }
}
