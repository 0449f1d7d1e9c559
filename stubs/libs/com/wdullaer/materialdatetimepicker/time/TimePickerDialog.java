// Stand-in for the app's variant of materialdatetimepicker 3.x
// (com.wdullaer.materialdatetimepicker.time.TimePickerDialog): a framework dialog fragment around a
// RadialPickerLayout. OK hands the time to the listener; a listener that refuses it (returns false)
// keeps the dialog open and shows the error message given to newInstance.
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        /** Returns false to refuse the time. */
        boolean onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second);
    }

    private static final String KEY_HOUR = "hour_of_day";
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_24H = "is_24_hour_view";
    private static final String KEY_ERROR = "error_message";

    private OnTimeSetListener listener;
    private RadialPickerLayout picker;

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
                                               boolean is24HourMode, String errorMessage) {
        TimePickerDialog dialog = new TimePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_HOUR, hourOfDay);
        args.putInt(KEY_MINUTE, minute);
        args.putBoolean(KEY_24H, is24HourMode);
        args.putString(KEY_ERROR, errorMessage);
        dialog.setArguments(args);
        dialog.listener = callback;
        return dialog;
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        picker = new RadialPickerLayout(getActivity(), args.getInt(KEY_HOUR), args.getInt(KEY_MINUTE),
                args.getBoolean(KEY_24H));
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The seconds argument is always 0 because this stub's picker has no
                        // seconds.
                        if (listener == null || listener.onTimeSet(picker, picker.getHours(), picker.getMinutes(), 0)) {
                            dismiss();
                        } else if (args.getString(KEY_ERROR) != null) {
                            Toast.makeText(getActivity(), args.getString(KEY_ERROR), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return dialog;
    }
}
