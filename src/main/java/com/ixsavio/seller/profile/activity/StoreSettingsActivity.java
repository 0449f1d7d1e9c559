/*
 * Lets a seller view and edit store settings: weekly working days, a daily start and end time,
 * holiday dates and, when SD Instant is both offered and turned on by the seller, a pickup
 * location and an order-processing switch. onCreate reads two boolean intent flags, builds the
 * views, fills dayMap from two parallel resource arrays, then loads either the working-time-slot
 * data or the holiday data from the server, depending on those flags. The response callbacks copy
 * server data into dayMap, holidayDates, the hour and minute fields and latitude/longitude, then
 * rebuild the day checkboxes and the dates list. Edits set hasUnsavedChanges and enable the
 * confirm button. Confirm validates and sends one of two update requests, and back returns the
 * state to the caller through setResult.
 */
package com.ixsavio.seller.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.google.android.gms.maps.model.LatLng;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.home.helper.ProfileTrackingHelper;
import com.ixsavio.seller.settings.adapter.SelectedDatesAdapter;
import com.ixsavio.seller.calendar.MultiDateCalendarFragment;
import com.ixsavio.seller.instant.model.InstantOption;
import com.ixsavio.seller.instant.schedule.ScheduleFormatter;
import com.ixsavio.seller.instant.util.InstantDateUtils;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.SellerHolidaysApi;
import com.ixsavio.seller.network.api.SellerWorkingTimeSlots;
import com.ixsavio.seller.network.api.UpdateSellerForSdInstantApi;
import com.ixsavio.seller.network.api.UpdateSellerHolidaysApi;
import com.ixsavio.seller.network.model.request.UpdateSellerForSDInstantRequest;
import com.ixsavio.seller.network.model.request.UpdateSellerForSDInstantRequest.WorkingSlot;
import com.ixsavio.seller.network.model.request.UpdateSellerHolidaysRequest.SellerDayTimings;
import com.ixsavio.seller.network.model.request.UpdateSellerHolidaysRequest.SellerWeeklyTimings;
import com.ixsavio.seller.network.model.request.UpdateSellerHolidaysRequest.WorkingHoursSlot;
import com.ixsavio.seller.network.model.response.GetSellerHolidaysResponse;
import com.ixsavio.seller.network.model.response.SellerWorkingTimeSlotsResponse;
import com.ixsavio.seller.network.model.response.UpdateSellerForSDInstantResponse;
import com.ixsavio.seller.network.model.response.UpdateSellerHolidayResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own listener for the holiday calendar fragment, button clicks, the time
 * picker, edits in the selected-dates list and the order switch, so every UI callback reads and
 * writes the same fields declared below.
 */
