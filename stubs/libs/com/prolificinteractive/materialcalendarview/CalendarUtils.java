// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview).
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

public class CalendarUtils {

    /** A calendar set to today at midnight. */
    public static Calendar getInstance() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
