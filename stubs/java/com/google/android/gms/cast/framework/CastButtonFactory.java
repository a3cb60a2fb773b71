// Stand-in for the Cast framework's button setup (com.google.android.gms.cast.framework.CastButtonFactory).
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;

public final class CastButtonFactory {

    private CastButtonFactory() {
    }

    /** Ties the button to the cast devices; with none found it stays disabled. */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setEnabled(CastContext.getSharedInstance(context).getCastState() != CastState.NO_DEVICES_AVAILABLE);
    }
}
