package com.branovex.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.branovex.DefaultLicenseLoader;
import com.branovex.LicenseLoader;
import com.branovex.utils.Logger;
import com.branovex.analytics.Analytics;
import com.branovex.android.drm.DefaultLicenseStore;
import com.branovex.android.drm.DrmEventHandler;
import com.branovex.android.drm.DrmType;
import com.branovex.android.drm.LicenseStore;
import com.branovex.android.hd.HDSupportChecker;
import com.branovex.android.network.ConnectivityChecker;
import com.branovex.android.network.DefaultConnectivityChecker;
import com.branovex.android.network.DefaultHttpDataSourceProvider;
import com.branovex.android.network.HttpDataSourceProvider;
import com.branovex.android.network.NetworkConfiguration;
import com.branovex.android.network.UserAgentBuilder;
import com.branovex.android.player.BuilderFactory;
import com.branovex.android.player.MediaSourceProvider;
import com.branovex.android.player.NativeLibraryLoader;
import com.branovex.android.player.PlayerFeatureProvider;
import com.branovex.android.player.PlayerViewPlugin;
import com.branovex.android.player.SubtitleViewPlugin;
import com.branovex.android.player.TrackSelectionPolicy;
import com.branovex.android.player.TrackSupportInfo;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.subtitles.SubtitleManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Global SDK class
 * <p>
 * Handles all specific branoVex SDK lifecycle and initialization aspects.
 */
public final class PlayerSDK {

    public static SubtitleManager subtitleManager;
    /**
     * Set only by handleInitError and cleared by init. ensureInitialized and getContext report it.
     */
    private static Throwable initError;
    public static boolean debugMode;
    public static boolean verboseLogging;
    public static LicenseStore drmManager;
    public static TrackSupportInfo playerFactory;
    public static ConnectivityChecker networkFactory;
    public static KeyStore keyStore;
    /**
     * The license loader to use. See {@link DefaultLicenseLoader} for the default
     * license loader implementation
     */
    public static LicenseLoader licenseLoader;
    // Player plugin lists
    private static final List<BuilderFactory> rendererPlugins = new ArrayList<>();
    private static final List<MediaSourceProvider> playerPlugins = new ArrayList<>();
    private static final List<Object> otherPlugins = new ArrayList<>();
    private static final List<PlayerViewPlugin> playerViewPlugins = new ArrayList<>();
    private static final List<PlayerFeatureProvider> controllerPlugins = new ArrayList<>();
    /**
     * Keyed by class, so there is at most one SdkPlugin per class. HashMap order means onSdkInit
     * calls do not follow registration order.
     */
    private static final Map<Class, SdkPlugin> pluginsByClass = new HashMap<>();
    private static final Map<Class, DrmEventHandler> drmSystemsByClass = new HashMap<>();
    /**
     * initializing becomes true when init starts and returns to false only on failure. initialized
     * becomes true only in completeInit.
     */
    private static boolean initializing;
    private static boolean initialized;
    /**
     * One fair permit. init takes it before starting InitThread. It is given back in completeInit
     * on success, or on an init failure, so ensureInitialized can wait on it.
     */
    private static final Semaphore initSemaphore = new Semaphore(1, true);

    private PlayerSDK() {
    }

    /**
     * @return All registered {@link DrmEventHandler}s
     */
    public static Collection<DrmEventHandler> getDrmSystems() {
        // Unmodifiable views over the live collections, so later registrations show through.
        return Collections.unmodifiableCollection(drmSystemsByClass.values());
    }

    /**
     * @return All registered {@link PlayerFeatureProvider}s
     */
    public static List<PlayerFeatureProvider> getControllerPlugins() {
        return Collections.unmodifiableList(controllerPlugins);
    }

    /**
     * @return All registered {@link MediaSourceProvider}
     */
    public static List<MediaSourceProvider> getPlayerPlugins() {
        return Collections.unmodifiableList(playerPlugins);
    }

    public static Context getContext() {
        // Null before init and after a failed init. The stored init error becomes the cause.
        if (appContext == null) {
            throw new RuntimeException("branoVex SDK not initialized!", initError);
        }

        return appContext;
    }

