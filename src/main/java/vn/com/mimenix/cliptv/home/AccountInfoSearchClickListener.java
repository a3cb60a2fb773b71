/*
 * Opens the search screen when its view is clicked, using the held HomeActivity both to build the
 * explicit SearchActivity intent and to start it.
 */
package vn.com.mimenix.cliptv.home;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.search.SearchActivity;

class AccountInfoSearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    AccountInfoSearchClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, SearchActivity.class);
        this.activity.startActivity(intent);
    }
}
