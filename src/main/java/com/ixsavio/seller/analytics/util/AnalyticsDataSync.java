/*
 * start builds one shared request body and hands it to fetch, together with an anonymous Table
 * subclass for each response type. fetch checks the AnalyticsApiStatus row and, when the data is
 * stale, sends a POST SyncRequest with the Table as its callback. The Table's onResponse runs the
 * subclass's replaceRows before it rewrites the status row, so the status moves only once the rows
 * are stored. Status rows and brand and sub-category filter rows are both keyed by seller code
 * plus the simple name of the response class.
 */
package com.ixsavio.seller.analytics.util;

import android.text.format.DateUtils;

import com.android.volley.VolleyError;
import com.orm.SugarRecord;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.analyticsschema.AnalyticsApiStatus;
import com.ixsavio.seller.db.analyticsschema.BrandModel;
import com.ixsavio.seller.db.analyticsschema.RatingHighLowModel;
import com.ixsavio.seller.db.analyticsschema.RatingsHistogramModel;
import com.ixsavio.seller.db.analyticsschema.ReturnCatalogHistogramModel;
import com.ixsavio.seller.db.analyticsschema.SalesCatalogHistogramModel;
import com.ixsavio.seller.db.analyticsschema.SalesTrendHistogramModel;
import com.ixsavio.seller.db.analyticsschema.SubCategoryModel;
import com.ixsavio.seller.network.AnalyticsGatewayRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.analytics.BaseAnalyticsRequest;
import com.ixsavio.seller.network.model.response.SalesTrendHistogramResponse;
import com.ixsavio.seller.network.model.response.analytics.RatingHighLowResponse;
import com.ixsavio.seller.network.model.response.analytics.RatingsHistogramResponse;
import com.ixsavio.seller.network.model.response.analytics.ReturnCatalogHistogramResponse;
import com.ixsavio.seller.network.model.response.analytics.SalesCatalogHistogramResponse;
import com.ixsavio.seller.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Fills the local analytics tables (db/analyticsschema) that the analytics screens read. For each
 * response not yet fetched today for the seller (AnalyticsApiStatus), it asks the analytics gateway
 * for the last 90 days, replaces the seller's rows (and the brands / sub-categories the filter
 * screen offers for it) and notes the time. A failed download keeps the old rows and the old
 * status, so the next start tries again. The first commit names no paths for these downloads: the
 * ones below are those the backend stand-in serves.
 */
public class AnalyticsDataSync {

    /**
     * Appended to ServerConfig.getApiGatewayUrl() and followed by each fetch path, such as
     * "salesTrend", to give each download's URL.
     */
    private static final String PATH = "sias/api/v2/seller/analytics/";

