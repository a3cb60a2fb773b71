/*
 * Bound Android service that only logs its lifecycle. Each bind returns a new, empty LocalBinder,
 * and destruction calls stopForeground(true) to remove any foreground notification.
 */
package com.branovex.android.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.branovex.utils.Logger;

public class PlayerService extends Service {
    /**
     * Has no members, so a bound client gets nothing from it beyond the binding itself.
     */
    public class LocalBinder extends Binder {

    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("PlayerService", "Binding to player service");
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info("PlayerService", "Created PlayerService [" + hashCode() + "]");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("PlayerService", "Destroyed PlayerService [" + hashCode() + "]");
        stopForeground(true);
    }
}
