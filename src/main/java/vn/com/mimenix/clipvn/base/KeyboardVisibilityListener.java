/*
 * On every layout pass, estimates whether the soft keyboard is open from how much shorter the
 * content view is than the root view, broadcasts keyboard_show with a height or keyboard_hide
 * through the local broadcast manager, and stores the result on the activity.
 */
package vn.com.mimenix.clipvn.base;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Notifies others when keyboard visible/invisible
 */

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NativeActivityBase activity;

    KeyboardVisibilityListener(NativeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        final View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Root minus content height covers the keyboard plus system bars; for example root 1920
        // and content 1100 give 820.
        int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
        int contentViewTop = activity.getWindow().findViewById(android.R.id.content).getTop();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        // A difference of 150 pixels or less is taken as bars only, so no keyboard.
        if (heightDiff <= 150) {
            Intent intent = new Intent("keyboard_hide");
            broadcastManager.sendBroadcast(intent);
            activity.pendingFlag = false;
            activity.pendingCount = 0;
        } else {
            // Subtracts the content top offset; for example 820 with top 60 reports 760.
            int height = heightDiff - contentViewTop;
            Intent intent = new Intent("keyboard_show");
            intent.putExtra("keyboard_height", height);
            broadcastManager.sendBroadcast(intent);
            activity.pendingFlag = true;
            activity.pendingCount = height;
        }

    }
}
