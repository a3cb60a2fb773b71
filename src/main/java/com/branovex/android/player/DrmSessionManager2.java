/*
 * Turns stream init data into MediaDrm sessions with keys for one DRM scheme, on top of a wrapped
 * MediaDrm. acquireSession and releaseSession keep an open count, and the first acquire binds
 * handlers to the playback looper and starts a background request thread. openSession opens a
 * MediaDrm session, then sendKeyRequest either restores stored offline keys or posts a key request
 * to the request thread. That thread runs the license callback and posts the result back to
 * SessionHandler on the playback looper, where processKeyResponse installs the keys. Provisioning
 * outcomes and MediaDrm events re-enter through renewLicenses, and every ManagedSession reads the
 * manager's shared state, MediaCrypto and error.
 */
package com.branovex.android.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaCryptoException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.drm.CloseableSessionManager;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmEventHandler;
import com.branovex.android.drm.DrmRequestCallback;
import com.branovex.android.drm.DrmResolver;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.LicenseStore;
import com.branovex.android.drm.MediaDrmWrapper;
import com.branovex.android.drm.ProvisioningHelper;
import com.branovex.utils.Logger;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * DRM Session Manager API >= 18
 */
@TargetApi(18)
class DrmSessionManager2 implements CloseableSessionManager<FrameworkMediaCrypto> {

  private static final String TAG = "DrmSessionManager";
  /* package */ final UUID uuid;
  /* package */ final MediaDrmCallback callback;
  /* package */ EventHandler eventHandler;
  private final PlayerController host;
  private final BuilderFactory.TrackType mode;
  /**
   * Keyed by the DrmInitData each session was acquired for, so the same init data maps back to its
   * session; emptied only by closeSessions.
   */
  private final Map<DrmInitData, ManagedSession> sessions;
  private final HashMap<String, String> optionalParameters;
  private final MediaDrmWrapper mediaDrm;
  /**
   * Stays true on API 23 and above; below that it follows allowOffline. When true, a session
   * opened while sessionId is set becomes an extra shared MediaDrm session instead of replacing
   * the primary one.
   */
  private boolean sessionSharing = true;
  private DrmConfiguration drmConfiguration;
  private DrmTodayConfiguration todayConfiguration;
  /**
   * Set when the open count drops to zero; sessions stay alive so the next first acquire can reuse
   * one, and otherwise that acquire closes them.
   */
  private boolean pendingRelease;
  /**
   * Number of outstanding acquires; failed acquires undo their increment, and EventHandler drops
   * events while it is zero.
   */
  private int openCount;
  /**
   * Primary MediaDrm session: the one mediaCrypto is created for, and the one closed and reopened
   * when sharing is off.
   */
  private byte[] sessionId;
  /**
   * Session whose key status queryKeyStatus2 reports and into which offline keys are restored; it
   * follows the primary session or the latest shared session that received keys.
   */
  private byte[] currentSessionId;
  /**
   * Holds the session ID of the shared session that most recently received keys, not a key set ID;
   * it is closed when a newer shared session gets keys, or in closeSessions.
   */
  private byte[] activeKeySetId;
  /* package */ SessionHandler sessionHandler;
  /**
   * Background thread that runs license requests through the callback; started by the first
   * acquire and quit in closeSessions.
   */
  private HandlerThread requestThread;
  private Handler requestHandler;
  /* package */ Looper looper;
  /**
   * Created with the primary session and returned by every ManagedSession; on API 23 and above it
   * is repointed to whichever session holds the active keys.
   */
  private FrameworkMediaCrypto mediaCrypto;
  /**
   * One error for the whole manager, written under the manager's lock by setError and reported by
   * every ManagedSession.
   */
  private DrmSession.DrmSessionException sessionError;
  /**
   * extraData of the offline license last restored, so restoreOfflineKeys can skip a second
   * restore for the same content.
   */
  private String restoredKeySetKey;

