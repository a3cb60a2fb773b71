/*
 * DataSource that routes each open to a file, asset, content, zip or upstream source according to
 * the request URI. Before routing, a remote request is redirected to a matching local file when
 * the current player config names a local folder. When opening or reading from the upstream source
 * fails, waitForConnectivity may block the loading thread until a connectivity broadcast reports
 * the network is back. A successful wait during open leads to one reopen, while a failed read
 * always ends in an exception. connectivityLock guards the receiver, handler thread and listener
 * registration shared by the loading thread and the receiver's handler thread, and only close
 * clears the current source.
 */
package com.branovex.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.branovex.android.PlayerSDK;
import com.branovex.android.io.ZipDataSource;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerStateListener;
import com.branovex.utils.Logger;
import com.branovex.utils.UriUtil;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;

/**
 * Extended data source implementation. Currently this code adds
 * suspension and resuming of reads when the network its not available.
 */
public class ExtendedDataSource implements DataSource {

    /**
     * Serves every URI that is not local and not of the asset, content or zip schemes; only
     * failures on this source can trigger the connectivity wait.
     */
    final DataSource upstreamSource;
    private final DataSource fileSource;
    private final DataSource assetSource;
    private final DataSource contentSource;
    private final ZipDataSource zipSource;
    private final PlayerController playerSession;
    private Uri lastUri;
    /**
     * The source chosen by the last open; it stays set from open until close, and open refuses to
     * run while it is set.
     */
    private DataSource currentSource;
    /**
     * Guards connectivityReceiver and is also the monitor the loading thread waits on and the
     * receiver notifies.
     */
    final Object connectivityLock = new Object();
    private HandlerThread connectivityThread;
    private Handler connectivityHandler;
    private ConnectivityChangeReceiver connectivityReceiver;
    /**
     * Added to the event dispatcher only while a wait is pending, and removed again by
     * unregisterConnectivityListener.
     */
    private final PlayerStateListener connectivityListener = new ConnectivityReleaseListener(this);

    public ExtendedDataSource(Context context, TransferListener listener, DataSource upstreamSource,
                              PlayerController playerSession) {
        Assertions.checkNotNull(upstreamSource);
        this.upstreamSource = upstreamSource;
        this.fileSource = new FileDataSource(listener);
        this.assetSource = new AssetDataSource(context, listener);
        this.contentSource = new ContentDataSource(context, listener);
        this.zipSource = new ZipDataSource(listener);
        this.playerSession = playerSession;
    }

    @Override
    public void close() throws IOException {
        // Failures on close are logged and dropped, and currentSource is cleared in finally so the
        // next open's state check passes even then.
        if (currentSource != null) {
            try {
                currentSource.close();
            } catch (Throwable e) {
                Logger.debug("DataSource", "Error while closing source: " + e.getMessage());
            } finally {
                currentSource = null;
            }
        }
    }

