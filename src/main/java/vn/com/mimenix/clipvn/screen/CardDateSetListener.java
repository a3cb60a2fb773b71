/*
 * Writes the date chosen in a DatePickerDialog into the add-card fragment's date field, formatted
 * with that fragment's dateFormat.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class CardDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AddCardFragment fragment;

    CardDateSetListener(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picked issue date is shown in the fragment's date format.
        Calendar c = Calendar.getInstance();
        // Month arrives zero-based, as Calendar expects, so it passes through unchanged; the hour
        // and minute fields keep the current time.
        c.set(year, month, dayOfMonth);
        fragment.dateText.setText(fragment.dateFormat.format(c.getTime()));
    }
}
