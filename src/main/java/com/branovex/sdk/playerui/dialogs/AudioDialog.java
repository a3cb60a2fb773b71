/*
 * Lists the controller's audio tracks, leaving out those that are not supported when asked to,
 * marks the selected track and sets the track the user picks.
 */
package com.branovex.sdk.playerui.dialogs;

import com.branovex.android.player.PlayerHost;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.utils.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects an audio track of the player.
 */
public class AudioDialog extends SelectionDialog<AudioTrack> {

    /**
     * Set only through newInstance(); when it is false, every track of the controller is offered.
     */
    private boolean supportedOnly;

    /**
     * @param supportedOnly whether tracks this device cannot decode are left out
     */
    public static AudioDialog newInstance(PlayerHost host, String title, boolean markSelected, boolean supportedOnly, Converter<AudioTrack, String> converter) {
        AudioDialog dialog = new AudioDialog();
        dialog.init(host, title, markSelected, converter);
        dialog.supportedOnly = supportedOnly;
        return dialog;
    }

    @Override
    List<AudioTrack> getOptions() {
        List<AudioTrack> options = new ArrayList<>();
        // Builds a new list, so the controller's own list is not changed by the filtering.
        for (AudioTrack track : host.getPlayerController().getAudioTracks()) {
            if (!supportedOnly || isSupported(track)) {
                options.add(track);
            }
        }
        return options;
    }

    /**
     * A track whose check throws counts as unsupported, so it is dropped when filtering.
     */
    private static boolean isSupported(AudioTrack track) {
        try {
            return track.isSupported();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    AudioTrack getSelected() {
        // SelectionDialog marks this through indexOf(), which uses equals(); a selected track that
        // was filtered out leaves no entry marked.
        return host.getPlayerController().getSelectedAudioTrack();
    }

    @Override
    void onSelected(AudioTrack option) {
        host.getPlayerController().setSelectedAudioTrack(option);
    }
}
