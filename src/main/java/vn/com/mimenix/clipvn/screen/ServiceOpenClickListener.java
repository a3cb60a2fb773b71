package vn.com.mimenix.clipvn.screen;

import android.view.View;

import vn.com.mimenix.clipvn.VegaSdkManager;
import vn.com.mimenix.clipvn.object.ServiceOTT;
import vn.com.mimenix.clipvn.screen.music.MusicForgotPasswordFragment;

class ServiceOpenClickListener implements View.OnClickListener {
    final AccountLoginFragment owner;

    ServiceOpenClickListener(AccountLoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onClick(View view) {
        // The music service opens its own forgot-password screen. Every other ottService value
        // uses the generic ForgotPasswordFragment.
        if (VegaSdkManager.getInstance().ottService == ServiceOTT.NHAC) {
            owner.hostActivity.addFragment(new MusicForgotPasswordFragment(), null);
        } else {
            owner.hostActivity.addFragment(new ForgotPasswordFragment(), null);
        }
    }

}