    /**
     * @return All registered {@link PlayerViewPlugin}s
     */
    public static List<PlayerViewPlugin> getPlayerViewPlugins() {
        return Collections.unmodifiableList(playerViewPlugins);
    }

    /**
     * @return All registered {@link SdkPlugin}s
     */
    public static Collection<SdkPlugin> getPlugins() {
        return Collections.unmodifiableCollection(pluginsByClass.values());
    }

    /**
     * @return All registered {@link BuilderFactory}s
     */
    public static List<BuilderFactory> getRendererPlugins() {
        return Collections.unmodifiableList(rendererPlugins);
    }

    /**
     * Adds a {@link DrmType} to the global list of registered DRM listeners.
     *
     * @param drmListener the listener to add
     */
    public static void addDrmListener(DrmType drmListener) {
        // A plain list, so the same listener can be added twice.
        drmListeners.add(drmListener);
    }

    /**
     * Initializes the branoVex SDK using the {@link DefaultLicenseLoader}.
     *
     * @param context the context to use
     */
    public static void init(final Context context) {
        init(context, new DefaultLicenseLoader(context));
    }

    /**
     * Resets state so a later init call passes its guard again. drmManager and playerFactory are
     * nulled, so a retry installs the defaults even if the app had set its own. networkFactory and
     * licenseLoader are kept.
     */
    private static void handleInitError(Throwable t) {
        Logger.error("PlayerSDK", "Error while initializing the Player SDK: " + t.getMessage(), t);
        Analytics.putString("PlayerSDK", "Error while initializing the Player SDK: " + t.getMessage());
        Analytics.logException(t);
        appContext = null;
        initializing = false;
        drmManager = null;
        playerFactory = null;
        // Make sure the ensureInitialized also throws the correct exception
        initError = t;
    }

    /**
     * Loads libraries and checks the license off the caller's thread. Success hands off to the
     * main thread, and failure gives the permit back here.
     */
    static class InitThread extends Thread {
        private InitThread() {
        }

        @Override
        public void run() {
            try {
                NativeLibraryLoader.loadLibraries();
                // The license is checked only when native loading is enabled.
                if (NativeLibraryLoader.loadEnabled) {
                    if (!validateLicense()) {
                        throw new BranovexPlayerException(2, 8, "Error while initializing the Player SDK",
                                new BranovexPlayerException(2, 23, "Invalid license!", null));
                    }
                }

                // On this path completeInit, not this thread, gives the permit back.
                mainHandler.post(new InitRunnable(this));

            } catch (Throwable t) {
                reportInitError(t);
                initSemaphore.release();
            }
        }
    }

