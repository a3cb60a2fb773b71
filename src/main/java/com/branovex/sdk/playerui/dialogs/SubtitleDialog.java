/*
 * Offers an "off" entry followed by the controller's text tracks, marks the selected track and
 * sets the track the user picks.
 */
package com.branovex.sdk.playerui.dialogs;

import com.branovex.android.player.PlayerHost;
import com.branovex.android.player.models.TextTrack;
import com.branovex.utils.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects a text track of the player, or none.
 */
public class SubtitleDialog extends SelectionDialog<TextTrack> {

    public static SubtitleDialog newInstance(PlayerHost host, String title, boolean markSelected, Converter<TextTrack, String> converter) {
        SubtitleDialog dialog = new SubtitleDialog();
        dialog.init(host, title, markSelected, converter);
        return dialog;
    }

    @Override
    List<TextTrack> getOptions() {
        List<TextTrack> options = new ArrayList<>();
        // null comes first as the "off" entry; choosing it passes null to setSelectedTextTrack().
        options.add(null);
        options.addAll(host.getPlayerController().getTextTracks());
        return options;
    }

    @Override
    TextTrack getSelected() {
        // A null selection matches the null entry through indexOf(), so with no track selected the
        // first entry is marked.
        return host.getPlayerController().getSelectedTextTrack();
    }

    @Override
    void onSelected(TextTrack option) {
        host.getPlayerController().setSelectedTextTrack(option);
    }
}
