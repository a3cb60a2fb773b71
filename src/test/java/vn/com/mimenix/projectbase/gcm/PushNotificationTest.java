/*
 * These tests feed a push message through the app's intent service the way the wakeful receiver
 * would, then read the posted notification through Robolectric's shadow of the
 * NotificationManager. The tap's intent is run through ClipGcmService. That service must start
 * SplashActivity carrying the message's id, type, title and action. A message with no text, or
 * with empty text, must post nothing and still release the wake lock.
 */
package vn.com.mimenix.projectbase.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.gcm.ClipGcmIntentService;
import vn.com.mimenix.cliptv.gcm.ClipGcmService;
import vn.com.mimenix.cliptv.splash.SplashActivity;

/** A push message through the app's push services: the notification, and its tap opening the splash with the item. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    Context context;
    ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The shadow records every notification posted, which lets the tests count and inspect
        // them.
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The message as the push receiver hands it to the app's intent service, under a wake lock. */
    static void receive(Intent message) {
        Context context = RuntimeEnvironment.getApplication();
        // startWakefulService takes a wake lock and records the service start. Robolectric does
        // not run a started service by itself.
        WakefulBroadcastReceiver.startWakefulService(context, message.setClass(context, ClipGcmIntentService.class));
        // The recorded intent is used rather than the original because startWakefulService adds
        // the wake lock's id to it. The last test relies on that id when it checks that the lock
        // is released.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(ClipGcmIntentService.class, started).create().handleIntent();
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensSplashWithTheItem() {
        receive(new Intent().putExtra("message", "A new film is out").putExtra("id", "101")
                .putExtra("type", "film").putExtra("title", "First film").putExtra("action", "1"));
        assertEquals(1, notifications.size());
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("A new film is out", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification title is the app name, not the "title" extra. That extra appears only
        // on the intent the tap opens.
        assertEquals(context.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // the tap
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ClipGcmService.class.getName(), tap.getComponent().getClassName());
        // Runs the service's start with flags 0 and start id 1. This is the step that launches the
        // splash.
        Robolectric.buildService(ClipGcmService.class, tap).create().startCommand(0, 1);
        Intent opened = Screens.nextStarted();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("id"));
        assertEquals("film", opened.getStringExtra("type"));
        assertEquals("First film", opened.getStringExtra("title"));
        assertEquals("1", opened.getStringExtra("action"));
    }

    @Test
    public void aPushWithoutMessageShowsNothing() {
        // The first message has no "message" extra at all. The second has an empty one. Neither
        // may post a notification.
        receive(new Intent().putExtra("id", "101").putExtra("type", "FILM"));
        receive(new Intent().putExtra("message", ""));
        assertEquals(0, notifications.size());
        // Even when nothing is shown, the service must release the wake lock taken in receive().
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
