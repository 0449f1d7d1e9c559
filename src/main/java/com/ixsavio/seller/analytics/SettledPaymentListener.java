/*
 * Callbacks from a settled-payments view to its host: opening, downloading or selecting a payment
 * item with an extra string, setting or changing a date range as boxed Long bounds, changing
 * filters by status and mode, and refreshing.
 */
package com.ixsavio.seller.analytics;

import com.ixsavio.seller.network.model.response.SettledPaymentResponse;

public interface SettledPaymentListener {
    void onPaymentOpened(SettledPaymentResponse.Payload.SettledPaymentList.PaymentList paymentItem, String grouped);
    void onPaymentDownload(SettledPaymentResponse.Payload.SettledPaymentList.PaymentList paymentItem, String grouped);
    void onDateRangeSet(Long startDate, Long endDate);
    void onFilterChanged(String paymentStatus, String paymentMode);
    void onDateRangeChanged(Long fromDate, Long toDate);
    void onPaymentSelected(SettledPaymentResponse.Payload.SettledPaymentList.PaymentList paymentItem, String selectedCycleDisplay);
    void onSettledRefresh();
}
