/*
 * Removes a player controller's connectivity listener from the shared data source when that
 * controller is detached, while holding the data source's connectivity lock.
 */
package com.branovex.android.network;

import com.branovex.utils.Logger;
import com.branovex.android.player.ControllerEventAdapter;
import com.branovex.android.player.PlayerController;

/*
 * Removes the connectivity change listener of the data source once the player controller is
 * released.
 */
class ConnectivityReleaseListener extends ControllerEventAdapter {
    final ExtendedDataSource extendedDataSource;

    ConnectivityReleaseListener(ExtendedDataSource extendedDataSource) {
        super();
        this.extendedDataSource = extendedDataSource;
    }

    @Override
    public void onPlayerDetached(PlayerController playerController) {
        synchronized (extendedDataSource.connectivityLock) {
            try {
                Logger.info("DataSource", "PlayerController released, removing connectivity change listener");
                extendedDataSource.unregisterConnectivityListener(playerController);
            } finally {
                // This runs in finally, so threads waiting on the connectivity lock are woken even
                // when unregistering throws.
                extendedDataSource.connectivityLock.notifyAll();
            }
        }
    }
}
