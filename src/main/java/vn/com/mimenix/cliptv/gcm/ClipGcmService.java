/*
 * Adapts the base GCM service to this app: SplashActivity is the launch intent and HomeActivity
 * the fallback, and the launch screen is chosen only while HomeActivity is not active. A push
 * payload becomes a local broadcast with action ClipFCMService.ACTION_NOTIFICATION, carrying a
 * SlideItem built from the payload's string fields id, type, title and action.
 */
package vn.com.mimenix.cliptv.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vn.com.mimenix.cliptv.firebase.fcm.ClipFCMService;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.model.SlideItem;
import vn.com.mimenix.cliptv.model.Type;
import vn.com.mimenix.cliptv.splash.SplashActivity;
import vn.com.mimenix.projectbase.gcm.GcmService;

public class ClipGcmService extends GcmService {

    @Override
    protected Intent createLaunchIntent(Context context) {
        return new Intent(this, SplashActivity.class);
    }

    @Override
    protected boolean shouldOpenLaunchScreen() {
        return !HomeActivity.isActive();
    }

    @Override
    protected Intent createFallbackIntent() {
        return new Intent(this, HomeActivity.class);
    }

    /**
     * HomeActivity reads the pushed item as SplashActivity sends it: a SlideItem under "clip_data",
     * an UPDATE_VERSION item under "update_version" too. A payload that does not parse sends none.
     */
    @Override
    protected Intent createBroadcastIntent(Bundle payload) {
        // Created outside the try, so this method never returns null even when parsing stops
        // early.
        Intent broadcast = new Intent(ClipFCMService.ACTION_NOTIFICATION);
        try {
            SlideItem item = new SlideItem();
            // Integer.parseInt throws for a missing or non-numeric id or action, and the catch
            // below swallows it.
            item.setId(Integer.parseInt(payload.getString("id")));
            // Uppercasing lets a lowercase type such as update_version match the enum constant; an
            // unknown name, or a missing type reaching toUpperCase, throws and lands in the catch.
            item.setType(Type.valueOf(payload.getString("type").toUpperCase()));
            item.setTitle(payload.getString("title"));
            item.setAction(Integer.parseInt(payload.getString("action")));
            Bundle data = new Bundle();
            data.putSerializable("clip_data", item);
            broadcast.putExtra(ClipFCMService.EXTRA_NOTIFICATION_DATA, data);
            if (item.getType() == Type.UPDATE_VERSION) {
                broadcast.putExtra(ClipFCMService.EXTRA_UPDATE_VERSION, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return broadcast;
    }
}
