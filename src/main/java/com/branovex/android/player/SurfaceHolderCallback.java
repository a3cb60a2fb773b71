/*
 * Keeps the view's surface field and the controller's output surface in step with a SurfaceView
 * holder: a new surface is stored and passed on, and on destruction the controller is detached
 * before the view's reference is cleared. Size changes are ignored.
 */
package com.branovex.android.player;

import android.view.Surface;
import android.view.SurfaceHolder;

class SurfaceHolderCallback implements SurfaceHolder.Callback {
    final PlayerView view;

    SurfaceHolderCallback(PlayerView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.view.surface = holder.getSurface();
        if (this.view.playerController != null) {
            this.view.playerController.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.view.playerController != null) {
            this.view.playerController.setSurface((Surface) null);
        }

        this.view.surface = null;
    }
}