    /**
     * One shared formatter for the request dates and the freshness check, so both compare as
     * yyyy-MM-dd strings in the device's default time zone.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** Starts the downloads of the current seller's analytics that are not fresh. */
    public static void start() {
        // Read once and captured by every Table below, so all five downloads, and the rows they
        // delete and save, belong to the seller that was current when start ran.
        final String sellerCode = PrefManager.getString("sellerCode", "");
        BaseAnalyticsRequest body = new BaseAnalyticsRequest();
        body.setSellerCode(sellerCode);
        body.setEndDate(format.format(new Date()));
        // DAY_IN_MILLIS is a long, so 90 * DAY_IN_MILLIS gives 7,776,000,000 ms without int
        // overflow; the start date is the calendar day 90 days before now.
        body.setStartDate(format.format(new Date(System.currentTimeMillis() - 90 * DateUtils.DAY_IN_MILLIS)));

        fetch("salesTrend", body, new Table<SalesTrendHistogramResponse>(sellerCode, SalesTrendHistogramResponse.class) {
            @Override
            void replaceRows(SalesTrendHistogramResponse response) {
                // Deletes before saving, so a response with a null or empty payload leaves the
                // seller with no sales-trend rows rather than the old ones.
                SugarRecord.deleteAll(SalesTrendHistogramModel.class, "seller_code = ?", sellerCode);
                for (SalesTrendHistogramResponse.Payload payload : orEmpty(response.getPayload())) {
                    new SalesTrendHistogramModel(sellerCode, payload).save();
                }
            }
        });
        fetch("salesCatalog", body, new Table<SalesCatalogHistogramResponse>(sellerCode, SalesCatalogHistogramResponse.class) {
            @Override
            void replaceRows(SalesCatalogHistogramResponse response) {
                SugarRecord.deleteAll(SalesCatalogHistogramModel.class, "seller_code = ?", sellerCode);
                // TreeSets drop names repeated across catalog rows and keep them in string order,
                // so each brand and sub-category is saved once per response.
                Set<String> brands = new TreeSet<String>(), subCategories = new TreeSet<String>();
                for (SalesCatalogHistogramResponse.Catalog c : orEmpty(response.getCatalogList())) {
                    new SalesCatalogHistogramModel(c.getBrand(), c.getCategory(), c.getProduct(), c.getSku(),
                            c.getSoldUnits(), c.getSoldValue(), c.getSubCategory(), sellerCode).save();
                    addName(brands, c.getBrand());
                    addName(subCategories, c.getSubCategory());
                }
                // Called once, after every row has been seen, and replaces only the filter rows
                // tagged with this Table's responseName, so the sales and return catalogs keep
                // separate filter lists.
                replaceFilters(brands, subCategories);
            }
        });
        fetch("returnCatalog", body, new Table<ReturnCatalogHistogramResponse>(sellerCode, ReturnCatalogHistogramResponse.class) {
            @Override
            void replaceRows(ReturnCatalogHistogramResponse response) {
                SugarRecord.deleteAll(ReturnCatalogHistogramModel.class, "seller_code = ?", sellerCode);
                Set<String> brands = new TreeSet<String>(), subCategories = new TreeSet<String>();
                for (ReturnCatalogHistogramResponse.Catalog c : orEmpty(response.getCatalogList())) {
                    new ReturnCatalogHistogramModel(sellerCode, c.getBrand(), c.getCategory(), c.getSubCategory(),
                            c.getProduct(), c.getReturnedSource(), c.getReturnedUnits(), c.getReturnedValue(), c.getSku(),
                            c.getSoldUnits()).save();
                    addName(brands, c.getBrand());
                    addName(subCategories, c.getSubCategory());
                }
                replaceFilters(brands, subCategories);
            }
        });
        fetch("ratingHighLow", body, new Table<RatingHighLowResponse>(sellerCode, RatingHighLowResponse.class) {
            @Override
            void replaceRows(RatingHighLowResponse response) {
                SugarRecord.deleteAll(RatingHighLowModel.class, "seller_code = ?", sellerCode);
                // High and low SKUs share one table and are told apart by RecordType; the single
                // delete above clears both kinds.
                for (RatingHighLowResponse.SKU sku : orEmpty(response.getHighSkus())) {
                    new RatingHighLowModel(sellerCode, sku, RatingHighLowModel.RecordType.HIGH_SKU).save();
                }
                for (RatingHighLowResponse.SKU sku : orEmpty(response.getLowSkus())) {
                    new RatingHighLowModel(sellerCode, sku, RatingHighLowModel.RecordType.LOW_SKU).save();
                }
            }
        });
        fetch("ratingHistogram", body, new Table<RatingsHistogramResponse>(sellerCode, RatingsHistogramResponse.class) {
            @Override
            void replaceRows(RatingsHistogramResponse response) {
                SugarRecord.deleteAll(RatingsHistogramModel.class, "seller_code = ?", sellerCode);
                for (RatingsHistogramResponse.Rating rating : orEmpty(response.getRatingHistogram())) {
                    new RatingsHistogramModel(sellerCode, rating.getDate(), rating.getRating()).save();
                }
            }
        });
    }

