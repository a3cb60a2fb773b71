/*
 * Receives the date picked in a date dialog and writes it, formatted with the fragment's
 * dateFormat, into a RegisterFragment field, along with its epoch milliseconds.
 */
package vn.com.mimenix.clipvn.screen.register;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final RegisterFragment fragment;
    final int mode;

    DateSetListener(RegisterFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays at the current clock time;
        // month is zero-based in both DatePicker and Calendar.
        c.set(year, month, dayOfMonth);
        // Mode 0 fills cmtDateText and lastUpdateMillis, mode 1 fills the birthday pair; any other
        // mode changes nothing.
        switch (mode) {
            case 0:
                fragment.cmtDateText.setText(fragment.dateFormat.format(c.getTime()));
                fragment.lastUpdateMillis = c.getTime().getTime();
                break;
            case 1:
                fragment.birthdayText.setText(fragment.dateFormat.format(c.getTime()));
                fragment.birthMillis = c.getTime().getTime();
                break;
        }
    }
}
