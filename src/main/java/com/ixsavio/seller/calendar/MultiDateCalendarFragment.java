/*
 * Shows a dialog calendar where several dates from today onward can be picked, and hands the final
 * picks to a listener. onCreateView reads any preselected dates from the "selected_dates"
 * argument, builds the views, configures the calendar and marks those dates. Each tap passes
 * through onDateSelected, which rejects past dates and notifies the listener. The Done button
 * copies the calendar's selection into the shared list, passes it to the listener and closes the
 * dialog.
 */
package com.ixsavio.seller.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;
import java.util.Calendar;

public class MultiDateCalendarFragment extends DialogFragment implements OnDateSelectedListener, View.OnClickListener {

  private MaterialCalendarView calendarView;
  private AppFontButton doneButton;
  private View rootView;
  private DateSelectionListener listener;
  private CalendarDay maxDate;
  private Bundle arguments;
  /**
   * Filled from arguments when the view is built, added to on allowed taps, and replaced by the
   * calendar's own selection when Done is pressed.
   */
  private ArrayList<CalendarDay> selectedDates;
  private CalendarDay today;


  private void configureCalendar() {
    calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
    calendarView.setTopbarVisible(true);
    calendarView.setOnDateChangedListener(this);
    // Read only here, so setMaxDate has to be called before the view is created to take effect.
    calendarView.setMaximumDate(maxDate);
  }
  private void markSelectedDates() {
    if (selectedDates != null && selectedDates.size() != 0) {
      for (CalendarDay calendarDay : selectedDates) {
        calendarView.setDateSelected(calendarDay, true);
      }
    }
  }

  private void initToday() {
    today = new CalendarDay(Calendar.getInstance().getTime());
  }

  private void initViews(LayoutInflater inflater, ViewGroup container) {
    rootView = inflater.inflate(R.layout.multi_date_calendar_layout, container, false);
    doneButton = rootView.findViewById(R.id.btnSelectDateDone);
    calendarView = rootView.findViewById(R.id.calendarView);
    selectedDates = new ArrayList<>();
    if (arguments != null) {
      ArrayList<CalendarDay> receivedDates =
          arguments.getParcelableArrayList("selected_dates");
      if (receivedDates != null) {
        selectedDates.addAll(receivedDates);
      }
    }
    doneButton.setOnClickListener(this);
  }

  // A date is selectable when it is today or later.
  private boolean isSelectableDate(CalendarDay calendarDay) {
    if (today.getYear() == calendarDay.getYear() && today.getMonth() == calendarDay.getMonth()
        && today.getDay() == calendarDay.getDay()) {
      return true;
    }
    return today.getDate().compareTo(calendarDay.getDate()) <= 0;
  }
  public void setListener(DateSelectionListener listener) {
    this.listener = listener;
  }

  public void setMaxDate(CalendarDay maxDate) {
    this.maxDate = maxDate;
  }

  @Override
  public void onDateSelected(MaterialCalendarView widget, CalendarDay date,
      boolean selected) { if (isSelectableDate(date)) {
      if (listener != null) {
        listener.onSelectionChanged();
      }
      if (!selectedDates.contains(date)) {
        selectedDates.add(date);
      }
    } else {
      // Unselects the tapped date so a past date never stays marked.
      widget.setDateSelected(date, false);
      Toast.makeText(getActivity(), "Selected date cannot be before today's date",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnSelectDateDone:
        // Rebuilding from the calendar makes the widget's selection the final result; the listener
        // receives this same list object.
        selectedDates.clear();
        selectedDates.addAll(calendarView.getSelectedDates());
        if (listener != null) {
          listener.onDatesSelected(selectedDates);
        }
        getDialog().dismiss();
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
      Bundle savedInstanceState) {
    // Window features must be requested before content is added, so this comes before the view is
    // inflated.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Stored before initViews, which reads the preselected dates from it.
    arguments = getArguments();
    initToday();
    initViews(inflater, container);
    configureCalendar();
    markSelectedDates();
    return rootView;
  }

  public interface DateSelectionListener {
    void onDatesSelected(ArrayList<CalendarDay> selectedDates);
    void onSelectionChanged();
  }

}
