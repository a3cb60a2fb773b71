/*
 * Turns phone call callbacks from the PhonecallReceiver base class into ContentDetailEvent posts
 * on the default EventBus. A ringing incoming call posts INCOMING_CALL_RECEIVED, while an ended or
 * missed incoming call posts INCOMING_CALL_END.
 */
package vn.com.mimenix.cliptv.receiver;

import android.content.Context;

import com.vn.vega.base.receiver.PhonecallReceiver;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import vn.com.mimenix.cliptv.events.ContentDetailEvent;

public class CallReceiver extends PhonecallReceiver {

    @Override
    protected void onIncomingCallReceived(Context ctx, String number, Date start)
    {
        EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.INCOMING_CALL_RECEIVED));
    }

    /**
     * Answering posts nothing, so subscribers see only the received event until the call ends or
     * is missed.
     */
    @Override
    protected void onIncomingCallAnswered(Context ctx, String number, Date start)
    {
    }

    @Override
    protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end)
    {
        EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.INCOMING_CALL_END));
    }

    /**
     * Outgoing calls post no events when they start or when they end.
     */
    @Override
    protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
    }

    @Override
    protected void onOutgoingCallStarted(Context ctx, String number, Date start) {
    }

    @Override
    protected void onMissedCall(Context ctx, String number, Date start) {
        // A missed call posts the same end event as an ended call, so subscribers cannot tell the
        // two apart.
        EventBus.getDefault().post(new ContentDetailEvent(ContentDetailEvent.ContentDetailEventType.INCOMING_CALL_END));
    }
}
