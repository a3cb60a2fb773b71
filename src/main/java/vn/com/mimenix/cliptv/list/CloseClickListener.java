/*
 * Closes the list screen when clicked; the screen wires it to its back button.
 */
package vn.com.mimenix.cliptv.list;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ListActivity activity;

    CloseClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
