/*
 * Receives the date picked in a dialog of the register screen and writes it into the owner. Type 0
 * fills cmtDateText and startMillis, type 1 fills birthdayText and birthdayMillis, and any other
 * type is ignored.
 */
package vn.com.mimenix.clipvn.screen;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSelectionListener implements DatePickerDialog.OnDateSetListener {
    final RegisterFragment owner;
    final int pickerType;

    DateSelectionListener(RegisterFragment owner, int pickerType) {
        this.owner = owner;
        this.pickerType = pickerType;
    }

    @Override
    public void onDateSet(DatePicker aView, int year, int monthOfYear,
                          int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts at the current moment, so the stored millis keep today's
        // time of day. Months are zero-based: year 2000, month 0, day 15 stores 15 January 2000 at
        // the current clock time.
        calendar.set(year, monthOfYear, dayOfMonth);
        switch (pickerType) {
            case 0:
                owner.cmtDateText.setText(owner.dateFormat.format(calendar.getTime()));
                owner.startMillis = calendar.getTime().getTime();
                break;
            case 1:
                owner.birthdayText.setText(owner.dateFormat.format(calendar.getTime()));
                owner.birthdayMillis = calendar.getTime().getTime();
                break;
            default:
                break;

        }
    }
}
