/*
 * Static helpers for a seller catalog screen with no shared state. They map listing-status strings
 * to analytics tracker calls and to numeric codes. They build `AppliedFilters` for two request
 * types from brand and sub-category selections, and convert a category map to and from a
 * single-entry list form. They also format dates and a filter summary for tracking, and set the
 * state of a few views. `buildCategoryListMap` and `toCategoryMap` are a pair: the second reads
 * the shape the first writes.
 */
package com.ixsavio.seller.catalog.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.ixsavio.seller.R;
import com.ixsavio.seller.adapter.QualityScoreAdapter;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.model.Brand;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SelectableOption;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest;
import com.ixsavio.seller.network.model.request.GetCatalogListRequest1;
import com.ixsavio.seller.network.model.response.GetProductAdditionHistoryResponse;
import com.ixsavio.seller.network.model.response.TrackListing.TrackListingSearchResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;

import app.ui.util.BottomSpacingDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and the class holds no fields, so methods may be called in any order from
 * any screen that has the inputs.
 */
public class CatalogHelper {

    /**
     * Status matching here and in the methods below is case-insensitive, and a null status matches
     * no branch because `equalsIgnoreCase(null)` is false. Only the four statuses listed fire
     * events; any other value, including "LISTING STATUS", does nothing.
     */
    public static void applyStatusFilter(String status) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            CatalogTracker.trackInStockPagination();
            CatalogTracker.trackInStockPaginationAction();
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            CatalogTracker.trackOosPagination();
            CatalogTracker.trackInStockPagination();
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            CatalogTracker.trackInactivePagination();
            CatalogTracker.trackInStockPageEvent();
        } else if ("FAVOURITES".equalsIgnoreCase(status)) {
            CatalogTracker.trackFavouritePagination();
            CatalogTracker.trackInStockPaginationEvent();
        }
    }

    /**
     * Only these four statuses fire a search event; FAVOURITES and unknown values are ignored.
     */
    public static void clearStatusFilter(String status) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            CatalogTracker.trackInStockSearch();
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            CatalogTracker.trackOosSearch();
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            CatalogTracker.trackInactiveSearch();
        } else if ("LISTING STATUS".equalsIgnoreCase(status)) {
            CatalogTracker.trackListingStatusSearch();
        }
    }

    /**
     * `startDate` and `endDate` are passed through unchanged to the first tracker call of each
     * branch; the other two calls in a branch take no arguments.
     */
    public static void applyStatusRange(String status, String startDate, String endDate) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            CatalogTracker.trackInStockSort(startDate, endDate);
            CatalogTracker.trackInactiveSortView();
            CatalogTracker.trackInStockSortEvent();
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            CatalogTracker.trackOosSortSerp(startDate, endDate);
            CatalogTracker.trackSortView();
            CatalogTracker.trackOosSortEvent();
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            CatalogTracker.trackInactiveSort(startDate, endDate);
            CatalogTracker.trackSortViewEvent();
            CatalogTracker.trackInactiveSortEvent();
        }
    }

    /**
     * Forwards `page` and `action` to the tracker for the matching status; statuses other than
     * these three send nothing.
     */
    public static void applyStatusValue(String status, String page, String action) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            CatalogTracker.trackInStockPdp(page, action);
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            CatalogTracker.trackOosPdp(page, action);
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            CatalogTracker.trackInactivePdp(page, action);
        }
    }

    /**
     * A null activity returns before any dialog is built, so nothing is shown. `qsList` is handed
     * to the adapter as is.
     */
    public static void showQualityScoreDialog(BaseActivity baseActivity, List<String> qsList) {
        if (baseActivity == null) {
            return;
        }
        // The `true` flag asks MaterialDialog to wrap the custom layout in a scroll view.
        final MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(baseActivity)
                .customView(R.layout.layout_quality_score, true);
        final MaterialDialog materialDialog = dialogBuilder.build();
        materialDialog.show();
        // The dialog is already showing at this point, so if the custom view is missing the user
        // sees an empty dialog rather than a crash.
        if (materialDialog.getCustomView() == null) {
            return;
        }
        QualityScoreAdapter qualityScoreAdapter = new QualityScoreAdapter(baseActivity, qsList);
        // The list is laid out vertically with a 1dp bottom gap under each row, converted to
        // pixels for the current screen density.
        RecyclerView recyclerView = (RecyclerView) materialDialog.getCustomView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        recyclerView.addItemDecoration(new BottomSpacingDecoration(AppUtils.dpToPx(1.0, baseActivity)));
        recyclerView.setAdapter(qualityScoreAdapter);
    }

    /**
     * Enabling and styling are done together so the text colour and pencil icon always agree with
     * whether the field accepts input.
     */
    public static void setEditableState(Context context, AppFontEditText editText, boolean isEditable) {
        editText.setEnabled(isEditable);
        if (isEditable) {
            editText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));
            // With intrinsic bounds the pencil keeps its natural size in the right-hand slot;
            // left, top and bottom stay empty.
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.pencil), null);
        } else {
            editText.setTextColor(ContextCompat.getColor(context, R.color.color_label));
            // Passing all nulls removes any icon set by the editable branch.
            editText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Hidden views use GONE, which also frees their layout space, rather than INVISIBLE.
     */
    public static void setViewVisibility(boolean visible, AppFontTextView textView) {
        if (visible) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Strings of length 0 or 1 and null are returned unchanged, so "a" stays "a". Longer strings
     * get the first letter upper-cased and the rest lower-cased, for example "iNSTOCK" becomes
     * "Instock". Both case changes use the default locale.
     */
    public static String capitalizeFirst(String s) {
        if (s != null && s.length() != 0 && s.length() > 1) {
            return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
        }
        return s;
    }

    // Splits the map into parallel key and value lists, stored as a single entry
    public static HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> buildCategoryListMap(
            HashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap) {
        ArrayList<CategoryLabel> keyList = new ArrayList<>();
        ArrayList<ArrayList<SubCategory>> valueList = new ArrayList<>();
        // The result always has exactly one entry, even for null input, where both lists are
        // empty.
        HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> listHashMap = new HashMap<>();
        Logger.debug("Catalog Helper method ::");

        if (categoryMap != null) {
            // Lists are filled in the input map's iteration order, so index i of `keyList` pairs
            // with index i of `valueList`. If a ClassCastException stops the loop early, the pairs
            // added so far are kept.
            try {
                for (Map.Entry<CategoryLabel, ArrayList<SubCategory>> entry : categoryMap.entrySet()) {
                    Logger.debug(entry.getKey().getCategoryName() + " = " + entry.getValue());
                    keyList.add(entry.getKey());
                    valueList.add(entry.getValue());
                }
            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }
        listHashMap.put(keyList, valueList);
        return listHashMap;
    }

    /**
     * Every brand in the list is added regardless of its selected flag, unlike
     * `createCombinedFilters`. `brandList` must not be null since it is iterated directly.
     */
    public static GetCatalogListRequest.AppliedFilters createBrandFilters(ArrayList<Brand> brandList) {
        GetCatalogListRequest.AppliedFilters filters = new GetCatalogListRequest.AppliedFilters();
        List<Integer> brandIds = new ArrayList<>();
        for (Brand brand : brandList) {
            brandIds.add(brand.getBrandId());
        }
        filters.setBrandIds(brandIds);
        // An empty list rather than null is sent for sub-categories, so the request carries a
        // brand-only filter.
        filters.setSubCategoryIds(new ArrayList<Integer>());
        return filters;
    }

    /**
     * Builds the same brand-only filter as `createBrandFilters`, but for `GetCatalogListRequest1`.
     */
    public static GetCatalogListRequest1.AppliedFilters createBrandFiltersV1(ArrayList<Brand> brandList) {
        GetCatalogListRequest1.AppliedFilters filters = new GetCatalogListRequest1.AppliedFilters();
        List<Integer> brandIds = new ArrayList<>();
        for (Brand brand : brandList) {
            brandIds.add(brand.getBrandId());
        }
        filters.setBrandIds(brandIds);
        filters.setSubCategoryIds(new ArrayList<>());
        return filters;
    }

    /**
     * Collects the IDs of checked sub-categories across all categories. Each value list in
     * `categoryMap` must be non-null, and brands are sent as an empty list.
     */
    public static GetCatalogListRequest.AppliedFilters createSubCategoryFilters(
            HashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap) {
        GetCatalogListRequest.AppliedFilters filters = new GetCatalogListRequest.AppliedFilters();
        List<Integer> subCategoryIds = new ArrayList<>();
        // IDs come out grouped by category in the map's key order. For example, with category A
        // holding checked 5 and unchecked 6, and category B holding checked 9, the result is [5,
        // 9].
        for (CategoryLabel cat : categoryMap.keySet()) {
            for (SubCategory sub : categoryMap.get(cat)) {
                if (sub.isChecked()) {
                    subCategoryIds.add(sub.getmCategoryId());
                }
            }
        }
        filters.setSubCategoryIds(subCategoryIds);
        filters.setBrandIds(new ArrayList<Integer>());
        return filters;
    }

    /**
     * Same selection rule as `createSubCategoryFilters`, producing the `GetCatalogListRequest1`
     * filter type.
     */
    public static GetCatalogListRequest1.AppliedFilters createSubCategoryFiltersV1(
            HashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap) {
        GetCatalogListRequest1.AppliedFilters filters = new GetCatalogListRequest1.AppliedFilters();
        List<Integer> subCategoryIds = new ArrayList<>();
        for (CategoryLabel cat : categoryMap.keySet()) {
            for (SubCategory sub : categoryMap.get(cat)) {
                if (sub.isChecked()) {
                    subCategoryIds.add(sub.getmCategoryId());
                }
            }
        }
        filters.setSubCategoryIds(subCategoryIds);
        filters.setBrandIds(new ArrayList<>());
        return filters;
    }

    /**
     * Unlike the brand-only builders, only brands whose selected flag is set are included.
     */
    public static GetCatalogListRequest.AppliedFilters createCombinedFilters(
            ArrayList<Brand> brandList, HashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap) {
        GetCatalogListRequest.AppliedFilters filters = new GetCatalogListRequest.AppliedFilters();
        ArrayList<Integer> brandIds = new ArrayList<>();
        for (Brand brand : brandList) {
            if (brand.isSelected()) {
                brandIds.add(brand.getBrandId());
            }
        }
        // When categoryMap is null, the sub-category list is not set.
        filters.setBrandIds(brandIds);
        if (categoryMap != null) {
            List<Integer> subCategoryIds = new ArrayList<>();
            for (CategoryLabel cat : categoryMap.keySet()) {
                for (SubCategory sub : categoryMap.get(cat)) {
                    if (sub.isChecked()) {
                        subCategoryIds.add(sub.getmCategoryId());
                    }
                }
            }
            filters.setSubCategoryIds(subCategoryIds);
        }
        return filters;
    }

    /**
     * Same as createCombinedFilters, including leaving the sub-category list unset when
     * categoryMap is null.
     */
    public static GetCatalogListRequest1.AppliedFilters createCombinedFiltersV1(
            ArrayList<Brand> brandList, HashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap) {
        GetCatalogListRequest1.AppliedFilters filters = new GetCatalogListRequest1.AppliedFilters();
        ArrayList<Integer> brandIds = new ArrayList<>();
        // Only selected brands are kept, matching `createCombinedFilters`.
        for (Brand brand : brandList) {
            if (brand.isSelected()) {
                brandIds.add(brand.getBrandId());
            }
        }
        filters.setBrandIds(brandIds);
        if (categoryMap != null) {
            List<Integer> subCategoryIds = new ArrayList<>();
            for (CategoryLabel cat : categoryMap.keySet()) {
                for (SubCategory sub : categoryMap.get(cat)) {
                    if (sub.isChecked()) {
                        subCategoryIds.add(sub.getmCategoryId());
                    }
                }
            }
            filters.setSubCategoryIds(subCategoryIds);
        }
        return filters;
    }

    /**
     * Both inputs must be non-null. Entries that are not valid integers are logged and skipped, so
     * ["12", "abc", "7"] gives [12, 7] with the order kept.
     */
    public static GetCatalogListRequest.AppliedFilters createIdFilters(ArrayList<String> brandIdStrings,
            ArrayList<String> subCategoryIdStrings) {
        GetCatalogListRequest.AppliedFilters filters = new GetCatalogListRequest.AppliedFilters();
        ArrayList<Integer> brandIds = new ArrayList<>();
        for (String s : brandIdStrings) {
            try {
                brandIds.add(Integer.parseInt(s));
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        List<Integer> subCategoryIds = new ArrayList<>();
        for (String s : subCategoryIdStrings) {
            try {
                subCategoryIds.add(Integer.parseInt(s));
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        filters.setBrandIds(brandIds);
        filters.setSubCategoryIds(subCategoryIds);
        return filters;
    }

    /**
     * Joins at most the first two attribute values with commas. For example, values Red, XL,
     * Cotton give "Red,XL", and a null or empty list gives "".
     */
    public static String joinAttributeValues(List<GetProductAdditionHistoryResponse.Payload.Results.AttributeList> attributeList) {
        StringBuilder sb = new StringBuilder();
        if (attributeList != null) {
            for (int i = 0; i < attributeList.size() && i < 2; ++i) {
                GetProductAdditionHistoryResponse.Payload.Results.AttributeList attr = attributeList.get(i);
                sb.append(attr.getValue());
                sb.append(",");
            }
            // Removes the comma left after the last value; the check keeps an empty builder from
            // being cut.
            if (!TextUtils.isEmpty(sb)) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    // Rebuilds the category map from the parallel lists made by buildCategoryListMap
    public static HashMap<CategoryLabel, ArrayList<SubCategory>> toCategoryMap(
            HashMap<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> listMap) {
        // A LinkedHashMap keeps the categories in the order of the stored key list.
        LinkedHashMap<CategoryLabel, ArrayList<SubCategory>> categoryMap = new LinkedHashMap<>();
        ArrayList<CategoryLabel> keyList = new ArrayList<>();
        ArrayList<ArrayList<SubCategory>> valueList = new ArrayList<>();
        if (listMap != null) {
            try {
                // Input from `buildCategoryListMap` has one entry. If there are several, the lists
                // from the last entry visited win.
                for (Map.Entry<ArrayList<CategoryLabel>, ArrayList<ArrayList<SubCategory>>> entry : listMap.entrySet()) {
                    keyList = entry.getKey();
                    valueList = entry.getValue();
                }
            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }
        Logger.debug("catalog Helper Get Method ::");
        // `valueList` must be at least as long as `keyList`, since each key takes the value at the
        // same index.
        for (int i = 0; i < keyList.size(); ++i) {
            Logger.debug(keyList.get(i).getCategoryName());
            categoryMap.put(keyList.get(i), valueList.get(i));
        }
        return categoryMap;
    }

    /**
     * `Calendar.getInstance()` uses the device's default time zone, so the same millisecond value
     * can show a different day on devices in different zones.
     */
    public static String formatDateMillis(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return formatCalendarDate(calendar);
    }

    /**
     * Formats as year-month-day, for example "2024-03-05", in the default time zone; a null date
     * gives null.
     */
    public static String formatDateIso(CalendarDay date) {
        if (date != null) {
            return new SimpleDateFormat("yyyy-MM-dd").format(date.getDate());
        }
        return null;
    }

    /**
     * Same as `formatDateIso` but day first, for example "05-03-2024"; a null date gives null.
     */
    public static String formatDateDashed(CalendarDay date) {
        if (date != null) {
            return new SimpleDateFormat("dd-MM-yyyy").format(date.getDate());
        }
        return null;
    }

    /**
     * Calendar.MONTH is zero-based. For example, 5 March 2024 gives "05 " + the month name from
     * AppUtils + ", 2024".
     */
    private static String formatCalendarDate(Calendar calendar) {
        // Days below 10 get a leading zero so the day is always two digits.
        String prefix = "";
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            prefix = "0";
        }
        return prefix + calendar.get(Calendar.DAY_OF_MONTH) + " " + AppUtils.getMonthName(calendar.get(Calendar.MONTH), true)
                + ", " + "" + calendar.get(Calendar.YEAR);
    }

    /**
     * The argument must be non-null; it is not checked before `getCalendar()` is called.
     */
    public static String formatCalendarDay(CalendarDay calendarDay) {
        return formatCalendarDate(calendarDay.getCalendar());
    }

    // Drops the trailing separator of each builder and joins the summary for tracking
    public static String buildFilterSummary(StringBuilder categoryFilterApplied, StringBuilder brandFilterApplied,
            boolean sdPlusApplied, boolean nonSdPlusApplied) {
        // "NULL" is the literal placeholder written when a builder is null or empty.
        String categories = "NULL";
        String brands = "NULL";
        if (categoryFilterApplied != null && categoryFilterApplied.toString().length() > 0) {
            int len = categoryFilterApplied.toString().length();
            // This mutates the caller's builder. Calling the method twice on the same builder
            // removes a second character.
            categoryFilterApplied.replace(len - 1, len, "");
            categories = categoryFilterApplied.toString().replace(",", "^");
        }
        String category = "Categories:" + categories;
        if (brandFilterApplied != null && brandFilterApplied.toString().length() > 0) {
            int len = brandFilterApplied.toString().length();
            brandFilterApplied.replace(len - 1, len, "");
            brands = brandFilterApplied.toString().replace(",", "^");
        }
        String brand = "Brands:" + brands;
        // For example, category builder "Men,Women," and an empty brand builder with SD Plus only
        // give "Categories:Men^Women|Brands:NULL|SDPlus:true|NonSDPlus:false".
        return category + "|" + brand + "|SDPlus:" + sdPlusApplied + "|NonSDPlus:" + nonSdPlusApplied;
    }

    /**
     * Inverse of `statusNameFromCode` for codes 0 to 4, so a status name survives a round trip
     * through both methods. Unknown or null status gives -1.
     */
    public static int statusToCode(String status) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            return 1;
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            return 0;
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            return 2;
        } else if ("LISTING STATUS".equalsIgnoreCase(status)) {
            return 3;
        } else if ("FAVOURITES".equalsIgnoreCase(status)) {
            return 4;
        }
        return -1;
    }

    /**
     * Empty or null input gives INVENTORY_SOLD with descending order.
     */
    public static SelectableOption parseSortOption(String sortName) {
        if (TextUtils.isEmpty(sortName)) {
            return new SelectableOption("INVENTORY_SOLD", false);
        }
        // Ascending is set only when the name contains "Low to High"; any other text means
        // descending.
        boolean isAscending = sortName.contains("Low to High");
        String value;
        // Checks run in this order, so a name containing both "Inventory" and "Unit Sold" maps to
        // INVENTORY. For example, "Price - Low to High" gives PRICE with ascending true.
        if (sortName.contains("Inventory")) {
            value = "INVENTORY";
        } else if (sortName.contains("Price")) {
            value = "PRICE";
        } else if (sortName.contains("Unit Sold")) {
            value = "INVENTORY_SOLD";
        } else if (sortName.contains("Most")) {
            value = "INVENTORY_UPDATE_TIME";
        } else {
            value = "INVENTORY_SOLD";
        }
        return new SelectableOption(value, isAscending);
    }

    /**
     * Matches package names case-insensitively; null or unknown packages give an empty string.
     */
    public static String getAppNameForPackage(String packageName) {
        if (packageName != null) {
            if (packageName.equalsIgnoreCase("com.google.android.gm")) {
                return "Gmail";
            } else if (packageName.equalsIgnoreCase("com.twitter.android")) {
                return "Twitter";
            } else if (packageName.equalsIgnoreCase("com.whatsapp")) {
                return "WhatsApp";
            } else if (packageName.equalsIgnoreCase("com.facebook.katana")) {
                return "Facebook";
            }
        }
        return "";
    }

    /**
     * Returns a colour resource ID, not a colour value, so callers must resolve it, for example
     * with `ContextCompat.getColor`. APPROVED and LIVE share one colour, and REJECTED and the
     * technical-error status share another.
     */
    public static int getStatusTextColor(String status) {
        if ("PENDING".equalsIgnoreCase(status)) {
            return R.color.status_pending;
        } else if ("APPROVED".equalsIgnoreCase(status)
                || "LIVE".equalsIgnoreCase(status)) {
            return R.color.status_approved;
        } else if ("REJECTED".equalsIgnoreCase(status)
                || TrackListingSearchResponse.TECHNICAL_ERROR.equalsIgnoreCase(status)) {
            return R.color.status_rejected;
        }
        return R.color.dark_gray;
    }

    /**
     * Any code outside 0 to 4, including -1 from `statusToCode`, gives an empty string.
     */
    public static String statusNameFromCode(int code) {
        switch (code) {
            case 0:
                return "STOCKOUT";
            case 1:
                return "INSTOCK";
            case 2:
                return "INACTIVE";
            case 3:
                return "LISTING STATUS";
            case 4:
                return "FAVOURITES";
            default:
                return "";
        }
    }

    /**
     * Also returns a resource ID. Unlike `getStatusTextColor`, LIVE is not matched here and falls
     * back to dark gray.
     */
    public static int getApprovalColor(String productApprovalStatus) {
        if ("PENDING".equalsIgnoreCase(productApprovalStatus)) {
            return R.color.theme_blue;
        } else if ("APPROVED".equalsIgnoreCase(productApprovalStatus)) {
            return R.color.theme_secondary_green;
        } else if ("REJECTED".equalsIgnoreCase(productApprovalStatus)) {
            return R.color.md_edittext_error;
        }
        return R.color.dark_gray;
    }

    /**
     * Fires the add-product event for the current listing tab; FAVOURITES and unknown statuses
     * fire nothing.
     */
    public static void dispatchStatusAction(String status) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            ProductAnalyticsTracker.trackInStockAddProduct();
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            ProductAnalyticsTracker.trackOosAddProduct();
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            ProductAnalyticsTracker.trackInactiveAddProduct();
        } else if ("LISTING STATUS".equalsIgnoreCase(status)) {
            ProductAnalyticsTracker.trackListingStatusAddProduct();
        }
    }

    /**
     * `filterParams` goes only to the first tracker call of each branch, which suits the output of
     * `buildFilterSummary`.
     */
    public static void applyStatusWithValue(String status, String filterParams) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            CatalogTracker.trackInStockFilter(filterParams);
            CatalogTracker.trackInStockFilterViewAction();
            CatalogTracker.trackInStockFilterView();
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            CatalogTracker.trackOosFilterEvent(filterParams);
            CatalogTracker.trackFilterView();
            CatalogTracker.trackOosFilter();
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            CatalogTracker.trackInactiveFilter(filterParams);
            CatalogTracker.trackFilterView();
            CatalogTracker.trackInactiveFilterView();
        }
    }

    /**
     * Sends the filter-clear event for the three stock tabs only; other statuses are ignored.
     */
    public static void applyStatusSimple(String status) {
        if ("INSTOCK".equalsIgnoreCase(status)) {
            CatalogTracker.trackInStockFilterClear();
        } else if ("STOCKOUT".equalsIgnoreCase(status)) {
            CatalogTracker.trackOosFilterClear();
        } else if ("INACTIVE".equalsIgnoreCase(status)) {
            CatalogTracker.trackInactiveFilterClear();
        }
    }

}
