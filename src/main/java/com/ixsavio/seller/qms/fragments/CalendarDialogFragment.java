/*
 * Builds a scrollable dialog with two date pickers and reports either the chosen range or a plain
 * dismissal to the listener given to setCalendarListener. rangeSelected links the button to the
 * dismissal: Done sets it, and onDismiss, which also runs after Done, checks it so Done never also
 * reports a dismissal. With no listener set, neither callback fires.
 */
package com.ixsavio.seller.qms.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixsavio.seller.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a custom date range: a From and a To date, prefilled from the FROM_DATE and TO_DATE
 * arguments when given. Done hands both dates to the CalendarListener; any other way out reports
 * onCalendarDismissed.
 */
public class CalendarDialogFragment extends DialogFragment {

    public interface CalendarListener {
        void onRangeSelected(Date from, Date to);

        void onCalendarDismissed();
    }

    private CalendarListener calendarListener;
    private boolean rangeSelected = false;

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Adds a label and a spinner-style picker capped at the current time. A time of 0 or less
     * leaves the picker on today's date, so a missing argument means no prefill.
     */
    private DatePicker addPicker(LinearLayout layout, int labelRes, long time) {
        TextView label = new TextView(getActivity());
        label.setText(labelRes);
        layout.addView(label);
        DatePicker picker = new DatePicker(getActivity());
        picker.setCalendarViewShown(false);
        picker.setMaxDate(System.currentTimeMillis());
        if (time > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        layout.addView(picker);
        return picker;
    }

    /**
     * clear() zeroes every field first, so the result is midnight of the picked day in the default
     * time zone with no leftover time of day. The picker's month is zero-based like Calendar's, so
     * it passes straight through.
     */
    private static Date toDate(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Bundle.getLong returns 0 for a missing key, which addPicker takes as no prefill.
        final DatePicker fromPicker = addPicker(layout, R.string.calendar_from, args != null ? args.getLong("FROM_DATE") : 0);
        final DatePicker toPicker = addPicker(layout, R.string.calendar_to, args != null ? args.getLong("TO_DATE") : 0);
        android.widget.ScrollView scroll = new android.widget.ScrollView(getActivity());
        scroll.addView(layout);
        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton(R.string.calendar_done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the callback, so the dismissal that follows Done is not
                        // reported as a cancel.
                        rangeSelected = true;
                        if (calendarListener != null) {
                            calendarListener.onRangeSelected(toDate(fromPicker), toDate(toPicker));
                        }
                    }
                })
                .setNegativeButton(R.string.calendar_cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancel, back and a touch outside all end here with rangeSelected still false.
        if (!rangeSelected && calendarListener != null) {
            calendarListener.onCalendarDismissed();
        }
    }
}
