/*
 * String keys for Intent extras and fragment arguments passed between screens. Each value equals
 * its field name, except liveChannel, which is a value sent to the API rather than a key. Sender
 * and receiver must use the same constant, since a mismatched key reads back as absent.
 */
package vn.com.mimenix.cliptv.base;

/**
 * Keys of the extras and arguments the screens hand each other.
 */
public class BundleKeys {
    public static final String bundleHomeMenuTitle = "bundleHomeMenuTitle";
    public static final String bundleHomeMenuData = "bundleHomeMenuData";
    public static final String bundleCollectionListId = "bundleCollectionListId";
    public static final String bundleCollectionDataPassing = "bundleCollectionDataPassing";
    public static final String bundleListSubCollection = "bundleListSubCollection";
    public static final String bundleListWithSlideHeader = "bundleListWithSlideHeader";
    public static final String bundlePosition = "bundlePosition";
    public static final String bundleFavorite = "bundleFavorite";
    public static final String bundleTimePackage = "bundleTimePackage";
    public static final String typeListId = "typeListId";
    public static final String filmId = "filmId";
    public static final String position = "position";
    public static final String isPlaying = "isPlaying";
    public static final String data = "data";
    public static final String url = "url";
    public static final String showCouponScreenFlag = "showCouponScreenFlag";
    public static final String showCouponFromMenu = "showCouponFromMenu";
    public static final String showCouponFromLogin = "showCouponFromLogin";
    public static final String googlePlayPackage = "googlePlayPackage";
    /** The content type of a live channel, as the API takes it. */
    public static final String liveChannel = "LIVE_CHANNEL";
}
