/*
 * Login button listener for the welcome header that sends a CLICK_LOGIN LoginEvent through the
 * holder. Unlike the free-month listener, it attaches no header data.
 */
package vn.com.mimenix.cliptv.viewholder;

import android.view.View;

import vn.com.mimenix.cliptv.events.LoginEvent;

class LoginClickListener implements View.OnClickListener {
    final WelcomeHeaderView.WelcomeHeaderViewHolder holder;
    final WelcomeHeaderView view;

    LoginClickListener(WelcomeHeaderView welcomeHeaderView, WelcomeHeaderView.WelcomeHeaderViewHolder welcomeHeaderViewHolder) {
        this.view = welcomeHeaderView;
        this.holder = welcomeHeaderViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.sendEvent(new LoginEvent(LoginEvent.LoginEventType.CLICK_LOGIN));
    }
}
