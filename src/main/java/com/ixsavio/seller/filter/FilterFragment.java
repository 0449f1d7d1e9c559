/*
 * Shows a filter screen for the order and return lists and sends the chosen filter back to the
 * hosting activity as its result. onCreateView inflates the layout and bindViews wires every
 * control to this fragment. onActivityCreated then runs loadArguments, which reads the tab index,
 * search type, server metadata and the previously applied filter and paints the matching
 * selections, and configureForSearchType, which labels the date options. Each tap goes through
 * onClick, which keeps a boolean flag, a checkbox drawable and a list field in step. Apply copies
 * that state into a GenericFilter.Filter, returns it with RESULT_OK and finishes the activity;
 * Clear resets all of it.
 */
package com.ixsavio.seller.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.model.request.GenericFilter;
import com.ixsavio.seller.network.model.response.GenericResponseMetaDataSRO;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.qms.fragments.CalendarDialogFragment;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.seller.utils.OnCategoryActionListener;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontRadioButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The fragment itself is the click listener for every control, the calendar dialog's listener and
 * the delivery radio group's listener, so all input is routed through onClick, onRangeSelected,
 * onCalendarDismissed and onCheckedChanged.
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener, OnCategoryActionListener, CalendarDialogFragment.CalendarListener, RadioGroup.OnCheckedChangeListener {
    private LinearLayout timeLayout1, timeLayout2, timeLayout3, timeLayout4, returnStatusContainer, orderStatusContainer, printStatusContainer, durationHeader, fulfilmentModeHeader,
            returnStatusHeader, orderStatusHeader, printStatusHeader, uploadStatusHeader;
    private AppFontTextView fulfilmentModeText, timeText1, timeText2, timeText3, customTimeText, returnStatusText, orderStatusText,
    printStatusText, uploadStatusText, durationText;
    /**
     * Parallel to timeRadios: entry i of each array belongs to the same duration row, and
     * selectTimeOption and resetFilters rely on that pairing.
     */
    private AppFontTextView[] timeTexts;
    private AppFontRadioButton timeRadio1, timeRadio2, timeRadio3, timeRadio4;
    private AppFontRadioButton[] timeRadios;
    /**
     * These checkboxes are never read for their checked state; the selected look is a right-hand
     * drawable set by hand and mirrored in a matching boolean flag below.
     */
    private AppFontCheckBox deliveredCheck, inTransitCheck, buyerCheck, courierCheck, printedCheck, unprintedCheck,oneShipCheck,dropShipCheck,vendorshipCheck,ocPlusCheck,digitalCheck,sdPlusCheck,sdInstantCheck, uploadRequiredCheck;
    private AppFontButton clearButton, applyButton;
     /**
      * Keys are fulfilment mode names exactly as the server metadata sends them;
      * showFulfilmentLayouts looks names up here to decide which option rows to show.
      */
     private HashMap<String,LinearLayout> layoutMap = new HashMap<String,LinearLayout>();
     /**
      * The non-SD-plus fulfilment modes currently ticked, written to the filter on Apply.
      */
     private List<String> shippingFulfilmentModes =  new ArrayList<String>();
     /**
      * Holds the printed and unprinted checkbox label texts as filter values;
      * updatePrintedCheckboxes matches against string resources, so the labels and those resources
      * must agree.
      */
     private List<String> printStatus =  new ArrayList<String>();
     /**
      * The mode list of the last filter passed to applyFilter; it feeds only fulfilmentModesText
      * and the Apply check, not the checkboxes.
      */
     private List<String> sdPlusModes =  new ArrayList<String>();
     private List<String> orderStatus =  new ArrayList<String>();
     private List<String> returnTypes =  new ArrayList<String>();
    private boolean sdPlusEnabled=false;
    /**
     * The filter being edited. It is replaced from the arguments, rebuilt on Clear and filled in
     * and returned on Apply.
     */
    private GenericFilter.Filter metaData = new GenericFilter.Filter();
    /**
     * Maps a section header id to its filter container id. Insertion order matters: the first pair
     * added in setupFilterVisibility is the section opened initially.
     */
    private LinkedHashMap<Integer,Integer> layoutViewMap = new LinkedHashMap<Integer, Integer>();
    /**
     * The range behind whichever duration option is chosen: a preset sets it to now minus N days,
     * the calendar sets it directly, and a restored filter sets it from epoch-millisecond strings.
     */
    private Date customFromDate, customToDate;
    private Activity activity;
    /**
     * Fulfilment flags; onClick decides between select and deselect by reading them, so each must
     * match its checkbox drawable.
     */
    private boolean sdPlusFlag,oneShipFlag,dropShipFlag,vendorshipFlag,ocPlusFlag,digitalFlag;
    /**
     * Status flags with the same role as the fulfilment flags; updateHeaderHighlights also reads
     * them to tick section headers.
     */
    private boolean courierFlag, buyerFlag, inTransitFlag, deliveredFlag, printedFlag, unprintedFlag, uploadRequiredFlag;
    private String fulfilmentModesText;
    /**
     * selectedTimeButtonId is the resource id of the chosen duration radio, or 0 when none; it
     * goes back in the result so the next open can restore the choice.
     */
    private int tabIndex, selectedTimeButtonId;
    private LinearLayout sdPlusLayout,oneShipLayout,dropShipLayout,vendorshipLayout,ocPlusLayout,digitalLayout,sdInstantLayout;
    private GenericResponseMetaDataSRO.MetadataSRO filterMetaDataSRO;
    /**
     * Largest custom range in days accepted by onRangeSelected; 0 turns the check off. Tab 2
     * forces 45.
     */
    int maxDateRang = 0;
    /**
     * Preset day counts as strings; each preset row parses its entry with Integer.parseInt when
     * tapped.
     */
    private List<String> dateRanges = new ArrayList<String>();
    private SearchType fromSearchType;
    private RadioGroup deliveredStatusGroup;
    /**
     * Id of the checked delivery radio button, or null when none is checked; onCheckedChanged
     * keeps it current and Apply reads it.
     */
    private Integer checkedDeliveryRadioId;

    /**
     * The exact strings stored in orderStatus and searched for by updateCheckboxStates.
     */
    private static final String SHIPPING_STATUS_DELIVERED = "Delivered";
    private static final String SHIPPING_STATUS_IN_TRANSIT = "In-Transit";

    public FilterFragment() {
    }

    /**
     * Styles the tail of wholeText, starting at the first occurrence of textToHighlight, with the
     * badge text size and the given colour. colorId is used directly as a colour int, so callers
     * pass values such as Color.GRAY. The callers build wholeText as the custom label, a newline
     * and the date range, and pass the formatted start date, so only the date line is styled.
     */
    private SpannableString createHighlightedSpan(String wholeText, String textToHighlight, int colorId) {
        SpannableString ss = new SpannableString(wholeText);
        // Callers pass a piece of wholeText, so this search finds a match and the start index is
        // not -1.
        int startIndex = wholeText.indexOf(textToHighlight);
        int endIndex = wholeText.length();

        ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.badge_text_size)),
                startIndex, wholeText.length(), 0);

        ss.setSpan(new ForegroundColorSpan(colorId), startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * Reads the launch arguments and restores the saved filter. When there are no arguments, every
     * field keeps its default. The order matters: setupFilterVisibility needs filterMetaDataSRO
     * and tabIndex read first; applyFilter restores the custom dates; the lists are pulled out;
     * updateCheckboxStates paints them last. If "key_filter_metadata" is missing, metaData becomes
     * null and everything after the null check is skipped.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIndex = bundle.getInt("key_tab_index");
            selectedTimeButtonId = bundle.getInt("selected_radio_btn_id");
            fromSearchType = (SearchType) bundle.getSerializable("search_from_key");
            filterMetaDataSRO = (GenericResponseMetaDataSRO.MetadataSRO) bundle.getSerializable("key_filter_orig_metadata");
            metaData = (GenericFilter.Filter) bundle.getSerializable("key_filter_metadata");
            // Runs before the selections are painted so the section headers and containers already
            // exist in layoutViewMap; getView() is non-null here because onCreateView has
            // returned.
            setupFilterVisibility();

            if (metaData != null) {
                applyFilter(metaData);
                // Each list taken from the filter falls back to an empty list so the add and
                // remove calls in onClick never meet null.
                orderStatus = metaData.getShippingStatuses();
                if (orderStatus == null)
                    orderStatus = new ArrayList<>();
                printStatus = metaData.getHandoverState();

                if (printStatus == null)
                    printStatus = new ArrayList<>();
                returnTypes = metaData.getReturnTypes();
                if (returnTypes == null)
                    returnTypes = new ArrayList<>();
                // Flags are set straight from the filter; the drawables catch up in
                // updateCheckboxStates.
                sdPlusFlag = metaData.isSdPlusfulfillmentModes();
                uploadRequiredFlag = metaData.getActionRequired();
                // Replaced only when the filter carries at least one mode; an empty or null list
                // keeps the field's current contents.
                if(metaData.getNonsdPlusfulfillmentModes() != null && metaData.getNonsdPlusfulfillmentModes().size() >0) {
                    shippingFulfilmentModes.clear();
                    shippingFulfilmentModes.addAll(metaData.getNonsdPlusfulfillmentModes());
                }
                // The value is upper-cased before matching, so "Delivered" and "DELIVERED" map to
                // the same state. A known value pre-checks its radio button; an unknown value
                // leaves deliveryState null and no radio button is checked.
                if(metaData.getDeliveryStatus() != null){
                    String deliveryStatus = metaData.getDeliveryStatus().toUpperCase();
                    GenericFilter.DeliverStatusValues deliveryState = null;
                    switch (deliveryStatus) {
                        case "DELIVERED":
                            deliveryState = GenericFilter.DeliverStatusValues.DELIVERED;
                            // check() fires onCheckedChanged, because bindViews registered the
                            // listener earlier; that sets checkedDeliveryRadioId, so Apply sends
                            // the restored delivery status back even if the user never touches the
                            // group.
                            deliveredStatusGroup.check(R.id.radioButtonDelivered);
                            break;
                        case "UNDELIVERED":
                            deliveryState = GenericFilter.DeliverStatusValues.UNDELIVERED;
                            deliveredStatusGroup.check(R.id.radioButtonUndelivered);
                            break;
                        case "INTRANSIT":
                            deliveryState = GenericFilter.DeliverStatusValues.INTRANSIT;
                            deliveredStatusGroup.check(R.id.radioButtonInTransit);
                            break;
                    }
                }
                // Paints every checkbox and header tick from the lists and flags just restored.
                updateCheckboxStates();
            }
        }
    }

    /**
     * Finds every view by id, builds the parallel duration arrays, fills layoutMap and registers
     * this fragment as listener. Every other method uses these fields, so this must run before
     * anything else touches the views.
     */
    private void bindViews(View view) {
        timeLayout1 = (LinearLayout) view.findViewById(R.id.layTime1);
        timeLayout2 = (LinearLayout) view.findViewById(R.id.layTime2);
        timeLayout3 = (LinearLayout) view.findViewById(R.id.layTime3);
        timeLayout4 = (LinearLayout) view.findViewById(R.id.layTime4);
        LinearLayout timeLayout5 = (LinearLayout) view.findViewById(R.id.layTimeRow1);
        LinearLayout timeLayout6 = (LinearLayout) view.findViewById(R.id.layTimeRow2);
        AppFontTextView durationText = (AppFontTextView) view.findViewById(R.id.txtvDuration);
        returnStatusContainer = ((LinearLayout) view.findViewById(R.id.layReturnStatus));
        orderStatusContainer = ((LinearLayout) view.findViewById(R.id.layOrderStatus));
        printStatusContainer = ((LinearLayout) view.findViewById(R.id.layPrintStatus));
        LinearLayout uploadStatusContainer = ((LinearLayout) view.findViewById(R.id.layUploadStatus));
        fulfilmentModeText = (AppFontTextView) view.findViewById(R.id.txtvFulFilmentMode);
        timeText1 = (AppFontTextView) view.findViewById(R.id.txtvTime1);
        timeText2 = (AppFontTextView) view.findViewById(R.id.txtvTime2);
        timeText3 = (AppFontTextView) view.findViewById(R.id.txtvTime3);
        customTimeText = (AppFontTextView) view.findViewById(R.id.txtvTime4);
        returnStatusText = (AppFontTextView) view.findViewById(R.id.txtvReturnStatus);

        orderStatusText = (AppFontTextView) view.findViewById(R.id.txtvOrderStatus);
        printStatusText = (AppFontTextView) view.findViewById(R.id.txtvPrintStatus);
        uploadStatusText = (AppFontTextView) view.findViewById(R.id.txtvPrintStatus);
        // A local variable of the same name is declared above, so "this." is needed to assign the
        // field.
        this.durationText = (AppFontTextView) view.findViewById(R.id.txtvDuration);
        timeRadio1 = (AppFontRadioButton) view.findViewById(R.id.radBtnTime1);
        timeRadio2 = (AppFontRadioButton) view.findViewById(R.id.radBtnTime2);
        timeRadio3 = (AppFontRadioButton) view.findViewById(R.id.radBtnTime3);
        timeRadio4 = (AppFontRadioButton) view.findViewById(R.id.radBtnTime4);
        courierCheck = ((AppFontCheckBox) view.findViewById(R.id.chkCourier));
        buyerCheck = ((AppFontCheckBox) view.findViewById(R.id.chkBuyer));
        inTransitCheck = ((AppFontCheckBox) view.findViewById(R.id.chkInTransit));
        deliveredCheck = ((AppFontCheckBox) view.findViewById(R.id.chkDelivered));

        printedCheck = ((AppFontCheckBox) view.findViewById(R.id.chkPrinted));
        unprintedCheck = ((AppFontCheckBox) view.findViewById(R.id.chkUnprinted));
        uploadRequiredCheck = ((AppFontCheckBox) view.findViewById(R.id.chkUploadRequired));
        clearButton = (AppFontButton) view.findViewById(R.id.btnClear);
        applyButton = (AppFontButton) view.findViewById(R.id.btnApply);
        // The order here fixes the row pairing: preset 1, preset 2, preset 3, custom.
        timeTexts = new AppFontTextView[] { timeText1, timeText2, timeText3, customTimeText };
        timeRadios = new AppFontRadioButton[] { timeRadio1, timeRadio2, timeRadio3, timeRadio4 };

        LinearLayout llFilterTimeDuration = (LinearLayout) view
                .findViewById(R.id.llFilterTimeDuration);
        LinearLayout llFulfilmentModeFilters = (LinearLayout) view
                .findViewById(R.id.llFulfilmentModeFilters);

         durationHeader = (LinearLayout) view.findViewById(R.id.lltxtvDuration);
         fulfilmentModeHeader = (LinearLayout) view.findViewById(R.id.lltxtvFulFilmentMode);
         orderStatusHeader =  (LinearLayout) view.findViewById(R.id.lltxtvOrderStatus);
         printStatusHeader =  (LinearLayout) view.findViewById(R.id.lltxtvPrintStatus);
         returnStatusHeader = (LinearLayout) view.findViewById(R.id.lltxtvReturnStatus);
         uploadStatusHeader = (LinearLayout) view.findViewById(R.id.lltxtvUploadStatus);

        // initialising fulfilmentmode checkboxes

        sdPlusCheck = (AppFontCheckBox) view.findViewById(R.id.chkSDPlus);

        oneShipCheck = (AppFontCheckBox) view.findViewById(R.id.chkOneShip);
        dropShipCheck = (AppFontCheckBox) view.findViewById(R.id.chkDropShip);
        vendorshipCheck = (AppFontCheckBox) view.findViewById(R.id.chkVendorship);
        ocPlusCheck = (AppFontCheckBox) view.findViewById(R.id.chkOCPlus);
        digitalCheck = (AppFontCheckBox) view.findViewById(R.id.chkDigital);

        sdInstantCheck = (AppFontCheckBox) view.findViewById(R.id.chkSDInstant);

        // initialising layouts for fulfilmentModes

        sdPlusLayout = (LinearLayout) view.findViewById(R.id.laySDPlus);
        oneShipLayout = (LinearLayout) view.findViewById(R.id.llchkOneShip);

        dropShipLayout = (LinearLayout) view.findViewById(R.id.llchkDropShip);

        ocPlusLayout = (LinearLayout) view.findViewById(R.id.llchkOCPlus);

        vendorshipLayout = (LinearLayout) view.findViewById(R.id.llchkVendorship);

        digitalLayout = (LinearLayout) view.findViewById(R.id.llchkDigital);

        sdInstantLayout = (LinearLayout) view.findViewById(R.id.laySDInstant);

        // The keys must match the server's mode names and the literals onClick adds to
        // shippingFulfilmentModes.
        layoutMap.put("Oneship", oneShipLayout);
        layoutMap.put("Dropship", dropShipLayout);
        layoutMap.put("Vendorship", vendorshipLayout);
        layoutMap.put("OC Plus", ocPlusLayout);
        layoutMap.put("Digital", digitalLayout);

        sdPlusCheck.setOnClickListener(this);
        oneShipCheck.setOnClickListener(this);
        dropShipCheck.setOnClickListener(this);
        vendorshipCheck.setOnClickListener(this);
        ocPlusCheck.setOnClickListener(this);
        digitalCheck.setOnClickListener(this);
        sdInstantCheck.setOnClickListener(this);
        // The SD Instant option is hidden from the start, and no method shown here makes it
        // visible again.
        sdInstantCheck.setVisibility(View.GONE);
        sdInstantLayout.setVisibility(View.GONE);

        timeLayout1.setOnClickListener(this);
        timeLayout2.setOnClickListener(this);
        timeLayout3.setOnClickListener(this);
        timeLayout4.setOnClickListener(this);

        returnStatusContainer.setOnClickListener(this);
        orderStatusContainer.setOnClickListener(this);
        printStatusContainer.setOnClickListener(this);
        orderStatusContainer.setOnClickListener(this);
        timeRadio1.setOnClickListener(this);
        timeRadio2.setOnClickListener(this);
        timeRadio3.setOnClickListener(this);
        timeRadio4.setOnClickListener(this);
        deliveredCheck.setOnClickListener(this);
        inTransitCheck.setOnClickListener(this);
        buyerCheck.setOnClickListener(this);
        courierCheck.setOnClickListener(this);

        // Header taps switch the visible filter section; see the header case in onClick.
        orderStatusHeader.setOnClickListener(this);
        returnStatusHeader.setOnClickListener(this);
        printStatusHeader.setOnClickListener(this);
         uploadStatusHeader.setOnClickListener(this);
         fulfilmentModeHeader.setOnClickListener(this);
         durationHeader.setOnClickListener(this);
        unprintedCheck.setOnClickListener(this);
        printedCheck.setOnClickListener(this);
        uploadRequiredCheck.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);


     // Registered last, after the radio buttons exist; from here on, check() and clearCheck()
     // calls also reach onCheckedChanged.
     deliveredStatusGroup = (RadioGroup) view.findViewById(R.id.radioGroupDeliveredStatus);
        deliveredStatusGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Returns every checkbox to the unselected drawable, clears the matching flags and the custom
     * range, greys and unchecks the duration rows, restores the plain custom label and clears the
     * delivery group. uploadRequiredFlag and digitalFlag are not cleared here; the Clear branch of
     * onClick clears them itself.
     */
    private void resetFilters() {
        deliveredCheck.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.checkbox_filter),
                null);
        inTransitCheck.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.checkbox_filter),
                null);
        courierCheck.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.checkbox_filter),
                null);
        buyerCheck.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.checkbox_filter),
                null);

        unprintedCheck.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.checkbox_filter),
                null);
        printedCheck.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.checkbox_filter),
                null);

        uploadRequiredCheck.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.checkbox_filter),
                null);

        // Flags are cleared with the drawables so the next tap on each box selects rather than
        // deselects it.
        unprintedFlag = false;
        printedFlag = false;
        courierFlag = false;
        buyerFlag = false;
        deliveredFlag = false;
        inTransitFlag = false;
        customFromDate = null;
        customToDate = null;

        // TEXTCOLOR RESET TO DEFAULT GREY
        for (AppFontTextView timeText : timeTexts) {
            timeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark_grey));
        }

        // Radios are unchecked one by one, matching the manual exclusivity kept in
        // selectTimeOption.
        for(AppFontRadioButton timeRadio : timeRadios) {
        	timeRadio.setChecked(false);
        }

      customTimeText.setText(getString(R.string.str_custom));
      customTimeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark_grey));

        //FULFILMENT MODES RESET

      oneShipCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
              R.drawable.checkbox_filter), null);
      dropShipCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
              R.drawable.checkbox_filter), null);
      vendorshipCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
              R.drawable.checkbox_filter), null);
      ocPlusCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
              R.drawable.checkbox_filter), null);
      digitalCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
              R.drawable.checkbox_filter), null);
      sdPlusCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
              R.drawable.checkbox_filter), null);
      sdInstantCheck.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(),
              R.drawable.checkbox_filter), null);


      // sdPlusFlag is reset here too; the SD plus drawable was already reset above.
      dropShipFlag = false;
      vendorshipFlag = false;
      oneShipFlag = false;
      ocPlusFlag = false;
      sdPlusFlag = false;


      // clearCheck makes the group report an id of -1 to onCheckedChanged, which greys the old
      // choice and sets checkedDeliveryRadioId to null.
      deliveredStatusGroup.clearCheck();
    }

    /**
     * Labels the three preset rows when the server gave exactly three ranges, and rebuilds the
     * custom label from the filter's dates when the custom option was the one chosen. For example,
     * ranges "7", "15" and "30" give "Last 7 Days", "Last 15 Days" and "Last 30 Days". This
     * variant separates the two dates with " - ".
     */
    private void applyReturnDateLabels() {
        String fromDateStr, toDateStr;

        // Any other count leaves the preset labels as they are in the layout.
        if (dateRanges != null && dateRanges.size() == 3) {
        timeText1.setText("Last " + dateRanges.get(0) + " Days");
        timeText2.setText("Last " + dateRanges.get(1) + " Days");
        timeText3.setText("Last " + dateRanges.get(2) + " Days");
        }

         // Dates are epoch milliseconds stored as strings, as written by the Apply branch.
         fromDateStr = metaData.getStartDate();
         toDateStr = metaData.getEndDate();

        // A stored range is shown only if the custom radio was the one passed in; after a preset
        // it is left alone because the preset dates are recomputed when tapped.
        if (selectedTimeButtonId == R.id.radBtnTime4 && fromDateStr != null && toDateStr != null) {
            try {
                customFromDate = new Date(Long.parseLong(fromDateStr));
                customToDate = new Date(Long.parseLong(toDateStr));

                String customTimeStr = getString(R.string.str_custom) + '\n' + DateFormatter.formatDate(getContext(), customFromDate.getTime()) + " - " + DateFormatter.formatDate(getContext(), customToDate.getTime());
                customTimeText.setText(createHighlightedSpan(customTimeStr, DateFormatter.formatDate(getContext(), (Long) customFromDate.getTime()), Color.GRAY));
                selectTimeOption(customTimeText, timeRadio4);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            customTimeText.setText(getString(R.string.str_custom));
        }

    }
/**
 * Chooses the date labelling by where the screen was opened from. Orders on tab 3 and all returns
 * use the three-range return style; orders on tab 2 use the order style; other tabs and search
 * types keep the layout's labels. Only orders and returns switch the menu icon to a close icon.
 */
private void configureForSearchType(){
	if(fromSearchType == SearchType.ORDERS){
    	checkSummaryText();
        if(tabIndex == 3){
            applyReturnDateLabels();
        }else if(tabIndex == 2){
            applyOrderDateLabels();
        }
    }else if(fromSearchType == SearchType.RETURNS){
    	checkSummaryText();
    	applyReturnDateLabels();
    }


	// Reached after the labels are set, whichever branch ran above.
	if (fromSearchType == SearchType.ORDERS || fromSearchType == SearchType.RETURNS) {
		if (getActivity() != null) {
           ((BaseActivity) getActivity()).setMenuIconState(MaterialMenuDrawable.IconState.X);
		}
	}

}

    /**
     * Loads the fulfilment part of a filter into sdPlusModes and sdPlusEnabled, then rebuilds the
     * summary text. The dates are read from the metaData field, not from the argument. They
     * replace the custom range only when both are present and numeric.
     */
    private void applyFilter(GenericFilter.Filter filters) {
        // check for fulfilment modes filter
        sdPlusModes = filters.getNonsdPlusfulfillmentModes();
        sdPlusEnabled = filters.isSdPlusfulfillmentModes();
        try {
            String startDateStr = metaData.getStartDate();
            String endDateStr = metaData.getEndDate();

            // If only one end is stored, both dates keep their previous values.
            if (startDateStr != null && endDateStr != null) {
                customFromDate = new Date(Long.parseLong(startDateStr));
                customToDate = new Date(Long.parseLong(endDateStr));

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // updateFulfilmentText needs activity, which onActivityCreated sets before any caller
        // runs.
        updateFulfilmentText();

    }

    private void checkSummaryText(){
        TextUtils.isEmpty(fulfilmentModesText);
    }

    /**
     * Order-tab version of the labelling: it expects four ranges but labels only the first three
     * preset rows, and joins the custom dates with " to ".
     */
    private void applyOrderDateLabels() {

        String fromDateStr, toDateStr;

        // A count other than four leaves the layout's preset labels.
        if (dateRanges != null && dateRanges.size() == 4) {
            timeText1.setText("Last " + dateRanges.get(0) + " Days");
            timeText2.setText("Last " + dateRanges.get(1) + " Days");
            timeText3.setText("Last " + dateRanges.get(2) + " Days");
        }

        // Reset first so the custom label is plain unless the stored custom range below replaces
        // it.
        customTimeText.setText(getString(R.string.str_custom));

        fromDateStr = metaData.getStartDate();
        toDateStr = metaData.getEndDate();

        // Same rule as the returns version: a stored range is shown only when the custom radio was
        // the one chosen.
        if (selectedTimeButtonId == R.id.radBtnTime4 && fromDateStr != null && toDateStr != null) {
            try {
                customFromDate = new Date(Long.parseLong(fromDateStr));
                customToDate = new Date(Long.parseLong(toDateStr));

                String customTimeStr = getString(R.string.str_custom) + '\n' + DateFormatter.formatDate(getContext(), customFromDate.getTime()) + " to " + DateFormatter.formatDate(getContext(), customToDate.getTime());
                customTimeText.setText(createHighlightedSpan(customTimeStr, DateFormatter.formatDate(getContext(), (Long) customFromDate.getTime()), Color.GRAY));
                selectTimeOption(customTimeText, timeRadio4);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            customTimeText.setText(getString(R.string.str_custom));
        }

    }

    /**
     * Paints the status checkboxes from the lists, then calls the helpers for print, upload,
     * duration and fulfilment, and finally refreshes the header ticks. A list that is empty leaves
     * its checkboxes and flags unchanged rather than deselecting them.
     */
    private void updateCheckboxStates() {
        // Only the two known shipping values are checked; any other entry stays in the list but
        // has no checkbox.
        if (orderStatus != null && orderStatus.size() > 0) {
            if (orderStatus.contains(SHIPPING_STATUS_DELIVERED)) {
                deliveredCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);
                deliveredFlag = true;
            } else {
                deliveredCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_filter),
                        null);
                deliveredFlag = false;

            }

            if (orderStatus.contains(SHIPPING_STATUS_IN_TRANSIT)) {
                inTransitCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);
                inTransitFlag = true;
            } else {
                inTransitCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_filter),
                        null);
                inTransitFlag = false;

            }
        }

        // Return types use the literal values "Courier" and "Buyer", the same strings onClick adds
        // and removes.
        if (returnTypes != null && returnTypes.size() > 0) {
            if (returnTypes.contains("Courier")) {
                courierCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);
                courierFlag = true;
            } else {
                courierCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_filter),
                        null);
                courierFlag = false;

            }

            if (returnTypes.contains("Buyer")) {
                buyerCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);
                buyerFlag = true;
            } else {
                buyerCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_filter),
                        null);
                buyerFlag = false;
            }
        }

        // Helpers that only select, never deselect, so they depend on resetFilters or the defaults
        // for the unselected look.
        updatePrintedCheckboxes();
        updateUploadRequiredCheckbox();
        // Reused here to check the duration radio that matches selectedTimeButtonId and to set
        // timeFilterActive, so the Duration header tick is right below.
        onCalendarDismissed();
        updateFulfilmentCheckboxes();
        // Passing null skips the repeat-tap guard and clears no header's tick, so every section's
        // tick reflects its flags.
        updateHeaderHighlights(null);
    }

    /**
     * Caches the activity before loadArguments, because updateFulfilmentText and the Apply branch
     * use the field. Loading comes before configureForSearchType since the labels need dateRanges,
     * metaData and selectedTimeButtonId.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        setActionBarSubtitle(getString(R.string.str_filters));
        if (activity != null) {
            ((BaseActivity) activity).setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        }

        // bindViews has already run in onCreateView, so the views touched while loading exist.
        loadArguments();
        configureForSearchType();
    }

    /**
     * Header last passed to updateHeaderHighlights; a second tap on the same header returns early
     * there.
     */
    private Integer lastHighlightedId=null;


    /**
     * Registers a header-to-container pair for each section the server metadata supports, opens
     * the first one registered and shows only the fulfilment options the server lists.
     * Registration order is fulfilment, duration, order status, print status, return status, so
     * with no fulfilment data but with date ranges the Duration section opens first. No
     * upload-status pair is registered here.
     */
    private void setupFilterVisibility() {

        if(filterMetaDataSRO != null){
            dateRanges = filterMetaDataSRO.getDateRanges();
            maxDateRang = filterMetaDataSRO.getMaximumDateRange();
            // Tab 2 uses a fixed 45-day cap whatever the server sent.
            if (tabIndex == 2) {
                maxDateRang = 45;
            }
            // The fulfilment section appears when the mode list exists, even if empty, or when SD
            // plus is offered.
            if(filterMetaDataSRO.getNonsdPlusfulfillmentModes() != null || filterMetaDataSRO.isSdPlusfulfillmentModes()){
                mapLayoutToFilter(R.id.lltxtvFulFilmentMode,R.id.llFulfilmentModeFilters);
            }
            // Duration depends only on dateRanges being present; the labelling methods check the
            // count.
            if(dateRanges != null){
                mapLayoutToFilter(R.id.lltxtvDuration,R.id.llFilterTimeDuration);
            }
            // The order, print and return sections need a non-empty list from the server.
            if(filterMetaDataSRO.getShippingStatuses() != null && filterMetaDataSRO.getShippingStatuses().size() > 0){
                mapLayoutToFilter(R.id.lltxtvOrderStatus,R.id.layOrderStatus);
            }
            if(filterMetaDataSRO.getHandoverState() != null && filterMetaDataSRO.getHandoverState().size() > 0){
                mapLayoutToFilter(R.id.lltxtvPrintStatus,R.id.layPrintStatus);
            }
            if(filterMetaDataSRO.getActionRequired() != null){
                filterMetaDataSRO.getActionRequired().size();
            }
            if(filterMetaDataSRO.getReturnTypes() != null && filterMetaDataSRO.getReturnTypes().size() > 0){
                mapLayoutToFilter(R.id.lltxtvReturnStatus,R.id.layReturnStatus);
            }
            // toArray()[0] is the first key in insertion order, so it is the first section
            // registered.
            if(layoutViewMap != null && layoutViewMap.size() > 0){
                updateFulfilmentSelection(getView(),(Integer) layoutViewMap.keySet().toArray()[0]);
            }
            // Called inside the null check because updateFulfilmentVisibility reads
            // filterMetaDataSRO without its own check.
            updateFulfilmentVisibility();
        }

    }

    /**
     * Builds the fulfilment summary as the modes joined with commas, adding the SD plus label when
     * SD plus is on. For example, ["Oneship","Dropship"] with SD plus gives "Oneship,Dropship,"
     * followed by the SD plus label; an empty list with SD plus gives the label alone. A null list
     * leaves the previous text untouched.
     */
    private void updateFulfilmentText() {
        if (sdPlusModes != null) {
            fulfilmentModesText = TextUtils.join(",", sdPlusModes);
            if (sdPlusEnabled){
                if (TextUtils.isEmpty(fulfilmentModesText)){
                    fulfilmentModesText = activity.getString(R.string.str_sd_plus);
                }else{
                     fulfilmentModesText = fulfilmentModesText + "," + activity.getString(R.string.str_sd_plus);
                }
            }
        }
    }

    /**
     * Highlights one duration row and checks its radio, greying and unchecking the rest, so only
     * one option looks selected at a time. Both loops compare with equals on the view objects.
     */
    private void selectTimeOption(AppFontTextView timeText, AppFontRadioButton timeRadio) {
        int length = timeTexts.length;
        for (int i = 0; i < length; i++) {
            final AppFontTextView tempText = timeTexts[i];
            if (tempText.equals(timeText)) {
            	timeText.setTextColor(ContextCompat.getColor(getActivity(),
                		R.color.color_filter_category_selected));
            } else {
            	tempText.setTextColor(ContextCompat.getColor(getActivity(),
                		R.color.color_dark_grey));
            }
        }

        for(AppFontRadioButton tempRadio : timeRadios) {
        	if(tempRadio.equals(timeRadio)) {
        		timeRadio.setChecked(true);
        	}else {
        		tempRadio.setChecked(false);
        	}
        }

    }

    /**
     * Handles every tap on the screen, dispatching by view id. Before the switch, any null list is
     * replaced by an empty one so the toggle branches can add and remove freely.
     */
    @Override
    public void onClick(View view) {
        // this list contains all the selected shippingfilter
        if (orderStatus == null) {
            orderStatus = new ArrayList<String>();
        }
        // this list contains all the accepted printing status filters
        if (printStatus == null) {
            printStatus = new ArrayList<String>();
        }
        if(returnTypes == null){
            returnTypes = new ArrayList<String>();
        }



        // Checkbox branches share a pattern: the flag decides the direction, the drawable and the
        // flag flip together, adds are guarded against duplicates, and remove drops a single
        // matching entry.
        switch (view.getId()) {

            // Clear records an analytics event for orders or returns, then wipes every list, date,
            // flag and the filter itself. The screen stays open; nothing is returned until Apply.
            case R.id.btnClear:{

            	if (fromSearchType == SearchType.ORDERS) {
            		OrderTrackingEvents.trackFilterCleared( OrderTrackingEvents.getCategoryFromIndex(tabIndex));
            	} else if (fromSearchType == SearchType.RETURNS) {
            		ReturnsAnalytics.trackFilterClear(tabIndex);
            	}

                // Emptied directly; with sdPlusModes now empty, a later applyFilter rebuilds it
                // from the new filter.
                fulfilmentModesText = "";

                // Fresh lists are assigned rather than cleared, so the objects restored from the
                // old filter are not changed.
                shippingFulfilmentModes = new ArrayList<String>();
                sdPlusModes = new ArrayList<String>();
                printStatus = new ArrayList<String>();
                orderStatus = new ArrayList<String>();
                returnTypes = new ArrayList<String>();
                customToDate = null;
                customFromDate = null;
                selectedTimeButtonId = 0;
                sdPlusEnabled = false;
                // A fresh filter means a later Apply sends no dates or delivery status left over
                // from the previous filter.
                metaData = new GenericFilter.Filter();
                resetFilters();

                // Set after resetFilters so the Duration header loses its tick in the refresh
                // below.
                timeFilterActive = false;

                oneShipFlag =  false;
                vendorshipFlag = false;
                dropShipFlag =  false;
                inTransitFlag = false;
                deliveredFlag = false;
                buyerFlag = false;
                courierFlag = false;
                printedFlag = false;
                unprintedFlag= false;
                uploadRequiredFlag = false;
                ocPlusFlag = false;
                digitalFlag = false;

                // Null forces a full tick refresh, even if the same header was tapped last.
                updateHeaderHighlights(null);
                break;
            	}
            // The checkbox's visible label text is the value stored in printStatus.
            case R.id.chkPrinted:{

                if (printedFlag) {
                    printedCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);

                    printStatus.remove(printedCheck.getText().toString());
                    printedFlag = false;
                } else {
                    printedCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    // Guards against a duplicate when the restored list already held this value.
                    if (!printStatus.contains(printedCheck.getText().toString())) {
                        printStatus.add(printedCheck.getText().toString());
                    }
                    printedFlag = true;
                }
                break;
            	}
            // In-Transit and Delivered store the fixed constants, not the label text.
            case R.id.chkInTransit:{

                if (inTransitFlag) {
                    inTransitCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    inTransitFlag = false;
                    orderStatus.remove(SHIPPING_STATUS_IN_TRANSIT);
                } else {
                    inTransitCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    inTransitFlag = true;
                    if (!orderStatus.contains(SHIPPING_STATUS_IN_TRANSIT)) {
                        orderStatus.add(SHIPPING_STATUS_IN_TRANSIT);
                    }
                }
                break;
            }
            case R.id.chkDelivered:{

                if (deliveredFlag) {
                    deliveredCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    deliveredFlag = false;
                    orderStatus.remove(SHIPPING_STATUS_DELIVERED);
                } else {
                    deliveredCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    deliveredFlag = true;
                    if (!orderStatus.contains(SHIPPING_STATUS_DELIVERED)) {
                        orderStatus.add(SHIPPING_STATUS_DELIVERED);
                    }
                }
                break;
            	}
            // Buyer and Courier store the literals that updateCheckboxStates looks for.
            case R.id.chkBuyer:{

                if (buyerFlag) {
                    buyerCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    buyerFlag = false;
                    returnTypes.remove("Buyer");
                } else {
                    buyerCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    buyerFlag = true;
                    if (!returnTypes.contains("Buyer")) {
                        returnTypes.add("Buyer");
                    }
                }
                break;
            }
            case R.id.chkCourier:{

                if (courierFlag) {
                    courierCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    courierFlag = false;
                    returnTypes.remove("Courier");
                } else {
                    courierCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    courierFlag = true;
                    if (!returnTypes.contains("Courier")) {
                        returnTypes.add("Courier");
                    }
                }
                break;

            }
            // Writes the lists and flags into the filter, adds the delivery status and dates,
            // works out whether anything is filtered, logs analytics and returns everything to the
            // caller.
            case R.id.btnApply: {
                Intent intent = new Intent();
                // metaData can be null if the arguments held no filter.
                if(metaData == null){
                    metaData = new GenericFilter.Filter();
                }

                metaData.setNonsdPlusfulfillmentModes(shippingFulfilmentModes);
                metaData.setSdPlusfulfillmentModes(sdPlusFlag);
                metaData.setShippingStatuses(orderStatus);
                metaData.setReturnTypes(returnTypes);
                metaData.setHandoverState(printStatus);
                metaData.setActionRequired(uploadRequiredFlag);

                // With no radio checked, the filter keeps whatever delivery status it already had.
                if(checkedDeliveryRadioId != null) {
                    switch (checkedDeliveryRadioId){
                        case R.id.radioButtonDelivered:
                            metaData.setDeliveryStatus(GenericFilter.DeliverStatusValues.DELIVERED.toString());
                            break;
                        case R.id.radioButtonUndelivered:
                            metaData.setDeliveryStatus(GenericFilter.DeliverStatusValues.UNDELIVERED.toString());
                            break;
                        case R.id.radioButtonInTransit:
                            metaData.setDeliveryStatus(GenericFilter.DeliverStatusValues.INTRANSIT.toString());
                            break;
                    }

                }

                // Dates are written only when both are set; the start is epoch milliseconds and
                // the end goes through DateFormatter.formatEndDate first.
                if (customFromDate != null && customToDate != null) {
                    metaData.setStartDate(customFromDate.getTime() + "");
                    metaData.setEndDate(DateFormatter.formatEndDate(customToDate.getTime()) + "");
                }
                // summary text is rebuilt from the applied filter
                fulfilmentModesText = "";
                // Reloads sdPlusModes and sdPlusEnabled from the filter just built, so the test
                // below sees the modes being returned.
                applyFilter(metaData);

                // True when any list is non-empty, a date range is set or a delivery radio is
                // checked. uploadRequiredFlag does not enter this test.
                boolean hasFilterApplied = false;
                if ((sdPlusModes != null && sdPlusModes.size() > 0) || !TextUtils.isEmpty(fulfilmentModesText)) {
                    hasFilterApplied = true;
                } else if ((orderStatus != null && orderStatus.size() > 0)) {
                    hasFilterApplied = true;
                } else if ((printStatus != null && printStatus.size() > 0)) {
                    hasFilterApplied = true;
                }else if((returnTypes != null && returnTypes.size() > 0)) {
                    hasFilterApplied = true;
                }else if(customFromDate != null && customToDate != null){
                    hasFilterApplied = true;
                }else if(checkedDeliveryRadioId != null) {
                    hasFilterApplied = true;
                }
                // Checked apart from the chain above, so ticked modes or SD plus alone mark the
                // result as filtered.
                if((shippingFulfilmentModes != null && shippingFulfilmentModes.size() > 0) || sdPlusFlag) {
                    hasFilterApplied = true;
                }

                // Analytics receive the finished filter, before the result is set.
                if (fromSearchType == SearchType.ORDERS) {
                    OrderTrackingEvents.trackFilterApplied(FilterTrackingHelper.getFilterInfo(activity, metaData, fromSearchType, tabIndex), OrderTrackingEvents.getCategoryFromIndex(tabIndex));
                } else if (fromSearchType == SearchType.RETURNS) {
                    ReturnsAnalytics.trackFilter(FilterTrackingHelper.getFilterInfo(activity, metaData, fromSearchType, tabIndex), tabIndex);
            	}


                // The extra keys match those loadArguments reads, so the caller can pass them
                // straight back on the next open.
                intent.putExtra("is_filtered", hasFilterApplied);
                intent.putExtra("key_filter_metadata", metaData);
                intent.putExtra("key_tab_index", tabIndex);
                intent.putExtra("selected_radio_btn_id", selectedTimeButtonId);
                // The result belongs to the host activity, which is closed here along with the
                // fragment.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }

            // UPDATE SELECTED VIEW WHILE STOPING TOUCH ON HEADER SECTION
            case R.id.lltxtvDuration:
            case R.id.lltxtvFulFilmentMode:
            case R.id.lltxtvOrderStatus:
            case R.id.lltxtvPrintStatus:
            case R.id.lltxtvReturnStatus:
            case R.id.lltxtvUploadStatus:
                // Opens the tapped section's container and styles its header first, then refreshes
                // the ticks, which drops the tick from the section now open.
                updateFulfilmentSelection(getView(), view.getId());
                updateHeaderHighlights(view.getId());
                break;

            // SD plus is kept only as a flag; Apply writes it with setSdPlusfulfillmentModes.
            case R.id.chkSDPlus: {
                if (sdPlusFlag) {
                    sdPlusCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    sdPlusFlag = false;

                } else {
                    sdPlusCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    sdPlusFlag = true;
                }
                break;
            }
            // The mode literals here must match the keys in layoutMap and the names
            // updateFulfilmentCheckboxes looks for.
            case R.id.chkOneShip: {
                if (oneShipFlag) {
                    oneShipCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    shippingFulfilmentModes.remove("Oneship");
                    oneShipFlag = false;
                } else {
                    oneShipCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    if (!shippingFulfilmentModes.contains("Oneship")) {
                        shippingFulfilmentModes.add("Oneship");
                    }
                    oneShipFlag = true;

                }
                break;
            }
            case R.id.chkDropShip: {
                if (dropShipFlag) {
                    dropShipCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    shippingFulfilmentModes.remove("Dropship");
                    dropShipFlag = false;
                } else {
                    dropShipCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    if (!shippingFulfilmentModes.contains("Dropship")) {
                        shippingFulfilmentModes.add("Dropship");
                    }
                    dropShipFlag = true;
                }
                break;
            }
            case R.id.chkVendorship: {
                if (vendorshipFlag) {
                    vendorshipCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    shippingFulfilmentModes.remove("Vendorship");
                    vendorshipFlag = false;
                } else {
                    vendorshipCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    if (!shippingFulfilmentModes.contains("Vendorship")) {
                        shippingFulfilmentModes.add("Vendorship");
                    }
                    vendorshipFlag = true;
                }
                break;
            }
            case R.id.chkOCPlus: {
                if (ocPlusFlag) {
                    ocPlusCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    shippingFulfilmentModes.remove("OC Plus");
                    ocPlusFlag = false;
                } else {
                    ocPlusCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    if (!shippingFulfilmentModes.contains("OC Plus")) {
                        shippingFulfilmentModes.add("OC Plus");
                    }
                    ocPlusFlag = true;
                }
                break;
            }
            // Digital's row may have been hidden by showFulfilmentLayouts, but the toggle itself
            // does not check that.
            case R.id.chkDigital: {
                if (digitalFlag) {
                    digitalCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    shippingFulfilmentModes.remove("Digital");
                    digitalFlag = false;
                } else {
                    digitalCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    if (!shippingFulfilmentModes.contains("Digital")) {
                        shippingFulfilmentModes.add("Digital");
                    }
                    digitalFlag = true;
                }
                break;
            }


            // A preset sets the range from now back the given number of days; for example, an
            // entry of "7" puts customFromDate seven days before customToDate, at the same clock
            // time. dateRanges must hold this entry and it must parse as an integer.
            case R.id.layTime1:
                selectedTimeButtonId = R.id.radBtnTime1;
                Calendar cal = Calendar.getInstance();
                customToDate = cal.getTime();
                cal.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(dateRanges.get(0)));
                customFromDate = cal.getTime();
                selectTimeOption(timeText1, timeRadio1);
                timeFilterActive = true;
                break;
            // The radio does exactly what its row does, so either one selects the preset.
            case R.id.radBtnTime1:
                selectedTimeButtonId = R.id.radBtnTime1;

                Calendar calRadio = Calendar.getInstance();
                customToDate = calRadio.getTime();
                calRadio.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(dateRanges.get(0)));
                customFromDate = calRadio.getTime();

                selectTimeOption(timeText1, timeRadio1);

                timeFilterActive = true;
                break;
            case R.id.layTime2:
                selectedTimeButtonId = R.id.radBtnTime2;
                Calendar cal2 = Calendar.getInstance();
                customToDate = cal2.getTime();
                cal2.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(dateRanges.get(1)));
                customFromDate = cal2.getTime();
                selectTimeOption(timeText2, timeRadio2);
                timeFilterActive = true;
                break;
            case R.id.radBtnTime2:
                selectedTimeButtonId = R.id.radBtnTime2;

                Calendar calRadio2 = Calendar.getInstance();
                customToDate = calRadio2.getTime();
                calRadio2.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(dateRanges.get(1)));
                customFromDate = calRadio2.getTime();

                selectTimeOption(timeText2, timeRadio2);

                timeFilterActive = true;
                break;
            case R.id.layTime3:
                selectedTimeButtonId = R.id.radBtnTime3;

                Calendar cal3 = Calendar.getInstance();
                customToDate = cal3.getTime();
                cal3.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(dateRanges.get(2)));
                customFromDate = cal3.getTime();
                selectTimeOption(timeText3, timeRadio3);
                timeFilterActive = true;
                break;
            case R.id.radBtnTime3:
                selectedTimeButtonId = R.id.radBtnTime3;

                Calendar calRadio3 = Calendar.getInstance();
                customToDate = calRadio3.getTime();
                calRadio3.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(dateRanges.get(2)));
                customFromDate = calRadio3.getTime();

                selectTimeOption(timeText3, timeRadio3);

                timeFilterActive = true;
                break;
            // Custom rows open the calendar. Preset dates are dropped first, so the dialog starts
            // empty unless a custom range is already committed.
            case R.id.layTime4:
            case R.id.radBtnTime4:
                if (selectedTimeButtonId != R.id.radBtnTime4) {
                    customToDate = null;
                    customFromDate = null;
                }
                CalendarDialogFragment calendar = new CalendarDialogFragment();
                calendar.setCalendarListener(this);
                // Only a committed custom range is passed to the dialog as its starting selection.
                if (customFromDate != null && customToDate != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("FROM_DATE", customFromDate == null ? 0 : customFromDate.getTime());
                    bundle.putLong("TO_DATE", customToDate == null ? 0 : customToDate.getTime());
                    calendar.setArguments(bundle);
                }
                // The dates are kept while the dialog shows. They change only through
                // onRangeSelected, so cancelling leaves a committed custom range in place.
                calendar.show(getFragmentManager(), "Launch Calendar please");
                // Set when the dialog opens, before any range is chosen; the Duration tick shows
                // after the next header refresh.
                timeFilterActive = true;
                break;

            // Same toggle as printed, using this checkbox's label text as the value.
            case R.id.chkUnprinted:{

                if (unprintedFlag) {
                    unprintedCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    printStatus.remove(unprintedCheck.getText().toString());
                    unprintedFlag = false;
                } else {
                    unprintedCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    if (!printStatus.contains(unprintedCheck.getText().toString())) {
                        printStatus.add(unprintedCheck.getText().toString());
                    }
                    unprintedFlag = true;
                }

                break;
            }
            // Upload required is only a flag; Apply writes it as the filter's action-required
            // value.
            case R.id.chkUploadRequired:{
                if(uploadRequiredFlag){
                    uploadRequiredCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_filter),
                            null);
                    uploadRequiredFlag = false;
                }else{
                    uploadRequiredCheck.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(
                                    getActivity(),
                                    R.drawable.checkbox_selected_filter),
                            null);
                    uploadRequiredFlag = true;
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binding happens here so every field and listener is ready before onActivityCreated loads the
     * arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_base_layout, container, false);

        bindViews(view);
        return view;
    }

    /**
     * Paints the fulfilment checkboxes from the restored state. SD plus is set both ways, but the
     * other modes are only switched on when listed; absent ones keep their current drawable and
     * flag.
     */
    public void updateFulfilmentCheckboxes() {

        if (sdPlusFlag) {
            sdPlusCheck.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(),
                    		R.drawable.checkbox_selected_filter),
                    null);
        } else {
            sdPlusCheck.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(getActivity(),
                    		R.drawable.checkbox_filter),
                    null);
        }

        // Only the five named modes are matched; other names stay in the list with no checkbox
        // shown.
        if (shippingFulfilmentModes != null && shippingFulfilmentModes.size() > 0) {

            if (shippingFulfilmentModes.contains("Oneship")) {
                oneShipCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);
                oneShipFlag = true;
            }
            if (shippingFulfilmentModes.contains("Dropship")) {
                dropShipCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);
                dropShipFlag = true;
            }
            if (shippingFulfilmentModes.contains("OC Plus")) {
                ocPlusCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);

                ocPlusFlag = true;
            }
            if (shippingFulfilmentModes.contains("Vendorship")) {
                vendorshipCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);

                vendorshipFlag = true;
            }
            if (shippingFulfilmentModes.contains("Digital")) {
                digitalCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(getActivity(),
                        		R.drawable.checkbox_selected_filter),
                        null);

                digitalFlag = true;
            }

        }
    }





    /**
     * Shows the fulfilment rows the server lists and shows or hides SD plus by the server's flag.
     * Rows start from their layout visibility, so an unlisted mode keeps that visibility.
     * filterMetaDataSRO must be non-null.
     */
    public void updateFulfilmentVisibility() {

        List<String> fulfilmentVisibilityList = filterMetaDataSRO.getNonsdPlusfulfillmentModes();
        if (fulfilmentVisibilityList != null && fulfilmentVisibilityList.size() > 0) {
            showFulfilmentLayouts(filterMetaDataSRO.getNonsdPlusfulfillmentModes());
        }

        // Both the checkbox and its row are toggled, so no empty row remains.
        if (!filterMetaDataSRO.isSdPlusfulfillmentModes()) {
            sdPlusCheck.setVisibility(View.GONE);
            sdPlusLayout.setVisibility(View.GONE);
        } else {
            sdPlusCheck.setVisibility(View.VISIBLE);
            sdPlusLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Matches against string resources, which must equal the checkbox labels stored by onClick. It
     * only selects, so an unlisted status keeps its current look.
     */
    public void updatePrintedCheckboxes() {
        if (printStatus != null && printStatus.size() > 0) {
            if (printStatus.contains(getString(R.string.str_printed))) {
                printedCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                                getActivity(),
                                R.drawable.checkbox_selected_filter),
                        null);
                printedFlag = true;
            }

            if (printStatus.contains(getString(R.string.str_unprinted))) {
                unprintedCheck.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                                getActivity(),
                                R.drawable.checkbox_selected_filter),
                        null);
                unprintedFlag = true;
            }

        }
    }

    /**
     * Only selects; when the flag is false the drawable is left as it is.
     */
    public void updateUploadRequiredCheckbox() {
        if (uploadRequiredFlag) {
            uploadRequiredCheck.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                            getActivity(),
                            R.drawable.checkbox_selected_filter),
                    null);
        }
    }

    /**
     * Commits a picked range after two checks: start not after end, and length below the day cap.
     * A committed range sets the custom option and shows its dates; a range over the cap clears
     * the dates and label but leaves selectedTimeButtonId unchanged.
     */
    @Override
    public void onRangeSelected(Date startDate, Date endDate) {
        Calendar calL = Calendar.getInstance();
        // A reversed range is dropped; a committed custom range keeps its dates and label.
        if (startDate.compareTo(endDate) > 0) {
            Toast.makeText(getActivity(), "From Date can't exceed To Date", Toast.LENGTH_SHORT).show();
            if (selectedTimeButtonId != R.id.radBtnTime4) {
                customTimeText.setText(getString(R.string.str_custom));
            }
        } else {
            // Stored before the cap test, which reads them; a rejected range sets them back to
            // null below.
            customFromDate = startDate;
            customToDate = endDate;

            // The cap is in days; the multiply is in long. With a cap of 45, 45 days apart gives
            // 3,888,000,000 ms, which is not below the limit and is rejected, while 44 days apart
            // is accepted.
            if (maxDateRang !=0 && (customToDate.getTime() - customFromDate.getTime()) >= maxDateRang * 86400000L) {
                Toast.makeText(getActivity(), "You can only download data from last " + maxDateRang + " days.", Toast.LENGTH_SHORT).show();
                customTimeText.setText(getString(R.string.str_custom));
                customToDate=null;
                customFromDate=null;
            } else {
                // Set only on success, so a rejected pick does not switch the option to custom.
                selectedTimeButtonId = R.id.radBtnTime4;

                String text = getString(R.string.str_custom) + '\n' + DateFormatter.formatDate(getContext(), customFromDate.getTime()) + " - " + DateFormatter.formatDate(getContext(), customToDate.getTime());
                customTimeText.setText(createHighlightedSpan(text, DateFormatter.formatDate(getContext(), (Long) customFromDate.getTime()), Color.GRAY));
                selectTimeOption(customTimeText, timeRadio4);

            }
        }
        // Re-syncs the duration radios with selectedTimeButtonId after either outcome.
        onCalendarDismissed();
    }

    /**
     * Shows the row of each listed mode found in layoutMap; unknown names are ignored. Digital is
     * then hidden again unless the screen came from orders or is on tab 3.
     */
    public void showFulfilmentLayouts(List<String> visibleFulfilmentModes) {
        if (visibleFulfilmentModes != null) {
            for (int i = 0; i < visibleFulfilmentModes.size(); i++) {
                if (layoutMap.containsKey(visibleFulfilmentModes.get(i))) {
                    layoutMap.get(visibleFulfilmentModes.get(i)).setVisibility(View.VISIBLE);
                }

                // The name test ignores case, but the map lookup below uses the name exactly as
                // given.
                if("Digital".equalsIgnoreCase(visibleFulfilmentModes.get(i))) {
	                // Both parts must hold to hide it, so orders on any tab, or any search type on
	                // tab 3, keep Digital visible.
	                if(fromSearchType != SearchType.ORDERS && 3 != tabIndex) {
	                	layoutMap.get(visibleFulfilmentModes.get(i)).setVisibility(View.GONE);
	                }
                }
            }
        }
    }

    /**
     * Removes all four compound drawables, which drops the header's tick.
     */
    public void clearFilterTick(AppFontTextView fulfilmentModeTV){
        fulfilmentModeTV.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null);
    }

    /**
     * Putting a header that is already present keeps its original place in the LinkedHashMap
     * order.
     */
    public void mapLayoutToFilter(Integer headerLayoutId,Integer filterContainerViewId){
        layoutViewMap.put(headerLayoutId, filterContainerViewId);
    }

    /**
     * Puts the tick on the right of the header text, the same slot the checkboxes use for their
     * state.
     */
    public void showFilterTick(AppFontTextView fulfilmentModeTV){
        fulfilmentModeTV.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(getActivity(),
                		R.drawable.filter_tick),
                null);
    }

    /**
     * Drives the Duration header tick. Preset taps, opening the calendar and onCalendarDismissed
     * with a known id set it; only Clear sets it back to false.
     */
    private boolean timeFilterActive=false;
    /**
     * Recomputes every header tick from the flags, then removes the tick from the header that was
     * just opened, so only closed sections show one. A repeat call with the same non-null id
     * returns at once; null always runs and also resets the remembered id.
     */
    public void updateHeaderHighlights(Integer headerLayoutId){

        if (headerLayoutId != null && headerLayoutId.equals( lastHighlightedId) ) {
            return;
        }

        lastHighlightedId = headerLayoutId;


        // Any one fulfilment flag, SD plus included, ticks the fulfilment header.
        if (sdPlusFlag || oneShipFlag || dropShipFlag || vendorshipFlag || ocPlusFlag || digitalFlag) {
            showFilterTick(fulfilmentModeText);
        }
        else {
            clearFilterTick(fulfilmentModeText);
        }

        if(timeFilterActive) {
        	showFilterTick(durationText);
        }else {
        	clearFilterTick(durationText);
        }

        if (buyerFlag || courierFlag) {
            showFilterTick(returnStatusText);
        }
        else {
            clearFilterTick(returnStatusText);
        }

        if (inTransitFlag || deliveredFlag) {
            showFilterTick(orderStatusText);
        }
        else {
            clearFilterTick(orderStatusText);
        }

        if (printedFlag || unprintedFlag) {
            showFilterTick(printStatusText);
        }
        else {
            clearFilterTick(printStatusText);
        }

        if (uploadRequiredFlag) {
            showFilterTick(uploadStatusText);
        }
        else {
            clearFilterTick(uploadStatusText);
        }

        // Runs after the ticks are set so it can override the open section's tick.
        if(headerLayoutId!= null) {
        	switch(headerLayoutId) {
        		case R.id.lltxtvDuration:
        			clearFilterTick(durationText);
        			break;

        		case R.id.lltxtvFulFilmentMode:
        			clearFilterTick(fulfilmentModeText);
        			break;

        		case R.id.lltxtvOrderStatus:
        			clearFilterTick(orderStatusText);
        			break;

        		case R.id.lltxtvPrintStatus:
        			clearFilterTick(printStatusText);
        			break;

        		case R.id.lltxtvReturnStatus:
        			clearFilterTick(returnStatusText);
        			break;

        		case R.id.lltxtvUploadStatus:
        			clearFilterTick(uploadStatusText);
        			break;
        	}
        }


    }

    /**
     * Walks every registered header: the matching one turns white with selected text in the medium
     * font and its container shows; every other header turns transparent with black regular text
     * and its container is hidden. An id that is not registered hides every container. Each
     * header's first child must be an AppFontTextView.
     */
    public void updateFulfilmentSelection(View rootView,Integer visibleContainerId){

        if(layoutViewMap != null && layoutViewMap.size() >0) {
            Set<Integer> keys = layoutViewMap.keySet();

            //iterate through the linkedhashmap containing the clubbed headerlayout & clubbed filter container
            for (Integer key : keys) {
                LinearLayout header = (LinearLayout) rootView.findViewById(key);
                // The cast assumes the header's first child is the title text view.
                AppFontTextView textView = (AppFontTextView) header.getChildAt(0);
                header.setVisibility(View.VISIBLE);

                if (key.equals(visibleContainerId)) {
                    // change background of header layout to appear white
                    header.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_filter_category_selected));
                    textView.setTypeface(TextHelper.getMediumFont(getActivity()));

                    //show filter container
                    rootView.findViewById(layoutViewMap.get(visibleContainerId)).setVisibility(View.VISIBLE);
                }
                else {
                    // change background of header layout to appear transparent
                    header.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    // Non-selected headers reset fully so a switch between sections leaves no
                    // styling behind.
                    textView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
                    textView.setTypeface(TextHelper.getRegularFont(getActivity()));

                    //hide filter container
                    rootView.findViewById(layoutViewMap.get(key)).setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Unchecks all four duration radios and checks the one named by selectedTimeButtonId,
     * colouring its text and setting timeFilterActive. With 0 or an unknown id, all stay unchecked
     * and timeFilterActive keeps its value; the other rows' text colours are not reset here.
     */
    @Override
    public void onCalendarDismissed() {
    	timeRadio1.setChecked(false);
    	timeRadio2.setChecked(false);
    	timeRadio3.setChecked(false);
    	timeRadio4.setChecked(false);

    	// The colour change needs the cached activity, so before onActivityCreated only the radios
    	// change.
    	switch(selectedTimeButtonId) {
    		case R.id.radBtnTime1:
    			timeRadio1.setChecked(true);
    			timeFilterActive = true;
    			if(activity != null) {
	    			timeText1.setTextColor(ContextCompat.getColor(activity,
	                		R.color.color_filter_category_selected));
    			}
    			break;

    		case R.id.radBtnTime2:
    			timeFilterActive = true;
    			timeRadio2.setChecked(true);
    			if(activity != null) {
	    			timeText2.setTextColor(ContextCompat.getColor(activity,
	                		R.color.color_filter_category_selected));
    			}
    			break;

    		case R.id.radBtnTime3:
    			timeFilterActive = true;
    			timeRadio3.setChecked(true);
    			if(activity != null) {
	    			timeText3.setTextColor(ContextCompat.getColor(activity,
	                		R.color.color_filter_category_selected));
    			}
    			break;

    		case R.id.radBtnTime4:
    			timeFilterActive = true;
    			timeRadio4.setChecked(true);
    			if(activity != null) {
	    			customTimeText.setTextColor(ContextCompat.getColor(activity,
	                		R.color.color_filter_category_selected));
    			}
    			break;
    	}

    }

    /**
     * Restores the subtitle and menu icon when the screen shows again, and reloads the fulfilment
     * summary from a filter in the bundle. It does not repaint checkboxes or headers.
     */
    @Override
    public void restoreTitle(Bundle bundle) {
        // Null when the bundle has no filter, in which case only the title and icon are restored.
        GenericFilter.Filter filter = (GenericFilter.Filter) bundle.getSerializable("key_filter_metadata");

        setActionBarSubtitle(getString(R.string.str_filters));
        if (activity != null) {
            ((BaseActivity) activity).setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        }


        if (filter != null) {
            applyFilter(filter);
        }

        checkSummaryText();
    }

	/**
	 * Greys the text of the previously checked delivery radio and colours the new one, recording
	 * its id. An id of -1, as after clearCheck, stores null so Apply sends no delivery status.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The previous button is found through the stored id before that id is overwritten below.
        if(checkedDeliveryRadioId != null){
            RadioButton prevCheckedRadioButton =
                    (RadioButton) radioGroup.findViewById(checkedDeliveryRadioId);
            prevCheckedRadioButton.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_dark_grey));
        }
        if(checkedId > 0){
            RadioButton currRadioButton = (RadioButton) radioGroup.findViewById(checkedId);
            currRadioButton.setTextColor(ContextCompat.getColor(activity, R.color.theme_blue));
            checkedDeliveryRadioId = checkedId;
        }else {
            // Null here is what Apply and the filter test use to mean no delivery status.
            checkedDeliveryRadioId = null;
        }
	}

}
