// Stand-in for material-calendarview 1.x (com.prolificinteractive.materialcalendarview).
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
