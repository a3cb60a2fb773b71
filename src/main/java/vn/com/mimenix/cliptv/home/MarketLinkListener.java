package vn.com.mimenix.cliptv.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketLinkListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final String urlUpdate;

    MarketLinkListener(WelcomeActivity welcomeActivity, String url) {
        this.activity = welcomeActivity;
        this.urlUpdate = url;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app")));
        } catch (ActivityNotFoundException unused) {
            // String.valueOf turns a null URL into the text "null" rather than passing null to
            // Uri.parse.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(this.urlUpdate))));
        }
    }
}
