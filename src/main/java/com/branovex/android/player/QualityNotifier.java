/*
 * Runnable that reports the captured VideoTrackQuality to every QualityListener in the owner's
 * qualityListeners through onQualityChanged. An element of another type makes the cast throw.
 */
package com.branovex.android.player;

import com.branovex.android.player.models.VideoTrackQuality;

import java.util.Iterator;

class QualityNotifier implements Runnable {
    final PlayerListeners owner;
    final VideoTrackQuality quality;

    QualityNotifier(PlayerListeners owner, VideoTrackQuality quality) {
        this.owner = owner;
        this.quality = quality;
    }

    @Override
    public void run() {
        Iterator iterator = this.owner.qualityListeners.iterator();

        while(iterator.hasNext()) {
            QualityListener wrapper = (QualityListener)iterator.next();
            wrapper.onQualityChanged(this.quality);
        }

    }
}
