/*
 * Broadcast receiver that records whether the screen is on or off in a static flag and posts a
 * matching ContentDetailEvent to the default EventBus.
 */
package vn.com.mimenix.cliptv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;

public class ScreenReceiver extends BroadcastReceiver {
    /**
     * Static state that any code can read. It starts as true and changes only when this receiver
     * gets a screen on or off broadcast.
     */
    public static boolean screenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action would throw here. Actions other than the two screen actions change
        // nothing.
        if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // The flag is set before posting, so subscribers that read screenOn during delivery
            // see the new value.
            screenOn = false;
            EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.ACTION_SCREEN_OFF));
            Log.e("OFF SCREEN", "OFFSCREEN");
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOn = true;
            EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.ACTION_SCREEN_ON));
            Log.e("ON SCREEN", "ONSCREEN");
        }
    }
}
