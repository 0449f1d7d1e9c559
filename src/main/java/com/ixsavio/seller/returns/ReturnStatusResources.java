/*
 * Lists status tab title string ids in the order in-transit, undelivered, delivered, completed,
 * with disputes added only in the first array. Indexes 0 to 4 match the codes
 * ReturnsAnalytics.statusName names.
 */
package com.ixsavio.seller.returns;

import com.ixsavio.seller.R;

public interface ReturnStatusResources {

    int[] statusTitleIds = {
            R.string.returns_intransit_ui, R.string.returns_undelivered_ui, R.string.returns_delivered_ui, R.string.returns_completed, R.string.returns_dispute,
    };

    int[] statusTitleIdsNoDispute = {
            R.string.returns_intransit_ui, R.string.returns_undelivered_ui, R.string.returns_delivered_ui, R.string.returns_completed
    };

}
