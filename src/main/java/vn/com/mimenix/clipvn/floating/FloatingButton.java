/*
 * Shows the floating account button as a StandOut window: the library asks this class for the app
 * name and icon, for the window's view and for the window's size and position. A tap picks one of
 * two broadcast actions from the account held at that moment. The floating button receivers in the
 * home package handle those two actions.
 */
package vn.com.mimenix.clipvn.floating;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vn.com.mimenix.clipvn.R;
import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.helper.PrefsStore;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * The floating account button: a tap asks the host, by broadcast, for the account screen when
 * an account is loaded, else for the login screen.
 */
public class FloatingButton extends StandOutWindow {

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public int getAppIcon() {
        return R.drawable.vegaid;
    }

    @Override
    public void createAndAttachView(int id, FrameLayout frame) {
        ImageView button = new ImageView(this);
        button.setImageResource(R.drawable.vegaid);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read at each tap, not when the view is built, so one button
                // follows logins and logouts without being rebuilt.
                sendBroadcast(new Intent(VegaSdkManager.getInstance().account != null
                        ? "com.action.SHOW_WINFORMATION_USER" : "com.action.SHOW_LOGIN_SCREEN"));
            }
        });
        frame.addView(button);
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        // A 120 by 120 window placed at the position stored in PrefsStore, cast to int.
        return new StandOutLayoutParams(id, 120, 120, (int) PrefsStore.getFloatingX(this), (int) PrefsStore.getFloatingY(this));
    }
}
