/*
 * Callback interface with a single argument-less onReady notification.
 */
package com.branovex.android.drm;

public interface DrmListener {

    public void onReady();
}