    /**
     * Skips the download when the first status row for this seller and response name has a
     * lastUpdated whose date equals the body's end date. Example: a lastUpdated of 08:00 today
     * formats to today's date, matches endDate, and nothing is sent; a row from yesterday, no row
     * at all or a null lastUpdated leads to a new request.
     */
    private static <T> void fetch(String path, BaseAnalyticsRequest body, Table<T> table) {
        List<AnalyticsApiStatus> status = SugarRecord.find(AnalyticsApiStatus.class,
                "seller_code = ? and response_name = ?", table.sellerCode, table.responseName);
        if (!status.isEmpty() && status.get(0).getLastUpdated() != null
                && format.format(new Date(status.get(0).getLastUpdated())).equals(body.getEndDate())) {
            return;
        }
        // The Table supplies the response class and is also the callback, so the result goes
        // straight to its onResponse or onErrorResponse.
        new SyncRequest<T>(ServerConfig.getApiGatewayUrl() + PATH + path, body, table.type, table).execute();
    }

    /**
     * Lets the loops treat a list missing from the response as empty instead of throwing.
     */
    private static <E> Collection<E> orEmpty(Collection<E> rows) {
        return rows == null ? Collections.<E>emptyList() : rows;
    }

    /**
     * Null and empty names are left out, so they never become filter rows.
     */
    private static void addName(Set<String> names, String name) {
        if (name != null && name.length() > 0) {
            names.add(name);
        }
    }

    /** Stores one response's rows and notes when they were fetched. */
    private abstract static class Table<T> implements ResponseCallback<T> {
        final String sellerCode;
        final Class<T> type;
        /**
         * The response class's simple name, such as "SalesTrendHistogramResponse"; it keys the
         * AnalyticsApiStatus row and this Table's brand and sub-category rows.
         */
        final String responseName;

        Table(String sellerCode, Class<T> type) {
            this.sellerCode = sellerCode;
            this.type = type;
            this.responseName = type.getSimpleName();
        }

        abstract void replaceRows(T response);

        /**
         * Deletes and re-saves only this seller's rows for this responseName; the sets arrive
         * already free of duplicates and sorted.
         */
        void replaceFilters(Set<String> brands, Set<String> subCategories) {
            SugarRecord.deleteAll(BrandModel.class, "seller_code = ? and response_type = ?", sellerCode, responseName);
            SugarRecord.deleteAll(SubCategoryModel.class, "seller_code = ? and response_name = ?", sellerCode, responseName);
            for (String brand : brands) {
                new BrandModel(sellerCode, brand, responseName).save();
            }
            for (String subCategory : subCategories) {
                new SubCategoryModel(sellerCode, subCategory, responseName).save();
            }
        }

        @Override
        public void onResponse(T response) {
            // Rows first, status second: if replaceRows throws, the old status row stays and the
            // next start fetches again.
            replaceRows(response);
            // Deleting before saving keeps at most one status row per seller and response name,
            // which is the row fetch reads through status.get(0).
            SugarRecord.deleteAll(AnalyticsApiStatus.class, "seller_code = ? and response_name = ?", sellerCode, responseName);
            new AnalyticsApiStatus(sellerCode, responseName, System.currentTimeMillis()).save();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Only logged; no rows or status are touched here.
            Logger.error("analytics sync of " + responseName + " failed", error);
        }
    }

    /**
     * Sends each download as a POST through AnalyticsGatewayRequest, with the Table passed in as
     * the callback.
     */
    private static class SyncRequest<T> extends AnalyticsGatewayRequest<T> {

        SyncRequest(String url, BaseAnalyticsRequest body, Class<T> type, ResponseCallback<T> table) {
            super(Method.POST, url, body, type, table, AnalyticsDataSync.class);
        }

        private SyncRequest(SyncRequest<T> other) {
            super(other);
        }

        /**
         * Returns a new SyncRequest made through the copy constructor, so a copy keeps this
         * subclass.
         */
        @Override
        public PendingRequest copy() {
            return new SyncRequest<T>(this);
        }
    }
}