    /**
     * Bound to the main looper, so completeInit runs on the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    static void completeInit() {
        String ua = new UserAgentBuilder().toString();
        Analytics.logEvent("CL-SDK-Version", "4.2.4 [16]");
        Logger.debug("PlayerSDK", "UserAgent: " + ua);
        Logger.info("PlayerSDK", "Initialized branoVex SDK version 4.2.4");

        final DeviceInfo deviceInfo = new DeviceInfo(Build.MANUFACTURER, Build.MODEL);

        // The listed entry is the receiver of equals, so its prefix flag applies. The running
        // device is the argument.
        for (DeviceInfo info : fastSwitchDevices) {
            if (info.equals(deviceInfo)) {
                Logger.warn("PlayerSDK", "Disabling Fast Bitrate Switching for known unsupported device: " + deviceInfo);
                // Forced to 2 on listed devices, whatever value the app set.
                fastSwitchingMode = 2;
                break;
            }
        }

        // Only a value still at 0 is overridden. An app that set dummySurfaceMode itself keeps its
        // choice.
        if (dummySurfaceMode == 0) {
            for (DeviceInfo info : dummySurfaceDevices) {
                if (info.equals(deviceInfo)) {
                    Logger.warn("PlayerSDK", "Disabling Dummy Surface usage for known unsupported device: " + deviceInfo);
                    dummySurfaceMode = 2;
                    break;
                }
            }
        }

        // A cookie handler the app installed is left in place.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }

        // Set before the release, so later ensureInitialized calls return without touching the
        // semaphore. Plugins receive onSdkInit only after waiters are released.
        initialized = true;
        initSemaphore.release();

        for (SdkPlugin sdkPlugin : pluginsByClass.values()) {
            sdkPlugin.onSdkInit(getContext());
        }
    }

    /**
     * Initializes the Player SDK and allows to load an externally provided license file.
     *
     * @param context       the context to use. This context will be converted to the application context.
     * @param licenseLoader the license loader to use
     */
    public static void init(final Context context, LicenseLoader licenseLoader) {
        // We only do lazy init if we have not been initialized before
        if (appContext == null && !initializing) {
            // Runs only when no init is pending and no earlier init succeeded. A repeated call,
            // including its licenseLoader, is ignored otherwise.
            PlayerSDK.appContext = context.getApplicationContext();
            PlayerSDK.licenseLoader = licenseLoader;
            initializing = true;
            initError = null;
            //
            // Initialize default implementations
            //
            if (drmManager == null) {
                // Defaults fill only fields that are still null, so values the app assigns before
                // init are kept.
                drmManager = new DefaultLicenseStore(appContext);
            }
            if (networkFactory == null) {
                networkFactory = new DefaultConnectivityChecker(context, "google.com");
            }
            if (playerFactory == null) {
                playerFactory = new TrackSelectionPolicy();
            }

            try {
                // The permit is taken on the caller's thread before the worker starts, so
                // ensureInitialized cannot pass until init finishes or fails.
                initSemaphore.acquire();
                new InitThread().start();

            } catch (Throwable e) {
                // A failure to start is reported the same way as a worker failure.
                handleInitError(e);
                initSemaphore.release();
            }
        }
    }

    /**
     * Registers the given player renderer implementation
     *
     * @param factory the renderer plugin to register
     */
    public static void registerRendererPlugin(BuilderFactory factory) {
        // Duplicates are found by exact class, not equals. A second instance of a registered class
        // is ignored with a warning.
        for (BuilderFactory rendererPlugin : rendererPlugins) {
            if (rendererPlugin.getClass().equals(factory.getClass())) {
                Logger.warn("PlayerSDK", "Renderer plugin of type " + factory.getClass() + " is already registered");
                return;
            }
        }

        if (rendererPlugins.contains(factory) == false) {
            // Inserted at the front, so the most recently registered plugin comes first in
            // getRendererPlugins.
            rendererPlugins.add(0, factory);
        }
    }

    /**
     * Registers the given player plugin
     *
     * @param factory the provider to add
     */
    public static void registerPlayerPlugin(MediaSourceProvider factory) {
        for (MediaSourceProvider playerPlugin : playerPlugins) {
            if (playerPlugin.getClass().equals(factory.getClass())) {
                Logger.warn("PlayerSDK", "Player plugin of type " + factory.getClass() + " is already registered");
                return;
            }
        }

        if (playerPlugins.contains(factory) == false) {
            // Also inserted at the front, as in registerRendererPlugin.
            playerPlugins.add(0, factory);
        }
    }

    /**
     * Registers the given {@link SdkPlugin} unless a plugin of the same class is already registered.
     *
     * @param sdkPlugin the plugin to register
     */
    public static void registerSdkPlugin(SdkPlugin sdkPlugin) {
        if (pluginsByClass.containsKey(sdkPlugin.getClass())) {
            Logger.warn("PlayerSDK", "Plugin " + sdkPlugin.getClass().getName() + " already registered");
        } else {
            // onRegister runs before the plugin is stored. If it throws, the plugin stays
            // unregistered.
            sdkPlugin.onRegister();
            pluginsByClass.put(sdkPlugin.getClass(), sdkPlugin);
        }
    }

    public static void registerPlayerViewPlugin(PlayerViewPlugin sdk) {
        for (PlayerViewPlugin playerViewPlugin : playerViewPlugins) {
            if (playerViewPlugin.getClass().equals(sdk.getClass())) {
                Logger.warn("PlayerSDK", "PlayerView-plugin of type " + sdk.getClass() + " is already registered");
                return;
            }
        }

        // Front insertion, as for renderer plugins.
        playerViewPlugins.add(0, sdk);
    }

