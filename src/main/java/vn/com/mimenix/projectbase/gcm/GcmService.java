/*
 * Handles a tap on a push notification, whose start intent carries the push data under
 * EXTRA_NOTIFY_DATA, as GcmIntentService attaches it. Depending on shouldOpenLaunchScreen and
 * AppConfig, it opens the launch screen with that data, a fallback screen, or neither. It then
 * rebroadcasts the data, logs an analytics event and stops itself. Subclasses choose the screens
 * and may reshape the broadcast.
 */
package vn.com.mimenix.projectbase.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import vn.com.mimenix.projectbase.util.DeviceInfo;

public abstract class GcmService  extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (shouldOpenLaunchScreen()){
            Intent i = createLaunchIntent(this);
            // The launch screen reads the pushed item (id, type, title, action) from its extras.
            Bundle payload = intent.getBundleExtra(GcmIntentService.EXTRA_NOTIFY_DATA);
            if (payload != null) {
                i.putExtras(payload);
            }
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }else if (!vn.com.mimenix.projectbase.util.AppConfig.getInstance().showLaunchScreen){
            Intent i = createFallbackIntent();
            i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        Intent broadcastIntent = createBroadcastIntent(intent.getBundleExtra(GcmIntentService.EXTRA_NOTIFY_DATA));
        // Sticky, so a receiver for RECEIVE_ACTION that registers later still gets the last
        // payload.
        sendStickyBroadcast(broadcastIntent);
        vn.com.mimenix.projectbase.analytics.AnalyticsTracker.getTracker(this).trackEvent("DevAndroidTouchPushNotification", DeviceInfo.getDeviceId(this), RegistrationStore.getRegistrationId(this));
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    protected abstract boolean shouldOpenLaunchScreen();

    protected abstract Intent createLaunchIntent(Context context);

    protected abstract Intent createFallbackIntent();

    /** The broadcast of the push's payload; an app gives it the shape its screens read. */
    protected Intent createBroadcastIntent(Bundle payload) {
        Intent broadcastIntent = new Intent(GcmIntentService.RECEIVE_ACTION);
        broadcastIntent.putExtra(GcmIntentService.EXTRA_NOTIFY_DATA, payload);
        return broadcastIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
