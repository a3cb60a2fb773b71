package com.branovex.android.player;

import android.view.View;

import com.branovex.utils.Logger;

import java.util.Collection;
import java.util.Collections;

/**
 * Allows adding additional plugin component to the player.
 * Use this type of plugin to inject additional views in the player setup.
 */
public interface PlayerViewPlugin {

    /**
     * Creates the component which provides a different view implementation to the player
     */
    ViewComponent create();

    /**
     * Defines a view component for the player
     */
    interface ViewComponent {

        /**
         * Creates the views from a given {@link PlayerView}
         */
        Collection<? extends View> createViews(PlayerView playerView);

        /**
         * Optional id which should be used as part of the {@link View#setId(int)}.
         */
        int getViewId();

        /**
         * Class used to identify a view component. Should be unique for any type of view.
         *
         * @return class used as an id for this view component
         */
        Class id();
    }

    /**
     * Helper class for extending view components.
     */
    abstract class ViewComponentBase<ViewType extends View> implements ViewComponent {

        /**
         * Created once and cached. Later createViews calls reuse the same instance.
         */
        private ViewType view;

        /**
         * Used only to name the view in the warning below.
         */
        private String getViewTypeName() {
            return this.getClass().getTypeParameters().length > 0
                    ? this.getClass().getTypeParameters()[0].getName() : "view";
        }

        /**
         * Creates the view depending on the implementor
         */
        protected abstract ViewType createView(PlayerView playerView);

        @Override
        public Collection<? extends View> createViews(PlayerView playerView) {
            // Creates the view lazily. The id and binding are applied again to the cached view on
            // every call.
            if (view == null) {
                this.view = createView(playerView);
            }
            // A null from createView gives an empty list instead of failing, and the next call
            // tries creating it again.
            if (view == null) {
                Logger.warn(getClass().getSimpleName(), "Could not create " + getViewTypeName());
                return Collections.emptyList();
            }
            // Set the view id
            this.view.setId(resolveViewId());
            // Bind the player view
            bindView(playerView, view);

            return Collections.singletonList(view);
        }

        /**
         * Used to bind any view to the player host.
         * Allows adding listeners or interact with views from the player.
         */
        protected abstract void bindView(PlayerView playerView, ViewType view);

        /**
         * Defines the id of the view. Will be used as the {@link View#setId(int)}.
         */
        protected abstract int resolveViewId();

        /**
         * Each subclass is its own id, so two components of the same class count as duplicates in
         * the registry.
         */
        @Override
        public Class id() {
            return this.getClass();
        }

    }
}
