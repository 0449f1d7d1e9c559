/*
 * Holds one row of a grouped sum: count is the total and date is the group key. The ORM fills
 * these public fields by name through the empty constructor.
 */
package com.ixsavio.seller.db.analyticsschema;

import com.orm.SugarRecord;

/**
 * One point of a local analytics graph, read back from a "sum(...) as COUNT, date ... GROUP BY
 * date" query over a histogram table.
 */
public class GraphCountModel extends SugarRecord {
    public Long count;
    public String date;

    public GraphCountModel() {
    }

    public Long getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }
}
