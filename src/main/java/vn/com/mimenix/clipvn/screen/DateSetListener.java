/*
 * Date-picker callback that shows the chosen date in the fragment's birthday text, using the
 * fragment's date format.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final UpdateAccountInfoFragment fragment;

    DateSetListener(UpdateAccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picked birthday is shown in the fragment's date format.
        Calendar c = Calendar.getInstance();
        // The picker delivers a zero-based month, which Calendar.set also expects, and the time of
        // day stays at the current moment.
        c.set(year, month, dayOfMonth);
        fragment.birthdayText.setText(fragment.dateFormat.format(c.getTime()));
    }
}
