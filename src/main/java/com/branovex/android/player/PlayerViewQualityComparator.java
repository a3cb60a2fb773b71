/*
 * Orders view components by ascending view ID: comparing ID 3 with ID 7 returns -4, so 3 sorts
 * first.
 */
package com.branovex.android.player;

import java.util.Comparator;

class PlayerViewQualityComparator implements Comparator<PlayerViewPlugin.ViewComponent> {
    final PlayerView view;

    PlayerViewQualityComparator(PlayerView view) {
        this.view = view;
    }

    @Override
    public int compare(PlayerViewPlugin.ViewComponent lhs, PlayerViewPlugin.ViewComponent rhs) {
        return lhs.getViewId() - rhs.getViewId();
    }
}
