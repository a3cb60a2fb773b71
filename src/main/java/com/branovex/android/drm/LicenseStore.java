package com.branovex.android.drm;

import com.branovex.android.player.DrmKeyStorage;

import java.util.Map;

/**
 * Persistent storage for offline DRM keys, keyed by the offline id of a configuration.
 */
public interface LicenseStore {

    /**
     * @return the stored key for the id, or null
     */
    DrmKeyStorage get(String id);

    /**
     * Stores, or with a null storage removes, the key for the id.
     */
    void put(String id, DrmKeyStorage storage);

    /**
     * @return a copy of all stored keys by id
     */
    Map<String, DrmKeyStorage> getKeys();
}