    public static void registerControllerPlugin(PlayerFeatureProvider sdk) {
        for (PlayerFeatureProvider playerViewPlugin : controllerPlugins) {
            if (playerViewPlugin.getClass().equals(sdk.getClass())) {
                Logger.warn("PlayerSDK", "PlayerController-plugin of type " + sdk.getClass() + " is already registered");
                return;
            }
        }

        controllerPlugins.add(0, sdk);
    }

    /**
     * Return true if a {@link DrmType} has been registered
     *
     * @param drmListener the listener to look up
     * @return true if the listener is registered
     */
    public static boolean isDrmListenerRegistered(DrmType drmListener) {
        return drmListeners.contains(drmListener);
    }

    /**
     * Returns the current version of the Player SDK as a formatted string
     */
    public static String getVersion() {
        return "4.2.4";
    }

    private native static boolean validateLicense();

    /**
     * Make sure to call the method before using the Player SDK.
     * <p/>
     * If the SDK is not yet initialized, this method blocks until it has been initialized.
     * If the SDK is not initialized within five seconds, an exception is thrown.
     *
     * @throws Throwable if the initialization failed or did not complete in time
     */
    public static void ensureInitialized() throws Throwable {
        // Check the error first, if it has been set something is definitely
        // not initialized
        rethrowInitError();

        // After a failed init this is false as well, but rethrowInitError above has already thrown
        // the real cause.
        if (initializing == false) {
            throw new BranovexPlayerException(2, 8, "PlayerSDK is not initialized! Make sure you call PlayerSDK.init!", null);
        }

        // Once init has completed, no semaphore is used.
        if (initialized) {
            return;
        }

        // Wait for the initialization to complete
        if (initSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS) == false) {
            Logger.error("PlayerSDK", "Unable to initialize in time!");
            throw new BranovexPlayerException(2, 8, "Unable to initialize the player in time!", null);
        }

        // The permit is given back at once so other waiting callers and later checks also pass.
        initSemaphore.release();

