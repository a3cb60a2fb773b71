/*
 * Re-anchors each stored DRM key's timing when the broadcast arrives. For every key with a known
 * expiry and sync time, it measures how far wall-clock time moved against elapsed realtime since
 * the key was last synced. On a time change it shifts the server offset and expiry by that amount.
 * Every such key, changed or not, is then written back stamped with the current clock pair.
 */
package com.branovex.sdk.drm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.branovex.utils.Logger;
import com.branovex.android.PlayerSDK;
import com.branovex.android.player.DrmKeyStorage;

import java.util.Map;

/**
 * Handles {@code android.intent.action.TIME_SET} to recalculate and update the {@link DrmKeyStorage}.
 */
public final class TimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only ACTION_TIME_CHANGED (whose action string is TIME_SET) shifts the offsets below. Any
        // other action still reaches the loop and refreshes each key's sync stamps.
        final boolean timeSet = Intent.ACTION_TIME_CHANGED.equals(intent.getAction());
        if (timeSet) {
            Logger.info("TimeChangeReceiver", "Detected time change");
        }
        final long localTime = System.currentTimeMillis();
        final long elapsedTime = SystemClock.elapsedRealtime();
        // Query drm keys
        final Map<String, DrmKeyStorage> keys = PlayerSDK.drmManager.getKeys();
        if (keys.size() == 0) {
            // Nothing to adjust
            return;
        }
        for (String key : keys.keySet()) {
            final DrmKeyStorage storage = keys.get(key);
            long expiryTimeMs = storage.keyValidUntilMs;
            // A value of -1 marks an unknown expiry or a key never synced; such keys are left
            // untouched.
            if (expiryTimeMs != -1L && storage.syncLocalTime != -1L) {
                long serverToLocalOffset = storage.serverToLocalOffsetMs;
                if (timeSet) {
                    Logger.verbose("TimeChangeReceiver", "Adjusting key: " + key);
                    // This is the wall-clock time of boot as seen at the last sync. Example:
                    // synced at local 1000 ms with elapsed 400 ms gives 600; now local 5000 and
                    // elapsed 1400 gives 3600, so the offset is 3000 ms.
                    final long localStartTimes = storage.syncLocalTime - storage.syncElapsedTime;
                    // time change offset
                    final long offset = localTime - elapsedTime - localStartTimes;
                    // adjust the server to local offset
                    serverToLocalOffset += offset;
                    // keep that timestamp at valid until
                    if (expiryTimeMs != Long.MAX_VALUE) {
                        // Long.MAX_VALUE stands for no expiry, so it is left as is rather than
                        // shifted and overflowed.
                        expiryTimeMs += offset;
                    }
                    Logger.verbose("TimeChangeReceiver", "Key valid until: " + expiryTimeMs);
                }
                // The key is stored with the current clock pair, so the next time change is
                // measured from now rather than from the old sync.
                PlayerSDK.drmManager.put(key, new DrmKeyStorage(storage.keySetId, serverToLocalOffset, expiryTimeMs, localTime, elapsedTime, storage.flags));
            }
        }
    }
}
