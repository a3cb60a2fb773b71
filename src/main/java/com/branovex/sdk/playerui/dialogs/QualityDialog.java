/*
 * Offers automatic selection first, followed by the controller's video qualities, marks the
 * current choice and sets the quality the user picks.
 */
package com.branovex.sdk.playerui.dialogs;

import com.branovex.android.player.PlayerHost;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.utils.Converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects a video quality of the player, or automatic selection.
 */
public class QualityDialog extends SelectionDialog<VideoTrackQuality> {

    public static QualityDialog newInstance(PlayerHost host, String title, boolean markSelected, Converter<VideoTrackQuality, String> converter) {
        QualityDialog dialog = new QualityDialog();
        dialog.init(host, title, markSelected, converter);
        return dialog;
    }

    @Override
    List<VideoTrackQuality> getOptions() {
        List<VideoTrackQuality> options = new ArrayList<>();
        // null is the first option and is passed unchanged to setVideoQuality() when it is chosen.
        options.add(null);
        options.addAll(host.getPlayerController().getVideoQualities());
        return options;
    }

    /**
     * Automatic selection is marked unless a quality was picked by hand.
     */
    @Override
    VideoTrackQuality getSelected() {
        // Returns the current quality only when the format quality index equals -2. Any other
        // index returns null, which marks the automatic entry at position 0.
        return host.getPlayerController().getFormatQualityIndex() == -2 ? host.getPlayerController().getCurrentVideoQuality() : null;
    }

    @Override
    void onSelected(VideoTrackQuality option) {
        host.getPlayerController().setVideoQuality(option);
    }
}
