/*
 * Tracks media routes and attached displays, and decides whether playback may use secondary
 * displays. createDisplayCallback builds a DisplayRouteCallback for a PlayerController.
 * registerCallback attaches it to the system MediaRouter and computes the current DisplayInfo at
 * once. Later route changes and selections recompute that info and notify the controller only when
 * it differs from the previous result. isSecondaryDisplayAllowed weighs a DisplayInfo against a
 * bit-flag SDK setting and the presence of a DRM configuration. unregisterCallback detaches the
 * same callback instance.
 */
package com.branovex.android.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaRouter;
import android.media.MediaRouter.RouteInfo;
import android.os.Build;
import android.support.v4.hardware.display.DisplayManagerCompat;
import android.view.Display;

import com.branovex.analytics.Analytics;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class DisplayHelper {


    /**
     * A null callback makes this a no-op, as in registerCallback.
     */
    static void unregisterCallback(Context context, DisplayRouteCallback callback) {
        if (callback == null) {
            return;
        }
        MediaRouter mediaRouter = (MediaRouter) context.getSystemService(android.content.Context.MEDIA_ROUTER_SERVICE);
        mediaRouter.removeCallback(callback);
    }

    static void registerCallback(Context context, DisplayRouteCallback callback) {
        if (callback == null) {
            return;
        }
        MediaRouter mediaRouter = (MediaRouter) context.getSystemService(android.content.Context.MEDIA_ROUTER_SERVICE);
        // Registers with a fixed route-type mask, the same one updateDisplayInfo uses to look up
        // the selected route. It then forces a first computation, so the controller receives a
        // DisplayInfo without waiting for a route event.
        mediaRouter.addCallback(8388615, callback);
        callback.updateDisplayInfo(null);
    }

    /**
     * Filters out displays whose reported size is 0x0.
     *
     * @param displays a list of all displays to check for validity
     * @return list of filtered display (could differ from the input list)
     */
    private static List<Display> filterValidDisplays(Display[] displays) {
        List<Display> validDisplays = new ArrayList<Display>();
        // One Point and one Rect are reused across iterations; each size query overwrites them.
        Point realSize = new Point();
        Rect rectSize = new Rect();
        for (Display display : displays) {
            // getRealSize needs API 17, so older devices fall back to getRectSize. A zero width or
            // height drops the display either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(realSize);
                if (realSize.x == 0 || realSize.y == 0) {
                    Logger.w("DisplayHelper", "Exclude Display '" + display.getName() + "' from check cause the real display size is reported as 0x0");
                    continue;
                }
            } else {
                display.getRectSize(rectSize);
                if (rectSize.width() == 0 || rectSize.height() == 0) {
                    Logger.w("DisplayHelper", "Exclude Display from check cause the display rect size is reported as " + rectSize);
                    continue;
                }
            }
            validDisplays.add(display);
        }
        return validDisplays;
    }

    static DisplayRouteCallback createDisplayCallback(Context context, PlayerController playerController) {
        return new DisplayRouteCallback(context, playerController);
    }

    /**
     * Checks whether the usage of secondary displays is allowed and tracks the context in analytics.
     * @return true if allowed, else false
     */
    static boolean isSecondaryDisplayAllowed(DisplayInfo displayInfo, int sdkSetting, DrmConfiguration drmConfig) {
        // The inputs are recorded before any decision, so every call leaves an analytics trace
        // whatever the outcome.
        Analytics.putInt("CL-Display-Setting", sdkSetting);
        Analytics.putInt("CL-Display-Count", displayInfo.numberOfTotalDisplays);
        Analytics.putInt("CL-Presentation-Display-Count", displayInfo.numberOfPresentationDisplays);
        Analytics.putBoolean("CL-Display-Remote", displayInfo.remote);
        Analytics.putBoolean("CL-Display-Secure", displayInfo.secure);

        // Without presentation displays there is nothing to restrict
        if (displayInfo.numberOfPresentationDisplays == 0) {
            return true;
        }

        // Any display usage is allowed
        int result = sdkSetting & 8;
        if (result > 0) {
            return true;
        }

        // Check if non secure content is allowed and if we have non secure content
        result = sdkSetting & 2;
        if (drmConfig == null && result > 0) {
            return true;
        }

        // Ok if secure displays are allowed and all displays are secure
        result = sdkSetting & 4;
        if (result > 0 && displayInfo.secure) {
            return true;
        }


        // Reached only when presentation displays exist and none of the three bits grants use. For
        // example, setting 2 with a DRM configuration present, or setting 4 while any display
        // lacks secure support.
        String reason = "Secondary display usage not permitted! " +
                "SDK-Setting: " + sdkSetting + " " +
                "Number of displays: " + displayInfo.numberOfTotalDisplays + " " +
                "Number of presentation displays: " + displayInfo.numberOfPresentationDisplays + " " +
                "DRM-Configuration: " + (drmConfig != null) + " " +
                "Display marked as secure: " + displayInfo.secure;
        Logger.e("DisplayHelper", reason);
        Analytics.putString("DisplayHelper", reason);
        return false;
    }

    static class DisplayRouteCallback extends MediaRouter.SimpleCallback {

        /**
         * Used on every update to fetch the MediaRouter and DisplayManagerCompat again.
         */
        private final Context context;
        private final PlayerController listener;
        /**
         * Last computed info. It is null until the first update, which makes that first update
         * always notify the listener.
         */
        private DisplayInfo currentDisplayInfo;

        public DisplayRouteCallback(Context context, PlayerController listener) {
            this.context = context;
            this.listener = listener;
            this.currentDisplayInfo = null;
        }

        /**
         * A null route yields a fixed default: one display, no presentation displays, local and
         * not secure. Otherwise both display lists drop zero-size entries before counting, and
         * secure is false below API 17.
         */
        private DisplayInfo computeDisplayInfo(RouteInfo selectedRoute) {
            if (selectedRoute == null ) {
                return new DisplayInfo(false, false, 1, 0);
            }
            DisplayManagerCompat dm = DisplayManagerCompat.getInstance(context);
            List<Display> allDisplays = filterValidDisplays(dm.getDisplays());
            List<Display> presentationDisplays = filterValidDisplays(dm.getDisplays("android.hardware.display.category.PRESENTATION") );
            boolean remote = selectedRoute != null && (selectedRoute.getPlaybackType() & RouteInfo.PLAYBACK_TYPE_REMOTE) != 0;
            boolean secure = Build.VERSION.SDK_INT >= 17 ? allDisplaysPublic(allDisplays) : false;
            return new DisplayInfo(remote, secure, allDisplays.size(), presentationDisplays.size());
        }

        @Override
        public void onRouteChanged(MediaRouter router, RouteInfo info) {
            updateDisplayInfo(null);
        }

        @Override
        public void onRouteSelected(MediaRouter router, int type, RouteInfo info) {
            updateDisplayInfo(info);
        }

        /**
         * Uses DisplayInfo.equals, so the listener fires only when one of the four values changes.
         * currentDisplayInfo is stored even when no listener is set.
         */
        private void updateDisplayInfo(RouteInfo routeInfo) {
            if (routeInfo == null) {
                routeInfo = ((MediaRouter) context.getSystemService(android.content.Context.MEDIA_ROUTER_SERVICE)).getSelectedRoute(8388615);
            }
            final DisplayInfo newDisplayInfo = computeDisplayInfo(routeInfo);
            if ((currentDisplayInfo == null) || (!currentDisplayInfo.equals(newDisplayInfo))) {
                if (listener != null) {// here we propagate the message to the outside world
                    listener.onDisplayChanged(newDisplayInfo);
                }
            }
            this.currentDisplayInfo = newDisplayInfo;
        }

        /**
         * A display counts only with both FLAG_SECURE and FLAG_SUPPORTS_PROTECTED_BUFFERS. An
         * empty list returns true, and below API 17 every display is skipped, so the result is
         * true; computeDisplayInfo calls it only on API 17 and above.
         */
        @TargetApi(17)
        private boolean allDisplaysPublic(List<Display> displayList) {
            for (Display d: displayList) {
                if (Build.VERSION.SDK_INT >= 17) {
                    int flags = d.getFlags();
                    boolean secure = (flags & Display.FLAG_SECURE) != 0;
                    boolean protectedBuffers = (flags & Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) != 0;
                    if (!secure || !protectedBuffers) {
                        return false;
                    }
                }
            }
            return true;
        }
    }
}
