/*
 * Offers the three scaling modes, marks the host's current mode and sets the mode the user picks
 * on the host.
 */
package com.branovex.sdk.playerui.dialogs;

import com.branovex.android.player.PlayerHost;
import com.branovex.utils.Converter;

import java.util.Arrays;
import java.util.List;

/**
 * Selects the scaling mode of the player view: 0 fits the video, 1 crops it to fill the view,
 * 2 stretches it.
 */
public class ScalingDialog extends SelectionDialog<Integer> {

    public static ScalingDialog newInstance(PlayerHost host, String title, Converter<Integer, String> converter) {
        ScalingDialog dialog = new ScalingDialog();
        // The current mode is always marked, whereas the other dialogs take markSelected as a
        // parameter.
        dialog.init(host, title, true, converter);
        return dialog;
    }

    @Override
    List<Integer> getOptions() {
        // Each position equals its mode value, so indexOf(getSelected()) finds the current mode; a
        // mode outside 0 to 2 leaves nothing marked.
        return Arrays.asList(0, 1, 2);
    }

    @Override
    Integer getSelected() {
        return host.getScalingMode();
    }

    @Override
    void onSelected(Integer option) {
        host.setScalingMode(option);
    }

    /**
     * Names the scaling modes.
     */
    public static class ScalingModeConverter implements Converter<Integer, String> {

        @Override
        public String convert(Integer mode) {
            // Any mode other than 1 or 2, 0 included, reads "Fit"; a null mode throws when it is
            // unboxed for the switch.
            switch (mode) {
                case 1:
                    return "Crop";
                case 2:
                    return "Stretch";
                default:
                    return "Fit";
            }
        }
    }
}
