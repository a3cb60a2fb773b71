/*
 * Sends a click on another view to the fragment's calendar button, so tapping that view acts like
 * tapping the button.
 */
package vn.com.mimenix.clipvn.screen;

import android.view.View;
import android.widget.ImageView;

import vn.com.mimenix.clipvn.R;

class CalendarClickListener implements View.OnClickListener {
    final UpdateAccountInfoFragment owner;

    CalendarClickListener(UpdateAccountInfoFragment updateAccountInfoFragment) {
        owner = updateAccountInfoFragment;
    }

    @Override
    public void onClick(View v) {
        // The button is looked up in rootView once and kept on the fragment, so later clicks skip
        // findViewById.
        if (owner.calendarButton == null) {
            owner.calendarButton = (ImageView) owner.rootView.findViewById(R.id.btn_calendar);
        }
        owner.calendarButton.performClick();
    }
}