        // The permit also comes back on failure, so the error must be checked again.
        rethrowInitError();
    }

    private static void rethrowInitError() throws Throwable {
        if (initError != null) {
            final String message = "Initialization failed: " + initError.getMessage();
            Logger.error("PlayerSDK", message, initError);
            throw initError;
        }
    }

    static void reportInitError(Throwable t) {
        handleInitError(t);
    }

    /**
     * Identifies a device by its model and manufacturer.
     * <p>
     * May also be set to match the model in case a prefix of the model appears on a device.
     */
    private static class DeviceInfo {
        public final String manufacturer;
        public final String model;
        public final boolean modelPrefixMatch;

        public DeviceInfo(String manufacturer, String model) {
            this(manufacturer, model, false);
        }


        public DeviceInfo(String manufacturer, String model, boolean modelPrefixMatch) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.modelPrefixMatch = modelPrefixMatch;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DeviceInfo device = (DeviceInfo) o;

            if (manufacturer != null ? !manufacturer.equals(device.manufacturer) : device.manufacturer != null) {
                return false;
            }

            // Prefix matching applies only when this entry's flag is set. For example, entry
            // "BRAVIA" matches device model "BRAVIA 4K". The manufacturer must still match
            // exactly, including case.
            if (modelPrefixMatch && device.model != null && model != null) {
                return device.model.startsWith(model);
            }

            return model != null ? model.equals(device.model) : device.model == null;

        }

        @Override
        public int hashCode() {
            int result = manufacturer != null ? manufacturer.hashCode() : 0;
            result = 31 * result + (model != null ? model.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Device{" +
                    "manufacturer='" + manufacturer + '\'' +
                    ", model='" + model + '\'' +
                    '}';
        }
    }

    public static boolean debugFlag = false;
    private static Context appContext;

    public static int retryCount = 6;

    public static int maxRetryCount = 6;

    public static int fallbackMode = 0;

    /**
     * Shares the SdkConsts.zeroSize instance. Point is mutable, so assign a new Point instead of
     * changing its fields.
     */
    public static Point surfaceSize = SdkConsts.zeroSize;

    public static boolean adaptiveEnabled = true;

    /**
     * A different instance from SdkConsts.networkConfiguration.
     */
    public static NetworkConfiguration networkConfiguration = new NetworkConfiguration();

    public static float maxBufferSeconds = 100;
    public static float lowBufferSeconds = 40;
    public static float criticalBufferSeconds = 20;
    public static float minBufferSeconds = 10;
    public static float speedFactor = 1;
    public static float safetyFactor = 0.5f;
    public static float throughputFactor = 1;
    public static float switchDownFactor = 0.3f;
    public static float switchUpFactor = 0.5f;
    public static float smoothingFactor = 0.4f;
    public static float bandwidthSafetyFactor = 0.2f;

    public static int switchLimit = 2;
    // Set to 2 to disable fast bitrate switching
    public static int fastSwitchingMode = 0;

    /**
     * A prefix entry: any Sony model starting with this string matches.
     */
    private static final DeviceInfo[] dummySurfaceDevices = new DeviceInfo[]{
            new DeviceInfo("Sony", "BRAVIA", true)
    };

    public static boolean tunnelingEnabled = false;
    public static boolean offlineEnabled = false;

    /**
     * Matches this exact model only.
     */
    private static final DeviceInfo[] fastSwitchDevices = new DeviceInfo[]{
            new DeviceInfo("samsung", "Nexus 10")
    };

    // Configuration that toggles whether to use the dummy surface or not; 2 disables it
    public static int dummySurfaceMode = 0;

    public static boolean ignoreCodecErrors = false;

    public static HttpDataSourceProvider networkStack = new DefaultHttpDataSourceProvider();

    public static boolean forceInitFallback = false;

    public static boolean analyticsEnabled = false;

    /**
     * Viewport used when a configuration sets none: no limit on the video size.
     */
    public static final Point DEFAULT_VIEWPORT_SIZE = SdkConsts.maxSize;

    /**
     * Secondary display flags (see DisplayHelper): 2 allows clear content, 4 secure displays and
     * 8 any display.
     */
    public static final int DEFAULT_SECONDARY_DISPLAY = 2 | 4;

    /**
     * HD content flags (see HDSupportChecker); by default HD is allowed in every case.
     */
    public static final int DEFAULT_HD_CONTENT_FILTER = HDSupportChecker.ALLOW_ALL;

    public static boolean FORCE_TRICKPLAY_TRACKS = false;
    public static boolean FORCE_SINGLE_DRM_SESSION = false;
    // Keeps the codec's maximum input size unset when configuring video decoders
    public static boolean UNSET_MAX_INPUT_SIZE = false;
    // Resets the video decoder when the number of reference frames grows
    public static boolean REFERENCE_FRAME_WORKAROUND = true;

    // Weights and factors of the video track group score
    public static float decoderWeight = 1;
    public static float priorityWeight = 1;
    public static float codecWeight = 1;
    public static float resolutionWeight = 1;
    public static float primaryDecoderFactor = 1;
    public static float fallbackDecoderFactor = 0.5f;
    public static float avcPrimaryFactor = 1;
    public static float avcFallbackFactor = 0.5f;
    public static float hevcPrimaryFactor = 1;
    public static float hevcFallbackFactor = 0.5f;
    public static float otherCodecFactor = 0.5f;


    private static List<DrmType> drmListeners = new ArrayList<>();
    private static final CookieManager cookieManager;

    static {
        // Registered with NativeLibraryLoader in this order at class load, before InitThread calls
        // loadLibraries.
        NativeLibraryLoader.addLibrary("gnustl_shared");
        NativeLibraryLoader.addLibrary("abr");
        NativeLibraryLoader.addLibrary("sdk");

        // Present from class load onward. View plugins registered later are inserted ahead of it.
        registerSdkPlugin(new SubtitleViewPlugin());

        // Cookie manager
        cookieManager = new CookieManager();
        // Accepts cookies only from the server that set them. It is installed in completeInit only
        // when no default handler exists.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
