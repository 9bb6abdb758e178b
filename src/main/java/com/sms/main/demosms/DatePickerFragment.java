/*
 * Opens a calendar dialog preset to today and, once the user picks a day, formats it and hands the
 * text to the host activity. The host must implement UpdateDateTimeInterface, or the cast in
 * onDateSet throws ClassCastException.
 */
package com.sms.main.demosms;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.sms.main.interfaces.UpdateDateTimeInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// Shows a date picker; the date chosen goes, as dd-MMM-yyyy, to the activity's updateDate
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based, as Calendar's is, so it passes through unchanged. MMM
        // gives the default locale's short month name.
        c.set(year, month, day);
        ((UpdateDateTimeInterface) getActivity()).updateDate(new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime()));
    }
}
