/*
 * Acts both as the player's DRM session manager and as the single session it hands out, backed by
 * a native instance created at construction and disposed at finalization. The first acquire starts
 * a background LicenseTask that passes the configuration to native loadLicense. The task's result
 * becomes licenseState: 4 on success, 1 on error with lastError set, 0 when interrupted. Success
 * also sends a key event to the player. Acquire and release count holders under the lock;
 * releasing the last holder only marks a pending release, which a later acquire clears without
 * fetching again, while close resets the count and cancels the task.
 */
package com.branovex.sdk.oma;

import android.os.AsyncTask;
import android.os.Looper;

import com.branovex.utils.Logger;
import com.branovex.android.PlayerSDK;
import com.branovex.android.drm.CloseableSessionManager;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.LicenseStore;
import com.branovex.android.player.PlayerController;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class OmaDrmSessionManager implements CloseableSessionManager<FrameworkMediaCrypto>, DrmSession<FrameworkMediaCrypto> {

    private final PlayerController player;
    private long handle;
    // The state, one of the following:
    // 0 closed
    // 1 error
    // 2 opening
    // 3 opened
    // 4 opened with keys
    private int licenseState;
    private final DrmTodayConfiguration config;
    private final Object lock = new Object();
    /**
     * Written by the background task and read by getError; it stays null until a license attempt
     * fails.
     */
    private DrmTodayException lastError;
    /**
     * Counts acquireSession calls not yet matched by releaseSession; it never goes below zero.
     */
    private int openCount;
    private LicenseTask licenseTask;
    /**
     * Set when the last holder releases. It keeps the current license state, so a later acquire
     * reuses it instead of starting a new task; acquire and close clear it.
     */
    private boolean pendingRelease;

    public OmaDrmSessionManager(DrmTodayConfiguration config, PlayerController player) {
        this.player = player;
        this.licenseState = 0;
        this.config = config;
        // The native instance must exist before the session is registered with the player or used.
        createInstance();
        if (player != null) {
            player.addDrmSession(this);
        }
    }

    private String getWorkingDirectory() {
        return OmaPlugin.getStorageDirectory();
    }

    @Override
    public boolean canAcquireSession(DrmInitData drmInitData) {
        // Any init data is accepted; the native license request does not depend on it.
        return true;
    }

    @Override
    public DrmSession<FrameworkMediaCrypto> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
        synchronized (lock) {
            // Check if we have to start the license retrieval
            if (openCount == 0 && !pendingRelease) {
                // This only starts a task when licenseState is 0. A session left in the error
                // state (1) therefore keeps that state until close resets it.
                startLicenseTask();
            }
            pendingRelease = false;
            // The same object is returned each time; the counter is the only per-acquire state.
            openCount++;
            Logger.debug("OmaDrmSessionManager", "Acquired session, open count is " + openCount);
            return this;
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // After close, licenseState is 0 and the pending flag is cleared, so the next acquire
            // fetches a fresh license.
            if (openCount > 0 || pendingRelease) {
                openCount = 0;
                pendingRelease = false;
                Logger.debug("OmaDrmSessionManager", "Closing all sessions, open count is " + openCount);
                cancelLicenseTask();
            }
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The native instance is freed only when the object is finalized, not by close.
        disposeInstance();
    }

    @Override
    public DrmSessionException getError() {
        // The DrmSessionException wraps whatever lastError holds, which is null until a failure is
        // recorded.
        return new DrmSessionException(lastError);
    }

    native void clearCache();

    @Override
    public FrameworkMediaCrypto getMediaCrypto() {
        return null;
    }

    @Override
    public byte[] getOfflineLicenseKeySetId() {
        LicenseStore licenseStore = getLicenseStore();
        if (licenseStore != null && config.extraData != null) {
            // The stored license is looked up by the configuration's extraData, which serves as
            // the key into the store.
            return licenseStore.get(config.extraData).keySetId;
        }
        return null;
    }

    @Override
    public int getState() {
        synchronized (lock) {
            return licenseState;
        }
    }

    @Override
    public int getState(byte[] drmSessionId) {
        // There is only one session, so the session id is ignored.
        return getState();
    }

    @Override
    public Map<String, String> queryKeyStatus() {
        return new HashMap<>();
    }

    @Override
    public void releaseSession(DrmSession<FrameworkMediaCrypto> drmSession) {
        synchronized (lock) {
            if (openCount > 0) {
                openCount--;
            }
            Logger.debug("OmaDrmSessionManager", "Release session, open count is " + openCount);
            if (openCount == 0) {
                // The license state is not torn down here; only close or a later acquire resolves
                // the pending release.
                pendingRelease = true;
                Logger.debug("OmaDrmSessionManager", "Set session to pending release");
            }
        }
    }

    protected native void createInstance();

    protected native void disposeInstance();

    private native void loadLicense(String userId, String sessionId, String merchant, String authToken, String assetId, String variantId, String licenseUrl, String onboardToken, boolean hasExtraData, String[] extraParams);

    private LicenseStore getLicenseStore() {
        return PlayerSDK.drmManager;
    }

    private void startLicenseTask() {
        // Starting only from the closed state stops a second task from being launched while one is
        // running or after a result exists.
        if (this.licenseState == 0) {
            this.licenseState = 2;
            Logger.debug("OmaDrmSessionManager", "Updating OMA license state to " + describeState(licenseState));
            licenseTask = new LicenseTask();
            // AsyncTask runs doInBackground on a worker thread and onPostExecute on the main
            // thread.
            licenseTask.execute();
        }
    }

    /**
     * Null or a bare "InvalidResponse: " yields code 1. Anything else yields code 2, with a
     * description taken from the quoted error text when one is present.
     */
    private static DrmTodayException parseLicenseError(String message) {
        if (message == null || message.equals("InvalidResponse: ")) {
            return new DrmTodayException("Invalid request send to DRMtoday", 1);
        } else {
            String description = null;
            // We have a description in the error message
            int index = message.indexOf("Error message ('");
            if (index >= 0) {
                int endIndex = message.lastIndexOf("')");
                if (endIndex >= 0) {
                    // The 16 skipped characters are the marker "Error message ('". Example:
                    // "InvalidResponse: Error message ('Test authorization failed: bad token')"
                    // gives the description "bad token".
                    description = message.substring(index + 16, endIndex).replace("Test authorization failed: ", "");
                }
            }
            return new DrmTodayException("The license request could not be authorized", 2, description);
        }
    }

    private void cancelLicenseTask() {
        // Callers hold the lock. A cancelled AsyncTask never reaches onPostExecute, so its result
        // cannot overwrite the 0 set here.
        if (licenseState != 0) {
            licenseState = 0;
            Logger.debug("OmaDrmSessionManager", "Updating OMA license state to " + describeState(licenseState));
            if (licenseTask != null) {
                licenseTask.cancel(true);
            }
        }
    }

    private String describeState(Integer state) {
        switch (state) {
            case 0:
                return "Closed";
            case 2:
                return "Opening";
            case 3:
                return "Opened";
            case 4:
                return "Opened with keys";
            case 1:
                return "Error";
            default:
                return "Unknown[" + state + "]";
        }
    }

    private class LicenseTask extends AsyncTask<Object, Integer, Integer> {

        @Override
        protected void onCancelled() {
            // Runs in place of onPostExecute once the task has been cancelled.
            licenseTask = null;
        }

        @Override
        protected Integer doInBackground(Object... params) {
            try {
                Logger.debug("OmaDrmSessionManager", "Getting OMA license");
                // requestLicense blocks in the native call until the license is loaded or an
                // exception is thrown.
                return requestLicense();
            } catch (InterruptedException e) {
                // We only get interrupted when we should release, so we don't need to set the error state.
                return 0;
            } catch (DrmTodayException e) {
                lastError = e;
                return 1;
            } catch (IOException e) {
                // An IOException that carries a DrmTodayException keeps that error. Any other I/O
                // failure gets code 4.
                if (e.getCause() != null && e.getCause() instanceof DrmTodayException) {
                    lastError = (DrmTodayException) e.getCause();
                } else {
                    lastError = new DrmTodayException("Unable to acquire license", 4, e);
                }
                return 1;
            } catch (NullPointerException e) {
                // Failures from the native load arrive as NullPointerExceptions whose message
                // names the failure. They map to code 3 (key not found), to the parsed
                // InvalidResponse error, to 5 (certificate chain), or to 0 otherwise.
                String message = e.getMessage();
                if ("KeyNotFoundException".equals(message)) {
                    lastError = new DrmTodayException("License Key not found", 3);
                } else if (message != null && message.startsWith("InvalidResponse")) {
                    lastError = parseLicenseError(message);
                } else if ("CertificateChainException".equals(message)) {
                    lastError = new DrmTodayException("Invalid Certificate Chain", 5);
                } else if ("DeviceTimeError".equals(message)) {
                    lastError = new DrmTodayException("Device Time Error", 0);

                } else if ("DeviceActivationError".equals(message)) {
                    lastError = new DrmTodayException("Device Activation Time Error", 0);

                } else {
                    lastError = new DrmTodayException("An error occurred during license acquisition", 0, e);
                }
                return 1;
            } catch (Exception e) {
                lastError = new DrmTodayException("An error occurred during license acquisition", 0, e);
                return 1;
            }
        }
        private Integer requestLicense() throws IOException, DrmTodayException, InterruptedException {
            // Example: a list of two extra params gives an array of size 2 that toArray fills. A
            // null list gives an empty array, so the native call never receives null.
            final String[] emptyExtras = new String[config.extraParams == null ? 0 : config.extraParams.size()];
            final String[] extraParams = config.extraParams != null ? config.extraParams.toArray(emptyExtras) : emptyExtras;
            loadLicense(
                    config.userId,
                    config.sessionId,
                    config.merchant,
                    config.authToken,
                    config.assetId,
                    config.variantId,
                    config.getLicenseUrl(),
                    config.getOnboardToken(),
                    config.extraData != null,
                    extraParams);
            // This is reached only when loadLicense returns without throwing.
            return 4;
        }
        @Override
        protected void onPostExecute(Integer licenseState_) {
            synchronized (lock) {
                // The result is applied under the lock because acquire, close and getState read
                // the state from other threads.
                licenseState = licenseState_;
                Logger.debug("OmaDrmSessionManager", "Updating OMA license state to " + describeState(licenseState));
                licenseTask = null;
                if (licenseState == 4 && player != null) {
                    // Only a successful load with keys notifies the player.
                    player.getEventDispatcher().notifyDrmKeys();
                }
            }
        }
    }

}
