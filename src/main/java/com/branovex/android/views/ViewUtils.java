package com.branovex.android.views;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;

/**
 * View helpers for player components.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Returns the view with the id in the container, creating it through the view class's
     * (Context) constructor and adding it to the container when there is none.
     *
     * @return the id paired with the view, or no pair if the view could not be created
     */
    public static <T extends View> Collection<Pair<Integer, View>> createViews(ViewGroup container, int id, Class<T> viewClass) {
        View view = container.findViewById(id);
        if (view == null) {
            try {
                view = viewClass.getConstructor(android.content.Context.class).newInstance(container.getContext());
            } catch (Exception e) {
                return Collections.emptyList();
            }
            view.setId(id);
            container.addView(view);
        }
        return Collections.singletonList(new Pair<>(id, view));
    }
}
