/*
 * Contract for optional player features: a provider creates a feature for a controller, and the
 * feature gets attach, restore, configure and destroy callbacks. Features that also implement
 * ViewProvider contribute views keyed by Integer into a container.
 */
package com.branovex.android.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public interface PlayerFeatureProvider {
    PlayerFeatureProvider.PlayerFeature createFeature(PlayerController player);

    /**
     * Base Feature
     */
    interface PlayerFeature {

        void onAttach(PlayerController player);

        void onRestore(PlayerController player, Bundle state);

        void onConfigure(PlayerController player, PlayerConfig config);

        /**
         * Called when the player controller is destroyed.
         */
        void onDestroy(PlayerController player);

        /**
         * Returns a Class object that identifies the feature.
         */
        Class id();

    }

    interface ViewProvider {
        /**
         * Each returned pair couples an Integer with a View created for the given container.
         */
        Collection<Pair<Integer, View>> createViews(ViewGroup container);

        void onViewAttached(PlayerController player);
    }

    /**
     * Base Feature providing views
     */
    interface ViewPlayerFeature extends PlayerFeature, ViewProvider {
    }
}