@SuppressWarnings("unchecked")
public class StoreSettingsActivity extends BaseActivity implements MultiDateCalendarFragment.DateSelectionListener, View.OnClickListener, com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener, SelectedDatesAdapter.DatesChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Its checked state is the enable flag sent by updateSettings, and markUnsavedChanges only
     * counts edits while it is on, in the SD Instant case.
     */
    private SwitchCompat processOrderSwitch;
    /**
     * Set to true whenever holidays are picked or edited. After a successful update it decides the
     * value written to InstantDateUtils.instantActive.
     */
    private boolean   datesEdited         = false;
    /**
     * Together with defaultDay and currentYear this gives the latest date the holiday calendar
     * allows, the last day of the current year.
     */
    private int                      defaultMonth       = Calendar.DECEMBER;
    private int                      defaultDay         = 31;
    /**
     * Read once in getParcelableExtras from the device clock.
     */
    private int currentYear;
    private SelectedDatesAdapter datesAdapter;
    /**
     * Kept in step with the confirm button's enabled state by markUnsavedChanges and
     * clearUnsavedChanges. While it is true, back asks before discarding.
     */
    private boolean                  hasUnsavedChanges  = false;
    /**
     * Returned to the caller as the "store_settings" extra. It becomes true only after a
     * successful update.
     */
    private boolean                  settingsUpdated    = false;
    /**
     * Set by the click on the start or end field just before its picker opens, so that onTimeSet
     * knows which value the picked time is for.
     */
    private boolean pickingStartTime = true;
    private LinearLayoutManager      layoutManager;
    /**
     * Server value of isEnableSDInstant. It is the switch's first position, and it is what the
     * caller gets back as the status while edits are unsaved.
     */
    private boolean sdInstantEnabled = false;
    /**
     * This flag and the next one come from the starting intent and default to false. Only when
     * both are true does the screen take the SD Instant path for loading, layout, validation and
     * saving.
     */
    private boolean sdInstantOffered = false;
    private boolean sdInstantTurnedOnBySeller = false;
    /**
     * Set by onSelectionChanged and never reset, so onDatesSelected counts a calendar result as an
     * edit only once the user has touched the picker.
     */
    private boolean holidayPickerTouched = false;
    private final static String      LOG_TAG            = StoreSettingsActivity.class.getSimpleName();
    /**
     * Holiday days grouped by ScheduleFormatter.groupByDate, in insertion order, for the dates
     * adapter. It is rebuilt from holidayDates by setHolidaysData.
     */
    private LinkedHashMap<String, ArrayList<CalendarDay>> holidayMap  = new LinkedHashMap<>();
    /**
     * Flat list of holiday days. It is the source that getHolidayTimings turns into milliseconds
     * for both update requests.
     */
    private ArrayList<CalendarDay>   holidayDates       = new ArrayList<CalendarDay>();
    /**
     * API labels of the checked days, in the order of dayApiLabels. getSelectedDays rebuilds it,
     * and it is sent as the working days.
     */
    private ArrayList<String>        selectedDayLabels  = new ArrayList<String>();
    /**
     * Reused list that getSellerDayTimings clears and refills on every call. validate reads its
     * size.
     */
    private ArrayList<SellerDayTimings> dayTimings = new ArrayList<SellerDayTimings>();
    /**
     * dayLabels (display names) and dayApiLabels (server keys) are parallel lists filled from
     * resources, so index i in one matches index i in the other.
     */
    private List<String>             dayLabels;
    private List<String>             dayApiLabels;
    /**
     * Keyed by API label. Each InstantOption holds the display name and an enabled flag. The same
     * objects are set as checkbox tags, so ticking a box changes this map directly.
     */
    private HashMap<String, InstantOption> dayMap;

    private View timeLayout;
    private View startTimeLayout;
    private View endTimeLayout;
    private View fifteenMinsSettings;
    private View mapLayout;
    private View divider;
    private AppFontButton locationButton;
    private AppFontButton addMoreDatesButton;
    private AppFontTextView timeRangeErrorTv;

    /**
     * Loaded only from the holiday response. While either one is null, getWorkingHoursSlot sends a
     * placeholder midnight slot.
     */
    private Long startTimeMillis;
    private Long endTimeMillis;

    private AppFontTextView startTimeTextView;
    private AppFontTextView endTimeTextView;

    /**
     * Start and end hour and minute in 24-hour form. They are 0 until loaded or picked, and they
     * set the pickers' first time, the range check and the SD Instant working slot.
     */
    private int startHr;
    private int startMin;

    private int endHr;
    private int endMin;

    private View locationTv;
    private View fifteenMinsTv;

    private LinearLayout daysChoiceLayout;
    private RecyclerView selectedDatesView;
    private AppFontTextView pickupDaysErrorTv;
    private AppFontTextView timeSlotErrorTv;
    private AppFontTextView locationErrorTv;
    private ScrollView contentScroll;
    /**
     * Zero width with weight 1, so each inflated day row takes an equal share of the row width.
     */
    private LinearLayout.LayoutParams lp;
    private String address = "";
    private AppFontTextView processOrderErrorTv;
    private AppFontButton datesButton;
    private LinearLayout addMoreDatesLayout;

    private AppFontButton confirmButton;
    private AppFontTextView closedDaysDesc;
    /**
     * Null until the working-slot response or the place search sets them. getSdInstantLocation
     * sends them as strings.
     */
    private Double latitude;
    private Double longitude;
    private AppFontTextView startTimeError_tv;
    private AppFontTextView endTimeError_tv;


    /**
     * The checkbox tag is the InstantOption from dayMap, so the last statement writes the new
     * checked state back into the model. The drawable swap only shows that state, and both
     * branches record the same tracking event.
     */
    private final View.OnClickListener dayCheckListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CheckBox cb = (CheckBox) v;
            markUnsavedChanges();
            if (cb.isChecked()) {
                ProfileTrackingHelper.trackWeeklyCalendar();
                cb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(
                        StoreSettingsActivity.this,
                        com.google.zxing.client.android.R.drawable.checkbox_selected_filter));
            } else {
                ProfileTrackingHelper.trackWeeklyCalendar();
                cb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(
                        StoreSettingsActivity.this,
                        com.google.zxing.client.android.R.drawable.checkbox_filter));
            }

            ((InstantOption) cb.getTag()).setEnabled(cb.isChecked());
        }
    };

    /**
     * Chooses the load request. When both flags are true it calls the working-slot endpoint, which
     * also returns location, working days and the switch state. Otherwise it calls the holiday
     * endpoint. Only one of them runs per screen.
     */
    private void getSDInstantDetails() {
        if(sdInstantOffered && sdInstantTurnedOnBySeller)
        {
            getWorkingTimeSlots();
        }
        else
        {
            getHolidays();
        }

    }

    /**
     * The content is hidden and progress is shown until holidaysCallback reports back.
     * setServerDataInViews then shows the content again, or only hides progress on a null
     * response.
     */
    private void getHolidays() {

        contentScroll.setVisibility(View.GONE);
        showProgress();

        SellerHolidaysApi.SellerHolidaysBuilder sellerHolidaysBuilder = new SellerHolidaysApi.SellerHolidaysBuilder();
        sellerHolidaysBuilder.setTag(this);
        sellerHolidaysBuilder.setListener(holidaysCallback);
        sellerHolidaysBuilder.setSellerCode(InstantDateUtils.getSellerCode());
        sellerHolidaysBuilder.build().execute();
    }

    /**
     * No seller code is set on this request. On a successful response the content becomes visible
     * only after GeocodeTask finishes, or at once when the payload has no location.
     */
    private void getWorkingTimeSlots() {

        contentScroll.setVisibility(View.GONE);
        showProgress();

        SellerWorkingTimeSlots.Builder workingTimeSlotsBuilder = new SellerWorkingTimeSlots.Builder();
        workingTimeSlotsBuilder.setTag(this);
        workingTimeSlotsBuilder.setListener(workingTimeSlotsCallback);
        workingTimeSlotsBuilder.build().execute();
    }

    /**
     * The weekly timings are rebuilt from the current checkboxes through getSellerWeeklyTimings,
     * so every enabled day is sent with the same single time slot. The holidays are sent as
     * milliseconds.
     */
    private void updateHolidays() {

        showProgress();

        UpdateSellerHolidaysApi.Builder updateHolidaysBuilder = new UpdateSellerHolidaysApi.Builder();
        updateHolidaysBuilder.setTag(this);
        updateHolidaysBuilder.setAnnualHolidays(getHolidayTimings());
        updateHolidaysBuilder.setSellerCode(InstantDateUtils.getSellerCode());
        updateHolidaysBuilder.setSellerWeeklyTimings(getSellerWeeklyTimings());
        updateHolidaysBuilder.setListener(holidayUpdateCallback);
        updateHolidaysBuilder.build().execute();
    }

    /**
     * selectedDayLabels must be current before this runs. The confirm path makes sure of that,
     * because validateAll calls getSelectedDays first. The time slot comes from the hour and
     * minute fields, not from the millisecond fields.
     */
    private void updateSettings()
    {
        showProgress();

        UpdateSellerForSdInstantApi.Builder updateSdInstantBuilder = new UpdateSellerForSdInstantApi.Builder();
        updateSdInstantBuilder.setTag(this);
        updateSdInstantBuilder.setEnableSDInstant(processOrderSwitch.isChecked());
        updateSdInstantBuilder.setHolidays(getHolidayTimings());
        updateSdInstantBuilder.setLocation(getSdInstantLocation());
        updateSdInstantBuilder.setWorkingDays(selectedDayLabels);
        updateSdInstantBuilder.setWorkingSlot(getSdInstantWorkingSlot());
        updateSdInstantBuilder.setListener(instantUpdateCallback);
        updateSdInstantBuilder.build().execute();
    }

    private void clearUnsavedChanges()
    {
        hasUnsavedChanges = false;
        confirmButton.setEnabled(false);
    }

    /**
     * A plain true/false test: with SD Instant not turned on by the seller, any edit counts. With
     * it turned on, edits count only while the switch is on. So after the switch is turned off,
     * later edits leave confirm disabled until it is turned back on.
     */
    private void markUnsavedChanges()
    {
        if(sdInstantTurnedOnBySeller == false || (sdInstantTurnedOnBySeller && processOrderSwitch.isChecked())) {
            hasUnsavedChanges = true;
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Reads two boolean extras, each false when missing, and records the current year for the
     * calendar's maximum date.
     */
    private void getParcelableExtras() {
        if (getIntent() != null) {
            sdInstantOffered = getIntent().getBooleanExtra("sd_instant_offered", false);
            sdInstantTurnedOnBySeller = getIntent().getBooleanExtra("sd_instant_turned_on_by_seller", false);
        }
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        currentYear = instance.get(Calendar.YEAR);
    }

    /**
     * Needs the lists that initViews creates, so it must run after initViews. dayApiLabels must
     * have at least as many entries as dayLabels. Every day starts disabled until server data
     * enables it.
     */
    private void getDays() {
        dayLabels.addAll(Arrays.asList(getResources().getStringArray(R.array.day_labels)));
        dayApiLabels.addAll(Arrays.asList(getResources().getStringArray(R.array.day_api_labels)));
        dayMap = new HashMap<String, InstantOption>();
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < dayLabels.size(); i++) {
            dayMap.put(dayApiLabels.get(i), new InstantOption(dayLabels.get(i),false));
        }
    }

    /**
     * Converts each holiday day to milliseconds in the order of holidayDates. An empty list gives
     * an empty list.
     */
    private ArrayList<Long> getHolidayTimings() {
        ArrayList<Long> holidayTimings = new ArrayList<>();
        for (CalendarDay c : holidayDates) {
            holidayTimings.add(ScheduleFormatter.getMillis(c.getCalendar()));
        }
        return holidayTimings;
    }


    private Context getActivityContext() {
        return StoreSettingsActivity.this;
    }

    /**
     * Rebuilds the list in dayApiLabels order from the enabled flags. The error shown here for
     * zero days is hidden again by clearErrors right after, inside validateAll, which then shows
     * it once more if needed.
     */
    private void getSelectedDays() {
        selectedDayLabels = new ArrayList<String>();
        for (int i = 0; i < dayApiLabels.size(); i++) {
            if (dayMap.get(dayApiLabels.get(i)).isEnabled()) {
                selectedDayLabels.add(dayApiLabels.get(i));
            }
        }
        if (selectedDayLabels.size() == 0) {
            //set error
            pickupDaysErrorTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The array is sized for seven days, matching the week. Each enabled day gets its own slot
     * list from getWorkingHoursSlot. The shared dayTimings field is returned, so validate can read
     * its size after this call.
     */
    private List<SellerDayTimings> getSellerDayTimings() {

        dayTimings.clear();
        SellerDayTimings[] sellerDayTimings = new SellerDayTimings[7];
        for (int i = 0; i < dayApiLabels.size(); i++) {
            if (dayMap.get(dayApiLabels.get(i)).isEnabled()) {
                sellerDayTimings[i] = new SellerDayTimings();
                sellerDayTimings[i].setDay(dayApiLabels.get(i));
                sellerDayTimings[i].setWorkingHoursSlot(getWorkingHoursSlot());
                dayTimings.add(sellerDayTimings[i]);
            }
        }
        if (dayTimings.size() == 0) {
            //set error
            pickupDaysErrorTv.setVisibility(View.VISIBLE);
        }
        return dayTimings;
    }

    /**
     * Both values are turned into strings by concatenation with an empty string.
     */
    private UpdateSellerForSDInstantRequest.Location getSdInstantLocation()
    {
        UpdateSellerForSDInstantRequest.Location location = new UpdateSellerForSDInstantRequest.Location();
        location.setLatitude(latitude+"");
        location.setLongitude(longitude+"");
        return location;
    }

    /**
     * Wraps the per-day timings, so calling it also refreshes dayTimings and may show the
     * pickup-days error.
     */
    private SellerWeeklyTimings getSellerWeeklyTimings()
    {
        SellerWeeklyTimings sellerWeeklyTimings = new SellerWeeklyTimings();
        sellerWeeklyTimings.setSellerDayTimings(getSellerDayTimings());
        return sellerWeeklyTimings;
    }

    /**
     * Builds a one-element list. When either loaded millisecond value is missing, both start and
     * end are set to midnight of a fixed reference day. Otherwise the values loaded from the
     * holiday response are used unchanged.
     */
    private List<WorkingHoursSlot> getWorkingHoursSlot() {
        List<WorkingHoursSlot> workingHoursSlots = new ArrayList<WorkingHoursSlot>();
        WorkingHoursSlot workingHoursSlot = new WorkingHoursSlot();
        if(startTimeMillis==null || endTimeMillis ==null) {
            workingHoursSlot.setStartTime(ScheduleFormatter.parseDateTime("2016-01-01 00:00:00"));
            workingHoursSlot.setEndTime(ScheduleFormatter.parseDateTime("2016-01-01 00:00:00"));
        }
        else
        {
            workingHoursSlot.setEndTime(endTimeMillis);
            workingHoursSlot.setStartTime(startTimeMillis);
        }
        workingHoursSlots.add(workingHoursSlot);
        return workingHoursSlots;
    }

    /**
     * Builds date-time text on a fixed reference day from the hour and minute fields. For example,
     * startHr 9 and startMin 30 give a time part of 9:30:00. The parsing is left to
     * ScheduleFormatter.parseDateTime.
     */
    private WorkingSlot getSdInstantWorkingSlot() {
        WorkingSlot workingSlot = new WorkingSlot();
        workingSlot.setStartTime(ScheduleFormatter.parseDateTime("2016-01-01 "+startHr+":"+startMin+":00"));
        workingSlot.setEndTime(ScheduleFormatter.parseDateTime("2016-01-01 "+endHr+":"+endMin+":00"));
        return workingSlot;
    }

    /**
     * The order matters. The intent flags must be read before setLayoutVisibility and
     * getSDInstantDetails use them. initViews creates the label lists that getDays fills. The
     * adapter must exist before any response calls setHolidaysData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_settings);

        getParcelableExtras();
        initProgressBar();
        initMenuDrawable();
        initViews();
        initListeners();
        initDatesRv();
        setLayoutVisibility();
        getDays();
        getSDInstantDetails();
    }

    /**
     * The time, location and fifteen-minute sections are visible only when SD Instant is both
     * offered and turned on by the seller. In every other combination they are hidden.
     */
    private void setLayoutVisibility() {
        if(sdInstantOffered) {
            if (sdInstantTurnedOnBySeller) {
                fifteenMinsTv.setVisibility(View.VISIBLE);
                fifteenMinsSettings.setVisibility(View.VISIBLE);
                timeLayout.setVisibility(View.VISIBLE);
                locationTv.setVisibility(View.VISIBLE);
                mapLayout.setVisibility(View.VISIBLE);
            } else {
                fifteenMinsTv.setVisibility(View.GONE);
                fifteenMinsSettings.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                locationTv.setVisibility(View.GONE);
                mapLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            fifteenMinsTv.setVisibility(View.GONE);
            fifteenMinsSettings.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            locationTv.setVisibility(View.GONE);
            mapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The layout params and the empty label lists are set up here for later steps.
     * clearUnsavedChanges at the end leaves confirm disabled until the first edit.
     */
    private void initViews() {
        contentScroll = (ScrollView) findViewById(R.id.scroll_content);
        daysChoiceLayout = (LinearLayout) findViewById(R.id.llDaysChoice);

        timeLayout = findViewById(R.id.llTime);
        startTimeLayout = findViewById(R.id.llStartTime);
        endTimeLayout = findViewById(R.id.llEndTime);

        addMoreDatesLayout = (LinearLayout) findViewById(R.id.llAddMoreDates);
        mapLayout = findViewById(R.id.llMap);
        fifteenMinsSettings = findViewById(R.id.llFifteenMinutesSettings);
        divider = findViewById(R.id.vDivider);


        datesButton = (AppFontButton) findViewById(R.id.btnDates);
        locationButton = (AppFontButton) findViewById(R.id.btnLocation);
        addMoreDatesButton = (AppFontButton) findViewById(R.id.btnAddMoreDates);
        confirmButton = (AppFontButton) findViewById(R.id.btnConfirm);
        processOrderSwitch = (SwitchCompat)findViewById(R.id.process_order_switch);

        locationTv = findViewById(R.id.tvLocationHeader);
        fifteenMinsTv = findViewById(R.id.tvFifteenMinsSettingHeader);

        startTimeTextView = (AppFontTextView) findViewById(R.id.etTimeStart);
        endTimeTextView = (AppFontTextView) findViewById(R.id.etTimeEnd);

        closedDaysDesc = (AppFontTextView) findViewById(R.id.tvClosedDaysDesc);

        processOrderErrorTv = (AppFontTextView) findViewById(R.id.tvProcessOrderError);
        pickupDaysErrorTv = (AppFontTextView) findViewById(R.id.tvPickupDaysError);
        timeSlotErrorTv = (AppFontTextView) findViewById(R.id.tvTimeSlotError);
        startTimeError_tv= (AppFontTextView) findViewById(R.id.tvStartTimeError);
        endTimeError_tv= (AppFontTextView) findViewById(R.id.tvEndTimeError);
        locationErrorTv = (AppFontTextView) findViewById(R.id.tvLocationError);
        timeRangeErrorTv = (AppFontTextView) findViewById(R.id.tvTimeRangeError);

        setupActionBar();
        getSupportActionBar().setTitle(R.string.store_settings_title);
        setMenuIconState(MaterialMenuDrawable.IconState.X);
        lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        dayLabels = new ArrayList<String>();
        dayApiLabels = new ArrayList<String>();
        clearUnsavedChanges();
    }

    /**
     * All six views share onClick, which tells them apart by view id.
     */
    private void initListeners() {
        locationButton.setOnClickListener(this);
        datesButton.setOnClickListener(this);
        addMoreDatesButton.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The adapter gets this activity as its DatesChangeListener, so removals in the list come back
     * through onDatesChanged.
     */
    private void initDatesRv() {
        selectedDatesView = (RecyclerView) findViewById(R.id.rlSelectedDates);
        layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        datesAdapter = new SelectedDatesAdapter(getActivityContext(), this);
        selectedDatesView.setLayoutManager(layoutManager);
        selectedDatesView.setAdapter(datesAdapter);
    }

    /**
     * Checks for the holiday path. It refreshes dayTimings through getSellerDayTimings, then
     * treats a time field that still shows the not-applicable text as unset. Only one time error
     * shows: the combined one when both are unset, otherwise the one for the missing side.
     */
    private boolean validate()
    {
        getSellerDayTimings();
        boolean startTimeValidation = !startTimeTextView.getText().toString().equals(getString(R.string.string_na));
        boolean endTimeValidation = !endTimeTextView.getText().toString().equals(getString(R.string.string_na));
        boolean pickupDaysValidation = dayTimings.size() != 0;

        if(!startTimeValidation && !endTimeValidation)
        {
            timeSlotErrorTv.setVisibility(View.VISIBLE);
        }
        else if(!startTimeValidation)
        {
            startTimeError_tv.setVisibility(View.VISIBLE);
        }
        else if(!endTimeValidation)
        {
            endTimeError_tv.setVisibility(View.VISIBLE);
        }
        if(!pickupDaysValidation)
        {
            pickupDaysErrorTv.setVisibility(View.VISIBLE);
        }

        return startTimeValidation&&endTimeValidation&&pickupDaysValidation;
    }

    /**
     * Checks for the SD Instant path. Every check runs before any error is shown, so all failing
     * errors appear together. The location and time checks compare the shown text with the
     * not-applicable string, and an off switch fails validation.
     */
    private boolean validateAll()
    {
        getSelectedDays();
        clearErrors();
        boolean processOrderValidation = processOrderSwitch.isChecked();
        boolean locationValidation = !locationButton.getText().toString().equals(getString(R.string.string_na));
        boolean startTimeValidation = !startTimeTextView.getText().toString().equals(getString(R.string.string_na));
        boolean endTimeValidation = !endTimeTextView.getText().toString().equals(getString(R.string.string_na));
        boolean pickupDaysValidation = selectedDayLabels.size() != 0;
        boolean timeRangeValidation = timeRangeValidation();

        if(!startTimeValidation && !endTimeValidation)
        {
            timeSlotErrorTv.setVisibility(View.VISIBLE);
        }
        else if(!startTimeValidation)
        {
            startTimeError_tv.setVisibility(View.VISIBLE);
        }
        else if(!endTimeValidation)
        {
            endTimeError_tv.setVisibility(View.VISIBLE);
        }
        if(!locationValidation)
        {
            locationErrorTv.setVisibility(View.VISIBLE);
        }
        if (!processOrderValidation) {
            processOrderErrorTv.setVisibility(View.VISIBLE);
        }
        if(!timeRangeValidation)
        {
            timeRangeErrorTv.setVisibility(View.VISIBLE);
        }
        if(!pickupDaysValidation)
        {
            pickupDaysErrorTv.setVisibility(View.VISIBLE);
        }
        return startTimeValidation&&endTimeValidation&&locationValidation&&pickupDaysValidation&&processOrderValidation&&timeRangeValidation;
    }

    /**
     * Start must be at or before 11:00 and end at 17:00 or later. For example, 11:00 to 17:30
     * passes, 11:01 fails on the start, and 10:00 to 16:59 fails on the end. These bounds match
     * the ones onTimeSet enforces in the picker.
     */
    private boolean timeRangeValidation()
    {
        boolean beforeRange = true;
        boolean afterRange = true;

        if(startHr >= 11 && !(startHr == 11 && startMin == 0))
            beforeRange = false;

        if(endHr < 17)
            afterRange = false;


        return beforeRange && afterRange;

    }

    /**
     * Hides all seven error views. The validate methods only ever show errors, so this has to run
     * before each new check.
     */
    private void clearErrors() {
        processOrderErrorTv.setVisibility(View.GONE);
        pickupDaysErrorTv.setVisibility(View.GONE);
        locationErrorTv.setVisibility(View.GONE);
        timeSlotErrorTv.setVisibility(View.GONE);
        startTimeError_tv.setVisibility(View.GONE);
        endTimeError_tv.setVisibility(View.GONE);
        timeRangeErrorTv.setVisibility(View.GONE);
    }

    /**
     * Assumes exactly seven API labels. It is used when the holiday response has no weekly
     * timings, so every day defaults to open.
     */
    private void setAllDaysEnabled()
    {
        for(int i=0; i< 7; i++){
            dayMap.get(dayApiLabels.get(i)).setEnabled(true);
        }
    }

    /**
     * Clears the row first, so a second load does not add duplicate checkboxes. Each box takes its
     * text, tag and checked state from dayMap, which means that server data must be applied to
     * dayMap before this runs.
     */
    private void setDaysLayout()
    {
        daysChoiceLayout.removeAllViews();

        for (int i = 0; i < dayApiLabels.size(); i++) {
            LinearLayout l = (LinearLayout) LayoutInflater.from(getActivityContext()).inflate(
                    R.layout.row_instant_days, null, false);
            CheckBox cb = (CheckBox) l.findViewById(R.id.cbDay);
            cb.setText(dayMap.get(dayApiLabels.get(i)).getName());
            cb.setTag(dayMap.get(dayApiLabels.get(i)));
            cb.setOnClickListener(dayCheckListener);
            cb.setChecked(dayMap.get(dayApiLabels.get(i)).isEnabled());
            if (cb.isChecked()) {
                cb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(
                        getActivityContext(),
                        com.google.zxing.client.android.R.drawable.checkbox_selected_filter));
            } else {
                cb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(
                        getActivityContext(),
                        com.google.zxing.client.android.R.drawable.checkbox_filter));
            }
            l.setLayoutParams(lp);
            daysChoiceLayout.addView(l);
        }
    }


    /**
     * The time picker fragment can survive a recreation of the activity. Looking it up by tag lets
     * this new instance be handed to it through setOnTimeSetListener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd =
                (com.wdullaer.materialdatetimepicker.time.TimePickerDialog) getFragmentManager().findFragmentByTag("timepicker_tag");
        if (tpd != null) tpd.setOnTimeSetListener(this);

        if(tpd != null)
            tpd.setOnTimeSetListener(this);

    }

    /**
     * Enables each listed day whose first slot has both times. Every such day overwrites the same
     * shared time fields, so the slot of the last valid day in the list is the one shown and sent.
     * formatHourMinute is split on the colon, so for example 09:30 gives 9 and 30.
     */
    private void setWeeklyTimingsData(GetSellerHolidaysResponse.SellerWeeklyTimings sellerWeeklyTimings)
    {
        if (sellerWeeklyTimings != null && sellerWeeklyTimings.getSellerDayTimings() != null) {
            for (int i = 0; i < sellerWeeklyTimings.getSellerDayTimings().size(); i++) {
                GetSellerHolidaysResponse.SellerDayTimings sellerTimings = sellerWeeklyTimings.getSellerDayTimings().get(i);
                if (sellerTimings != null) {
                    String dayLabel = sellerTimings.getDay();

                    if (dayLabel != null && dayApiLabels.contains(dayLabel)) {
                        GetSellerHolidaysResponse.WorkingHoursSlot workingHoursSlot = sellerTimings.getWorkingHoursSlot().get(0);
                        if (workingHoursSlot != null) {
                            Long startTimeMillis = workingHoursSlot.getStartTime();
                            Long endTimeMillis = workingHoursSlot.getEndTime();
                            if (startTimeMillis != null && endTimeMillis != null) {
                                dayMap.get(dayLabel).setEnabled(true);
                                this.startTimeMillis = startTimeMillis;
                                this.endTimeMillis = endTimeMillis;
                                String startTime = ScheduleFormatter.formatHourMinute(startTimeMillis);
                                String endTime = ScheduleFormatter.formatHourMinute(endTimeMillis);

                                startHr = Integer.parseInt(startTime.split(":")[0]);
                                startMin = Integer.parseInt(startTime.split(":")[1]);

                                endHr = Integer.parseInt(endTime.split(":")[0]);
                                endMin = Integer.parseInt(endTime.split(":")[1]);

                                startTimeTextView.setText(ScheduleFormatter.formatTime(startHr, startMin));
                                endTimeTextView.setText(ScheduleFormatter.formatTime(endHr, endMin));
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * An empty holidayDates passes an empty map, which clears the adapter's list.
     */
    private void setHolidaysData()
    {
        holidayMap.clear();
        if (holidayDates.size() > 0) {
            holidayMap.putAll(ScheduleFormatter.groupByDate(holidayDates));
        }
        datesAdapter.setDates(holidayMap);
    }

    /**
     * Appends to holidayDates without clearing it, so it relies on being called once per load. A
     * null list shows the empty state. An empty non-null list leaves the visibility as it was.
     */
    private void setCalendarData(GetSellerHolidaysResponse getSellerHolidaysResponse)
    {
        if(getSellerHolidaysResponse.getAnnualHolidays()!=null)
        {
            if(getSellerHolidaysResponse.getAnnualHolidays().size() > 0) {
                hasPickedDatesView(true);
            }
            for(int i=0; i< getSellerHolidaysResponse.getAnnualHolidays().size();i++)
            {
                holidayDates.add(new CalendarDay(ScheduleFormatter.toCalendar(getSellerHolidaysResponse.getAnnualHolidays().get(i))));
            }
        }else
        {
            hasPickedDatesView(false);
        }
    }

    /**
     * Same rules as setCalendarData, applied to the holiday millisecond values from the
     * working-slot payload.
     */
    private void setCalendarDataInstant(ArrayList<Long> instantHolidays)
    {
        if(instantHolidays!=null)
        {
            if(instantHolidays.size() > 0) {
                hasPickedDatesView(true);
            }
            for(int i=0; i< instantHolidays.size();i++)
            {
                holidayDates.add(new CalendarDay(ScheduleFormatter.toCalendar(instantHolidays.get(i))));
            }
        }else
        {
            hasPickedDatesView(false);
        }
    }

    /**
     * Each match found overwrites the field, so the last match in the text is the value kept. A
     * missing coordinate is matched as the text 0.0. When location is present, showing the content
     * waits for GeocodeTask. When it is absent, the content shows at once with coordinates 0.0 and
     * the not-applicable text.
     */
    private void setLocationData(SellerWorkingTimeSlotsResponse sellerWorkingTimeSlotsResponse)
    {
        Pattern p = Pattern.compile("(-)?(([^\\\\d])(0)|[1-9][0-9]*)(.)([0-9]+)");
        SellerWorkingTimeSlotsResponse.Payload.Location location = sellerWorkingTimeSlotsResponse.getPayload().getLocation();
        if(location != null)
        {
            String latitudeString = "0.0";
            String longitudeString = "0.0";
            if(sellerWorkingTimeSlotsResponse.getPayload().getLocation().getLatitude() != null)
            {
                latitudeString = sellerWorkingTimeSlotsResponse.getPayload().getLocation().getLatitude();
            }
            if(sellerWorkingTimeSlotsResponse.getPayload().getLocation().getLongitude() != null)
            {
                longitudeString = sellerWorkingTimeSlotsResponse.getPayload().getLocation().getLongitude();
            }
            Matcher latitudeMatcher = p.matcher(latitudeString);
            Matcher longitudeMatcher = p.matcher(longitudeString);


            while (latitudeMatcher.find())
            {
                latitude = Double.parseDouble(latitudeMatcher.group());
            }
            while (longitudeMatcher.find())
            {
                longitude = Double.parseDouble(longitudeMatcher.group());
            }

            // A field that is still null after matching falls back to 0.0, so the LatLng built
            // below can unbox both values.
            if(latitude!=null)
                latitude = latitude.doubleValue();
            else
                latitude = new Double(0.0);

            if(longitude!=null)
                longitude = longitude.doubleValue();
            else
                longitude = new Double(0.0);

            GeocodeTask geocode = new GeocodeTask(getActivityContext());
            geocode.execute(new LatLng(latitude.doubleValue(), longitude.doubleValue()));
        }
        else
        {
            hideProgress();
            contentScroll.setVisibility(View.VISIBLE);
            latitude = new Double(0.0);
            longitude = new Double(0.0);
            locationButton.setText(getString(R.string.string_na));
        }
    }

    /**
     * Both times come from one payload slot and are formatted as hour:minute text, then split on
     * the colon. For example, 17:00 gives endHr 17 and endMin 0. These values set the pickers'
     * first time and feed the range check.
     */
    private void setWorkingTimeSlotsData(SellerWorkingTimeSlotsResponse sellerWorkingTimeSlotsResponse)
    {
        long startTime = sellerWorkingTimeSlotsResponse.getPayload().getWorkingHoursSlot().getStartTime();
        long endTime = sellerWorkingTimeSlotsResponse.getPayload().getWorkingHoursSlot().getEndTime();
        String startT = ScheduleFormatter.formatHourMinute(startTime);
        String endT = ScheduleFormatter.formatHourMinute(endTime);



        startHr = Integer.parseInt(startT.split(":")[0]);
        startMin = Integer.parseInt(startT.split(":")[1]);

        endHr = Integer.parseInt(endT.split(":")[0]);
        endMin = Integer.parseInt(endT.split(":")[1]);


        startTimeTextView.setText(ScheduleFormatter.formatTime(startHr, startMin));
        endTimeTextView.setText(ScheduleFormatter.formatTime(endHr, endMin));
    }

    /**
     * Shows the not-applicable text, which the validation methods read as an unset time.
     */
    private void setWorkingTimeSlotsDataHolidays()
    {
        startTimeTextView.setText(getString(R.string.string_na));
        endTimeTextView.setText(getString(R.string.string_na));
    }

    /**
     * Labels not found in dayApiLabels are skipped. Days are only ever turned on here, never off.
     */
    private void setWorkingDaysData(SellerWorkingTimeSlotsResponse sellerWorkingTimeSlotsResponse)
    {
        if(sellerWorkingTimeSlotsResponse.getPayload().getWorkingDays()!=null) {
            for (int i = 0; i < sellerWorkingTimeSlotsResponse.getPayload().getWorkingDays().size(); i++) {
                String day = sellerWorkingTimeSlotsResponse.getPayload().getWorkingDays().get(i);
                if (dayApiLabels.contains(day))
                    dayMap.get(day).setEnabled(true);
            }
        }
    }

    /**
     * The checked state is set before the listener is attached, so the first fill neither tracks
     * an event nor marks an edit. An off switch disables confirm and shows its error straight
     * away.
     */
    private void setProcessOrderToggle()
    {
        processOrderSwitch.setChecked(sdInstantEnabled);
        processOrderSwitch.setOnCheckedChangeListener(this);
        if(!processOrderSwitch.isChecked())
        {
            clearUnsavedChanges();
            processOrderErrorTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the loaded coordinates into one address line on a background thread. A missing
     * context, an I/O failure or an empty result all leave this task's own address field null, and
     * onPostExecute then shows the not-applicable text. This field is separate from the activity's
     * address field.
     */
    public class GeocodeTask extends AsyncTask<LatLng, Void, Void> {

        private final WeakReference<Context> contextRef;
        private String address;

        public GeocodeTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected Void doInBackground(LatLng... params) {
            Geocoder geocoder;
            List<Address> addresses;

            try {

                if (contextRef.get() != null) {
                    geocoder = new Geocoder(contextRef.get(), Locale.getDefault());
                    // Asks for at most one result. An empty list makes get(0) throw, and the catch
                    // below handles it.
                    addresses = geocoder.getFromLocation(params[0].latitude, params[0].longitude, 1);
                    address = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgress();
            if (contextRef.get() != null) {
                locationButton.setText(AppUtils.valueOrNotApplicable(contextRef.get(), address));
                contentScroll.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Holiday-path filler. A null response only hides progress and shows a message. Otherwise all
     * days are enabled when no weekly timings come back, then timings, holidays and grouping are
     * applied. setDaysLayout runs last so the checkboxes match dayMap.
     */
    public void setServerDataInViews(GetSellerHolidaysResponse getSellerHolidaysResponse)
    {
        if(getSellerHolidaysResponse ==null) {
            hideProgress();
            showMessage(getString(R.string.oops));
            return;
        }

        GetSellerHolidaysResponse.SellerWeeklyTimings sellerWeeklyTimings = getSellerHolidaysResponse.getSellerWeeklyTimings();
        hideProgress();
        ProfileTrackingHelper.trackOnload("SD Instant Disabled");
        contentScroll.setVisibility(View.VISIBLE);
        if(sellerWeeklyTimings == null)
        {
            setAllDaysEnabled();
        }
        setWeeklyTimingsData(sellerWeeklyTimings);
        setCalendarData(getSellerHolidaysResponse);
        setHolidaysData();
        setDaysLayout();
    }

    /**
     * SD Instant path filler. setLocationData starts the geocode, which later shows the content.
     * sdInstantEnabled must be set before setProcessOrderToggle reads it. An unsuccessful response
     * shows the server's error message, and a null response shows a retry message.
     */
    public void setServerDataInViews(SellerWorkingTimeSlotsResponse sellerWorkingTimeSlotsResponse)
    {
        if(sellerWorkingTimeSlotsResponse !=null)
        {
            if(sellerWorkingTimeSlotsResponse.isSuccessful()) {
                if(sellerWorkingTimeSlotsResponse.getPayload()!=null){
                    ProfileTrackingHelper.trackOnload("SD Instant Enabled");
                    setLocationData(sellerWorkingTimeSlotsResponse);
                    sdInstantEnabled = sellerWorkingTimeSlotsResponse.getPayload().isEnableSDInstant();
                    setWorkingDaysData(sellerWorkingTimeSlotsResponse);
                    if(sellerWorkingTimeSlotsResponse.getPayload().getWorkingHoursSlot()!=null)setWorkingTimeSlotsData(sellerWorkingTimeSlotsResponse);
                    else
                        setWorkingTimeSlotsDataHolidays();
                    setCalendarDataInstant(sellerWorkingTimeSlotsResponse.getPayload().getHolidays());
                    setHolidaysData();
                    setDaysLayout();

                    setProcessOrderToggle();
                }
            }
            else
            {
                hideProgress();
                showMessage(AppUtils.valueOrNotApplicable(this,sellerWorkingTimeSlotsResponse.getErrorMessage()));
            }

        }
        else
        {
            hideProgress();
            showMessage("Please try again.");
        }
    }


    /**
     * A start time after 11:00 or an end time before 17:00 returns false and leaves the text and
     * fields unchanged. For example, a start of 10:45 is accepted and 11:15 is rejected, and an
     * end of 16:59 is rejected while 17:00 is accepted. markUnsavedChanges runs before the check,
     * so a rejected pick still enables confirm.
     */
    @Override
    public boolean onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        String formattedTime = ScheduleFormatter.formatTime(hourOfDay, minute);
        ProfileTrackingHelper.trackStoreTimings();
        markUnsavedChanges();
        if (pickingStartTime) {
            if ((hourOfDay >= 11 && !(hourOfDay == 11 && minute == 0)))
            {
                return false;
            }
            startTimeTextView.setText(formattedTime);
            startHr = hourOfDay;
            startMin = minute;
            Logger.debug("beforeHr: " + startHr + " beforeMin: " + startMin);
            return true;
        } else {
            if(hourOfDay < 17)
            {
                return false;
            }
            endTimeTextView.setText(formattedTime);
            endHr = hourOfDay;
            endMin = minute;
            Logger.debug("afterHr: " + endHr + "afterMin: " + endMin);
            return true;
        }
    }

    /**
     * Called by the calendar fragment when the user changes a selection. It arms the edit tracking
     * in onDatesSelected.
     */
    @Override
    public void onSelectionChanged() {
        holidayPickerTouched = true;
    }

    /**
     * Replaces the whole holiday list with the calendar's result. The adapter is cleared first, so
     * an empty result leaves the list empty and shows the empty state instead of regrouping.
     */
    @Override
    public void onDatesSelected(ArrayList<CalendarDay> calendarDays) {
        ProfileTrackingHelper.trackHolidayCalendar();
        if(holidayPickerTouched)
        markUnsavedChanges();
        datesAdapter.clearAll();
        datesEdited = true;
        holidayDates.clear();
        holidayDates.addAll(calendarDays);
        if (holidayDates != null && holidayDates.size() != 0) {
            hasPickedDatesView(true);
            setHolidaysData();
        } else {
            hasPickedDatesView(false);
        }

    }

    /**
     * Request code 101 matches the place search started from the location button. A missing bundle
     * or a cancelled result leaves the location fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getBundleExtra("location_bundle");
                if (bundle != null) {
                    latitude = bundle.getDouble("lat_key");
                    longitude = bundle.getDouble("long_key");
                    address = bundle.getString("address_key");
                    locationButton.setText(address);
                    ProfileTrackingHelper.trackLocation();
                    Log.d(LOG_TAG, address + " " + latitude + ", " + longitude);
                }
            }
        }
    }

    /**
     * Both ways of leaving call setIntentExtras before finishing, so the caller gets a result.
     * Cancel only closes the dialog and keeps the edits.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges) {
            new MaterialDialog.Builder(StoreSettingsActivity.this).content("You have unsaved data on the page. Do you want to discard?").positiveText(getString(R.string.button_discard)).negativeText(getString(R.string.button_cancel)).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    setIntentExtras();
                    StoreSettingsActivity.this.finish();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    materialDialog.dismiss();
                }
            }).build().show();
        } else {
            setIntentExtras();
            finish();
        }
    }

    /**
     * While edits are unsaved, the server-loaded status is returned instead of the switch
     * position, so a switch change that was not saved is not reported as the status.
     */
    private void setIntentExtras()
    {
        Intent intent = new Intent();
        intent.putExtra("sd_instant_turned_on_by_seller", sdInstantTurnedOnBySeller);
        if(hasUnsavedChanges)
            intent.putExtra("sd_instant_status", sdInstantEnabled);
        else
        intent.putExtra("sd_instant_status", processOrderSwitch.isChecked());
        intent.putExtra("store_settings", settingsUpdated);
        setResult(RESULT_OK, intent);
    }

    /**
     * Turning the switch on counts as an edit. Turning it off hides nothing but shows the switch
     * error and disables confirm, because validateAll fails on an off switch anyway.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ProfileTrackingHelper.trackSdInstantPromise("ON");
            processOrderErrorTv.setVisibility(View.GONE);
            markUnsavedChanges();
        } else {
            ProfileTrackingHelper.trackSdInstantPromise("OFF");
            processOrderErrorTv.setVisibility(View.VISIBLE);
            clearUnsavedChanges();
        }
    }

    /**
     * Both holiday buttons open the same calendar, passing the current selection so it opens with
     * those days already chosen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDates:
            case R.id.btnAddMoreDates:
                MultiDateCalendarFragment multiDateCalendarFragment = new MultiDateCalendarFragment();
                multiDateCalendarFragment.setListener(this);
                multiDateCalendarFragment.setMaxDate(new CalendarDay(currentYear, defaultMonth, defaultDay));
                if (holidayDates != null && holidayDates.size() != 0) {
                    Bundle b = new Bundle();
                    b.putParcelableArrayList("selected_dates", holidayDates);
                    multiDateCalendarFragment.setArguments(b);
                }
                multiDateCalendarFragment.show(getSupportFragmentManager(), "Launch Calendar");
                break;
            // pickingStartTime tells the shared callback onTimeSet which field the picked time belongs to.
            // Both pickers use the same tag, so onResume can find whichever one is open.
            case R.id.llStartTime:
                pickingStartTime = true;
                com.wdullaer.materialdatetimepicker.time.TimePickerDialog start =
                        com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                                StoreSettingsActivity.this,
                                startHr,
                                startMin,
                                false, getString(R.string.instant_time_range_error));
                start.show(getFragmentManager(), "timepicker_tag");
                break;
            case R.id.llEndTime:
                pickingStartTime = false;
                com.wdullaer.materialdatetimepicker.time.TimePickerDialog end =
                        com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                                StoreSettingsActivity.this,
                                endHr,
                                endMin,
                                false, getString(R.string.instant_time_range_error));
                end.show(getFragmentManager(), "timepicker_tag");
                break;
            // Counted as an edit before the search opens, even if the user backs out. The current
            // coordinates are passed in, and the result comes back in onActivityResult with
            // request code 101.
            case R.id.btnLocation:
                markUnsavedChanges();
                Intent intent = new Intent(getActivityContext(), PlaceSearchActivity.class);
                intent.putExtra("lat_key", latitude);
                intent.putExtra("long_key", longitude);
                startActivityForResult(intent, 101);
                break;
            // Confirm is disabled before validation, so it cannot send again while a request is in
            // flight. A failed validation enables it again through markUnsavedChanges, and a
            // failed update does the same from the callback.
            case R.id.btnConfirm:
                clearErrors();
                clearUnsavedChanges();
                if (sdInstantOffered &&sdInstantTurnedOnBySeller) {
                    boolean validation = validateAll();
                    if (validation) {
                        updateSettings();
                    }
                    else
                    {
                        markUnsavedChanges();
                    }
                } else {
                    boolean validation = validate();
                    if(validation)
                    {
                        updateHolidays();
                    }
                    else
                    {
                        markUnsavedChanges();
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * The home icon follows the same unsaved-changes check as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the adapter after the user removes dates. The flat holidayDates list is rebuilt
     * from the map's values, so its order follows the map's key iteration order. A size of zero
     * switches back to the empty state.
     */
    @Override
    public void onDatesChanged(int datesSize, HashMap<String, ArrayList<CalendarDay>> updatedDatesMap) {
        holidayMap.clear();
        ProfileTrackingHelper.trackHolidayCalendar();
        datesEdited = true;
        holidayMap.putAll(updatedDatesMap);
        markUnsavedChanges();
        holidayDates.clear();
        for (String s : updatedDatesMap.keySet()) {
            ArrayList<CalendarDay> dates = updatedDatesMap.get(s);
            for (CalendarDay date : dates) {
                holidayDates.add(date);
            }
        }
        if (datesSize == 0) {
            hasPickedDatesView(false);
        }
    }

    /**
     * Switches between the empty state (the dates button and description) and the filled state
     * (the list, the divider and the add-more button).
     */
    private void hasPickedDatesView(boolean hasDates) {
        if (hasDates) {
            datesButton.setVisibility(View.GONE);
            closedDaysDesc.setVisibility(View.GONE);
            selectedDatesView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            addMoreDatesLayout.setVisibility(View.VISIBLE);
        } else {
            datesButton.setVisibility(View.VISIBLE);
            closedDaysDesc.setVisibility(View.VISIBLE);
            selectedDatesView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            addMoreDatesLayout.setVisibility(View.GONE);
        }
    }

    /**
     *
     * Server Calls Callbacks
     *
     */

    private final ResponseCallback<SellerWorkingTimeSlotsResponse> workingTimeSlotsCallback = new ResponseCallback<SellerWorkingTimeSlotsResponse>() {

        @Override
        public void onResponse(final SellerWorkingTimeSlotsResponse response) {
            // Hands the response to the working-slot overload of setServerDataInViews, which also
            // handles null and failure cases. On a network error, only progress is hidden and a
            // message is shown, and the content stays hidden.
            setServerDataInViews(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            showMessage(error.getMessage());
        }
    };

    private final ResponseCallback<GetSellerHolidaysResponse> holidaysCallback = new ResponseCallback<GetSellerHolidaysResponse>() {

        @Override
        public void onResponse(final GetSellerHolidaysResponse response) {
            // Routes to the holiday overload, which handles a null response.
            setServerDataInViews(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            showMessage(getString(R.string.oops));
        }
    };

    private final ResponseCallback<UpdateSellerForSDInstantResponse> instantUpdateCallback = new ResponseCallback<UpdateSellerForSDInstantResponse>() {

        @Override
        public void onResponse(final UpdateSellerForSDInstantResponse response) {
            // Success needs a successful response with a payload whose code is null or "0".
            // Because hasUnsavedChanges was cleared when confirm was tapped, the onBackPressed
            // call below goes straight to setIntentExtras and finish without the dialog.
            hideProgress();
            if(response!=null && response.isSuccessful() && response.getPayload() != null && (response.getPayload().getIpmsCode() == null || response.getPayload().getIpmsCode().equalsIgnoreCase("0")))
            {
                if(datesEdited)
                {
                    InstantDateUtils.instantActive = true;
                }
                else
                    InstantDateUtils.instantActive = false;
                settingsUpdated = true;
                showMessage(getString(R.string.str_settings_updated_successfully));
                onBackPressed();
            }
            else
            {
                markUnsavedChanges();
                // The payload's failure message is preferred when it is non-empty. Otherwise the
                // response's general error message is shown, or the not-applicable text.
                if(response.getPayload()!=null && !TextUtils.isEmpty(response.getPayload().getFailureMessage()))
                {
                    showMessage(AppUtils.valueOrNotApplicable(getActivityContext(),response.getPayload().getFailureMessage()));
                }
                else
                showMessage(AppUtils.valueOrNotApplicable(getActivityContext(),response.getErrorMessage()));
            }

        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            showMessage(error.getMessage());
        }
    };

    private final ResponseCallback<UpdateSellerHolidayResponse> holidayUpdateCallback = new ResponseCallback<UpdateSellerHolidayResponse>() {

        @Override
        public void onResponse(final UpdateSellerHolidayResponse response) {
            // Success needs both a successful flag and code "0". A successful response with any
            // other code is treated as a failure, which enables confirm again for a retry.
            hideProgress();
            if (response == null || !response.isSuccessful()) {
                markUnsavedChanges();
                showMessage(AppUtils.valueOrNotApplicable(getActivityContext(),response.getMessage()));
            } else if (response.isSuccessful() && "0".equalsIgnoreCase(response.getCode())) {
                settingsUpdated = true;
                showMessage(response.getMessage());
                if(datesEdited)
                {
                    InstantDateUtils.instantActive = true;
                }
                else
                    InstantDateUtils.instantActive = false;
                StoreSettingsActivity.this.finish();
            } else {
                markUnsavedChanges();
                showMessage(AppUtils.valueOrNotApplicable(getActivityContext(),response.getMessage()));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            hideProgress();
            showMessage(error.getMessage());
        }
    };
}