    @Override
    public Uri getUri() {
        return currentSource == null ? null : currentSource.getUri();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // A source left assigned by an earlier open, including one that threw, must be closed
        // before reopening.
        Assertions.checkState(currentSource == null);
        DataSpec localSpec = resolveLocalSpec(dataSpec);
        if (localSpec != null) {
            dataSpec = localSpec;
        }
        lastUri = dataSpec.uri;
        String scheme = lastUri.getScheme();
        // A local path under /android_asset/ is served from the app's assets; every other local
        // file is read from the file system.
        if (Util.isLocalFileUri(dataSpec.uri)) {
            if (dataSpec.uri.getPath().startsWith("/android_asset/")) {
                currentSource = assetSource;
            } else {
                currentSource = fileSource;
            }
        } else if ("asset".equals(scheme)) {
            currentSource = assetSource;
        } else if ("content".equals(scheme)) {
            currentSource = contentSource;
        } else if ("zip".equals(scheme)) {
            currentSource = zipSource;
        } else {
            currentSource = upstreamSource;
        }
        try {
            return currentSource.open(dataSpec);
        } catch (IOException e) {
            try {
                // If the network is down, this blocks until it returns and then retries the open
                // exactly once. If the wait returns normally, the original failure is rethrown;
                // that happens when the network was already up, another wait is pending, the
                // thread was interrupted or a precondition does not hold.
                waitForConnectivity();
            } catch (ConnectivityRegainedException e1) {
                Logger.error("DataSource", "Connectivity regained, re-opening connection");
                return currentSource.open(dataSpec);
            }
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        try {
            return currentSource.read(buffer, offset, readLength);
        } catch (IOException e) {
            // Reads are not retried: after the wait, either the original error or the
            // connectivity-regained exception reaches the caller, so recovery is left to it.
            waitForConnectivity();
            throw e;
        }
    }

    private void waitForConnectivity() throws ConnectivityRegainedException {
        // The wait applies only with offline mode enabled, the upstream source in use and a player
        // session to report to.
        if (!PlayerSDK.offlineEnabled) {
            return;
        }
        if (currentSource != this.upstreamSource) {
            return;
        }
        PlayerController playerController = this.playerSession;
        if (playerController == null) {
            return;
        }
        synchronized (connectivityLock) {
            // A non-null receiver means a wait is already pending, so a second failing thread
            // returns at once instead of also waiting.
            if (connectivityReceiver != null) {
                return;
            }
            if (isNetworkConnected()) {
                return;
            }
            playerController.getEventDispatcher().notifyConnectivityLost();
            Logger.error("DataSource", "No network connection available, registering connectivity listener and waiting...");
            registerConnectivityListener(playerController);
            try {
                // wait releases connectivityLock so the receiver can take it on the handler thread
                // and call notifyAll.
                connectivityLock.wait();
            } catch (InterruptedException e) {
                // On interrupt the receiver and thread are torn down and the interrupt flag is
                // restored, and the caller then rethrows its original error.
                unregisterConnectivityListener(playerController);
                Thread.currentThread().interrupt();
                return;
            }
            Logger.info("DataSource", "Connectivity regained!");
            playerController.getEventDispatcher().notifyConnectivityGained();
            // Thrown rather than returned so open can tell a regained network apart from the early
            // returns above.
            throw new ConnectivityRegainedException();
        }
    }

    private DataSpec resolveLocalSpec(DataSpec spec) {
        if (!Util.isLocalFileUri(spec.uri) && this.playerSession != null) {
            PlayerConfig config = this.playerSession.buildCurrentConfig();
            if (config == null) {
                return null;
            }
            if (config.localFolder == null) {
                return null;
            }
            String rootDir = config.localFolder.startsWith("file://") ? config.localFolder : "file://" + config.localFolder;
            if (config.contentUrl.startsWith(rootDir)) {
                String path = UriUtil.getPath(spec.uri);
                String newPath = rootDir + path;
                Uri newUri = Uri.parse(newPath);
                File f = new File(newUri.getPath());
                if (f.exists()) {
                    // The redirected spec keeps the body, positions, length, key and flags of the
                    // original, so only the location changes.
                    return new DataSpec(newUri, spec.postBody, spec.absoluteStreamPosition, spec
                            .position, spec.length, spec.key, spec.flags);
                }
            }

        }
        return null;
    }

    private boolean isNetworkConnected() {
        // An injected checker takes precedence; otherwise a default checker built for a fixed host
        // name is created on each call.
        ConnectivityChecker checker = PlayerSDK.networkFactory;
        if (checker == null) {
            checker = new DefaultConnectivityChecker(PlayerSDK.getContext(), "google.com");
        }
        return checker.isConnected();
    }

    private void registerConnectivityListener(PlayerController playerController) {
        if (playerController == null) {
            return;
        }
        // Any earlier receiver is removed first, so at most one is registered at a time.
        if (connectivityReceiver != null) {
            unregisterConnectivityListener(playerController);
        }
        // The handler thread is created on first need and reused until unregister quits it;
        // broadcasts are delivered on it, so onReceive does not run on the main thread.
        if (connectivityHandler == null) {
            connectivityThread = new HandlerThread("Connectivity-Checker", 1);
            connectivityThread.start();
            connectivityHandler = new Handler(connectivityThread.getLooper());
        }
        connectivityReceiver = new ConnectivityChangeReceiver();
        final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        playerController.getContext().registerReceiver(connectivityReceiver, filter, null, connectivityHandler);
        playerController.getEventDispatcher().addPlayerStateListener(connectivityListener);
    }

    final void unregisterConnectivityListener(PlayerController playerController) {
        if (playerController == null) {
            return;
        }
        if (connectivityReceiver != null) {
            playerController.getContext().unregisterReceiver(connectivityReceiver);
        }
        // quit stops the thread's looper, and the fields are nulled so the next registration
        // builds a fresh thread.
        if (connectivityThread != null) {
            connectivityThread.quit();
        }
        connectivityHandler = null;
        connectivityThread = null;
        connectivityReceiver = null;
        playerController.getEventDispatcher().removePlayerStateListener(connectivityListener);
    }

    private class ConnectivityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that still report no connection are ignored, and the waiter keeps
            // waiting.
            synchronized (connectivityLock) {
                if (isNetworkConnected()) {
                    try {
                        unregisterConnectivityListener(playerSession);
                    } finally {
                        // notifyAll sits in finally so the waiting loader wakes even if
                        // unregistering throws.
                        connectivityLock.notifyAll();
                    }
                }
            }

        }
    }
}
