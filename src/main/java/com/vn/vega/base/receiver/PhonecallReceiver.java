/*
 * Tracks one call at a time across broadcasts by comparing each new phone state with the last one
 * seen. onReceive reads the state extra of a PHONE_STATE broadcast, maps it to a TelephonyManager
 * constant and hands it to onCallStateChanged. A NEW_OUTGOING_CALL broadcast only stores the
 * dialed number for the later off-hook step. The move from the last state to the new one picks
 * which abstract hook a subclass receives: RINGING then IDLE is a missed call, and IDLE then
 * OFFHOOK starts an outgoing call.
 */
package com.vn.vega.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns the phone-state broadcasts (PHONE_STATE, NEW_OUTGOING_CALL) into call events: an
 * incoming call rings, is answered and ends, or is missed; an outgoing call starts and ends.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {
    /**
     * Static so the call state outlives the receiver object, since each broadcast may be handled
     * by a new instance.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Set when a call rings or goes off-hook, then passed as the start time to every later hook of
     * that call.
     */
    private static Date callStartTime;
    private static boolean isIncoming;
    private static String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        // Any state text other than OFFHOOK or RINGING, including a missing one, is treated as
        // IDLE.
        String stateText = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int state = TelephonyManager.CALL_STATE_IDLE;
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateText)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateText)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        }
        onCallStateChanged(context, state, number);
    }

    private void onCallStateChanged(Context context, int state, String number) {
        // Repeated broadcasts of the same state are ignored, so each hook fires once per
        // transition.
        if (lastState == state) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                // Overwrites any number saved from an earlier outgoing-call broadcast.
                savedNumber = number;
                onIncomingCallReceived(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off-hook after ringing answers the call; off-hook from idle dials one.
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                } else {
                    isIncoming = true;
                    callStartTime = new Date();
                    onIncomingCallAnswered(context, savedNumber, callStartTime);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // IDLE straight after RINGING means the call was never answered, so the stored
                // start is the ring time.
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
        }
        // Updated only after the switch, so every branch above still compares against the previous
        // state.
        lastState = state;
    }

    protected abstract void onIncomingCallReceived(Context ctx, String number, Date start);

    protected abstract void onIncomingCallAnswered(Context ctx, String number, Date start);

    protected abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);

    protected abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, String number, Date start);
}
