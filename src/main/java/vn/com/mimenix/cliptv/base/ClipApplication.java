package vn.com.mimenix.cliptv.base;

import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.activeandroid.ActiveAndroid;
import com.branovex.android.PlayerSDK;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.api.EndPoints;
import vn.com.mimenix.cliptv.api.HeaderInterceptor;
import vn.com.mimenix.cliptv.model.Account;
import vn.com.mimenix.cliptv.model.PaymentMethod;
import vn.com.mimenix.cliptv.util.LanguagePrefs;
import vn.com.mimenix.cliptvsdk.model.SDKAccountObject;
import vn.com.mimenix.projectbase.ApplicationBase;

/**
 * The app. It holds the session state every screen reads (the logged-in account, the SDK
 * account, the language) and the API client.
 */
public class ClipApplication extends ApplicationBase {

    /** The logged-in account, null when nobody is logged in. */
    public static Account account;
    /** The account saved under "vega_user", as the SDK keeps it. */
    public static SDKAccountObject sdkAccount;
    public static SDKAccountObject deviceAccount;
    /** "en" or "tl". */
    public static String language = "en";
    /** Shows welcome, coupon and the package and payment screens: the app is not under review (Splash's review check). */
    public static boolean isFirstLaunch;
    /** True when the "clip_card" payment method is available. */
    public static boolean isInitialized;
    public static boolean isWelcomeShown;
    public static boolean isCrashReportingEnabled;
    public static boolean isForegroundSession;
    public static boolean isEnabled;
    /** The season id chosen last. */
    public static int selectedSeasonId;
    /** Unread notifications, the drawer badge. */
    public static int notifyCount;
    /** Number of seasons of the series shown last. */
    public static int seasonCount;
    public static List<PaymentMethod> paymentMethods;

    private static ClipApplication appInstance;
    private static EndPoints endPoints;

    /** Screen width, stored at launch. */
    private int screenWidth;
    /** Screen height, stored at launch. */
    private int screenHeight;

    public static ClipApplication getInstance() {
        return appInstance;
    }

    public static ClipApplication getAppInstance() {
        return appInstance;
    }

    /** The API client; built once, it sends the headers of {@link HeaderInterceptor}. */
    public static synchronized EndPoints getEndPoints() {
        if (endPoints == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            endPoints = new Retrofit.Builder()
                    .baseUrl(appInstance.getString(R.string.app_api_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(EndPoints.class);
        }
        return endPoints;
    }

    @Override
    public void onCreate() {
        appInstance = this;
        super.onCreate();
        language = LanguagePrefs.getLanguage(this);
        ActiveAndroid.initialize(this);
        PlayerSDK.init(this);
    }

    public boolean isLargeScreen() {
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isVegaTVDevice() {
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return mode == Configuration.UI_MODE_TYPE_TELEVISION
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