  /* package */ DrmSessionManager2(UUID uuid, PlayerController host, DrmConfiguration drmConfiguration, HashMap<String, String> optionalParameters, BuilderFactory.TrackType mode) throws UnsupportedDrmException {
    // Picks the license callback, creates the MediaDrm and notifies the registered DRM systems.
    // Any failure while creating or configuring the MediaDrm is rethrown as
    // UnsupportedDrmException, with the unsupported-scheme reason only for
    // UnsupportedSchemeException.
    this.uuid = uuid;
    this.host = host;
    this.drmConfiguration = drmConfiguration;
    this.mode = mode;
    sessions = new HashMap<>();
    if (host != null) {
      host.addDrmSession(this);
    }
    // A DRM-today configuration gets DrmTodayCallback2 for the primary scheme UUID and
    // DrmTodayCallback otherwise; any other configuration gets DrmRequestCallback. Without a
    // configuration the callback is null and KeyRequestHandler drops every request. Host
    // interceptors are passed only when a host exists.
    if (drmConfiguration != null) {
      // Using SDK DRM:
      if (drmConfiguration instanceof DrmTodayConfiguration) {
        todayConfiguration = (DrmTodayConfiguration) drmConfiguration;
        // Use V2 for Widevine:
        if (SdkConsts.primaryDrmUuid.equals(uuid)) {
          callback = new DrmTodayCallback2(todayConfiguration, host != null ? host.getRequestInterceptors() : null, host != null ? host.getResponseInterceptors() : null);
        } else {
          callback = new DrmTodayCallback(todayConfiguration, host != null ? host.getRequestInterceptors() : null, host != null ? host.getResponseInterceptors() : null);
        }
      } else {
        callback = new DrmRequestCallback(drmConfiguration, host != null ? host.getRequestInterceptors() : null, host != null ? host.getResponseInterceptors() : null);
      }
    } else {
      callback = null;
    }
    this.optionalParameters = optionalParameters;
    try {
      mediaDrm = DrmResolver.createMediaDrm(uuid);
      // Below API 23 key rotation relies on the sessionSharing property
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        sessionSharing = this.drmConfiguration.allowOffline;
        if (sessionSharing) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mediaDrm.setPropertyString("sessionSharing", "enable");
            Logger.info("DrmSessionManager", "Enabled Key-Rotation via session sharing");
          } else {
            Logger.warn("DrmSessionManager", "Unable to enable session sharing on API < 19! Key-Rotation is not supported on this device!");
          }
        } else {
          Logger.info("DrmSessionManager", "Key-Rotation support not enabled");
        }
      }
    } catch (UnsupportedSchemeException e) {
      throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME, e);
    } catch (Exception e) {
      throw new UnsupportedDrmException(UnsupportedDrmException.REASON_INSTANTIATION_ERROR, e);
    }
    // Registered once the MediaDrm exists; events reach the playback looper only after an acquire
    // has created eventHandler.
    mediaDrm.setEventListener(new MediaDrmEventListener());
    // Each DRM system sees the request before any session is opened.
    for (DrmEventHandler drmSystem : PlayerSDK.getDrmSystems()) {
      drmSystem.onSessionRequested(this, this.drmConfiguration, host);
    }
  }

  /**
   * Creates a manager for Widevine sessions of the given track type.
   */
  static DrmSessionManager2 createWidevineManager(PlayerController host, DrmConfiguration drmConfiguration, BuilderFactory.TrackType mode) throws UnsupportedDrmException {
    return new DrmSessionManager2(SdkConsts.WIDEVINE_UUID, host, drmConfiguration, null, mode);
  }

  /**
   * Creates a manager for PlayReady sessions of the given track type.
   */
  static DrmSessionManager2 createPlayReadyManager(PlayerController host, DrmConfiguration drmConfiguration, BuilderFactory.TrackType mode) throws UnsupportedDrmException {
    return new DrmSessionManager2(SdkConsts.PLAY_READY_UUID, host, drmConfiguration, null, mode);
  }

  /**
   * Calls every registered DRM system; an exception from one is logged and the loop continues.
   */
  private void notifySessionClosed() {
    for (DrmEventHandler h : PlayerSDK.getDrmSystems()) {
      try {
        h.onSessionReleased();
      } catch (Exception e) {
        Logger.warn(TAG, "sessionClosed exception for " + h.getClass().getName() + ": " + e);
      }
    }
  }

  /**
   * The first acquire (count going from 0 to 1) sets up handlers and the request thread, reuses a
   * session kept by pendingRelease if one fits, and otherwise opens a new session with
   * provisioning allowed. Later acquires reuse or add sessions through getOrCreateSession. With
   * single-session forcing or the Other track type, they return the first stored session instead.
   * Every failure path returns an ErrorSession and undoes the count.
   */
  @Override
  public DrmSession<FrameworkMediaCrypto> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
    Looper thisLooper = this.looper;
    // All sessions share one playback looper; acquiring on a different looper fails this check.
    Assertions.checkState(thisLooper == null || thisLooper == playbackLooper);

    Logger.debug(TAG, "Acquire session, open count is " + (openCount + 1));

    // Example: with openCount 0 the increment gives 1 and the full setup below runs; with
    // openCount 2 it gives 3 and this branch returns early.
    if (++openCount != 1) {
      // Did we force a single session?
      if (!PlayerSDK.FORCE_SINGLE_DRM_SESSION && mode != BuilderFactory.TrackType.Other) {
        // No forced mode, lets see if we created the session at all
        DrmSession<FrameworkMediaCrypto> session = getOrCreateSession(drmInitData);
        // An ErrorSession does not count as acquired, so the increment is undone.
        if (session instanceof ErrorSession) {
          openCount--;
          Logger.error(TAG, "Error acquiring session, open count is " + openCount);
        }
        return session;
      } else {
        // We have forced a single session and already created this one
        if (sessions.size() != 0) {
          // Returns whichever entry the HashMap iterates first; with a single stored session that
          // is the only one.
          return sessions.entrySet().iterator().next().getValue();
        } else {
          // We have forced a single session and the map for storing sessions is empty
          openCount--;
          Logger.error(TAG, "Error acquiring session, open count is " + openCount);
          return new ErrorSession(new IllegalStateException("Forced single drm session which is null"));
        }
      }
    }
    // Reuse a session that is pending release
    if (pendingRelease) {
      // Only the first acquire after the count reached zero looks at the kept sessions; the flag
      // is cleared either way.
      pendingRelease = false;
      DrmSession<FrameworkMediaCrypto> existingManagedSession = findReusableSession(drmInitData);
      if (existingManagedSession != null) {
        Logger.debug(TAG, "Reuse session with pending release");
        return existingManagedSession;
      } else {
        // There is no matching session
        Logger.debug(TAG, "Release pending session");
        // Nothing fits the new init data, so the kept sessions, pending messages and request
        // thread are torn down before starting fresh.
        closeSessions();
      }
    }

    // Handlers bind once to the playback looper. They must exist before openSession, because key
    // responses are posted to sessionHandler.
    if (looper == null) {
      looper = playbackLooper;

      eventHandler = new EventHandler(playbackLooper);
      sessionHandler = new SessionHandler(playbackLooper);
    }
    // Recreated after closeSessions clears it, so each first acquire after a close starts a new
    // request thread.
    if (requestHandler == null) {
      requestThread = new HandlerThread("DrmRequestHandler");
      requestThread.start();
      requestHandler = new KeyRequestHandler(requestThread.getLooper());
    }

    // May convert init data of the other scheme; null means neither this scheme's data nor
    // convertible data is present.
    DrmInitData.SchemeData schemeData = getSchemeData(drmInitData);
    if (schemeData == null) {
      // Init data not supported.
      Exception ex = new IllegalStateException("Media does not support uuid: " + uuid);
      setError(ex);
      openCount--;
      Logger.error(TAG, "Error acquiring session, open count is " + openCount);
      return new ErrorSession(ex);
    }
    // Stored before opening so that later acquires with the same init data find it, even if
    // opening fails and marks it as an error.
    final ManagedSession session = new ManagedSession(new SessionInfo(schemeData));
    // Initial session addition
    sessions.put(drmInitData, session);

    Logger.info(TAG, "Acquiring DRM session for initial init data");
    // Provisioning is allowed only here; sessions opened later by getOrCreateSession or
    // renewLicenses go to the error state on NotProvisionedException.
    openSession(true, session.sessionInfo);
    notifySessionAcquired(drmInitData);
    return session;
  }

  /**
   * Accepts init data that carries this scheme or convertible data from the other scheme, then
   * filters by scheme type. Example: "cbcs" returns false on API 23 and true on API 24; a missing
   * or unknown type is accepted.
   */
  @Override
  public boolean canAcquireSession(DrmInitData drmInitData) {
    if (drmInitData.get(uuid) == null && getSchemeData(drmInitData) == null) {
      // No data for this manager's scheme.
      return false;
    }
    String schemeType = drmInitData.schemeType;
    if (schemeType == null) {
      // No type specified.
      return true;
    }
    switch (schemeType) {
      case "cenc":
        // If the cenc scheme is specified keys can be acquired.
        return true;
      case "cbc1":
      case "cbcs":
      case "cens":
        // These are supported but only on API >= N.
        return Util.SDK_INT >= 24;
      default:
        return true;
    }
  }

  /**
   * If anything is open or pending, forces the count to zero and tears everything down; DRM
   * systems are told the session closed in every case.
   */
  @Override
  public void close() {
    if (openCount > 0 || pendingRelease) {
      openCount = 0;
      pendingRelease = false;
      closeSessions();
    }
    notifySessionClosed();
  }

  /**
   * Only counts down; at zero the sessions are kept and marked pending release instead of being
   * closed. A release while the count is already zero leaves it at zero, and DRM systems are
   * notified on every call.
   */
  @Override
  public void releaseSession(DrmSession<FrameworkMediaCrypto> session) {
    // Don't do anything if we've already released all sessions.
    if (openCount > 0) {
      openCount--;
      Logger.debug(TAG, "Release session, open count is " + openCount);
      if (openCount == 0) {
        pendingRelease = true;
        Logger.debug(TAG, "Set session to pending release");
      }
    }
    notifySessionReleased(session);
  }

  /**
   * Tries the session stored for exactly this init data first, then any live session whose license
   * key IDs include this init data's key ID. Sessions in error or closed (state 0) are never
   * returned; null means a new session is needed.
   */
  private DrmSession<FrameworkMediaCrypto> findReusableSession(DrmInitData drmInitData) {
    final ManagedSession preferredSession = sessions.get(drmInitData);
    if (preferredSession != null) {
      final int state = preferredSession.sessionInfo.state;
      switch (state) {
        case DrmSession.STATE_ERROR:
        case 0: // closed
          // not reusable
          break;
        // Falls through to the return below after pointing the MediaCrypto at this session on API
        // 23 and above, so decryption uses its keys.
        case DrmSession.STATE_OPENED_WITH_KEYS:
          if (preferredSession.sessionInfo.sessionId != null && Build.VERSION.SDK_INT >= 23) {
            try {
              // Make sure the media crypto uses the session ID of this session
              mediaCrypto.getWrappedMediaCrypto().setMediaDrmSession(preferredSession.sessionInfo.sessionId);
            } catch (MediaCryptoException e) {
              handleSessionError(e, preferredSession.sessionInfo);
            }
          }
        case DrmSession.STATE_OPENED:
        case DrmSession.STATE_OPENING:
          Logger.debug(TAG, "Reuse existing session");
          // The states can be reused, either session is open or in the process of opening
          return preferredSession;
      }
    }

    // no matching existing session found
    // Look for a possible existing session which we can reuse.
    for (ManagedSession s : sessions.values()) {
      // Only sessions whose supportedUuids were set from a license response can match here.
      SessionInfo info = s.sessionInfo;
      final int state = info.state;
      switch (state) {
        case DrmSession.STATE_ERROR:
        case 0: // closed
          // not reusable
          break;
        default:
          // reusable
          if (info.supportsInitData(drmInitData)) {
            Logger.debug(TAG, "Reuse supported session");
            return s;
          }
      }
    }
    Logger.debug(TAG, "No session to reuse");
    return null;
  }

  /**
   * Returns this scheme's data, or builds it from the other scheme. For the primary UUID a
   * Widevine PSSH is generated from the PlayReady key ID; for the secondary UUID a PlayReady
   * header is built from the Widevine data and the configured URL. The result is then cut down to
   * the scheme-specific payload where the platform needs it, and the primary scheme's key ID is
   * logged. Null means no usable data.
   */
  private DrmInitData.SchemeData getSchemeData(DrmInitData drmInitData) {
    DrmInitData.SchemeData schemeData = drmInitData.get(uuid);
    if (schemeData == null && uuid.equals(SdkConsts.primaryDrmUuid)) {
      // Build a Widevine header from PlayReady init data
      DrmInitData.SchemeData playReadyData = drmInitData.get(SdkConsts.secondaryDrmUuid);
      if (playReadyData != null) {
        byte[] data = playReadyData.data;
        byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(data, SdkConsts.secondaryDrmUuid);
        // Data that is not a PSSH atom is used as raw scheme-specific bytes.
        if (psshData == null) {
          psshData = data;
        }
        UUID keyId = DrmResolver.getPlayReadyKeyId(psshData);
        Logger.info(TAG, "Generating Widevine Header for KID: " + keyId);

        // Without a DRM-today configuration a fixed default merchant name goes into the header.
        byte byteKeyId[] = DrmResolver.createWidevineHeader(keyId, todayConfiguration == null ? "branovex" : todayConfiguration.merchant);
        byte psshHeader[] = PsshAtomUtil.buildPsshAtom(SdkConsts.primaryDrmUuid, byteKeyId);
        schemeData = new DrmInitData.SchemeData(uuid, playReadyData.mimeType, psshHeader);
      }
    } else if (schemeData == null && uuid.equals(SdkConsts.secondaryDrmUuid)) {
      // Build a PlayReady header from Widevine init data
      DrmInitData.SchemeData widevineData = drmInitData.get(SdkConsts.primaryDrmUuid);
      if (widevineData != null) {
        Logger.info(TAG, "Generating Playready header");
        byte[] data = widevineData.data;
        byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(data, SdkConsts.primaryDrmUuid);
        if (psshData == null) {
          psshData = data;
        }
        // A null header leaves schemeData null, so the method returns null and the acquire fails.
        byte byteKeyId[] = DrmResolver.createPlayReadyHeader(psshData, drmConfiguration.url);
        if (byteKeyId == null) {
          Logger.warn(TAG, "Unable to create Playready header from Widevine data!");
        } else {
          byte psshHeader[] = PsshAtomUtil.buildPsshAtom(SdkConsts.secondaryDrmUuid, byteKeyId);
          schemeData = new DrmInitData.SchemeData(uuid, widevineData.mimeType, psshHeader);
        }
      }
    }
    if (schemeData == null) {
      return null;
    }
    if (Util.SDK_INT < Build.VERSION_CODES.LOLLIPOP && SdkConsts.primaryDrmUuid.equals(uuid)) {
      // On API < 21 only the scheme specific data is passed to Widevine
      byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.primaryDrmUuid);
      if (psshData != null) {
        schemeData = new DrmInitData.SchemeData(uuid, schemeData.mimeType, psshData);
      }
    }
    // Amazon Fire TV devices get only the scheme specific PlayReady data
    if (SdkConsts.secondaryDrmUuid.equals(uuid) && Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT")) {
      byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.secondaryDrmUuid);
      if (psshData != null) {
        schemeData = new DrmInitData.SchemeData(uuid, schemeData.mimeType, psshData);
      }
    }

    // WIDEVINE ONLY: Log the KID
    if (SdkConsts.primaryDrmUuid.equals(uuid)) {
      // Logging only; a key ID that cannot be read is logged and never changes the returned data.
      byte data[] = PsshAtomUtil.parseSchemeSpecificData(schemeData.data, SdkConsts.primaryDrmUuid);
      if (data == null) {
        data = schemeData.data;
      }

      try {
        UUID keyId = DrmResolver.getWidevineKeyId(data);
        if (keyId == null) {
          Logger.warn(TAG, "Unable to extract KID from Widevine header!");
        } else {
          Logger.info(TAG, "Widevine KID: " + keyId.toString());
        }
      } catch (Exception e) {
        Logger.warn(TAG, "Unable to read Widevine KID: " + e.getMessage());
      }
    }
    return schemeData;
  }

  private FrameworkMediaCrypto getMediaCrypto2() {
    return mediaCrypto;
  }

  /**
   * Looks up the stored license by the configuration's extraData; null when there is no store, no
   * extraData or no stored entry.
   */
  private byte[] getOfflineLicenseKeySetId2() {
    LicenseStore store = getLicenseStore();
    if (store != null) {
      DrmConfiguration drmConfiguration = this.drmConfiguration;
      String extraData = drmConfiguration.extraData;
      if (extraData != null) {
        DrmKeyStorage keyStorage = store.get(extraData);
        if (keyStorage != null) {
          return keyStorage.keySetId;
        }
      }
    }
    return null;
  }

  /**
   * With no sessions yet it reports opening. Otherwise the lowest state value wins: in ExoPlayer's
   * numbering error is below opening, opening below opened, and opened below opened with keys. So
   * one session still opening makes every ManagedSession report opening, and a session closed to
   * state 0 pulls the result to 0.
   */
  private int getState2() {
    if (sessions.size() == 0) {
      return DrmSession.STATE_OPENING;
    }
    // return the worst state
    int worstState = DrmSession.STATE_OPENED_WITH_KEYS;
    for (ManagedSession s : sessions.values()) {
      worstState = Math.min(s.sessionInfo.state, worstState);
    }
    return worstState;
  }

  /**
   * Offline licenses need a non-empty extraData and the SDK license store; this decides both the
   * key type requested and whether responses are stored.
   */
  private boolean hasOfflineStorage() {
    return drmConfiguration != null && drmConfiguration.extraData != null && !drmConfiguration.extraData.isEmpty() &&
      getLicenseStore() != null;
  }

  /**
   * Called after provisioning and on key-required events. Opening sessions retry: a key request if
   * they already have a MediaDrm session, otherwise a fresh open without provisioning. Sessions
   * with keys request a new license after their key IDs are cleared, so reuse lookups skip them
   * until the callback result sets the IDs again. Opened and error sessions are left alone.
   */
  private void renewLicenses() {
    // Re-request any failed license requests on license renewal
    for (ManagedSession s : sessions.values()) {
      final SessionInfo sessionInfo = s.sessionInfo;
      if (sessionInfo.state == DrmSession.STATE_OPENING) {
        if (sessionInfo.sessionId != null) {
          sendKeyRequest(sessionInfo, optionalParameters);
        } else {
          openSession(false, sessionInfo);
        }
      } else if (sessionInfo.state == DrmSession.STATE_OPENED_WITH_KEYS) {
        // Clear supported KIDs for Key-Rotation
        Logger.info(TAG, "Requesting license after license renewal");
        if (s.sessionInfo.supportedUuids != null) {
          Logger.debug(TAG, "Clear supported KIDs for existing session");
          s.sessionInfo.supportedUuids.clear();
        }
        if (sessionInfo.sessionId != null) {
          sendKeyRequest(sessionInfo, optionalParameters);
        } else {
          openSession(false, sessionInfo);
        }
      }
    }
  }

  private void sendProvisionRequest() {
    ProvisioningHelper.requestProvisioning(uuid, mediaDrm, callback, new DrmCallbackHandler(this));
  }

  /**
   * Reports the keys of currentSessionId only; throws IllegalStateException before any session has
   * been opened.
   */
  private Map<String, String> queryKeyStatus2() {
    if (currentSessionId == null) {
      throw new IllegalStateException();
    }
    return mediaDrm.queryKeyStatus(currentSessionId);
  }

  /**
   * Tells each DRM system about the init data of a newly acquired first session; handler
   * exceptions are logged and skipped.
   */
  private void notifySessionAcquired(DrmInitData initData) {
    for (DrmEventHandler h : PlayerSDK.getDrmSystems()) {
      try {
        h.onDrmInit(initData);
      } catch (Exception e) {
        Logger.warn(TAG, "sessionAcquired exception for " + h.getClass().getName() + ": " + e);
      }
    }
  }

  /**
   * The session ID, converted to a UUID, counts as having keys if some session with keys lists it
   * among its key IDs; otherwise the aggregate state is returned.
   */
  private int getSessionState(byte[] sessionId) {
    if (sessionId != null) {
      // Check if this session is known to us!
      UUID targetSupportedUuid = DrmResolver.toUuid(sessionId);
      for (ManagedSession s : sessions.values()) {
        final SessionInfo sessionInfo = s.sessionInfo;
        if (sessionInfo.state == DrmSession.STATE_OPENED_WITH_KEYS && sessionInfo.supportsUuid(targetSupportedUuid)) {
          return DrmSession.STATE_OPENED_WITH_KEYS;
        }
      }
    }
    return getState2();
  }

  /**
   * Paired with setError on the manager's lock, so an error written on another thread is seen
   * here.
   */
  public DrmSession.DrmSessionException getError2() {
    final DrmSession.DrmSessionException error;
    synchronized (this) {
      error = this.sessionError;
    }
    return error;
  }

  /**
   * Sent on every releaseSession call with the released session; handler exceptions are logged and
   * skipped.
   */
  private void notifySessionReleased(DrmSession<FrameworkMediaCrypto> session) {
    for (DrmEventHandler h : PlayerSDK.getDrmSystems()) {
      try {
        h.onSessionChanged(session);
      } catch (Exception e) {
        Logger.warn(TAG, "sessionReleased exception for " + h.getClass().getName() + ": " + e);
      }
    }
  }

  private void setError(Exception e) {
    synchronized (this) {
      sessionError = new DrmSession.DrmSessionException(e);
    }
  }

  /**
   * Stores the offline key set with timing data, but only for an ExtendedDrmCallback with a
   * positive request time. Example: request time 1000 and LicenseDurationRemaining "3600" give
   * 1000 + 3600 × 1000 = 3,601,000 ms. A missing status entry or an unparsable value stores
   * nothing.
   */
  private void handleLicenseDuration(byte[] keySetId) {
    final MediaDrmCallback callback = this.callback;
    if (callback instanceof ExtendedDrmCallback) {
      // Determine key loading
      long requestTime = ((ExtendedDrmCallback) callback).getRequestTimeoutMs();
      if (requestTime > 0) {
        long deviceToUtcOffset = System.currentTimeMillis();
        long deviceToElapsedOffset = SystemClock.elapsedRealtime();

        long responseStorageTimeMs = deviceToUtcOffset;
        long responseStorageTimeMsElapsed = deviceToElapsedOffset;
        // Current wall-clock time minus the callback's request time.
        long serverToLocalOffset = deviceToUtcOffset - requestTime;
        Logger.info(TAG, "serverToLocalOffset: " + serverToLocalOffset);

        // Get remaining duration
        Map<String, String> status = queryKeyStatus2();
        String value = status.get("LicenseDurationRemaining");
        if (value != null) {
          try {
            long licenseDurationRemainingSec = Long.parseLong(value);
            // Max Long for infinity
            long licenseDurationRemainingMs;
            // A remaining duration at or beyond requestTime + Long.MAX_VALUE / 1000 seconds is
            // stored as Long.MAX_VALUE rather than multiplied.
            if (licenseDurationRemainingSec < requestTime + Long.MAX_VALUE / 1000) {
              licenseDurationRemainingMs = requestTime + licenseDurationRemainingSec * 1000;
            } else {
              licenseDurationRemainingMs = Long.MAX_VALUE;
            }
            // Both clocks were read once above, so the wall-clock and elapsed-realtime stamps
            // refer to the same moment; the last argument is always 0 here.
            DrmKeyStorage keyStorage = new DrmKeyStorage(keySetId, serverToLocalOffset, licenseDurationRemainingMs, responseStorageTimeMs, responseStorageTimeMsElapsed, (byte) 0);
            storeKeySetId(keyStorage);
          } catch (NumberFormatException e) {
            Logger.warn(TAG, "Could not parse LicenseDurationRemaining, " + e);
          }
        }
      }
    }
  }

  /**
   * Reuses a live matching session, or adds a new one for this init data and opens it without
   * provisioning. Unsupported init data records the manager error and returns an ErrorSession,
   * which acquireSession counts back down.
   */
  private DrmSession<FrameworkMediaCrypto> getOrCreateSession(DrmInitData drmInitData) {
    final DrmSession<FrameworkMediaCrypto> drmSession = findReusableSession(drmInitData);
    if (drmSession == null) {
      // No existing session to reuse
      DrmInitData.SchemeData schemeData = getSchemeData(drmInitData);
      if (schemeData == null) {
        // Init data not supported.
        Exception ex = new IllegalStateException("Media does not support uuid: " + uuid);
        setError(ex);
        return new ErrorSession(ex);
      } else {
        final ManagedSession session = new ManagedSession(new SessionInfo(schemeData));
        // We already know we can acquire the session at this point!
        sessions.put(drmInitData, session);
        openSession(false, session.sessionInfo);
        return session;
      }
    }
    return drmSession;
  }

  /**
   * Drops pending messages on every handler so late responses and events are not processed, and
   * quits the request thread. It then forgets all sessions, the MediaCrypto and the error, closes
   * the active shared session and the primary MediaDrm session, and resets an extended callback.
   * The looper and its handlers are kept for the next acquire.
   */
  private void closeSessions() {
    Logger.debug(TAG, "Close sessions");

    if (eventHandler != null) {
      eventHandler.removeCallbacksAndMessages(null);
    }
    if (sessionHandler != null) {
      sessionHandler.removeCallbacksAndMessages(null);
    }
    if (requestHandler != null) {
      requestHandler.removeCallbacksAndMessages(null);
      requestHandler = null;
    }
    if (requestThread != null) {
      requestThread.quit();
      requestThread = null;
    }
    sessions.clear();
    mediaCrypto = null;
    sessionError = null;

    if (activeKeySetId != null) {
      mediaDrm.closeSessionAsync(activeKeySetId);
      activeKeySetId = null;
    }
    if (sessionId != null) {
      mediaDrm.closeSessionAsync(sessionId);
      sessionId = null;
    }
    if (callback != null && callback instanceof ExtendedDrmCallback) {
      ((ExtendedDrmCallback) callback).reset();
    }
    restoredKeySetKey = null;
  }

  /**
   * With sharing on and a primary session present, an extra MediaDrm session is opened and marked
   * shared, while mediaCrypto stays on the primary. Otherwise the previous primary is closed and
   * replaced, and a new MediaCrypto is created for it. Either way the session moves to opened and
   * a key request follows. NotProvisionedException starts provisioning only when allowProvision is
   * set; any other failure marks the session as an error.
   */
  private void openSession(boolean allowProvision, SessionInfo sessionInfo) {
    Logger.debug(TAG, "Open session");
    try {
      final byte[] openSessionId;
      if (sessionId != null && sessionSharing) {
        openSessionId = mediaDrm.openSessionWithRetry();
        sessionInfo.sessionShared = true;
      } else {
        if (sessionId != null) {
          // Close previous session
          mediaDrm.closeSession(sessionId);
        }
        sessionId = mediaDrm.openSessionWithRetry();
        openSessionId = sessionId;
        mediaCrypto = mediaDrm.createMediaCrypto(openSessionId);
        // Key status queries and offline restores now target the new primary session.
        currentSessionId = openSessionId;
      }
      sessionInfo.sessionId = openSessionId;
      sessionInfo.state = DrmSession.STATE_OPENED;
      sendKeyRequest(sessionInfo, optionalParameters);
    } catch (NotProvisionedException e) {
      if (allowProvision) {
        sessionInfo.state = DrmSession.STATE_OPENING;
        sendProvisionRequest();
      } else {
        sessionInfo.state = DrmSession.STATE_ERROR;
        setError(e);
      }
    } catch (Exception e) {
      sessionInfo.state = DrmSession.STATE_ERROR;
      setError(e);
    }
  }

  /**
   * Returns false without a key set ID, without offline storage, or when a primary-scheme license
   * reports PersistAllowed as anything but true (case ignored); a missing PersistAllowed counts as
   * allowed. Otherwise storing is left to handleLicenseDuration and the key status is logged.
   */
  private boolean storeOfflineLicense(byte[] keySetId) {
    if (keySetId == null) {
      Logger.error(TAG, "Unable to store offline key: no keySetID");
      return false;
    }
    if (!hasOfflineStorage()) {
      String extraData = "<not-specified>";
      if (drmConfiguration != null && drmConfiguration.extraData != null) {
        extraData = drmConfiguration.extraData;
      }
      Logger.error(TAG, "Unable to store offline key: no offline storage supported! Offline ID: " + extraData + " KeyStore: " + (getLicenseStore() != null ? "yes" : "no"));
      return false;
    }

    // Check if Widevine specific rule PersistAllowed
    boolean allowed;
    if (SdkConsts.primaryDrmUuid.equals(uuid)) {
      Map<String, String> keyStatus = mediaDrm.queryKeyStatus(currentSessionId);
      allowed = !keyStatus.containsKey("PersistAllowed") || keyStatus.get("PersistAllowed").equalsIgnoreCase("True");
    } else {
      allowed = true;
    }
    if (!allowed) {
      Logger.error(TAG, "Unable to store offline key: Widevine license does not permit storage!");
      return false;
    }
    handleLicenseDuration(keySetId);
    Map<String, String> keyStatus = queryKeyStatus2();
    for (Map.Entry<String, String> kv : keyStatus.entrySet()) {
      Logger.info(TAG, "License Key Status for stored License: " + kv.getKey() + " -> " + kv.getValue());
    }
    return true;
  }

  /**
   * Runs on the playback looper. what 0 carries a provisioning outcome for onKeyResponse, 1 a key
   * response from the request thread, and 2 a session whose request was already covered by another
   * session.
   */
  @SuppressLint("HandlerLeak")
  class SessionHandler extends Handler {

    public SessionHandler(Looper playbackLooper) {
      super(playbackLooper);
    }

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          // Provisioning response
          onKeyResponse(msg.obj);
          break;
        case 1:
          // Key response
          KeyRequestData keyRequestData = (KeyRequestData) msg.obj;
          processKeyResponse(keyRequestData);
          break;
        case 2:
          SessionInfo sessionInfo = (SessionInfo) msg.obj;
          // Only shared sessions are closed here; the primary session is the one mediaCrypto was
          // created for.
          if (mediaDrm != null && sessionInfo.sessionId != null && sessionInfo.sessionShared) {
            Logger.debug(TAG, "Closing stale DRM session");
            mediaDrm.closeSessionAsync(sessionInfo.sessionId);
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * null only retries licenses; an exception becomes the manager error; bytes are handed to
   * MediaDrm as the provisioning response before licenses are retried. A DeniedByServerException
   * records the error and skips the retry.
   */
  private void onKeyResponse(Object keyResponse) {
    if (keyResponse == null) {
      // Re-request any failed license requests on license renewal
      renewLicenses();
    } else if (keyResponse instanceof Exception) {
      setError((Exception) keyResponse);
    } else {
      // Provision required
      try {
        mediaDrm.provideProvisionResponse((byte[]) keyResponse);
        // Re-request any failed license requests on license renewal
        renewLicenses();
      } catch (DeniedByServerException e) {
        setError(e);
      }
    }
  }

  /**
   * Runs on the request thread so blocking license calls through the callback stay off the
   * playback looper.
   */
  @SuppressLint("HandlerLeak")
  private class KeyRequestHandler extends Handler {

    public KeyRequestHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

      // Early exit
      if (callback == null) {
        return;
      }
      // Unbox msg
      final KeyRequestData data = (KeyRequestData) msg.obj;

      // Check if another session already supports this scheme data
      final DrmInitData.SchemeData schemeData = data.sessionInfo.schemeData;
      // When another live session's license key IDs already cover this scheme data, no request is
      // sent. The requesting session is posted as what 2, so a shared one is closed, and its state
      // is left unchanged.
      for (ManagedSession s : sessions.values()) {
        final SessionInfo sessionInfo = s.sessionInfo;
        if (sessionInfo.state != 0 && sessionInfo.state != DrmSession.STATE_ERROR && sessionInfo.supportsSchemeData(schemeData)) {
          // Request has been handled already!
          sessionHandler.obtainMessage(2, s.sessionInfo).sendToTarget();
          return;
        }
      }

      // Execute request
      Object result;
      try {
        switch (msg.what) {
          case 1:
            result = callback.executeKeyRequest(uuid, data.request);
            break;
          // Only what 1 (key request) is expected; anything else becomes an exception that is
          // passed back as the result.
          default:
            throw new RuntimeException();
        }
      } catch (Exception e) {
        result = e;
      }
      // Hand the result to the session handler
      if (looper.getThread().isAlive()) {
        // The result, including any exception, is posted only while the playback thread is alive.
        // The callback's key IDs are attached to the session so later reuse lookups can match init
        // data against them.
        data.response = result;
        if (callback instanceof ExtendedDrmCallback) {
          data.sessionInfo.supportedUuids = ((ExtendedDrmCallback) callback).getUuids();
        }
        sessionHandler.obtainMessage(msg.what, data).sendToTarget();
      }
    }
  }

  private LicenseStore getLicenseStore() {
    return PlayerSDK.drmManager;
  }

  /**
   * Returns true when keys come from storage. If the same extraData was already restored in this
   * manager, the session is marked as having keys and a shared one is closed, with no new restore.
   * Otherwise the stored key set is restored into currentSessionId. Returns false when storage is
   * unsupported, nothing is stored or the restore fails, so sendKeyRequest requests a license
   * instead.
   */
  private boolean restoreOfflineKeys(SessionInfo sessionInfo) {
    // Check if storage is supported
    if (hasOfflineStorage()) {
      String lastOfflineKeysKey = restoredKeySetKey;
      if (lastOfflineKeysKey != null && lastOfflineKeysKey.equals(drmConfiguration.extraData)) {
        // Offline keys has just been used!
        sessionInfo.state = DrmSession.STATE_OPENED_WITH_KEYS;
        if (sessionInfo.sessionShared) {
          mediaDrm.closeSessionAsync(sessionInfo.sessionId);
        }
        return true;
      }

      DrmKeyStorage keyStorage = getLicenseStore().get(drmConfiguration.extraData);
      if (keyStorage == null) {
        return false;
      }
      // Try to restore keys
      try {
        mediaDrm.restoreKeys(currentSessionId, keyStorage.keySetId);
        sessionInfo.state = DrmSession.STATE_OPENED_WITH_KEYS;
        restoredKeySetKey = drmConfiguration.extraData;
        Logger.debug(TAG, "Restored keys for " + drmConfiguration.extraData);
        Map<String, String> keyStatus = queryKeyStatus2();
        for (Map.Entry<String, String> kv : keyStatus.entrySet()) {
          Logger.info(TAG, "License Key Status for restored Offline License: " + kv.getKey() + " -> " + kv.getValue());
        }

        // The host is told that keys are available, as after a license response.
        host.getEventDispatcher().notifyDrmKeys();

        return true;
      } catch (Exception e) {
        Logger.error(TAG, "Error while restoring Keys. Trying to send a new key request!", e);
        // Try to send the key request below!
      }
    }
    return false;
  }

  /**
   * Tries stored offline keys first; otherwise builds the key request on the calling thread and
   * hands it to the request thread with what 1. A NotProvisionedException while building the
   * request starts provisioning.
   */
  private void sendKeyRequest(SessionInfo sessionInfo, HashMap<String, String> optionalParameters) {
    try {
      if (restoreOfflineKeys(sessionInfo)) {
        return;
      }

      // Offline keys are requested whenever offline storage exists, so that the response can be
      // stored.
      int keyType = hasOfflineStorage() ? MediaDrm.KEY_TYPE_OFFLINE : MediaDrm.KEY_TYPE_STREAMING;
      final KeyRequestData keyRequestData = KeyRequestData.create(mediaDrm, sessionInfo, keyType, optionalParameters);
      requestHandler.obtainMessage(1, keyRequestData).sendToTarget();
    } catch (NotProvisionedException e) {
      handleSessionError(e, sessionInfo);
    }
  }

  /**
   * Runs on the playback looper with the request thread's result. An exception goes to
   * handleSessionError; bytes are given to MediaDrm, stored offline if storage exists, and the
   * session moves to opened with keys. A storage failure is only logged and does not fail the
   * session.
   */
  private void processKeyResponse(KeyRequestData keyRequest) {
    if (mediaDrm == null) {
      // Released or not initialized.
      return;
    }
    Object result = keyRequest.response;
    if (result instanceof Exception) {
      // Process the exception of the request
      Exception e = (Exception) result;
      handleSessionError(e, keyRequest.sessionInfo);
    } else {
      try {
        byte[] keySetId = mediaDrm.provideKeyResponse(keyRequest.sessionInfo.sessionId, (byte[]) result);
        // Store keys if offline storage selected
        if (hasOfflineStorage()) {
          Logger.info(TAG, "Offline storage requested. Trying to store license.");
          if (!storeOfflineLicense(keySetId)) {
            Logger.error(TAG, "Failed to store license");
          }
        }
        keyRequest.sessionInfo.state = DrmSession.STATE_OPENED_WITH_KEYS;
        // For a shared session, the previous active shared session is marked closed (state 0) and
        // closed, and this one becomes active. currentSessionId and, on API 23 and above, the
        // MediaCrypto follow it, so status queries and decryption use the new keys.
        if (keyRequest.sessionInfo.sessionShared) {
          // Remember currentSession
          if (activeKeySetId != null) {
            // Set previous session to closed
            for (ManagedSession s : sessions.values()) {
              if (Arrays.equals(s.sessionInfo.sessionId, activeKeySetId)) {
                s.sessionInfo.state = 0;
                break;
              }
            }
            mediaDrm.closeSessionAsync(activeKeySetId);
          }
          activeKeySetId = keyRequest.sessionInfo.sessionId;
          // Current session MUST be equal
          currentSessionId = activeKeySetId;
          // Set mediaCrypto to find session
          if (Build.VERSION.SDK_INT >= 23) {
            mediaCrypto.getWrappedMediaCrypto().setMediaDrmSession(activeKeySetId);
          }
        }

        Map<String, String> keyStatus = queryKeyStatus2();
        for (Map.Entry<String, String> kv : keyStatus.entrySet()) {
          Logger.info(TAG, "License Key Status: " + kv.getKey() + " -> " + kv.getValue());
        }

        host.getEventDispatcher().notifyDrmKeys();

      } catch (Exception ex) {
        handleSessionError(ex, keyRequest.sessionInfo);
      }
    }
  }


  private void storeKeySetId(DrmKeyStorage keyStorage) {
    Logger.debug(TAG, "Storing key set ID for " + drmConfiguration.extraData);
    getLicenseStore().put(drmConfiguration.extraData, keyStorage);
  }

  /**
   * NotProvisionedException moves the session back to opening and starts provisioning, so
   * renewLicenses can retry it. Any other failure marks the session as an error and records it as
   * the error of every session.
   */
  private void handleSessionError(final Exception e, SessionInfo sessionInfo) {
    if (e instanceof NotProvisionedException) {
      sessionInfo.state = DrmSession.STATE_OPENING;
      sendProvisionRequest();
    } else {
      sessionInfo.state = DrmSession.STATE_ERROR;
      setError(e);
    }
  }


  /**
   * Carries one key request from the playback thread to the request thread and back; response is
   * filled in on the request thread with either the bytes or the exception.
   */
  private static class KeyRequestData {

    final ExoMediaDrm.KeyRequest request;
    final SessionInfo sessionInfo;
    final HashMap<String, String> optionalParameters;
    final int requestType;
    Object response;

    private KeyRequestData(ExoMediaDrm.KeyRequest request, SessionInfo sessionInfo, HashMap<String, String> optionalParameters, int requestType) {
      this.request = request;
      this.sessionInfo = sessionInfo;
      this.optionalParameters = optionalParameters;
      this.requestType = requestType;
    }

    /**
     * Builds the request from the session's MediaDrm session ID and scheme data; throws
     * NotProvisionedException when the device still needs provisioning.
     */
    static KeyRequestData create(MediaDrmWrapper wrapper, SessionInfo sessionInfo, int keyRequestType, HashMap<String, String> optionalParams) throws NotProvisionedException {
      ExoMediaDrm.KeyRequest request = wrapper.getKeyRequest(sessionInfo.sessionId, sessionInfo.schemeData.data, sessionInfo.schemeData.mimeType, keyRequestType, optionalParams);
      return new KeyRequestData(request, sessionInfo, optionalParams, keyRequestType);
    }

  }

  /**
   * Bookkeeping for one session. The state starts as opening, and state 0 marks a shared session
   * that was replaced and closed.
   */
  class SessionInfo {

    DrmInitData.SchemeData schemeData;
    byte[] sessionId;
    @DrmSession.State
    int state;
    /**
     * Whether this session was opened in addition to an already open session.
     */
    boolean sessionShared;
    /**
     * Key IDs reported by the license callback for this session.
     */
    List<UUID> supportedUuids;

    SessionInfo(DrmInitData.SchemeData schemeData) {
      this.schemeData = schemeData;
      state = DrmSession.STATE_OPENING;
    }

    /**
     * A null key ID, or no key IDs yet, never matches.
     */
    public boolean supportsUuid(UUID uuid) {
      if (uuid != null && supportedUuids != null) {
        for (UUID supportedUuid : supportedUuids) {
          if (uuid.equals(supportedUuid)) {
            return true;
          }
        }
      }
      return false;
    }

    public boolean supportsInitData(DrmInitData initData) {
      return supportsSchemeData(initData.get(uuid));
    }

    /**
     * Extracts the key ID from the scheme data's PSSH with the parser for this manager's scheme
     * and checks it against the license's key IDs. Data that yields no key ID, or an unknown
     * scheme, never matches.
     */
    public boolean supportsSchemeData(DrmInitData.SchemeData schemeData) {
      if (schemeData != null && supportedUuids != null) {
        UUID uuid = null;
        if (DrmSessionManager2.this.uuid.equals(SdkConsts.primaryDrmUuid)) {
          byte data[] = DrmResolver.getPsshData(SdkConsts.primaryDrmUuid, schemeData.data);
          if (data != null) {
            uuid = DrmResolver.getWidevineKeyId(data);
          }
        } else if (DrmSessionManager2.this.uuid.equals(SdkConsts.secondaryDrmUuid)) {
          byte data[] = DrmResolver.getPsshData(SdkConsts.secondaryDrmUuid, schemeData.data);
          if (data != null) {
            uuid = DrmResolver.getPlayReadyKeyId(data);
          }
        }
        return supportsUuid(uuid);
      }
      return false;
    }
  }

  /**
   * Returned for failed acquires. It always reports the error state and has no MediaCrypto, key
   * status or offline key set.
   */
  class ErrorSession implements DrmSession<FrameworkMediaCrypto> {

    final DrmSessionException error;

    ErrorSession(Exception e) {
      this.error = new DrmSessionException(e);
    }

    @Override
    public DrmSession.DrmSessionException getError() {
      return error;
    }

    @Override
    public byte[] getOfflineLicenseKeySetId() {
      return null;
    }

    @State
    @Override
    public int getState() {
      return DrmSession.STATE_ERROR;
    }

    @Override
    public int getState(byte[] sessionId) {
      return getState();
    }

    @Override
    public Map<String, String> queryKeyStatus() {
      return null;
    }

    @Override
    public FrameworkMediaCrypto getMediaCrypto() {
      return null;
    }
  }

  /**
   * Thin view over the manager: every method delegates to it, so all sessions of one manager
   * report the same aggregate state, error and MediaCrypto.
   */
  final class ManagedSession implements DrmSession<FrameworkMediaCrypto> {

    final SessionInfo sessionInfo;

    ManagedSession(SessionInfo sessionInfo) {
      this.sessionInfo = sessionInfo;
    }

    @Override
    public DrmSession.DrmSessionException getError() {
      return getError2();
    }

    @Override
    public byte[] getOfflineLicenseKeySetId() {
      return getOfflineLicenseKeySetId2();
    }

    @State
    @Override
    public int getState() {
      return getState2();
    }

    @Override
    public int getState(byte[] sessionId) {
      return getSessionState(sessionId);
    }

    @Override
    public Map<String, String> queryKeyStatus() {
      return queryKeyStatus2();
    }

    @Override
    public FrameworkMediaCrypto getMediaCrypto() {
      return getMediaCrypto2();
    }
  }

  /**
   * Handles MediaDrm event codes on the playback looper. The codes follow MediaDrm's constants: 1
   * is provisioning required, 2 key required and 3 key expired. Events that arrive while nothing
   * is acquired are dropped.
   */
  @SuppressLint("HandlerLeak")
  private class EventHandler extends Handler {
    public EventHandler(Looper playbackLooper) {
      super(playbackLooper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (openCount == 0) {
        return;
      }
      switch (msg.what) {
        case 1: {
          sendProvisionRequest();
          break;
        }
        case 2: {
          renewLicenses();
          break;
        }
        case 3: {
          setError(new KeysExpiredException());
          break;
        }
      }
    }
  }

  /**
   * Key expiry is recorded at once on the listener's thread. Other events go to the playback
   * looper while its thread is alive and are otherwise only logged.
   */
  private class MediaDrmEventListener implements ExoMediaDrm.OnEventListener<FrameworkMediaCrypto> {

    @Override
    public void onEvent(ExoMediaDrm<? extends FrameworkMediaCrypto> ignored, byte[] sessionId, int event, int ignored2, byte[] ignored3) {
      if (event == MediaDrm.EVENT_KEY_EXPIRED) {
        setError(new KeysExpiredException());
      } else {
        if (looper != null && eventHandler != null && looper.getThread().isAlive()) {
          eventHandler.sendEmptyMessage(event);
        } else {
          if (event == MediaDrm.EVENT_PROVISION_REQUIRED) {
            Logger.info(TAG, "Ignoring EVENT_PROVISION_REQUIRED event in MediaDrmEventListener");
          } else {
            Logger.warn(TAG, "Unexpected event in MediaDrmEventListener: " + event);
          }
        }
      }
    }

  }


}
