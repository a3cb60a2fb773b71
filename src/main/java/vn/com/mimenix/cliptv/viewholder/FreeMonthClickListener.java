/*
 * Free-month button listener for the welcome header. It sets the application-wide
 * isCrashReportingEnabled flag, then sends a CLICK_FREE_A_MONTH LoginEvent through the holder. The
 * event carries the header view's data field.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.events.LoginEvent;

class FreeMonthClickListener implements View.OnClickListener {
    final WelcomeHeaderView.WelcomeHeaderViewHolder holder;
    final WelcomeHeaderView view;

    FreeMonthClickListener(WelcomeHeaderView welcomeHeaderView, WelcomeHeaderView.WelcomeHeaderViewHolder welcomeHeaderViewHolder) {
        this.view = welcomeHeaderView;
        this.holder = welcomeHeaderViewHolder;
    }

    @Override
    public void onClick(View view) {
        ClipApplication.isCrashReportingEnabled = true;
        this.holder.sendEvent(new LoginEvent(LoginEvent.LoginEventType.CLICK_FREE_A_MONTH, this.view.data));
    }
}
