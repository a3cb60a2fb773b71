/*
 * Wraps one FrameworkMediaDrm instance for a DRM scheme UUID and forwards key, provisioning,
 * crypto and property calls to it. On top of that it records the sessions it opens and ties them
 * to a semaphore shared by every wrapper for the same UUID: each tracked close adds a permit, and
 * a failed open may wait for a permit before trying once more. closeSessionAsync hands closing to
 * AsyncTask's executor through CloseSessionTask, so a retrying open on one thread can be woken by
 * a close on another.
 */
package com.branovex.android.drm;

import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.os.AsyncTask;
import android.os.Build;

import com.branovex.utils.Logger;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MediaDrmWrapper {
    private final FrameworkMediaDrm mediaDrm;
    private final Semaphore sessionSemaphore;
    /**
     * Holds Arrays.hashCode of each open session ID, because arrays compare by identity and a
     * close may pass a different array with the same bytes; guarded by synchronizing on the set
     * itself.
     */
    private final Set<Integer> openSessionIds;

    /**
     * Guarded by synchronizing on the map; entries are only ever added, so each UUID keeps one
     * semaphore for the life of the process.
     */
    private static final Map<UUID, Semaphore> sessionSemaphores = new HashMap<>();

    private MediaDrmWrapper(UUID uuid, Semaphore semaphore) throws UnsupportedDrmException {
        mediaDrm = FrameworkMediaDrm.newInstance(uuid);
        sessionSemaphore = semaphore;
        openSessionIds = new HashSet<>();
    }

    public static MediaDrmWrapper forUuid(UUID uuid) throws UnsupportedDrmException {
        Semaphore sem;
        synchronized (sessionSemaphores) {
            sem = sessionSemaphores.get(uuid);
            if (sem == null) {
                // Starts with zero permits; only closeSession adds permits.
                sem = new Semaphore(0);
                sessionSemaphores.put(uuid, sem);
            }
            // The semaphore is registered before the wrapper is built, so an
            // UnsupportedDrmException from newInstance still leaves it in the map.
            return new MediaDrmWrapper(uuid, sem);
        }
    }

    // ---------------------------------------------------------------------------------------------

    public void setEventListener(ExoMediaDrm.OnEventListener<? super FrameworkMediaCrypto> listener) {
        mediaDrm.setOnEventListener(listener);
    }

    /**
     * MediaDrmException and its subclasses other than ResourceBusyException propagate immediately.
     * Any other failure waits up to 5
     * s for a permit, then retries openSession once. On a timeout or interrupt, the original
     * failure is rethrown.
     */
    public byte[] openSessionWithRetry() throws NotProvisionedException, ResourceBusyException, MediaDrmException {
        try {
            return openSession();
        } catch (Exception e) {
            if ((e instanceof  NotProvisionedException || e instanceof MediaDrmException)
                    && !(e instanceof ResourceBusyException)) {
                throw e;
            }
            // any other failure: wait for a session to be released, then retry once
            try {
                // Only this retry path takes permits; if the second openSession fails too, that
                // failure propagates with no further attempt.
                if (sessionSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS)) {
                    return openSession();
                }
                throw e;
            } catch (InterruptedException ex) {
                // An interrupt during the wait rethrows the original failure, not the
                // InterruptedException.
                throw e;
            }
        }
    }


    private byte[] openSession() throws NotProvisionedException, ResourceBusyException, MediaDrmException {
        byte[] sessionId = mediaDrm.openSession();
        // A permit is released only on every tracked close, not on open.
        synchronized (openSessionIds) {
            openSessionIds.add(Arrays.hashCode(sessionId));
        }
        return sessionId;
    }

    public void closeSessionAsync(final byte[] sessionId) {
        executeCloseSessionTask(sessionId);
    }

    private void executeCloseSessionTask(final byte[] sessionId) {
        // The caller returns at once; any exception from closeSession is thrown on the background
        // thread and never reaches it.
        AsyncTask.execute(new CloseSessionTask(this, sessionId));
    }

    public void closeSession(byte[] sessionId) {
        try {
            mediaDrm.closeSession(sessionId);
        } catch (Exception e) {
            Logger.warn("BranovexMediaDrm", "Error closing the DRM session: " + e.getMessage());
            // Rethrown before the set is touched, so a failed framework close neither untracks the
            // ID nor adds a permit.
            throw e;
        }
        boolean removed;
        synchronized (openSessionIds) {
            removed = openSessionIds.remove(Arrays.hashCode(sessionId));
        }
        // An ID this wrapper did not open, or one already closed, releases nothing, so closing the
        // same session twice adds only one permit.
        if (removed) {
            sessionSemaphore.release();
        } else {
            Logger.warn("BranovexMediaDrm", "Trying to close DRM session with invalid sessionId");
        }
    }

    /**
     * From here on each method forwards straight to the wrapped FrameworkMediaDrm and passes its
     * exceptions through.
     */
    public FrameworkMediaCrypto createMediaCrypto(byte[] sessionId) throws MediaCryptoException {
        return mediaDrm.createMediaCrypto(sessionId);
    }

    public ExoMediaDrm.KeyRequest getKeyRequest(byte[] sessionId, byte[] initData, String mimeType, int keyType, HashMap<String, String> optionalParameters)
            throws NotProvisionedException {
        return mediaDrm.getKeyRequest(sessionId, initData, mimeType, keyType, optionalParameters);
    }

    public byte[] provideKeyResponse(byte[] sessionId, byte[] response)
            throws NotProvisionedException, DeniedByServerException {
        return mediaDrm.provideKeyResponse(sessionId, response);
    }

    public ExoMediaDrm.ProvisionRequest getProvisionRequest() {
        return mediaDrm.getProvisionRequest();
    }

    public void provideProvisionResponse(byte[] response) throws DeniedByServerException {
        mediaDrm.provideProvisionResponse(response);
    }

    public Map<String, String> queryKeyStatus(byte[] sessionId) {
        return mediaDrm.queryKeyStatus(sessionId);
    }

    public String getPropertyString(String name) {
        return mediaDrm.getPropertyString(name);
    }

    public void setPropertyString(String name, String value) {
        mediaDrm.setPropertyString(name, value);
    }

    public void restoreKeys(byte[] sessionId, byte[] keySetId) {
        mediaDrm.restoreKeys(sessionId, keySetId);
    }

    public void release() {
        // Releases only the framework instance; tracked IDs and the shared semaphore are left as
        // they are.
        mediaDrm.release();
    }
}
