/*
 * Opens the search screen from the list screen when clicked; the screen wires it to its close
 * button.
 */
package vn.com.mimenix.cliptv.list;

import android.content.Intent;
import android.view.View;

import vn.com.mimenix.cliptv.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {

    final ListActivity activity;

    SearchClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
