/*
 * Lets a seller enter or change an ad campaign's name, budget, recurring payment cycle, date range
 * and CPC bid, then sends it to the server as a new campaign or as an update. onCreate reads the
 * SOURCE extra and requests category details (create) or campaign details (edit). onResponse
 * stores the server values and limits in fields, and applyEditState builds the form from them.
 * Server values are kept apart from the *Input fields that readFormValues fills from the form, and
 * validateInputs runs before any request is sent. The busy flag blocks taps while a request is
 * running. Submitting a new campaign first checks the wallet balance and may pass through an
 * add-funds screen and result dialogs before the campaign is created as active.
 */
package com.ixsavio.seller.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.helper.AdsTracker;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.fragments.DateRangePickerFragment;
import com.ixsavio.seller.catalog.helper.CatalogHelper;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.api.AdsCampaignDetails;
import com.ixsavio.seller.network.api.AdsCreateCampaignApi;
import com.ixsavio.seller.network.api.AdsInitialDetailsApi;
import com.ixsavio.seller.network.api.AdsSellerInfoApi;
import com.ixsavio.seller.network.api.AdsUpdateCampaignApi;
import com.ixsavio.seller.network.api.TrackMetricApi;
import com.ixsavio.seller.network.model.response.AdsCampaignDetailsResponse;
import com.ixsavio.seller.network.model.response.AdsCreateCampaignResponse;
import com.ixsavio.seller.network.model.response.AdsSellerInfoResponse;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontCheckBox;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for clicks, focus changes, the date range, the checkbox, the
 * spinner, the details response and dialog buttons. A single onClick(MaterialDialog, ...) serves
 * all three dialogs, so it tells them apart by comparing against the stored dialog fields.
 */
public class AdsInformationActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DateRangePickerFragment.DateRangeListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, ResponseCallback<AdsCampaignDetailsResponse>, MaterialDialog.SingleButtonCallback {
    /**
     * Start and end dates in milliseconds as the server returned them. hasUnsavedChanges compares
     * them with startDateValue and endDateValue, and readFormValues copies them back in recurring
     * mode, where the date range is hidden.
     */
    private Long startDate;
    private Long endDate;
    /**
     * Server budgets after formatRupeeDecimal and stripCurrency, so they hold plain number strings
     * that compare directly with stripped form input. recurringBudget fills the shared budget
     * field in recurring mode and totalBudget fills it otherwise.
     */
    private String recurringBudget;
    private String totalBudget;
    /**
     * Text shown in the dialog that the info icon opens.
     */
    private String iconText;
    private Spinner recurringSpinner;
    /**
     * Display name of the chosen recurring option, used in the budget label, the toasts and the
     * minimum-budget error. onResponse first sets it to the raw type value, and
     * setupRecurringSpinner then replaces it with the matching entry's name.
     */
    private String selectedRecurringName;
    /**
     * Server bid with the currency symbol and commas removed. populateFields puts it in the bid
     * field, and hasUnsavedChanges compares it with priceUnitInput.
     */
    private String priceUnit;
    /**
     * Value of the spinner entry currently chosen; it is sent as the recurring type only when the
     * form is in recurring mode.
     */
    private String selectedRecurringType;
    /**
     * Bid limits from the server, stripped to plain numbers. validateInputs parses them as
     * doubles, and an empty limit skips the check on that side.
     */
    private String maxCpc;
    private String minCpc;
    /**
     * Explanatory text placed under the payment cycle checkbox.
     */
    private String recurringInfo;
    private LinearLayout recurringDurationLayout;
    /**
     * Label shown on the products row when the campaign's products cannot be edited.
     */
    private String nonEditableProductsText;
    /**
     * Minimum budgets from the server as plain number strings. validateInputs picks the one for
     * the current mode and treats an empty value as zero.
     */
    private String minTotalBudget;
    private String minRecurringBudget;
    /**
     * Copied from the server's category flag only when that flag is present. In edit mode it
     * decides whether the category row is shown.
     */
    private boolean categoryCampaign;

    private String categoryName;
    private String subCategoryName;
    /**
     * Options offered in the recurring spinner. Spinner positions are used directly as indexes
     * into this list.
     */
    private List<AdsCampaignDetailsResponse.Data.RecurringFilterTypes> recurringFilterTypes;

    /**
     * isRecurring is the mode stored on the server, and isRecurringMode is the mode the form
     * currently shows, which the checkbox changes. hasUnsavedChanges counts any difference between
     * the two as a change.
     */
    private boolean isRecurring;
    private boolean isRecurringMode;

    private AppFontTextView recurringInfoText;

    private ImageView infoIcon;

    private LinearLayout categoryLayout;

    private AppFontTextView categoryText, paymentCycleText;

    /**
     * Switches between recurring and non-recurring modes, but only after setupPaymentCycle
     * attaches its listener.
     */
    private AppFontCheckBox paymentCycleCheckBox;

    private AppFontEditText nameEdit, totalBudgetEdit, cpcBidEdit;

    /**
     * cpcBidError serves two roles: a grey hint showing the minimum bid (updateCpcHint), and a red
     * error label set by validateInputs and by server replies.
     */
    private AppFontTextView budgetLabel, campaignNameError, totalBudgetError, cpcBidError;

    private LinearLayout dateRangeLayout;

    private View dateRangeDivider;

    private AppFontTextView dateRangeText;

    private AppFontTextView fromDateText, toDateText, dateError;

    /**
     * Current picker range. It is passed to the picker as the initial range and replaced by
     * onRangeConfirmed.
     */
    private CalendarDay fromDate, toDate;

    private DateRangePickerFragment ledgerDatePicker;

    private ImageView arrowIcon;

    /**
     * True while a request is running. Click handlers check it so that repeated taps do not start
     * a second request, and every response and error path sets it back to false.
     */
    private boolean busy;

    private AppFontTextView viewProductsText;

    private LinearLayout viewProductsLayout;

    private LinearLayout footerLayout;

    private LinearLayout createFooter, viewFooter;

    private AppFontButton saveDraftButton, submitButton, saveButton;

    private LinearLayout parentLayout;

    /**
     * Campaign id from the extras, zero when absent. It is used to load the campaign, update it
     * and list its products.
     */
    private long campaignId;

    //model exposed in data, returned after GET campaign
    private AdsCampaignDetailsResponse.Data.EditableFields editableFields;

    //source can be ADS_CREATE or ADS_EDIT
    private String source, adsState;

    /**
     * Subcategory identifier from the extras, sent as the category both when loading initial
     * details and when creating.
     */
    private String subCategoryUrl;

    /**
     * Server flag. saveCampaign sends the end date and recurring budget only when this is non-null
     * and false.
     */
    private Boolean movedFromDraft;

    /**
     * campaignName holds the server value. The *Input fields hold what readFormValues last read
     * from the form, with amounts already reduced to plain numbers.
     */
    private String campaignName, recurringType, priceUnitInput, nameInput;

    /**
     * Dates that will be sent. They start as the server dates and are replaced by
     * onRangeConfirmed.
     */
    private Long startDateValue, endDateValue;

    /**
     * After readFormValues reads a non-empty budget, only one of these is non-null, chosen by the
     * mode, because a single text field serves both budgets.
     */
    private String recurringBudgetInput, totalBudgetInput;

    /**
     * Kept so that onClick(MaterialDialog, ...) can tell which dialog's button was pressed.
     */
    private MaterialDialog discardDialog, fundsFailureDialog, fundsAddedDialog;

    /**
     * Starts the edit-mode load. The reply arrives in this activity's onResponse or
     * onErrorResponse, and both hide the progress indicator and clear busy.
     */
    private void loadCampaignDetails() {
        showProgress();
        busy = true;
        AdsCampaignDetails.Builder builder = new AdsCampaignDetails.Builder();
        builder.setTag(this);
        builder.setListener(this);
        builder.setCampaignId(campaignId);
        builder.build().execute();
    }

