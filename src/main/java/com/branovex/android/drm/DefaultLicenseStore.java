/*
 * Stores offline DRM keys as Base64 strings, one per id, in a private shared preferences file, and
 * decodes them back to DrmKeyStorage on read. Every public method synchronizes on the store. A
 * value that fails to decode is logged and treated as absent, so reading never throws for a
 * corrupt entry.
 */
package com.branovex.android.drm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.branovex.android.player.DrmKeyStorage;
import com.branovex.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps offline DRM keys in the application's shared preferences, in the DrmKeyStorage byte
 * layout encoded as Base64.
 */
public class DefaultLicenseStore implements LicenseStore {

    private final SharedPreferences preferences;

    public DefaultLicenseStore(Context context) {
        this.preferences = context.getSharedPreferences("branovex_drm_keys", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized DrmKeyStorage get(String id) {
        if (id == null) {
            return null;
        }
        return decode(id, preferences.getString(id, null));
    }

    @Override
    public synchronized void put(String id, DrmKeyStorage storage) {
        SharedPreferences.Editor editor = preferences.edit();
        if (storage == null) {
            editor.remove(id);
        } else {
            // NO_WRAP keeps the value on one line, and decode must use the same flag.
            editor.putString(id, Base64.encodeToString(storage.toBytes(), Base64.NO_WRAP));
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following get sees the new value.
        editor.apply();
    }

    @Override
    public synchronized Map<String, DrmKeyStorage> getKeys() {
        Map<String, DrmKeyStorage> keys = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // String.valueOf turns a non-string entry into text. Any entry that does not decode is
            // logged and left out of the returned map.
            DrmKeyStorage storage = decode(entry.getKey(), String.valueOf(entry.getValue()));
            if (storage != null) {
                keys.put(entry.getKey(), storage);
            }
        }
        return keys;
    }

    private static DrmKeyStorage decode(String id, String value) {
        if (value == null) {
            return null;
        }
        try {
            return new DrmKeyStorage(Base64.decode(value, Base64.NO_WRAP));
        } catch (RuntimeException e) {
            Logger.warn("LicenseStore", "Unable to read stored key " + id + ": " + e.getMessage());
            return null;
        }
    }
}
