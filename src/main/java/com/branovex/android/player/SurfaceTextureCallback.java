/*
 * Tracks the video output surface for a TextureView: it wraps each available texture in a new
 * Surface that the view holds and gives to the controller. On destruction it detaches the
 * controller first, then releases and clears that Surface, and returns true so the texture itself
 * is released too.
 */
package com.branovex.android.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
    final PlayerView view;

    SurfaceTextureCallback(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) { }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.view.surface = new Surface(surface);
        if (this.view.playerController != null) {
            this.view.playerController.setSurface(this.view.surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.view.playerController != null) {
            this.view.playerController.setSurface((Surface) null);
        }

        if (this.view.surface != null) {
            this.view.surface.release();
            this.view.surface = null;
        }

        return true;
    }
}
