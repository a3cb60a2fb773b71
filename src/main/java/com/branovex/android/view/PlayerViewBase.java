/*
 * Abstract generic base for player view components typed by an Android View subclass, adding
 * nothing to PlayerViewPlugin.ViewComponentBase.
 */
package com.branovex.android.view;

import android.view.View;

import com.branovex.android.player.PlayerViewPlugin;

public abstract class PlayerViewBase<T extends View> extends PlayerViewPlugin.ViewComponentBase<T> {

    public PlayerViewBase() {
        super();
    }

}
