// Stand-in for materialdatetimepicker 3.x (com.wdullaer.materialdatetimepicker.time): the picker's
// layout, here holding a framework android.widget.TimePicker.
package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TimePicker;

/**
 * Seconds are not kept here, unlike the library's layout, which can also pick seconds.
 */
public class RadialPickerLayout extends FrameLayout {
    private final TimePicker timePicker;

    public RadialPickerLayout(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        super(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setHour(hourOfDay);
        timePicker.setMinute(minute);
        addView(timePicker);
    }

    public int getHours() {
        return timePicker.getHour();
    }

    public int getMinutes() {
        return timePicker.getMinute();
    }
}
