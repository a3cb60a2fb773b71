/*
 * Bridges a player feature to a view provider that may be set after the player asks for views.
 * createViews delegates when a provider is present; otherwise it remembers the container, and
 * setListener later builds the views in it and registers each with the stored player. Provider and
 * container are held weakly, so the registry never keeps them alive.
 */
package com.branovex.android.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Collection;

public abstract class ViewRegistry implements PlayerFeatureProvider.ViewPlayerFeature {

    private WeakReference<PlayerFeatureProvider.ViewProvider> listener;
    private WeakReference<ViewGroup> viewGroupRef;
    /**
     * Set by onRestore and cleared by onAttach and onDestroy; setListener registers pending views
     * on it.
     */
    private PlayerController player;

    @Override
    public void onAttach(PlayerController player) {
        this.viewGroupRef = null;
        this.player = null;
    }

    @Override
    public void onViewAttached(PlayerController player) {
        if (listener != null && this.listener.get() != null) {
            this.listener.get().onViewAttached(player);
        }
    }

    @Override
    public void onConfigure(final PlayerController player, PlayerConfig config) {}

    /**
     * The controller is gone, so a pending container is no longer registered with it.
     */
    @Override
    public void onDestroy(PlayerController player) {
        this.viewGroupRef = null;
        this.player = null;
    }

    @Override
    public void onRestore(PlayerController player, Bundle savedInstanceState) {
        this.player = player;
    }

    @Override
    public Collection<Pair<Integer, View>> createViews(ViewGroup container) {
        if (listener != null && listener.get() != null) {
            return listener.get().createViews(container);
        } else {
            // Returning null means no views now; setListener adds them once a provider arrives.
            this.viewGroupRef = new WeakReference<>(container);
        }
        return null;
    }

    public void setListener(PlayerFeatureProvider.ViewProvider listener) {
        if (listener != null) {
            this.listener = new WeakReference<>(listener);

            if (viewGroupRef != null && viewGroupRef.get() != null) {
                Collection<Pair<Integer, View>> views = listener.createViews(viewGroupRef.get());
                if (views != null) {
                    for (Pair<Integer, View> view : views) {
                        player.registerView(view.first, view.second);
                    }
                }
                // Cleared so a later setListener call does not fill the same container twice.
                viewGroupRef = null;
            }
        } else {
            this.listener = null;
        }
    }
}