    /**
     * Without extras every field keeps its default, so source stays null. When extras exist but
     * SOURCE is missing, the create flow is assumed.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            source = getIntent().getExtras().getString("SOURCE", "ADS_CREATE");
            categoryName = getIntent().getExtras().getString("ADS_CAT_NAME", null);
            subCategoryName = getIntent().getExtras().getString("ADS_SUBCAT_NAME", null);
            subCategoryUrl = getIntent().getExtras().getString("ADS_SUBCAT_URL", null);
            // getLong returns 0 when the key is absent, which is the value the create flow works
            // with.
            campaignId = getIntent().getExtras().getLong("ADS_CAMPAIGN_ID");
            adsState = getIntent().getExtras().getString("ADS_STATE");
        }
    }

    /**
     * Decides whether pressing back in edit mode should ask before discarding. It first refreshes
     * the *Input fields, then compares name, bid and both dates with the server values, and any
     * difference counts as a change. Example: the server campaign is non-recurring and the user
     * ticked the checkbox, so isRecurring is false and isRecurringMode is true; the method returns
     * true without comparing budgets.
     */
    private boolean hasUnsavedChanges() {
        readFormValues();

        boolean nameSame = stringsEqual(campaignName, nameInput);
        boolean priceSame = stringsEqual(priceUnit, priceUnitInput);
        boolean startDateSame = datesEqual(startDate, startDateValue);
        boolean endDateSame = datesEqual(endDate, endDateValue);
        boolean baseFieldsSame = nameSame && priceSame && startDateSame && endDateSame;

        if (!baseFieldsSame) {
            return true;
        }

        // The mode matches the stored one, so only the budget (and, for recurring, the type) that
        // this mode uses is compared.
        if (isRecurring == isRecurringMode) {
            if (isRecurring) {
                boolean budgetSame = stringsEqual(recurringBudget, recurringBudgetInput);
                boolean typeSame = stringsEqual(recurringType, selectedRecurringType);
                return !budgetSame || !typeSame;
            } else {
                return !stringsEqual(totalBudget, totalBudgetInput);
            }
        }

        // The mode differs from the stored one, which always counts as a change.
        return true;
    }

    /**
     * Compares the strings DateFormatter.formatDate produces rather than raw milliseconds, so two
     * timestamps that format the same count as equal. Exactly one null counts as different, and
     * both null count as equal.
     */
    private boolean datesEqual(Long date1, Long date2) {
        if (date1 == null ^ date2 == null) return false;
        if (date1 == null && date2 == null) return true;
        return DateFormatter.formatDate(date1).toString().equals(DateFormatter.formatDate(date2).toString());
    }

