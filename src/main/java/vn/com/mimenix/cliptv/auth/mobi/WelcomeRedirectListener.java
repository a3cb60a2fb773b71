/*
 * Click handler that leaves the login screen: on the first app launch it opens WelcomeActivity
 * before finishing the current activity, and otherwise it only finishes the activity.
 */
package vn.com.mimenix.cliptv.auth.mobi;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.home.WelcomeActivity;

class WelcomeRedirectListener implements View.OnClickListener {
    final LoginFragment fragment;

    WelcomeRedirectListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity to start from or finish, so the click is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        // ClipApplication.isFirstLaunch is a shared static flag, read at the moment of the click.
        if (ClipApplication.isFirstLaunch) {
            Intent intent = new Intent(fragment.getActivity(), WelcomeActivity.class);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().finish();
        } else {
            fragment.getActivity().finish();
        }
    }
}
