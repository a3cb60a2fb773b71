/*
 * Copies the entries of each metadata event from the player into a list and hands it to the
 * controller's event dispatcher. The controller is held weakly, so this output does not keep a
 * collected controller alive; once it is gone, or for null or empty metadata, nothing is sent.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class MetadataForwarder implements MetadataOutput {
    private WeakReference<PlayerController> playerRef;

    MetadataForwarder(PlayerController playerController) {
        playerRef = new WeakReference<>(playerController);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        PlayerController playerController = playerRef.get();
        if (playerController == null || metadata == null) {
            return;
        }

        final List<Metadata.Entry> trackName = new ArrayList<>();

        for(int i = 0; i < metadata.length(); ++i) {
            Metadata.Entry entry = metadata.get(i);
            trackName.add(entry);
        }

        if (!trackName.isEmpty()) {
            playerController.getEventDispatcher().notifyMetadata(trackName);
        }
    }
}
