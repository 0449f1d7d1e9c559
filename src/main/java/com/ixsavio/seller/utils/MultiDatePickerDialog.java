/*
 * Shows a calendar in a dialog fragment and passes the chosen dates to a DateSelectionListener.
 * onCreateView reads the arguments, records today and inflates the views before it configures the
 * calendar and reselects the input dates, because those later steps use the views and list set up
 * earlier. Each tap is checked against a created-on timestamp from the arguments and against
 * today, and a rejected date is unselected with a toast. The done button sends the calendar's
 * current selection to the listener and closes the dialog.
 */
package com.ixsavio.seller.utils;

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
import java.util.Date;

public class MultiDatePickerDialog extends DialogFragment implements OnDateSelectedListener,
		android.view.View.OnClickListener {

	private View rootView;
	private AppFontButton doneButton;
	private DateSelectionListener listener;
	/**
	 * Seeded from the "selected_dates" argument and reselected on the calendar at start, then
	 * replaced by the calendar's own selection when done is pressed.
	 */
	private ArrayList<CalendarDay> selectedDates;
	private Bundle arguments;
	public MaterialCalendarView calendarView;
	private CalendarDay today;
	/**
	 * Epoch millis from the arguments; it stays 0 when none are given, so in practice no date
	 * counts as too early.
	 */
	private long createdOnDate;


	public interface DateSelectionListener {
		void onDatesSelected(ArrayList<CalendarDay> dates);
	}

	private void configureCalendar() {
		calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
		calendarView.setTopbarVisible(true);
		calendarView.setOnDateChangedListener(this);
	}

	private void preselectDates() {
		if (selectedDates == null || selectedDates.size() == 0) {
			return;
		}
		for (CalendarDay calendarDay : selectedDates) {
			calendarView.setDateSelected(calendarDay, true);
		}
		// Input dates count as a valid choice, so done is enabled without waiting for a tap.
		doneButton.setEnabled(true);
	}

	private void initToday() {
		today = new CalendarDay(Calendar.getInstance().getTime());
	}

	private void initViews(LayoutInflater layoutInflater, ViewGroup container) {
		rootView = layoutInflater.inflate(R.layout.multi_date_calendar_layout, container, false);
		doneButton = rootView.findViewById(R.id.btnSelectDateDone);
		calendarView = rootView.findViewById(R.id.calendarView);
		selectedDates = new ArrayList<>();
		if (arguments != null) {
			ArrayList<CalendarDay> tempDates = arguments.getParcelableArrayList("selected_dates");
			createdOnDate = arguments.getLong("KEY_CREATEDON_DATE");
			if (tempDates != null) {
				selectedDates.addAll(tempDates);
			}
		}
		doneButton.setOnClickListener(this);
		// Done stays disabled until a date is accepted or preselectDates finds input dates.
		doneButton.setEnabled(false);
	}

	private boolean isInFuture(CalendarDay date) {
		// True only when the date is strictly later than today's CalendarDay, so today itself is
		// allowed.
		return today.getDate().compareTo(date.getDate()) < 0;
	}

	public void setListener(DateSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
		Date d = new Date(createdOnDate);
		CalendarDay createdOnDay=new CalendarDay(d);
		if (createdOnDay.getDate().after(date.getDate()) &&
				(createdOnDay.getDate().compareTo(date.getDate()) != 0)) {
			widget.setDateSelected(date, false);
			Toast.makeText(getActivity(), getString(R.string.pickup_days_befoure_string), Toast.LENGTH_SHORT).show();
		}
		else if (isInFuture(date)) {
			widget.setDateSelected(date, false);
			Toast.makeText(getActivity(), getString(R.string.pickup_days_feture_string), Toast.LENGTH_SHORT).show();
		} else {
			if (!selectedDates.contains(date)) {
				selectedDates.add(date);
			}
			doneButton.setEnabled(true);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View view) {
		if (!isAdded()) { // safety check
			return;
		}
		switch (view.getId()) {
		case R.id.btnSelectDateDone: {
			selectedDates.clear();
			// This will find all the currently selected dates on the calendar
			// view
			selectedDates.addAll(calendarView.getSelectedDates());
			// The listener gets this field's own list, and with no listener the dialog still
			// closes.
			if (listener != null) {
				listener.onDatesSelected(selectedDates);
			}
			getDialog().dismiss();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		arguments = getArguments();
		initToday();
		initViews(layoutInflater, container);
		configureCalendar();
		preselectDates();
		return rootView;
	}
}