    /**
     * Treats null and empty as the same value, so a missing server name and an empty field compare
     * equal. Otherwise it uses exact, case-sensitive equality.
     */
    private boolean stringsEqual(String s1, String s2) {
        if (TextUtils.isEmpty(s1) ^ TextUtils.isEmpty(s2)) return false;
        if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) return true;
        return s1.equals(s2);
    }

    /**
     * Checks the name, then the budget, then the bid, stopping at the first failure and showing
     * its error; it returns true only when all three pass. Earlier name, date and budget errors
     * are hidden first, and the bid label is reset to its grey hint, so a passing run leaves no
     * red message.
     */
    private boolean validateInputs() {
        campaignNameError.setVisibility(View.GONE);
        dateError.setVisibility(View.GONE);
        totalBudgetError.setVisibility(View.GONE);

        updateCpcHint();

        // An empty name fails before the budget is even examined.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            campaignNameError.setText(getString(R.string.empty_field_error));
            campaignNameError.setVisibility(View.VISIBLE);
            return false;
        }

        // The field carries the currency symbol that addRupeePrefix adds, so a field showing only
        // the symbol passes this check. It becomes empty after stripCurrency, which the second
        // check catches.
        String budget = totalBudgetEdit.getText().toString();
        if (TextUtils.isEmpty(budget)) {
            totalBudgetError.setText(getString(R.string.empty_field_error));
            totalBudgetError.setVisibility(View.VISIBLE);
            return false;
        }
        budget = stripCurrency(budget);
        if (TextUtils.isEmpty(budget)) {
            totalBudgetError.setText(getString(R.string.empty_field_error));
            totalBudgetError.setVisibility(View.VISIBLE);
            return false;
        }

        String budgetLabelStr;
        // minBudgetFloat stays 0 when the server gave no minimum for the mode, so any parsed
        // budget passes. Example: non-recurring with minTotalBudget "500" and field "₹450" gives
        // 450 < 500, so the Total minimum error is shown.
        float budgetFloat, minBudgetFloat = 0;
        // If the budget or a minimum does not parse as a number, validation fails without showing
        // any message.
        try {
            budgetFloat = Float.parseFloat(stripCurrency(budget));
            if (isRecurringMode) {
                budgetLabelStr = capitalize(AppUtils.valueOrNotApplicable(this, selectedRecurringName));
                if (!TextUtils.isEmpty(minRecurringBudget)) {
                    minBudgetFloat = Float.parseFloat(minRecurringBudget);
                }
            } else {
                budgetLabelStr = "Total";
                if (!TextUtils.isEmpty(minTotalBudget)) {
                    minBudgetFloat = Float.parseFloat(minTotalBudget);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        // The label names the budget kind: "Total", or the capitalised recurring name such as
        // "Weekly".
        if (budgetFloat < minBudgetFloat) {
            totalBudgetError.setVisibility(View.VISIBLE);
            totalBudgetError.setText(getString(R.string.min_budget, budgetLabelStr, minBudgetFloat));
            return false;
        }

        // Bid errors turn cpcBidError red rather than toggling its visibility, because the same
        // label also shows the hint.
        String cpc = cpcBidEdit.getText().toString();
        if (TextUtils.isEmpty(cpc)) {
            cpcBidError.setTextColor(ContextCompat.getColor(this, R.color.theme_secondary_red));
            cpcBidError.setText(getString(R.string.empty_field_error));
            return false;
        }
        cpc = stripCurrency(cpc);
        if (TextUtils.isEmpty(cpc)) {
            cpcBidError.setTextColor(ContextCompat.getColor(this, R.color.theme_secondary_red));
            cpcBidError.setText(getString(R.string.empty_field_error));
            return false;
        }

        double enteredCpc, minCpcDouble, maxCpcDouble;
        try {
            enteredCpc = Double.parseDouble(stripCurrency(cpc));
            // A missing limit is replaced by the entered bid itself, so that bound always passes.
            // Example: minCpc "2", maxCpc empty and entered "₹1.5" gives 1.5 < 2, which fails with
            // the minimum message.
            minCpcDouble = TextUtils.isEmpty(minCpc) ? enteredCpc : Double.parseDouble(minCpc);
            maxCpcDouble = TextUtils.isEmpty(maxCpc) ? enteredCpc : Double.parseDouble(maxCpc);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }

        // The message quotes the stripped server limit string, not the parsed double.
        if (enteredCpc < minCpcDouble) {
            cpcBidError.setTextColor(ContextCompat.getColor(this, R.color.theme_secondary_red));
            cpcBidError.setText(getString(R.string.min_cpc_bid, minCpc));
            return false;
        }
        if (enteredCpc > maxCpcDouble) {
            cpcBidError.setTextColor(ContextCompat.getColor(this, R.color.theme_secondary_red));
            cpcBidError.setText(getString(R.string.max_cpc_bid, maxCpc));
            return false;
        }

        return true;
    }

    /**
     * Sends a new campaign with the given status, "draft" or "active". Validation runs first, then
     * readFormValues turns the form into the *Input fields the builder reads. On success the
     * activity finishes with RESULT_OK and a STATUS extra for the caller. Other codes put the
     * server's status text under the matching field.
     */
    private void createCampaign(final String status) {
        if (!validateInputs()) {
            return;
        }
        // Reading happens after validation, so the values sent come from the same field contents
        // that were just checked.
        readFormValues();
        showProgress();
        busy = true;
        hideKeyboard(this);

        AdsCreateCampaignApi.Builder builder = new AdsCreateCampaignApi.Builder();
        builder.setTag(this);
        builder.setType("PRODUCT");
        builder.setCampaignCreateType("3");
        builder.setCategory(subCategoryUrl);
        builder.setName(nameInput);
        // In non-recurring mode the type is sent as "none", the same value onResponse reads back
        // as non-recurring.
        builder.setRecurringType(isRecurringMode ? selectedRecurringType : "none");
        // For a non-empty budget, readFormValues leaves only one of recurringBudgetInput and
        // totalBudgetInput set, so the other is sent as null.
        builder.setRecurringBudget(recurringBudgetInput);
        builder.setPriceUnit(priceUnitInput);
        builder.setStartDate(startDateValue);
        builder.setEndDate(endDateValue);
        builder.setTotalBudget(totalBudgetInput);
        // The account id comes from preferences and is zero when it was never stored.
        builder.setAccountId(PrefManager.getLong("ads_account_id", 0L));
        builder.setStatus(status);
        builder.setPlatform("Mobile");
        builder.setListener(new ResponseCallback<AdsCreateCampaignResponse>() {
            public void onResponse(AdsCreateCampaignResponse response) {
                hideProgress();
                busy = false;
                // Success needs code "200", status "OK" and a data object all at once; anything
                // else falls through to the code-by-code handling below.
                if (response != null && !TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("200")
                        && !TextUtils.isEmpty(response.getStatus()) && response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // A draft creation reports ADS_CREATE_DRAFT and shows the server's
                    // confirmation text.
                    if (status.equalsIgnoreCase("draft")) {
                        TextHelper.showShortToast(AdsInformationActivity.this, response.getData().getCampaignConfirmationText());
                        bundle.putString("STATUS", "ADS_CREATE_DRAFT");
                    } else if (status.equalsIgnoreCase("active")) {
                        // An active request whose reply carries status update text is reported as
                        // a draft, with that text shown. Only an empty update text yields
                        // ADS_CREATE_ACTIVE, with the campaign details for the caller to display
                        // and a tracking call.
                        if (TextUtils.isEmpty(response.getData().getStatusUpdateText())) {
                            bundle.putString("STATUS", "ADS_CREATE_ACTIVE");
                            bundle.putString("ADS_NAME", response.getData().getName());
                            bundle.putString("ADS_START_DATE", response.getData().getStart_date());
                            bundle.putString("ADS_END_DATE", response.getData().getEnd_date());
                            bundle.putString("ADS_TOTAL_BUDGET", response.getData().getTotal_budget());
                            bundle.putString("ADS_RECURRING_BUDGET", response.getData().getRecurringBudget());
                            bundle.putString("ADS_RECURRING_TYPE", response.getData().getRecurringType());
                            bundle.putString("ADS_MAX_BID", response.getData().getMaxBid());
                            bundle.putString("ADS_PRICE_UNIT", response.getData().getPrice_unit());
                            bundle.putString("ADS_AUDIT_STATUS", response.getData().getAudit_status());
                            bundle.putString("ADS_AUDIT_SUB_STATUS", response.getData().getAudit_substatus());
                            bundle.putString("ADS_DEFAULT_MSG", response.getData().getCampaignConfirmationText());
                            TrackMetricApi.create("Ads : Create campaign", null, response.getData().getId(), null).execute();
                        } else {
                            TextHelper.showShortToast(AdsInformationActivity.this, response.getData().getStatusUpdateText());
                            bundle.putString("STATUS", "ADS_CREATE_DRAFT");
                        }
                    }
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("428")) {
                    campaignNameError.setVisibility(View.VISIBLE);
                    campaignNameError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("587")) {
                    TextHelper.showShortToast(AdsInformationActivity.this, response.getStatus());
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("584")) {
                    totalBudgetError.setVisibility(View.VISIBLE);
                    totalBudgetError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("441")) {
                    dateError.setVisibility(View.VISIBLE);
                    dateError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("565")) {
                    totalBudgetError.setVisibility(View.VISIBLE);
                    totalBudgetError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("574")) {
                    cpcBidError.setTextColor(ContextCompat.getColor(AdsInformationActivity.this, R.color.theme_secondary_red));
                    cpcBidError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("599")) {
                    cpcBidError.setTextColor(ContextCompat.getColor(AdsInformationActivity.this, R.color.theme_secondary_red));
                    cpcBidError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.oops));
                }
            }

            // A network failure leaves the form unchanged, so the user can retry once busy is
            // cleared.
            public void onErrorResponse(VolleyError t) {
                if (t instanceof NoConnectionError) {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.no_network));
                } else {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.oops));
                }
                hideProgress();
                busy = false;
            }
        });
        builder.build().execute();

    }

    /**
     * Both labels are redrawn from fromDate and toDate through CatalogHelper's formatting.
     */
    private void updateDateLabels() {
        fromDateText.setText(CatalogHelper.formatCalendarDay(fromDate));
        toDateText.setText(CatalogHelper.formatCalendarDay(toDate));
    }

    /**
     * Builds the picker range from the server dates only when both exist; otherwise fromDate and
     * toDate stay unset until the user picks a range.
     */
    private void updateCalendarDays() {
        if (startDate != null && endDate != null) {
            fromDate = new CalendarDay(new Date(startDate));
            toDate = new CalendarDay(new Date(endDate));
            updateDateLabels();
        }
    }

    /**
     * Copies server values into the form. In edit mode it also enables or disables the name and
     * bid fields from editableFields. It must run after the mode is set, because updateBudgetField
     * reads isRecurringMode to choose which budget to show.
     */
    private void populateFields() {
        if (source.equalsIgnoreCase("ADS_EDIT")) {
            if (!TextUtils.isEmpty(campaignName)) {
                nameEdit.setText(campaignName);
            }
            if (editableFields != null) {
                nameEdit.setEnabled(editableFields.isNameEditable());
                cpcBidEdit.setEnabled(editableFields.isPriceUnitEditable());
            }
        }
        // An empty server bid leaves the bid field untouched instead of clearing it.
        if (!TextUtils.isEmpty(priceUnit)) {
            cpcBidEdit.setText(priceUnit);
        }
        updateBudgetField();
        updateCpcHint();
    }

    /**
     * Reads the form into the *Input fields. Amounts are stripped of symbol and commas, formatted
     * with formatRupeeDecimal and stripped again, so they match the stored server values built the
     * same way. Example: a non-recurring field "₹1,200" gives totalBudgetInput from formatting
     * "1200" and stripping, and recurringBudgetInput is null.
     */
    private void readFormValues() {
        nameInput = nameEdit.getText().toString();

        priceUnitInput = cpcBidEdit.getText().toString();
        if (!TextUtils.isEmpty(priceUnitInput)) {
            priceUnitInput = AppUtils.formatRupeeDecimal(this, stripCurrency(priceUnitInput));
            priceUnitInput = stripCurrency(priceUnitInput);
        } else {
            priceUnitInput = null;
        }

        totalBudgetInput = totalBudgetEdit.getText().toString();
        // One text field holds whichever budget the mode uses, so both inputs start from it and
        // the unused one is set to null below.
        recurringBudgetInput = totalBudgetInput;
        if (!TextUtils.isEmpty(totalBudgetInput)) {
            // In recurring mode the date range is hidden, so any picked dates are replaced by the
            // server dates.
            if (isRecurringMode) {
                startDateValue = startDate;
                endDateValue = endDate;
                totalBudgetInput = null;
                recurringBudgetInput = AppUtils.formatRupeeDecimal(this, stripCurrency(recurringBudgetInput));
                recurringBudgetInput = stripCurrency(recurringBudgetInput);
            } else {
                recurringBudgetInput = null;
                totalBudgetInput = AppUtils.formatRupeeDecimal(this, stripCurrency(totalBudgetInput));
                totalBudgetInput = stripCurrency(totalBudgetInput);
            }
        } else {
            recurringBudgetInput = null;
            totalBudgetInput = null;
        }
    }

    /**
     * Shows "category/subcategory", using the not-applicable text for any missing part.
     */
    private void showCategory(boolean show) {
        if (show) {
            categoryLayout.setVisibility(View.VISIBLE);
            categoryText.setText(AppUtils.valueOrNotApplicable(this, categoryName) + "/" + AppUtils.valueOrNotApplicable(this, subCategoryName));
        } else {
            categoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Create mode gets a back arrow and a step title, and edit mode gets a close icon. In both
     * modes the home button runs onBackPressed through onOptionsItemSelected.
     */
    private void setupToolbar() {
        setupActionBar();
        setActionBarSubtitle(getString(R.string.ads_information));

        initMenuDrawable();

        if (source != null && source.equalsIgnoreCase("ADS_CREATE")) {
            setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
            setActionBarTitle(getString(R.string.ads_step_two));
        } else if (source != null && source.equalsIgnoreCase("ADS_EDIT")) {
            setMenuIconState(MaterialMenuDrawable.IconState.X);
        }
    }

    /**
     * Looks up every view and picks the footer for the mode. The form stays hidden until details
     * arrive, because onResponse makes it visible only on success.
     */
    private void bindViews() {
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        parentLayout.setVisibility(View.GONE);

        categoryLayout = (LinearLayout) findViewById(R.id.lin_lay_category);
        categoryText = (AppFontTextView) findViewById(R.id.txtv_category);
        LinearLayout linLayPaymentCycleParent = (LinearLayout) findViewById(R.id.linLayPaymentCycle);
        paymentCycleText = (AppFontTextView) findViewById(R.id.txtv_payment_cycle);
        paymentCycleCheckBox = (AppFontCheckBox) findViewById(R.id.chck_box_payment_cycle);
        infoIcon = (ImageView) findViewById(R.id.info_ads);
        recurringDurationLayout = (LinearLayout) findViewById(R.id.ll_recurring_duration);
        recurringInfoText = (AppFontTextView) findViewById(R.id.txtv_recurring_info);
        recurringSpinner = (Spinner) findViewById(R.id.spinner);
        nameEdit = (AppFontEditText) findViewById(R.id.etName);
        totalBudgetEdit = (AppFontEditText) findViewById(R.id.etTotalBudget);
        cpcBidEdit = (AppFontEditText) findViewById(R.id.etCpcBid);
        budgetLabel = (AppFontTextView) findViewById(R.id.tilTotalBudget);
        campaignNameError = (AppFontTextView) findViewById(R.id.ads_campaign_name_error);
        totalBudgetError = (AppFontTextView) findViewById(R.id.ads_total_budget_error);
        cpcBidError = (AppFontTextView) findViewById(R.id.ads_cpc_bid_error);
        dateRangeLayout = (LinearLayout) findViewById(R.id.llDateRange);
        dateRangeDivider = findViewById(R.id.date_range_divider);
        dateRangeText = (AppFontTextView) findViewById(R.id.txtv_date_range);
        fromDateText = (AppFontTextView) findViewById(R.id.tvLedgerFromDate);
        toDateText = (AppFontTextView) findViewById(R.id.tvLedgerToDate);
        dateError = (AppFontTextView) findViewById(R.id.ads_date_error);
        viewProductsText = (AppFontTextView) findViewById(R.id.txtv_view_products);
        arrowIcon = (ImageView) findViewById(R.id.img_arrow);
        viewProductsLayout = (LinearLayout) findViewById(R.id.lin_lay_view_products);

        footerLayout = (LinearLayout) findViewById(R.id.footer);
        createFooter = (LinearLayout) footerLayout.findViewById(R.id.adCreateFooter);
        viewFooter = (LinearLayout) footerLayout.findViewById(R.id.adViewFooter);

        saveDraftButton = (AppFontButton) createFooter.findViewById(R.id.btnSaveAsDraft);
        submitButton = (AppFontButton) createFooter.findViewById(R.id.btnSubmit);
        saveButton = (AppFontButton) viewFooter.findViewById(R.id.btnSave);

        initProgressBar();

        // Create mode shows the draft and submit buttons. Edit mode shows a single save button,
        // labelled Submit for drafts, which onClick then saves as active.
        if (source.equalsIgnoreCase("ADS_CREATE")) {
            createFooter.setVisibility(View.VISIBLE);
            viewFooter.setVisibility(View.GONE);
        } else if (source.equalsIgnoreCase("ADS_EDIT")) {
            viewFooter.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adsState) && adsState.equalsIgnoreCase("draft")) {
                saveButton.setText("Submit");
            }
            createFooter.setVisibility(View.GONE);
        }

        dateRangeLayout.setOnClickListener(this);
        infoIcon.setOnClickListener(this);
        saveDraftButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * In edit mode the products row opens the product list only when products are editable.
     * Otherwise the arrow is hidden, the server's text replaces the label and the click listener
     * is removed. When editableFields is null the row is shown but no listener is set here.
     */
    private void setupProductsRow(boolean visible) {
        if (visible) {
            viewProductsLayout.setVisibility(View.VISIBLE);
            if (editableFields != null) {
                if (editableFields.isAreProductsEditable()) {
                    viewProductsLayout.setOnClickListener(this);
                } else {
                    arrowIcon.setVisibility(View.GONE);
                    viewProductsText.setText(AppUtils.valueOrNotApplicable(this, nonEditableProductsText));
                    viewProductsLayout.setOnClickListener(null);
                }
            }
        } else {
            viewProductsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the form after a successful load. The payment cycle is set before populateFields so
     * the budget field shows the value for the right mode. Create mode always starts in recurring
     * mode, with the category shown and no products row.
     */
    private void applyEditState() {
        if (source.equalsIgnoreCase("ADS_CREATE")) {
            showCategory(true);
            setupPaymentCycle(true);
            populateFields();
            updateCalendarDays();
            setupProductsRow(false);
        } else if (source.equalsIgnoreCase("ADS_EDIT")) {
            // If the recurring type cannot be changed, applyNonRecurringView shows the stored mode
            // as a fixed label in place of the checkbox. If editableFields is null, neither branch
            // runs and the mode from onResponse stands.
            showCategory(categoryCampaign);
            if (editableFields != null) {
                if (editableFields.isRecurringTypeEditable()) {
                    setupPaymentCycle(isRecurring);
                } else {
                    applyNonRecurringView();
                }
            }
            populateFields();
            updateCalendarDays();
            setupProductsRow(true);
        }
    }

    /**
     * Switches the form to a one-off total budget: it shows the date range, hides the recurring
     * duration and updates the label and checkbox icon. keepBudget is true during setup and
     * suppresses tracking and the toast. A user toggle passes false and, when a total budget
     * exists, announces what the budget is set to.
     */
    private void selectNonRecurring(boolean keepBudget) {
        isRecurringMode = false;
        dateRangeDivider.setVisibility(View.VISIBLE);
        dateRangeText.setVisibility(View.VISIBLE);
        dateRangeLayout.setVisibility(View.VISIBLE);
        updateBudgetHint(true);
        recurringDurationLayout.setVisibility(View.GONE);
        paymentCycleCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, com.google.zxing.client.android.R.drawable.checkbox_filter), null);
        if (!keepBudget && !TextUtils.isEmpty(totalBudget)) {
            AdsTracker.trackSettingAdRecurring("NON_RECURRING");
            TextHelper.showShortToast(this, "Total Budget is set to " + AppUtils.formatRupeeDecimal(this, totalBudget));
        }
        totalBudgetError.setVisibility(View.GONE);
    }

    /**
     * Switches the form to a recurring budget: it hides the date range and shows the duration
     * spinner. As in selectNonRecurring, only a user toggle (keepBudget false) with an existing
     * recurring budget tracks the change and shows a toast such as "Weekly Budget is set to ...".
     */
    private void selectRecurring(boolean keepBudget) {
        isRecurringMode = true;
        dateRangeDivider.setVisibility(View.GONE);
        dateRangeText.setVisibility(View.GONE);
        dateRangeLayout.setVisibility(View.GONE);
        updateBudgetHint(false);
        recurringDurationLayout.setVisibility(View.VISIBLE);
        paymentCycleCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, com.google.zxing.client.android.R.drawable.checkbox_selected_filter), null);
        if (!keepBudget && !TextUtils.isEmpty(recurringBudget)) {
            AdsTracker.trackSettingAdRecurring("RECURRING");
            TextHelper.showShortToast(this, capitalize(AppUtils.valueOrNotApplicable(this, selectedRecurringName)) + " Budget is set to " + AppUtils.formatRupeeDecimal(this, recurringBudget));
        }
        totalBudgetError.setVisibility(View.GONE);
    }

    /**
     * Removes every currency symbol and comma, then trims; for example "₹1,200.50 " becomes
     * "1200.50". Every input that is compared, parsed or sent passes through this.
     */
    private String stripCurrency(String input) {
        String output = input.replace(getString(R.string.rupee_symbol), "");
        output = output.replace(",", "");
        return output.trim();
    }

    /**
     * Hides the soft keyboard only when some view in the activity has focus, since the window
     * token comes from that view.
     */
    private void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Accepts a range from the picker only if it passes three checks; each failed check shows a
     * toast and returns, leaving the picker open. In create mode neither end may be before today.
     * In edit mode that rule applies only to ends marked editable, so a past start passes when the
     * start cannot be edited. Finally, the end may not come before the start.
     */
    @Override
    public void onRangeConfirmed(CalendarDay from, CalendarDay to) {
        if ((source.equalsIgnoreCase("ADS_CREATE") && from.isBefore(new CalendarDay(Calendar.getInstance())))
                || (source.equalsIgnoreCase("ADS_EDIT") && editableFields != null && editableFields.isStartDateEditable() && from.isBefore(new CalendarDay(Calendar.getInstance())))) {
            TextHelper.showShortToast(this, "From date cannot be less than Today's date");
            return;
        }
        if ((source.equalsIgnoreCase("ADS_CREATE") && to.isBefore(new CalendarDay(Calendar.getInstance())))
                || (source.equalsIgnoreCase("ADS_EDIT") && editableFields != null && editableFields.isEndDateEditable() && to.isBefore(new CalendarDay(Calendar.getInstance())))) {
            TextHelper.showShortToast(this, "To date cannot be less than Today's date");
            return;
        }

        if (to.isBefore(from)) {
            TextHelper.showShortToast(this, "To date cannot be less than From date");
            return;
        } else {
            // Both the picker range and the values to send are updated; then the labels are
            // redrawn and the picker is dismissed.
            this.fromDate = from;
            this.toDate = to;
            this.startDateValue = this.fromDate.getDate().getTime();
            this.endDateValue = this.toDate.getDate().getTime();
            updateDateLabels();
        }
        if (this.ledgerDatePicker != null) {
            this.ledgerDatePicker.dismiss();
        }
    }

    /**
     * setChecked runs before the listener is attached, so setting the initial state does not reach
     * onCheckedChanged and its toast.
     */
    private void setupPaymentCycle(boolean recurring) {
        setupRecurringSpinner();
        if (recurring) {
            paymentCycleCheckBox.setChecked(true);
            selectRecurring(true);
        } else {
            paymentCycleCheckBox.setChecked(false);
            selectNonRecurring(true);
        }
        paymentCycleCheckBox.setOnCheckedChangeListener(this);
        recurringInfoText.setText(AppUtils.valueOrNotApplicable(this, recurringInfo));
    }

    /**
     * Shows the stored mode as read-only text. Recurring hides the date range and uses the
     * recurring budget label; otherwise the date range and the total label are shown. Both cases
     * hide the checkbox, the duration spinner and the info text.
     */
    private void applyNonRecurringView() {
        if (isRecurring) {
            isRecurringMode = true;
            dateRangeDivider.setVisibility(View.GONE);
            dateRangeText.setVisibility(View.GONE);
            dateRangeLayout.setVisibility(View.GONE);
            updateBudgetHint(false);
            paymentCycleText.setText("Recurring Payment");
        } else {
            isRecurringMode = false;
            dateRangeDivider.setVisibility(View.VISIBLE);
            dateRangeText.setVisibility(View.VISIBLE);
            dateRangeLayout.setVisibility(View.VISIBLE);
            updateBudgetHint(true);
            paymentCycleText.setText("Non Recurring Payment");
        }
        paymentCycleText.setTextColor(ContextCompat.getColor(this, R.color.color_label));
        recurringDurationLayout.setVisibility(View.GONE);
        paymentCycleCheckBox.setVisibility(View.GONE);
        recurringInfoText.setVisibility(View.GONE);
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "WEEKLY" becomes "Weekly".
     * Empty input gives the not-applicable text.
     */
    private String capitalize(String source) {
        if (TextUtils.isEmpty(source)) {
            return getString(R.string.not_applicable_string);
        }
        return source.substring(0, 1).toUpperCase() + source.substring(1).toLowerCase();
    }

    /**
     * The label is either the total-budget hint, or the chosen recurring name followed by the
     * recurring hint.
     */
    private void updateBudgetHint(boolean totalBudget) {
        if (totalBudget) {
            budgetLabel.setText(getString(R.string.ads_total_budget_hint));
        } else {
            budgetLabel.setText(capitalize(AppUtils.valueOrNotApplicable(this, selectedRecurringName)) + " " + getString(R.string.ads_weekly_budget_hint));
        }
    }

    /**
     * Shows the budget for the current mode, leaving the field as it is when that budget is empty.
     * In edit mode it enables the field only when that budget is editable.
     */
    private void updateBudgetField() {
        if (isRecurringMode) {
            if (!TextUtils.isEmpty(recurringBudget)) {
                totalBudgetEdit.setText(recurringBudget);
            }
        } else {
            if (!TextUtils.isEmpty(totalBudget)) {
                totalBudgetEdit.setText(totalBudget);
            }
        }

        if (source.equalsIgnoreCase("ADS_EDIT")) {
            if (editableFields != null) {
                if (isRecurringMode) {
                    totalBudgetEdit.setEnabled(editableFields.isRecurringBudgetEditable());
                } else {
                    totalBudgetEdit.setEnabled(editableFields.isTotalBudgetEditable());
                }
            }
        }
    }

    /**
     * Fills the spinner from recurringFilterTypes and picks the default: the "weekly" entry when
     * creating, the entry matching the stored type when editing, otherwise position 0. Both
     * recurringType and selectedRecurringType are set to the chosen value. Nothing happens when
     * the list is null or empty.
     */
    private void setupRecurringSpinner() {
        if (recurringFilterTypes != null && !recurringFilterTypes.isEmpty()) {
            List<String> recurringTypeNames = new ArrayList<>();
            int selectedPosition = 0;
            for (int i = 0; i < recurringFilterTypes.size(); i++) {
                if (recurringFilterTypes.get(i) != null) {
                    if (source.equalsIgnoreCase("ADS_CREATE")) {
                        if (!TextUtils.isEmpty(recurringFilterTypes.get(i).getValue()) && recurringFilterTypes.get(i).getValue().equalsIgnoreCase("weekly")) {
                            selectedPosition = i;
                        }
                    } else if (source.equalsIgnoreCase("ADS_EDIT")) {
                        if (!TextUtils.isEmpty(recurringFilterTypes.get(i).getValue()) && recurringFilterTypes.get(i).getValue().equalsIgnoreCase(recurringType)) {
                            selectedPosition = i;
                        }
                    }
                    recurringTypeNames.add(recurringFilterTypes.get(i).getName());
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.ads_spinner_txtview, recurringTypeNames);
            // With a single option there is nothing to choose, so the spinner is disabled and
            // loses its background.
            if (recurringFilterTypes.size() == 1) {
                recurringSpinner.setBackgroundResource(0);
                recurringSpinner.setEnabled(false);
            }
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            recurringSpinner.setAdapter(dataAdapter);
            recurringSpinner.setSelection(selectedPosition);
            selectedRecurringType = recurringType = recurringFilterTypes.get(selectedPosition).getValue();
            selectedRecurringName = recurringFilterTypes.get(selectedPosition).getName();
            recurringSpinner.setOnItemSelectedListener(this);
        }
    }

    /**
     * Submit in create mode. After validation it requests the seller's balance. If the balance is
     * below the minimum, the user may add funds (an add-funds screen opened with request code 24)
     * or continue anyway; otherwise the campaign is created as active at once. A reply missing
     * either amount shows a generic error and creates nothing.
     */
    private void checkFundsAndSubmit() {
        if (!validateInputs()) {
            return;
        }

        showProgress();
        busy = true;
        AdsSellerInfoApi.AdsSellerInfoBuilder builder = new AdsSellerInfoApi.AdsSellerInfoBuilder();
        builder.tag(this);
        builder.listener(new ResponseCallback<AdsSellerInfoResponse>() {
            public void onResponse(AdsSellerInfoResponse response) {
                hideProgress();
                busy = false;
                if (response != null && response.getData() != null && response.getData().getBalance() != null && !TextUtils.isEmpty(response.getData().getBalance().toString())
                        && response.getData().getMinimumBalance() != null && !TextUtils.isEmpty(response.getData().getMinimumBalance().toString())) {
                    // The comparison unboxes both amounts, which the condition above has already
                    // checked for null.
                    if (response.getData().getBalance() < response.getData().getMinimumBalance()) {
                        new MaterialDialog.Builder(AdsInformationActivity.this)
                                .content("You are low on funds. Would you like to add funds?")
                                .positiveText(getResources().getString(R.string.yes))
                                .negativeText(getResources().getString(R.string.no))
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Declining to add funds still submits the campaign.
                                        createCampaign("active");
                                    }
                                })
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        Intent intent = new Intent(AdsInformationActivity.this, AdsAddFundsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("SOURCE", "ADS_CREATE");
                                        intent.putExtras(bundle);
                                        // The outcome returns through onActivityResult, which
                                        // shows a dialog whose OK button creates the campaign.
                                        startActivityForResult(intent, 24);
                                    }
                                }).show();
                    } else {
                        createCampaign("active");
                    }
                } else {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.oops));
                }
            }

            public void onErrorResponse(VolleyError t) {
                if (t instanceof NoConnectionError) {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.no_network));
                } else {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.oops));
                }
                hideProgress();
                busy = false;
            }
        });
        // The seller code from preferences identifies whose balance is read.
        builder.sellerCode(getAuthToken());
        builder.build().execute();
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK, which onClick(MaterialDialog,
     * ...) turns into creating the campaign as active.
     */
    private void showFundsFailureDialog(String message) {
        fundsFailureDialog = new MaterialDialog.Builder(this)
                .content(AppUtils.valueOrNotApplicable(this, message))
                .cancelable(false)
                .positiveText(getResources().getString(R.string.ok))
                .onPositive(this)
                .show();
    }

    /**
     * Shows the formatted added amount. Like the failure dialog it cannot be cancelled, and its OK
     * creates the campaign as active.
     */
    private void showFundsAddedDialog(String currentBalance, String addedAmount) {
        fundsAddedDialog = new MaterialDialog.Builder(this)
                .content(getString(R.string.ads_amount_added, AppUtils.formatCurrency(this, addedAmount, false)))
                .cancelable(false)
                .positiveText(getResources().getString(R.string.ok))
                .onPositive(this)
                .show();
    }

    /**
     * Keeps the currency symbol at the start of an amount field and the cursor at the end.
     */
    private void addRupeePrefix(final AppFontEditText editText) {
        Selection.setSelection(editText.getText(), editText.getText().length());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When an edit removes the prefix, the text is set again with it. That setText
                // re-enters this watcher, which then finds the prefix and stops, so the recursion
                // goes only one level deep.
                if (!s.toString().startsWith(getString(R.string.rupee_symbol))) {
                    editText.setText(getString(R.string.rupee_symbol) + s.toString());
                }
                // Moving the cursor to the end after every change keeps typing after the symbol.
                Selection.setSelection(editText.getText(), editText.getText().length());
            }
        });
    }

    /**
     * Updates an existing campaign. status is null for a plain save and "active" when a draft is
     * submitted. Unlike createCampaign, only fields that editableFields marks as editable are
     * added to the request. When editableFields is null, only id, account, status and platform are
     * sent.
     */
    private void saveCampaign(final String status) {
        if (!validateInputs()) {
            return;
        }

        readFormValues();

        showProgress();
        busy = true;

        AdsUpdateCampaignApi.Builder builder = new AdsUpdateCampaignApi.Builder();
        builder.withTag(this);
        builder.withId(campaignId);
        builder.withAccountId(PrefManager.getLong("ads_account_id", 0L));
        builder.withStatus(status);
        builder.withPlatform("Mobile");
        builder.withListener(new ResponseCallback<AdsCreateCampaignResponse>() {
            public void onResponse(AdsCreateCampaignResponse response) {
                hideProgress();
                busy = false;
                if (response != null && !TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("200")
                        && !TextUtils.isEmpty(response.getStatus()) && response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // A plain save (null status) reports ADS_CREATE_DRAFT to the caller with the
                    // confirmation toast. A draft submitted as active reports ADS_CREATE_ACTIVE
                    // with the campaign details.
                    if (TextUtils.isEmpty(status)) {
                        TextHelper.showShortToast(AdsInformationActivity.this, response.getData().getCampaignConfirmationText());
                        bundle.putString("STATUS", "ADS_CREATE_DRAFT");
                    } else if (status.equalsIgnoreCase("active")) {
                        bundle.putString("STATUS", "ADS_CREATE_ACTIVE");
                        bundle.putString("ADS_NAME", response.getData().getName());
                        bundle.putString("ADS_START_DATE", response.getData().getStart_date());
                        bundle.putString("ADS_END_DATE", response.getData().getEnd_date());
                        bundle.putString("ADS_TOTAL_BUDGET", response.getData().getTotal_budget());
                        bundle.putString("ADS_RECURRING_BUDGET", response.getData().getRecurringBudget());
                        bundle.putString("ADS_RECURRING_TYPE", response.getData().getRecurringType());
                        bundle.putString("ADS_MAX_BID", response.getData().getMaxBid());
                        bundle.putString("ADS_PRICE_UNIT", response.getData().getPrice_unit());
                        bundle.putString("ADS_AUDIT_STATUS", response.getData().getAudit_status());
                        bundle.putString("ADS_AUDIT_SUB_STATUS", response.getData().getAudit_substatus());
                        bundle.putString("ADS_DEFAULT_MSG", response.getData().getCampaignConfirmationText());
                    }
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("428")) {
                    campaignNameError.setVisibility(View.VISIBLE);
                    campaignNameError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("587")) {
                    TextHelper.showShortToast(AdsInformationActivity.this, response.getStatus());
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("584")) {
                    totalBudgetError.setVisibility(View.VISIBLE);
                    totalBudgetError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("441")) {
                    dateError.setVisibility(View.VISIBLE);
                    dateError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("565")) {
                    totalBudgetError.setVisibility(View.VISIBLE);
                    totalBudgetError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("574")) {
                    cpcBidError.setTextColor(ContextCompat.getColor(AdsInformationActivity.this, R.color.theme_secondary_red));
                    cpcBidError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else if (!TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("599")) {
                    cpcBidError.setTextColor(ContextCompat.getColor(AdsInformationActivity.this, R.color.theme_secondary_red));
                    cpcBidError.setText(AppUtils.valueOrNotApplicable(AdsInformationActivity.this, response.getStatus()));
                } else {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.oops));
                }
            }

            public void onErrorResponse(VolleyError t) {
                if (t instanceof NoConnectionError) {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.no_network));
                } else {
                    TextHelper.showShortToast(AdsInformationActivity.this, getString(R.string.oops));
                }
                hideProgress();
                busy = false;
            }
        });
        // Fields are added after the listener is set; this order does not matter, because nothing
        // is sent until execute.
        if (editableFields != null) {
            if (editableFields.isNameEditable()) {
                builder.withName(nameInput);
            }
            if (editableFields.isRecurringTypeEditable()) {
                builder.withRecurringType(isRecurringMode ? selectedRecurringType : "none");
            }
            if (editableFields.isPriceUnitEditable()) {
                builder.withPriceUnit(priceUnitInput);
            }
            if (editableFields.isStartDateEditable()) {
                builder.withStartDate(startDateValue);
            }
            if (editableFields.isTotalBudgetEditable()) {
                builder.withTotalBudget(totalBudgetInput);
            }
            // The end date and recurring budget are sent only when the server says the campaign
            // has not moved from draft.
            if (movedFromDraft != null && !movedFromDraft) {
                if (editableFields.isEndDateEditable()) {
                    builder.withEndDate(endDateValue);
                }
                if (editableFields.isRecurringBudgetEditable()) {
                    builder.withRecurringBudget(recurringBudgetInput);
                }
            }
        }
        builder.build().execute();
    }

    /**
     * Create-mode load. The activity is its own listener, so the same onResponse that handles
     * campaign details fills the form here too.
     */
    private void loadCategoryInfo() {
        showProgress();
        busy = true;
        AdsInitialDetailsApi.AdsInitialDetailsBuilder builder = new AdsInitialDetailsApi.AdsInitialDetailsBuilder();
        builder.setOwner(this);
        builder.setListener(this);
        builder.setCategory(subCategoryUrl);
        builder.setPlatform("mobile");
        builder.setCreateType("3");
        builder.build().execute();
    }

    /**
     * Resets cpcBidError to the grey hint for the minimum bid, coloured from the rupee sign to the
     * end of the string. If the formatted text has no rupee sign it is shown uncoloured. With no
     * minimum, only the colour changes and the previous text stays.
     */
    private void updateCpcHint() {
        cpcBidError.setTextColor(ContextCompat.getColor(this, R.color.color_label));
        if (!TextUtils.isEmpty(minCpc)) {
            String cpcString = getString(R.string.min_cpc_bid, minCpc);
            SpannableString spannableString = new SpannableString(cpcString);
            int cpcStart = cpcString.indexOf("\u20b9");
            int cpcEnd = cpcString.length();
            if (cpcStart >= 0) {
                TextHelper.getMediumFont(this);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.mdtp_date_picker_text_highlighted));
                spannableString.setSpan(colorSpan, cpcStart, cpcEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            cpcBidError.setText(spannableString);
        }
    }

    /**
     * Focus changes switch the amount fields between an editing form (symbol plus plain digits)
     * and a formatted display form. addRupeePrefix keeps the symbol present while typing.
     */
    private void setupFocusListeners() {
        nameEdit.clearFocus();
        totalBudgetEdit.clearFocus();
        cpcBidEdit.clearFocus();

        TextHelper.setEditTextBackground(this, nameEdit);
        TextHelper.setEditTextBackground(this, totalBudgetEdit);
        TextHelper.setEditTextBackground(this, cpcBidEdit);
        nameEdit.setOnFocusChangeListener(this);
        totalBudgetEdit.setOnFocusChangeListener(this);
        cpcBidEdit.setOnFocusChangeListener(this);

        addRupeePrefix(totalBudgetEdit);
        addRupeePrefix(cpcBidEdit);
    }

    /**
     * Order matters. The extras set source, which setupToolbar, bindViews and the branch below all
     * read, and views must be bound before focus listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_information);
        readIntentExtras();
        setupToolbar();
        bindViews();
        setupFocusListeners();

        // Each mode starts a single load, and the form stays hidden until it succeeds.
        if (source.equalsIgnoreCase("ADS_CREATE")) {
            AdsTracker.trackSettingAdInfoLanding();
            AdsTracker.trackEditingAds();
            AdsTracker.trackAdsEditInfoView();
            loadCategoryInfo();
        } else if (source.equalsIgnoreCase("ADS_EDIT")) {
            loadCampaignDetails();
        }
    }

    /**
     * Actions that show a dialog or send a request are ignored while busy. Save goes to
     * saveCampaign, draft to createCampaign and submit to checkFundsAndSubmit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_ads:
                if (!busy) {
                    new MaterialDialog.Builder(this)
                            .content(AppUtils.valueOrNotApplicable(this, iconText))
                            .positiveText(getResources().getString(R.string.ok))
                            .show();
                }
                break;
            case R.id.llDateRange:
                if (!busy) {
                    ledgerDatePicker = new DateRangePickerFragment();
                    ledgerDatePicker.setRangeListener(this);

                    // In edit mode the picker is told which ends can be changed.
                    if (source.equalsIgnoreCase("ADS_EDIT") && editableFields != null) {
                        ledgerDatePicker.setFromEditable(editableFields.isStartDateEditable());
                        ledgerDatePicker.setToEditable(editableFields.isEndDateEditable());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ledger_from_date", fromDate);
                    bundle.putParcelable("ledger_to_date", toDate);
                    ledgerDatePicker.setArguments(bundle);

                    ledgerDatePicker.show(getSupportFragmentManager(),
                            "Ledger Date");
                }
                break;
            case R.id.lin_lay_view_products:
                AdsTracker.trackEditViewProducts();
                Intent intent = new Intent(this, AdsProductListActivity.class);
                Bundle extras = new Bundle();
                extras.putLong("CAMPAIGN_ID", campaignId);
                intent.putExtras(extras);
                startActivity(intent);
                break;
            case R.id.btnSave:
                if (!busy) {
                    AdsTracker.trackEditSave();
                    AdsTracker.trackSavingAds();
                    AdsTracker.trackAdsSaveTransaction();
                    // A draft opened for editing is submitted as active; any other state is saved
                    // with a null status.
                    if (!TextUtils.isEmpty(adsState) && adsState.equalsIgnoreCase("draft")) {
                        saveCampaign("active");
                    } else {
                        saveCampaign(null);
                    }
                }
                break;
            case R.id.btnSaveAsDraft:
                if (!busy) {
                    AdsTracker.trackSettingAdSaveDraft();
                    AdsTracker.trackDraftingAds();
                    AdsTracker.trackAdsDraftTransaction();
                    createCampaign("draft");
                }
                break;
            case R.id.btnSubmit:
                if (!busy) {
                    AdsTracker.trackSettingAdSubmit();
                    AdsTracker.trackCreatedAds();
                    AdsTracker.trackAdsCreateTransaction();
                    checkFundsAndSubmit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * When an amount field gains focus, it is limited to 10 characters and rewritten as the symbol
     * plus stripped digits. When it loses focus, it allows 13 and is rewritten with
     * formatRupeeDecimal. The limit changes before setText because length filters also cut text
     * set in code. Example: "₹1,200.00" becomes "₹1200.00" on focus. Exceptions are printed and
     * ignored, which can leave the field unformatted.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            AppFontEditText focusView = (AppFontEditText) v;
            if (hasFocus) {
                focusView.setTextColor(ContextCompat.getColor(this, R.color.theme_blue));
                if (focusView != nameEdit) { //amount fields only
                    focusView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    String oldText = focusView.getText().toString();
                    // Stripping before adding the symbol avoids a doubled symbol, and it removes
                    // the commas the display form added.
                    focusView.setText(getString(R.string.rupee_symbol) + stripCurrency(oldText));
                    if (focusView.getText() == null || TextUtils.isEmpty(focusView.getText().toString())) {
                        focusView.setText(getString(R.string.rupee_symbol));
                    }
                }
            } else {
                focusView.setTextColor(ContextCompat.getColor(this, R.color.color_dark_grey));
                if (focusView != nameEdit) {
                    // The wider limit comes first so the formatted value set next is not cut short
                    // by the filter.
                    focusView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                    String oldText = focusView.getText().toString();
                    focusView.setText(AppUtils.formatRupeeDecimal(this, stripCurrency(oldText)));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only request code 24 from the add-funds screen. A dialog appears only when the
     * returned extras report a completed transaction: success shows the added amount, and failure
     * shows the returned message. Either dialog's OK creates the campaign. An incomplete
     * transaction or a cancelled result leaves the form waiting for another tap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 24) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    hideKeyboard(this);
                    boolean status = data.getExtras().getBoolean("FREECHARGE_STATUS", false);
                    boolean isTransactionComplete = data.getExtras().getBoolean("FREECHARGE_TRANSACTION_COMPLETED", false);
                    String walletBalance = data.getExtras().getString("FREECHARGE_WALLET_BALANCE", null);
                    String amtAdded = data.getExtras().getString("FREECHARGE_AMT_ADDED", null);
                    String failureMsg = data.getExtras().getString("FREECHARGE_FAILURE_MSG", null);
                    // Both flags default to false, so missing extras count as an incomplete
                    // transaction.
                    if (isTransactionComplete) {
                        if (status)
                            showFundsAddedDialog(walletBalance, amtAdded);
                        else
                            showFundsFailureDialog(failureMsg);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In edit mode with unsaved changes, it asks for confirmation. Yes reaches
     * onClick(MaterialDialog, ...), which calls the parent's back handling directly and so skips
     * this check. No just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (source.equalsIgnoreCase("ADS_EDIT") && hasUnsavedChanges()) {
            discardDialog = new MaterialDialog.Builder(this)
                    .content("Do you want to discard changes?")
                    .positiveText(getResources().getString(R.string.yes))
                    .negativeText(getResources().getString(R.string.no))
                    .onPositive(this)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * User toggles pass false, so the change is tracked and announced; then the budget field
     * switches to that mode's value and editability.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        if (check) {
            selectRecurring(false);
        } else {
            selectNonRecurring(false);
        }
        updateBudgetField();
    }

    /**
     * The position indexes recurringFilterTypes. The new name updates the budget label, and the
     * new value is what createCampaign and saveCampaign send.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedRecurringType = recurringFilterTypes.get(position).getValue();
        selectedRecurringName = recurringFilterTypes.get(position).getName();
        updateBudgetHint(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles the details reply for both loads. It stores labels, limits and current values,
     * normalising amounts with formatRupeeDecimal and stripCurrency so they match later form
     * input. It then sets the stored and current mode from the recurring type, builds the form and
     * reveals it. A reply without code 200, status OK and data shows a generic message and keeps
     * the form hidden.
     */
    @Override
    public void onResponse(AdsCampaignDetailsResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getCode()) && response.getCode().equalsIgnoreCase("200")
                && !TextUtils.isEmpty(response.getStatus()) && response.getStatus().equalsIgnoreCase("OK") && response.getData() != null) {
            if (response.getData().getCategoryDetails() != null) {
                categoryName = response.getData().getCategoryDetails().getParentCategoryName();
                subCategoryName = response.getData().getCategoryDetails().getName();
            }
            recurringFilterTypes = response.getData().getRecurringFilterTypes();
            iconText = response.getData().getIconText();
            recurringInfo = response.getData().getRecurringInfoText();
            totalBudget = response.getData().getTotal_budget();
            recurringBudget = response.getData().getRecurringBudget();
            priceUnit = response.getData().getPrice_unit();
            campaignName = response.getData().getName();
            movedFromDraft = response.getData().getMovedFromDraft();

            // The same format-then-strip steps as readFormValues, so an untouched field compares
            // equal to its server value.
            if (!TextUtils.isEmpty(priceUnit)) {
                priceUnit = AppUtils.formatRupeeDecimal(this, priceUnit);
                priceUnit = stripCurrency(priceUnit);
            }

            if (!TextUtils.isEmpty(totalBudget)) {
                totalBudget = AppUtils.formatRupeeDecimal(this, totalBudget);
                totalBudget = stripCurrency(totalBudget);
            }

            if (!TextUtils.isEmpty(recurringBudget)) {
                recurringBudget = AppUtils.formatRupeeDecimal(this, recurringBudget);
                recurringBudget = stripCurrency(recurringBudget);
            }
            minCpc = response.getData().getMinCPC();
            maxCpc = response.getData().getMaxCPC();
            minTotalBudget = response.getData().getMinTotalBudget();
            minRecurringBudget = response.getData().getMinRecurringBudget();
            nonEditableProductsText = response.getData().getNonEditableProductsText();

            if (!TextUtils.isEmpty(minCpc)) {
                minCpc = AppUtils.formatRupeeDecimal(this, minCpc);
                minCpc = stripCurrency(minCpc);
            }
            if (!TextUtils.isEmpty(maxCpc)) {
                maxCpc = AppUtils.formatRupeeDecimal(this, maxCpc);
                maxCpc = stripCurrency(maxCpc);
            }

            if (response.getData().getCategoryCampaign() != null) {
                categoryCampaign = response.getData().getCategoryCampaign();
            }

            startDate = response.getData().getStart_date();
            // The values to send start equal to the server dates, so an untouched date does not
            // count as changed.
            startDateValue = startDate;
            endDate = response.getData().getEnd_date();
            endDateValue = endDate;
            editableFields = response.getData().getEditableFields();
            recurringType = response.getData().getRecurringType();
            selectedRecurringType = recurringType;
            // The raw type stands in as the name until setupRecurringSpinner swaps in the matching
            // entry's name.
            selectedRecurringName = recurringType;
            // An empty type, or "NONE" in any case, means non-recurring; any other value means
            // recurring, for both the stored and the current mode.
            if (TextUtils.isEmpty(recurringType)) {
                isRecurringMode = false;
                isRecurring = false;
            } else {
                if (recurringType != null && recurringType.equalsIgnoreCase("NONE")) {
                    isRecurringMode = false;
                    isRecurring = false;
                } else {
                    isRecurringMode = true;
                    isRecurring = true;
                }
            }

            applyEditState();

            // The form becomes visible only here, after applyEditState has filled it.
            parentLayout.setVisibility(View.VISIBLE);
            hideProgress();
            busy = false;
        } else {
            TextHelper.showShortToast(this, getString(R.string.oops));
            hideProgress();
            busy = false;
        }
    }

    /**
     * Shared by both loads. On failure the form stays hidden, and only the toast is shown.
     */
    @Override
    public void onErrorResponse(VolleyError t) {
        if (t instanceof NoConnectionError) {
            TextHelper.showShortToast(this, getString(R.string.no_network));
        } else {
            TextHelper.showShortToast(this, getString(R.string.oops));
        }
        hideProgress();
        busy = false;
    }

    /**
     * Shared positive-button handler. The discard dialog confirms leaving; either funds dialog
     * goes on to create the campaign as active.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        if (dialog == discardDialog) {
            super.onBackPressed();
        } else if (dialog == fundsFailureDialog || dialog == fundsAddedDialog) {
            createCampaign("active");
        }
    }

    /**
     * Clearing focus runs onFocusChange's losing-focus branch on whichever field had focus, so
     * amounts show formatted when the screen returns, for example from the add-funds screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (nameEdit != null) {
            nameEdit.clearFocus();
        }
        if (totalBudgetEdit != null) {
            totalBudgetEdit.clearFocus();
        }
        if (cpcBidEdit != null) {
            cpcBidEdit.clearFocus();
        }
    }

    /**
     * Seller code stored in preferences, or an empty string when it is missing.
     */
    private String getAuthToken() {
        return PrefManager.getString("sellerCode", "");
    }
}
