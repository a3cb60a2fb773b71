package vn.com.mimenix.projectbase.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

/**
 * Base for services that turn a push payload's "message" extra into a notification. Subclasses
 * supply the tap target class, icons and title.
 */
public abstract class GcmIntentService extends IntentService {

    public static String RECEIVE_ACTION = "receive_notify_from_gcm";
    public static String EXTRA_NOTIFY_DATA = "Notify_Data";

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * True only for a non-empty "message" string. A null bundle is not checked and throws here.
     */
    protected boolean hasMessage(Bundle extras){
        return !TextUtils.isEmpty(extras.getString("message"));
    }
    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same GcmIntentService, but it will not hold up anything else.
     * When all requests have been handled, the IntentService stops itself,
     * so you should not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link
     *               Context#startService(Intent)}.
     *               This may be null if the service is being restarted after
     *               its process has gone away; see
     *               {@link android.app.Service#onStartCommand}
     *               for details.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (hasMessage(extras)) {
            showNotification(this, extras);
        }
        // Releases the wake lock held for this intent by the WakefulBroadcastReceiver that
        // started it.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    protected void showNotification(Context context, Bundle extras) {
        // Set up the Intent that is started when the user clicks the notification
        Intent targetIntent = new Intent(this, getTargetActivity());
        // The whole payload bundle travels with the tap, where GcmService reads it back under the
        // same key.
        targetIntent.putExtra(EXTRA_NOTIFY_DATA, extras);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and swaps in the newest
        // extras, so a tap always delivers the latest payload.
        PendingIntent target = PendingIntent.getService(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The notification is removed once the user taps it.
        builder.setAutoCancel(true);
        builder.setSmallIcon(getSmallIconResId());
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), getLargeIconResId());
        builder.setLargeIcon(largeIcon);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(getTitle());
        builder.setTicker(getTitle());
        builder.setContentIntent(target);

        String message = extras.getString("message");
        builder.setContentText(message);
        // Collapsed, the text shows on one line; BigTextStyle shows the full message when
        // expanded.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        // Uses the system default sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL);

        // Retrieve notification manager system service
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Send the notification
        nm.notify(getNotificationId(), builder.build());

    }
    protected abstract Class getTargetActivity();

    protected abstract int getLargeIconResId();

    protected abstract String getTitle();

    protected abstract int getSmallIconResId();

    /**
     * A fixed id makes each new push replace the shown notification instead of adding another.
     * Override it to keep several.
     */
    protected int getNotificationId() {
        return 1333;
    }
}
