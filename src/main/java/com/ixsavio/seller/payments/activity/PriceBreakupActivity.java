/*
 * Shows the fee breakup of one payment transaction on a screen with a COD tab and an NCOD tab. The
 * data comes from the launching intent: a serialized transaction payload, the transaction's
 * payment mode and two amount strings. onCreate reads the extras, binds every view by id and fills
 * the screen once under the COD titles; a tab tap re-runs the same filling for the chosen tab. The
 * tab matching the transaction's own mode shows the commission details with the key_txt_amount
 * extra, and the other tab shows the linked commission details with key_linked_txt_amount.
 * Optional rows appear only when isZeroOrEmpty finds a non-zero amount.
 */
package com.ixsavio.seller.payments.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.PaymentAnalytics;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.network.model.response.TransactionDetailResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * Implements View.OnClickListener itself, so both tab containers share one onClick, which tells
 * them apart by the clicked view's id.
 */
public class PriceBreakupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Payment mode string from the isCod extra, compared case-insensitively against the cod and
     * ncod string resources. A value that matches neither leaves every amount view unwritten by
     * both populateViews and onClick.
     */
    String paymentMode;
    /**
     * Value views of the three optional charge rows. Each is paired with a title view declared
     * further down, and the pair is always shown or hidden together.
     */
    private AppFontTextView processChargesText, packagingChargesText, splPackagingChargesText;
    /**
     * reasonText and productNameText depend only on the transaction summary, and sellingPriceText
     * only on the financial details. The fee views are rewritten whenever a mode branch applies.
     */
    private AppFontTextView reasonText, productNameText, sellingPriceText, courierFeeText, fulfillmentFeeText, marketingFeeText;
    /**
     * Apart from the two seller-funded values, these views are written unconditionally inside a
     * mode branch, so a zero service tax or collection fee is still displayed.
     */
    private AppFontTextView serviceTaxText, packagingFeeText, merchantCutText, paymentCollectionText, sellerFundedCashbackText, sellerFundedDiscountText;
    /**
     * The title text switches with the tab, and the value comes from codAmount or linkedAmount
     * depending on which details the tab shows.
     */
    private AppFontTextView paymentThroughTitle, paymentThroughText;
    private AppFontTextView commissionValueText;
    /**
     * Tab captions, recoloured by styleActiveTab and styleInactiveTab together with their bars.
     */
    private AppFontTextView ncodLabel, codLabel;
    /**
     * Reversal fee value views are written only by bindCommissionReversalFees and
     * bindLinkedReversalFees, never directly by populateViews or onClick.
     */
    private AppFontTextView logisticsRevFeesText, processingRevFeesText, packagingRevFeesText;
    private AppFontTextView splPackagingRevFeesText, fulfilmentRevFeesText, paymentCollectionRevFeesText;
    private AppFontTextView revLogisticsRevFeesText;
    /**
     * Underline bars under the two tab captions; their height and colour are what mark the
     * selected tab.
     */
    private View codBar;
    /**
     * separator follows the seller-funded discount row's visibility, not the cashback row's.
     */
    private View ncodBar,separator;
    /**
     * merchantCutTitle and netSellerPayableTitle get a COD or NCOD bracket suffix per tab; the
     * charge titles only change visibility.
     */
    private AppFontTextView netSellerPayableText, netSellerPayableTitle, merchantCutTitle,processChargesTitle,packagingChargesTitle, splPackagingChargesTitle;
    /**
     * Reversal fee titles, each toggled together with its value view by the two reversal binders.
     */
    private AppFontTextView logisticsRevFeesTitle,processingRevFeesTitle,packagingRevFeesTitle,splPackagingRevFeesTitle,fulfilmentRevFeesTitle,paymentCollectionRevFeesTitle,revLogisticsRevFeesTitle;
    /**
     * The seller-funded rows are hidden as whole containers rather than as separate title and
     * value views like the charge rows.
     */
    private View sellerFundedCashbackLayout,sellerFundedDiscountLayout;

    /**
     * codAmount holds the key_txt_amount extra and is paired with the own-mode commission details
     * on both tabs. linkedAmount holds key_linked_txt_amount and is paired with the linked
     * details. Either is null when its extra is absent, and both are passed to formatCurrency
     * unchanged.
     */
    private String codAmount,linkedAmount;
    /**
     * Deserialized from the transactiondetail extra and null when that extra is absent; every
     * render path checks it before reading.
     */
    private TransactionDetailResponse.Payload payload;

    /**
     * Renders the first screen under the COD tab's titles, mirroring what onClick does for the COD
     * tab. A cod-mode transaction shows its commission details, and an ncod-mode one shows its
     * linked details. Each level of the payload is null-checked separately, so a partial payload
     * fills as much as it holds. bindViews and readIntentExtras must already have run, or the view
     * fields and paymentMode are still null.
     */
    private void populateViews() {
        // The titles do not depend on the payload, so they are set even when the payload is null.
        merchantCutTitle.setText(getString(R.string.merchant_cut)+getString(R.string.cod_inside_bracket));
        paymentThroughTitle.setText(getString(R.string.payment_received_by_sd_cod));
        netSellerPayableTitle.setText(getString(R.string.net_seller_payable)+getString(R.string.cod_inside_bracket));
        // With a null payload only the three titles above change, and every value view keeps the
        // layout's text.
        if (payload != null) {

            // Summary and financial details are checked independently, so a payload holding only
            // one of them still fills that part of the screen.
            if (payload.getTransactionSummary() != null) {
                // Null and empty reasons both show the not-applicable string. A blank reason such
                // as " " is not empty by String.isEmpty and is shown as it is.
                if ((payload.getTransactionSummary().getTransactionReason() != null) && !payload.getTransactionSummary().getTransactionReason().isEmpty()) {
                    reasonText.setText(payload.getTransactionSummary().getTransactionReason());

                }
                else
                    reasonText.setText(getString(R.string.not_applicable_string));

                // Same fallback rule as the reason: null or empty shows the not-applicable string,
                // and anything else is shown verbatim.
                if ((payload.getTransactionSummary().getProductName() != null) && !payload.getTransactionSummary().getProductName().isEmpty())
                    productNameText.setText(payload.getTransactionSummary().getProductName());
                else
                    productNameText.setText(getString(R.string.not_applicable_string));

            }

            // Without financial details, the selling price and every fee and charge row keep the
            // layout's text.
            if (payload.getFinancialDetails() != null) {
                // The selling price is written outside the mode branch, so it appears even when
                // the mode matches neither string or the chosen details are null.
                sellingPriceText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getSellingPrice(), true));
                // Cod mode is the transaction's own mode on the COD tab, so the plain commission
                // details and codAmount are used. Because the details null check sits in the same
                // condition, cod mode with null commission details falls to the ncod test, which
                // then fails on the mode.
                if(paymentMode.equalsIgnoreCase(getString(R.string.cod)) && payload.getFinancialDetails().getCommissionDetails() != null) {
                    paymentThroughText.setText(AppUtils.formatCurrency(getApplicationContext(), codAmount, true));
                    commissionValueText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getCommissionAmount(), true));
                    paymentCollectionText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getPaymentCollectionFee(), true));
                    // packagingFeeText is filled from the fulfillment fee waiver value, here and
                    // in every other branch of this class.
                    packagingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getFulfillmentFeeWaiver(), true));
                    courierFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getCourierFee(), true));
                    merchantCutText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getMerchantCut(), true));
                    fulfillmentFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getFulfillmentFee(), true));
                    marketingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getMarketingFee(), true));
                    // The net payable amount is shown as formatCurrency returns it; nothing here
                    // sums the fees above it.
                    netSellerPayableText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getNetPayableAmount(), true));
                    // A null, empty, blank or zero cashback hides its row, by the same
                    // isZeroOrEmpty check as the reversal fees.
                    if(!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSellerFundedCashback())){
                        // formatCurrency runs only once the amount has passed isZeroOrEmpty, so a
                        // hidden row's text is not refreshed and keeps its previous value.
                        sellerFundedCashbackText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getCommissionDetails().getSellerFundedCashback(),true));
                        sellerFundedCashbackLayout.setVisibility(View.VISIBLE);
                    }
                    else
                        sellerFundedCashbackLayout.setVisibility(View.GONE);

                    // The separator is tied to this row, so it is visible only when a non-zero
                    // seller-funded discount is displayed.
                    if(!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSellerFundedDiscount())){
                        sellerFundedDiscountText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getCommissionDetails().getSellerFundedDiscount(),true));
                        sellerFundedDiscountLayout.setVisibility(View.VISIBLE);
                        separator.setVisibility(View.VISIBLE);
                    }
                    else{
                        sellerFundedDiscountLayout.setVisibility(View.GONE);
                        separator.setVisibility(View.GONE);
                    }

                    // Service tax is always written, even when zero, unlike the optional charges
                    // that follow.
                    serviceTaxText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getServiceTax(), true));

                    // Each optional charge hides both its title and its value when null, empty,
                    // blank or zero.
                    // The text is also cleared, so a value from the other tab's data does not
                    // linger in a hidden view.
                    if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getProcessingCharges())) {
                        // Charge rows pass the activity as the context, while the rows above pass
                        // the application context; both reach the same formatCurrency helper.
                        processChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getProcessingCharges(), true));
                        processChargesTitle.setVisibility(View.VISIBLE);
                        processChargesText.setVisibility(View.VISIBLE);
                    }
                    else {
                        processChargesTitle.setVisibility(View.GONE);
                        processChargesText.setVisibility(View.GONE);
                        processChargesText.setText("");
                    }

                    // Example: packaging charges of "0.00" hide both views and clear the value,
                    // while "25" shows them with the formatted amount.
                    if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getPackagingCharges())) {
                        packagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getPackagingCharges(), true));
                        packagingChargesTitle.setVisibility(View.VISIBLE);
                        packagingChargesText.setVisibility(View.VISIBLE);
                    }
                    else {
                        packagingChargesTitle.setVisibility(View.GONE);
                        packagingChargesText.setVisibility(View.GONE);
                        packagingChargesText.setText("");
                    }

                    // In this row the value is hidden before the title; the order has no visible
                    // effect because both change in the same pass.
                    if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSpecialPackagingCharges())) {
                        splPackagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getSpecialPackagingCharges(), true));
                        splPackagingChargesTitle.setVisibility(View.VISIBLE);
                        splPackagingChargesText.setVisibility(View.VISIBLE);
                    }
                    else {
                        splPackagingChargesText.setVisibility(View.GONE);
                        splPackagingChargesTitle.setVisibility(View.GONE);
                        splPackagingChargesText.setText("");
                    }
                    // The reversal fee rows are handled separately, with the same
                    // isZeroOrEmpty check.
                    bindCommissionReversalFees(payload.getFinancialDetails().getCommissionDetails());
                }
                else if(paymentMode.equalsIgnoreCase(getString(R.string.ncod)) && payload.getFinancialDetails().getLinkedCommissionDetails() != null) {
                    paymentThroughText.setText(AppUtils.formatCurrency(getApplicationContext(), linkedAmount, true));
                    commissionValueText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getCommissionAmount(), true));
                    paymentCollectionText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getPaymentCollectionFee(), true));
                    // Same field mapping as the COD branch: the waiver value goes to
                    // packagingFeeText.
                    packagingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getFulfillmentFeeWaiver(), true));
                    courierFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getCourierFee(), true));
                    merchantCutText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getMerchantCut(), true));
                    fulfillmentFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getFulfillmentFee(), true));
                    marketingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getMarketingFee(), true));
                    // In this branch, service tax is written before the seller-funded rows rather
                    // than after; each line writes a different view, so the order does not change
                    // the result.
                    netSellerPayableText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getNetPayableAmount(), true));
                    serviceTaxText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getServiceTax(), true));
                    // Same isZeroOrEmpty rule as the COD branch, so a linked cashback of "0.00" or
                    // "" hides the row.
                    if(!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedCashback())){
                        sellerFundedCashbackText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedCashback(),true));
                        sellerFundedCashbackLayout.setVisibility(View.VISIBLE);
                    }
                    else
                        sellerFundedCashbackLayout.setVisibility(View.GONE);

                    if(!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedDiscount())){
                        sellerFundedDiscountText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedDiscount(),true));
                        sellerFundedDiscountLayout.setVisibility(View.VISIBLE);
                        separator.setVisibility(View.VISIBLE);
                    }
                    else {
                        sellerFundedDiscountLayout.setVisibility(View.GONE);
                        separator.setVisibility(View.GONE);
                    }

                    // Charge rows follow the same show, hide and clear steps as the COD branch,
                    // but read the linked details.
                    if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getProcessingCharges())) {
                        processChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getProcessingCharges(), true));
                        processChargesTitle.setVisibility(View.VISIBLE);
                        processChargesText.setVisibility(View.VISIBLE);
                    } else {
                        processChargesTitle.setVisibility(View.GONE);
                        processChargesText.setVisibility(View.GONE);
                        processChargesText.setText("");
                    }

                    if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getPackagingCharges())) {
                        packagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getPackagingCharges(), true));
                        packagingChargesTitle.setVisibility(View.VISIBLE);
                        packagingChargesText.setVisibility(View.VISIBLE);
                    } else {
                        packagingChargesTitle.setVisibility(View.GONE);
                        packagingChargesText.setVisibility(View.GONE);
                        packagingChargesText.setText("");
                    }

                    // When this row is hidden, its text is cleared as well, so the NCOD branch
                    // leaves no stale special packaging amount behind.
                    if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSpecialPackagingCharges())) {
                        splPackagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getSpecialPackagingCharges(), true));
                        splPackagingChargesTitle.setVisibility(View.VISIBLE);
                        splPackagingChargesText.setVisibility(View.VISIBLE);
                    } else {
                        splPackagingChargesText.setVisibility(View.GONE);
                        splPackagingChargesTitle.setVisibility(View.GONE);
                        splPackagingChargesText.setText("");
                    }

                    // LinkedCommissionDetails is a separate nested type, so it needs its own
                    // reversal binder even though its getters share names with CommissionDetails.
                    bindLinkedReversalFees(payload.getFinancialDetails().getLinkedCommissionDetails());
                }
            }
        }
    }

    /**
     * Shows or hides seven reversal fee rows from the commission details. Each row's title and
     * value get one visibility, decided by isZeroOrEmpty on its amount, and a shown row gets its
     * text from formatCurrency. The argument is dereferenced without a check, so callers pass it
     * only after their own null test, as every call site here does.
     */
    private void bindCommissionReversalFees(TransactionDetailResponse.Payload.FinancialDetails.CommissionDetails commissionDetails) {

        // Example: a logistics reversal fee of "0" or "" hides both views, while "12.5" shows them
        // with the formatted amount.
        if (!isZeroOrEmpty(commissionDetails.getLogisticsReversalFees())) {
            logisticsRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getLogisticsReversalFees(), true));
            logisticsRevFeesTitle.setVisibility(View.VISIBLE);
            logisticsRevFeesText.setVisibility(View.VISIBLE);
        } else {
            logisticsRevFeesText.setVisibility(View.GONE);
            logisticsRevFeesTitle.setVisibility(View.GONE);
        }

        // In this row the value view is made visible before its title; both change in the same
        // pass, so the order has no effect.
        if (!isZeroOrEmpty(commissionDetails.getProcessingReversalFees())) {
            processingRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getProcessingReversalFees(), true));
            processingRevFeesText.setVisibility(View.VISIBLE);
            processingRevFeesTitle.setVisibility(View.VISIBLE);
        } else {
            processingRevFeesText.setVisibility(View.GONE);
            processingRevFeesTitle.setVisibility(View.GONE);
        }

        // Each fee is tested independently, so any subset of the seven rows can be visible at
        // once.
        if (!isZeroOrEmpty(commissionDetails.getPackagingReversalFees())) {
            packagingRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getPackagingReversalFees(), true));
            packagingRevFeesTitle.setVisibility(View.VISIBLE);
            packagingRevFeesText.setVisibility(View.VISIBLE);
        } else {
            packagingRevFeesText.setVisibility(View.GONE);
            packagingRevFeesTitle.setVisibility(View.GONE);
        }

        if (!isZeroOrEmpty(commissionDetails.getSpecialPackagingReversalFees())) {
            splPackagingRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getSpecialPackagingReversalFees(), true));
            splPackagingRevFeesTitle.setVisibility(View.VISIBLE);
            splPackagingRevFeesText.setVisibility(View.VISIBLE);
        } else {
            splPackagingRevFeesText.setVisibility(View.GONE);
            splPackagingRevFeesTitle.setVisibility(View.GONE);
        }

        // The getter here is getFulfilmentReversalFees, spelled differently from the fulfillment
        // fee getter used elsewhere; both binders must use the same name.
        if (!isZeroOrEmpty(commissionDetails.getFulfilmentReversalFees())) {
            fulfilmentRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getFulfilmentReversalFees(), true));
            fulfilmentRevFeesTitle.setVisibility(View.VISIBLE);
            fulfilmentRevFeesText.setVisibility(View.VISIBLE);
        } else {
            fulfilmentRevFeesText.setVisibility(View.GONE);
            fulfilmentRevFeesTitle.setVisibility(View.GONE);
        }

        // The payment collection reversal row is separate from the payment collection fee row,
        // which populateViews and onClick write unconditionally.
        if (!isZeroOrEmpty(commissionDetails.getPaymentCollectionReversalFees())) {
            paymentCollectionRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getPaymentCollectionReversalFees(), true));
            paymentCollectionRevFeesTitle.setVisibility(View.VISIBLE);
            paymentCollectionRevFeesText.setVisibility(View.VISIBLE);
        } else {
            paymentCollectionRevFeesText.setVisibility(View.GONE);
            paymentCollectionRevFeesTitle.setVisibility(View.GONE);
        }

        // The reverse logistics row is separate from the logistics row at the top of this method,
        // and both can be shown together.
        if (!isZeroOrEmpty(commissionDetails.getReverseLogisticsReversalFees())) {
            revLogisticsRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getReverseLogisticsReversalFees(), true));
            revLogisticsRevFeesTitle.setVisibility(View.VISIBLE);
            revLogisticsRevFeesText.setVisibility(View.VISIBLE);
        } else {
            revLogisticsRevFeesText.setVisibility(View.GONE);
            revLogisticsRevFeesTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Same seven rows and rules as bindCommissionReversalFees, read from LinkedCommissionDetails
     * instead. When a reversal row is added or renamed, both binders have to be kept in step, as
     * do the four charge blocks in populateViews and onClick.
     */
    private void bindLinkedReversalFees(TransactionDetailResponse.Payload.FinancialDetails.LinkedCommissionDetails commissionDetails) {

        // Each row writes the same views as in bindCommissionReversalFees, so whichever binder ran
        // last decides what the reversal section shows.
        if (!isZeroOrEmpty(commissionDetails.getLogisticsReversalFees())) {
            logisticsRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getLogisticsReversalFees(), true));
            logisticsRevFeesTitle.setVisibility(View.VISIBLE);
            logisticsRevFeesText.setVisibility(View.VISIBLE);
        } else {
            logisticsRevFeesText.setVisibility(View.GONE);
            logisticsRevFeesTitle.setVisibility(View.GONE);
        }

        if (!isZeroOrEmpty(commissionDetails.getProcessingReversalFees())) {
            processingRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getProcessingReversalFees(), true));
            processingRevFeesText.setVisibility(View.VISIBLE);
            processingRevFeesTitle.setVisibility(View.VISIBLE);
        } else {
            processingRevFeesText.setVisibility(View.GONE);
            processingRevFeesTitle.setVisibility(View.GONE);
        }

        // As in the other binder, a null, blank, zero or "-0" amount hides the row.
        if (!isZeroOrEmpty(commissionDetails.getPackagingReversalFees())) {
            packagingRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getPackagingReversalFees(), true));
            packagingRevFeesTitle.setVisibility(View.VISIBLE);
            packagingRevFeesText.setVisibility(View.VISIBLE);
        } else {
            packagingRevFeesText.setVisibility(View.GONE);
            packagingRevFeesTitle.setVisibility(View.GONE);
        }

        if (!isZeroOrEmpty(commissionDetails.getSpecialPackagingReversalFees())) {
            splPackagingRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getSpecialPackagingReversalFees(), true));
            splPackagingRevFeesTitle.setVisibility(View.VISIBLE);
            splPackagingRevFeesText.setVisibility(View.VISIBLE);
        } else {
            splPackagingRevFeesText.setVisibility(View.GONE);
            splPackagingRevFeesTitle.setVisibility(View.GONE);
        }

        // Uses the same getter name as the commission binder, so a rename in either details type
        // has to be made in both places.
        if (!isZeroOrEmpty(commissionDetails.getFulfilmentReversalFees())) {
            fulfilmentRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getFulfilmentReversalFees(), true));
            fulfilmentRevFeesTitle.setVisibility(View.VISIBLE);
            fulfilmentRevFeesText.setVisibility(View.VISIBLE);
        } else {
            fulfilmentRevFeesText.setVisibility(View.GONE);
            fulfilmentRevFeesTitle.setVisibility(View.GONE);
        }

        if (!isZeroOrEmpty(commissionDetails.getPaymentCollectionReversalFees())) {
            paymentCollectionRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getPaymentCollectionReversalFees(), true));
            paymentCollectionRevFeesTitle.setVisibility(View.VISIBLE);
            paymentCollectionRevFeesText.setVisibility(View.VISIBLE);
        } else {
            paymentCollectionRevFeesText.setVisibility(View.GONE);
            paymentCollectionRevFeesTitle.setVisibility(View.GONE);
        }

        // Last of the seven rows; no total is computed from them here.
        if (!isZeroOrEmpty(commissionDetails.getReverseLogisticsReversalFees())) {
            revLogisticsRevFeesText.setText(AppUtils.formatCurrency(this, commissionDetails.getReverseLogisticsReversalFees(), true));
            revLogisticsRevFeesTitle.setVisibility(View.VISIBLE);
            revLogisticsRevFeesText.setVisibility(View.VISIBLE);
        } else {
            revLogisticsRevFeesText.setVisibility(View.GONE);
            revLogisticsRevFeesTitle.setVisibility(View.GONE);
        }

    }

    /**
     * Marks a tab as unselected. Its bar drops to 0.7 dp, converted by AppUtils.dpToPx, and takes
     * the divider colour, and its caption turns dark grey.
     */
    private void styleInactiveTab(AppFontTextView textView, View bar){
        // The bars come from the inflated layout, so they carry layout params to edit; a view that
        // had none would return null here.
        ViewGroup.LayoutParams tabLayoutParams = bar.getLayoutParams();
        tabLayoutParams.height = AppUtils.dpToPx(0.7, getApplicationContext());
        // The params are set back on the bar because changing the height field alone does not
        // request a new layout pass.
        bar.setLayoutParams(tabLayoutParams);
        bar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_divider));
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_dark_grey));
    }

    /**
     * Counterpart of styleInactiveTab: a 1.5 dp bar, with the bar and caption both in the theme
     * red. Each branch of onClick calls this for one tab and styleInactiveTab for the other, so
     * after a tap exactly one tab looks selected.
     */
    private void styleActiveTab(AppFontTextView textView, View bar){
        ViewGroup.LayoutParams tabLayoutParams = bar.getLayoutParams();
        tabLayoutParams.height = AppUtils.dpToPx(1.5, getApplicationContext());
        bar.setLayoutParams(tabLayoutParams);
        // Bar and caption share the same colour resource, so changing the theme red changes both
        // together.
        bar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_red));
        textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.theme_red));
    }

    /**
     * Copies the four launch extras into fields; each field is null when its extra is missing.
     * This must run before populateViews and before any tab tap, since both read all four fields.
     */
    private void readIntentExtras() {
        // The cast assumes the extra holds a TransactionDetailResponse.Payload; any other
        // Serializable under this key would throw ClassCastException here.
        payload = (TransactionDetailResponse.Payload) getIntent().getSerializableExtra("transactiondetail");
        // The value under isCod is a mode string, matched case-insensitively against the cod and
        // ncod resources, not read as a boolean.
        paymentMode = getIntent().getStringExtra("isCod");
        // Shown whenever the own-mode commission details are shown, on either tab.
        codAmount = getIntent().getStringExtra("key_txt_amount");
        // Shown whenever the linked commission details are shown, on either tab.
        linkedAmount = getIntent().getStringExtra("key_linked_txt_amount");
    }

    /**
     * Looks up every view this class writes and registers the activity as click listener on the
     * two tab containers. It must run after setContentView, since findViewById searches the
     * inflated layout, and before populateViews, or the fields are still null when written.
     */
    private void bindViews() {
        codLabel = (AppFontTextView) findViewById(R.id.cod_id);
        codBar = findViewById(R.id.cod_bar_id);
        ncodLabel = (AppFontTextView) findViewById(R.id.ncod_id);
        ncodBar = findViewById(R.id.ncod_bar_id);

        // The tab containers stay local: they are needed only to attach the listener, and onClick
        // recognizes them by id.
        LinearLayout codTab = (LinearLayout) findViewById(R.id.cod_tab);
        LinearLayout ncodTab = (LinearLayout) findViewById(R.id.ncod_tab);

        productNameText = (AppFontTextView) findViewById(R.id.product_name);
        reasonText = (AppFontTextView) findViewById(R.id.txtReason);
        sellingPriceText = (AppFontTextView) findViewById(R.id.txtvSellingPrice);
        courierFeeText = (AppFontTextView) findViewById(R.id.txtvCourierFee);
        fulfillmentFeeText = (AppFontTextView) findViewById(R.id.txtvFullfilmentFee);
        serviceTaxText = (AppFontTextView) findViewById(R.id.txtvServiceTaxfee);
        sellerFundedCashbackLayout = findViewById(R.id.seller_funded_cashback_layout);
        sellerFundedDiscountLayout = findViewById(R.id.seller_funded_discount_layout);
        // separator is looked up here so the seller-funded discount branches can toggle it.
        separator = findViewById(R.id.separator);
        marketingFeeText = (AppFontTextView) findViewById(R.id.txtvMarketingFee);
        merchantCutText = (AppFontTextView) findViewById(R.id.txtvMerchantCut);
        merchantCutTitle = (AppFontTextView) findViewById(R.id.txtvMerchantCutTitle);
        packagingFeeText = (AppFontTextView) findViewById(R.id.txtvPackagingFee);
        paymentCollectionText = (AppFontTextView) findViewById(R.id.txtvPaymentCollection);
        paymentThroughTitle = (AppFontTextView) findViewById(R.id.payment_through);
        paymentThroughText = (AppFontTextView) findViewById(R.id.payment_through_val);
        sellerFundedCashbackText = (AppFontTextView)findViewById(R.id.seller_funded_cb_value);
        sellerFundedDiscountText = (AppFontTextView)findViewById(R.id.seller_funded_discount_value);

        // Charge and reversal views come in title and value pairs, and the two ids of each pair
        // must stay in step with the layout.
        commissionValueText = (AppFontTextView) findViewById(R.id.txtvCommValue);
        processChargesTitle = (AppFontTextView) findViewById(R.id.txtvProcessChargesTitle);
        processChargesText = (AppFontTextView) findViewById(R.id.txtvProcessCharges);
        packagingChargesTitle = (AppFontTextView) findViewById(R.id.txtvPackagingChargesTitle);
        packagingChargesText = (AppFontTextView) findViewById(R.id.txtvPackagingCharges);
        splPackagingChargesTitle = (AppFontTextView) findViewById(R.id.txtvSplPackagingChargesTitle);
        splPackagingChargesText = (AppFontTextView) findViewById(R.id.txtvSplPackagingCharges);
        logisticsRevFeesTitle = (AppFontTextView) findViewById(R.id.txtvLogistRevFeesTitle);
        logisticsRevFeesText = (AppFontTextView) findViewById(R.id.txtvLogisticsRevFees);
        processingRevFeesTitle = (AppFontTextView) findViewById(R.id.txtvProcessingRevFeesTitle);
        processingRevFeesText = (AppFontTextView) findViewById(R.id.txtvProcessingRevFees);
        packagingRevFeesTitle = (AppFontTextView) findViewById(R.id.txtvPackagingRevFeesTitle);
        packagingRevFeesText = (AppFontTextView) findViewById(R.id.txtvPackagingRevFees);
        splPackagingRevFeesTitle = (AppFontTextView) findViewById(R.id.txtvSplPackagingRevFeesTitle);
        splPackagingRevFeesText = (AppFontTextView) findViewById(R.id.txtvSplPackagingRevFees);
        fulfilmentRevFeesTitle = (AppFontTextView) findViewById(R.id.txtvFulfilmentRevFeesTitle);
        fulfilmentRevFeesText = (AppFontTextView) findViewById(R.id.txtvFulfilementRevFees);
        paymentCollectionRevFeesTitle = (AppFontTextView) findViewById(R.id.txtvPaymentCollectionRevFeesTitle);
        paymentCollectionRevFeesText = (AppFontTextView) findViewById(R.id.txtvPaymentCollectionRevFees);
        revLogisticsRevFeesTitle = (AppFontTextView) findViewById(R.id.txtvRevLogisticsRevFeesTitle);
        revLogisticsRevFeesText = (AppFontTextView) findViewById(R.id.txtvRevLogisticsRevFees);
        // NSPTitle and NSPvalue are the net seller payable title and value; the title's suffix
        // changes with the tab.
        netSellerPayableTitle = (AppFontTextView) findViewById(R.id.NSPTitle);
        netSellerPayableText = (AppFontTextView) findViewById(R.id.NSPvalue);

        // onClick receives the container itself, so it compares against cod_tab and ncod_tab
        // rather than the caption or bar ids.
        codTab.setOnClickListener(this);
        ncodTab.setOnClickListener(this);
    }

    /**
     * Returns true for null, empty, blank, or any text that parses to zero after trimming, such as
     * " 0.00 ". Text that does not parse is logged and treated as non-zero, so its row is shown with
     * whatever formatCurrency makes of it.
     */
    private boolean isZeroOrEmpty(String amount) {
        try {
            // TextUtils.isEmpty covers null and "". The trim check adds whitespace-only input,
            // which would otherwise reach parseDouble, throw, and end as false with the row shown.
            if (TextUtils.isEmpty(amount) || amount.trim().isEmpty()) {
                return true;
            }
            // The equality also holds for "-0" and "0e5". "1e-400" underflows to 0.0 and is hidden
            // too, while "1e400" parses to Infinity and "NaN" to NaN, and both of those are shown.
            if (Double.parseDouble(amount.trim()) == 0.0) {
                return true;
            }
        } catch (NumberFormatException e) {
            // Logging is the only effect of a parse failure; execution falls through to the return
            // below, so a value such as "abc" keeps its row visible.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles taps on the two tab containers, and a view with any other id does nothing. Each tab
     * tap logs a tab-change event, restyles both tabs and resets the three tab-dependent titles.
     * When a data branch applies, it also rewrites every amount view for that tab.
     */
    @Override
    public void onClick(View v) {
        // The COD tab re-renders the whole breakup from the intent data. Titles and tab styling
        // are set before the amounts, so the labels always match the selected tab even when no
        // data branch applies. As in populateViews, a null payload or null financial details
        // leaves the amounts untouched.
        if (v.getId() == R.id.cod_tab) {
            // The event fires on every tap, including a tap on the tab that is already selected.
            PaymentAnalytics.trackBreakupTabChange();
            merchantCutTitle.setText(getString(R.string.merchant_cut)+getString(R.string.cod_inside_bracket));
            paymentThroughTitle.setText(getString(R.string.payment_received_by_sd_cod));
            netSellerPayableTitle.setText(getString(R.string.net_seller_payable)+getString(R.string.cod_inside_bracket));
            // The COD tab is styled here only, never in onCreate, so before any tap the tab look
            // comes from the layout.
            styleActiveTab(codLabel, codBar);
            styleInactiveTab(ncodLabel, ncodBar);
            // COD tab with a cod-mode transaction: own commission details with codAmount. The
            // payload and financial details checks sit in the condition itself because this path
            // does not pass through populateViews' nested checks.
            if(payload != null && payload.getFinancialDetails() != null && paymentMode.equalsIgnoreCase(getString(R.string.cod)) && payload.getFinancialDetails().getCommissionDetails() != null) {
                paymentThroughText.setText(AppUtils.formatCurrency(getApplicationContext(), codAmount, true));
                commissionValueText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getCommissionAmount(), true));
                paymentCollectionText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getPaymentCollectionFee(), true));
                packagingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getFulfillmentFeeWaiver(), true));
                courierFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getCourierFee(), true));
                merchantCutText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getMerchantCut(), true));
                fulfillmentFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getFulfillmentFee(), true));
                marketingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getMarketingFee(), true));
                netSellerPayableText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getNetPayableAmount(), true));
                // Seller-funded rows use the same isZeroOrEmpty rule as populateViews, so
                // switching tabs can hide a row that the other tab showed.
                if(!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSellerFundedCashback())){
                    sellerFundedCashbackText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getCommissionDetails().getSellerFundedCashback(),true));
                    sellerFundedCashbackLayout.setVisibility(View.VISIBLE);
                }
                else
                    sellerFundedCashbackLayout.setVisibility(View.GONE);

                if(!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSellerFundedDiscount())){
                    sellerFundedDiscountText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getCommissionDetails().getSellerFundedDiscount(),true));
                    sellerFundedDiscountLayout.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.VISIBLE);
                }
                else{
                    sellerFundedDiscountLayout.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                }

                serviceTaxText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getServiceTax(), true));

                // The charge blocks that follow repeat populateViews' logic view for view; a
                // change there has to be made in every copy in this method as well.
                if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getProcessingCharges())) {
                    processChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getProcessingCharges(), true));
                    processChargesTitle.setVisibility(View.VISIBLE);
                    processChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    processChargesTitle.setVisibility(View.GONE);
                    processChargesText.setVisibility(View.GONE);
                    processChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getPackagingCharges())) {
                    packagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getPackagingCharges(), true));
                    packagingChargesTitle.setVisibility(View.VISIBLE);
                    packagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    packagingChargesTitle.setVisibility(View.GONE);
                    packagingChargesText.setVisibility(View.GONE);
                    packagingChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSpecialPackagingCharges())) {
                    splPackagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getSpecialPackagingCharges(), true));
                    splPackagingChargesTitle.setVisibility(View.VISIBLE);
                    splPackagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    splPackagingChargesText.setVisibility(View.GONE);
                    splPackagingChargesTitle.setVisibility(View.GONE);
                    splPackagingChargesText.setText("");
                }

                bindCommissionReversalFees(payload.getFinancialDetails().getCommissionDetails());
            }
            else if(payload != null && payload.getFinancialDetails() != null && paymentMode.equalsIgnoreCase(getString(R.string.ncod)) && payload.getFinancialDetails().getLinkedCommissionDetails() != null){
                paymentThroughText.setText(AppUtils.formatCurrency(getApplicationContext(), linkedAmount, true));
                commissionValueText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getCommissionAmount(), true));
                paymentCollectionText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getPaymentCollectionFee(), true));
                packagingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getFulfillmentFeeWaiver(), true));
                courierFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getCourierFee(), true));
                merchantCutText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getMerchantCut(), true));
                fulfillmentFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getFulfillmentFee(), true));
                marketingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getMarketingFee(), true));
                netSellerPayableText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getNetPayableAmount(), true));
                if(!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedCashback())){
                    sellerFundedCashbackText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedCashback(),true));
                    sellerFundedCashbackLayout.setVisibility(View.VISIBLE);
                }
                else
                    sellerFundedCashbackLayout.setVisibility(View.GONE);

                if(!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedDiscount())){
                    sellerFundedDiscountText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedDiscount(),true));
                    sellerFundedDiscountLayout.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.VISIBLE);
                }
                else{
                    sellerFundedDiscountLayout.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                }

                // Service tax placement matches the COD branch of this method, after the
                // seller-funded rows.
                serviceTaxText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getServiceTax(), true));

                if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getProcessingCharges())) {
                    processChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getProcessingCharges(), true));
                    processChargesTitle.setVisibility(View.VISIBLE);
                    processChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    processChargesTitle.setVisibility(View.GONE);
                    processChargesText.setVisibility(View.GONE);
                    processChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getPackagingCharges())) {
                    packagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getPackagingCharges(), true));
                    packagingChargesTitle.setVisibility(View.VISIBLE);
                    packagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    packagingChargesTitle.setVisibility(View.GONE);
                    packagingChargesText.setVisibility(View.GONE);
                    packagingChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSpecialPackagingCharges())) {
                    splPackagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getSpecialPackagingCharges(), true));
                    splPackagingChargesTitle.setVisibility(View.VISIBLE);
                    splPackagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    splPackagingChargesText.setVisibility(View.GONE);
                    splPackagingChargesTitle.setVisibility(View.GONE);
                    splPackagingChargesText.setText("");
                }

                // Reversal rows for the linked details; the commission binder is not called on
                // this path, so only the linked amounts decide the reversal section.
                bindLinkedReversalFees(payload.getFinancialDetails().getLinkedCommissionDetails());
            }
        } else if (v.getId() == R.id.ncod_tab) {
                PaymentAnalytics.trackBreakupTabChange();
                styleActiveTab(ncodLabel,ncodBar);
                styleInactiveTab(codLabel,codBar);
            // The ncod_inside_bracket suffix replaces the COD one on the merchant cut and net
            // payable titles, and the payment-through title switches to its NCOD string.
            merchantCutTitle.setText(getString(R.string.merchant_cut)+getString(R.string.ncod_inside_bracket));
            paymentThroughTitle.setText(getString(R.string.payment_received_by_sd_ncod));
            netSellerPayableTitle.setText(getString(R.string.net_seller_payable)+getString(R.string.ncod_inside_bracket));
            // The transaction's own mode uses the commission details; the other mode uses the linked ones
            if(payload != null && payload.getFinancialDetails() != null && paymentMode.equalsIgnoreCase(getString(R.string.ncod)) && payload.getFinancialDetails().getCommissionDetails() != null) {
                // The own-mode branch still shows codAmount, the key_txt_amount extra, which this
                // class pairs with the own-mode details on both tabs.
                paymentThroughText.setText(AppUtils.formatCurrency(getApplicationContext(), codAmount, true));
                commissionValueText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getCommissionAmount(), true));
                paymentCollectionText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getPaymentCollectionFee(), true));
                packagingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getFulfillmentFeeWaiver(), true));
                courierFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getCourierFee(), true));
                merchantCutText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getMerchantCut(), true));
                fulfillmentFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getFulfillmentFee(), true));
                marketingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getMarketingFee(), true));
                // As on the COD tab, the net payable shown is the value stored in the details, not
                // recomputed from the rows.
                netSellerPayableText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getNetPayableAmount(), true));
                if(!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSellerFundedCashback())){
                    sellerFundedCashbackText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getCommissionDetails().getSellerFundedCashback(),true));
                    sellerFundedCashbackLayout.setVisibility(View.VISIBLE);
                }
                else
                    sellerFundedCashbackLayout.setVisibility(View.GONE);

                // The separator toggles with the discount row here too, keeping it in step
                // whichever tab drew last.
                if(!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSellerFundedDiscount())){
                    sellerFundedDiscountText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getCommissionDetails().getSellerFundedDiscount(),true));
                    sellerFundedDiscountLayout.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.VISIBLE);
                }
                else{
                    sellerFundedDiscountLayout.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                }

                serviceTaxText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getCommissionDetails().getServiceTax(), true));

                // Hidden charge views are cleared on this tab as well, so switching from a tab
                // with charges to one without leaves nothing stale in them.
                if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getProcessingCharges())) {
                    processChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getProcessingCharges(), true));
                    processChargesTitle.setVisibility(View.VISIBLE);
                    processChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    processChargesTitle.setVisibility(View.GONE);
                    processChargesText.setVisibility(View.GONE);
                    processChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getPackagingCharges())) {
                    packagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getPackagingCharges(), true));
                    packagingChargesTitle.setVisibility(View.VISIBLE);
                    packagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    packagingChargesTitle.setVisibility(View.GONE);
                    packagingChargesText.setVisibility(View.GONE);
                    packagingChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getCommissionDetails().getSpecialPackagingCharges())) {
                    splPackagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getCommissionDetails().getSpecialPackagingCharges(), true));
                    splPackagingChargesTitle.setVisibility(View.VISIBLE);
                    splPackagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    splPackagingChargesText.setVisibility(View.GONE);
                    splPackagingChargesTitle.setVisibility(View.GONE);
                    splPackagingChargesText.setText("");
                }

                // Reversal rows come from the same commission details as the rows above, keeping
                // the whole tab on one data source.
                bindCommissionReversalFees(payload.getFinancialDetails().getCommissionDetails());
            }
            else if(payload != null && payload.getFinancialDetails() != null && paymentMode.equalsIgnoreCase(getString(R.string.cod)) && payload.getFinancialDetails().getLinkedCommissionDetails() != null) {
                paymentThroughText.setText(AppUtils.formatCurrency(getApplicationContext(), linkedAmount, true));
                commissionValueText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getCommissionAmount(), true));
                paymentCollectionText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getPaymentCollectionFee(), true));
                packagingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getFulfillmentFeeWaiver(), true));
                courierFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getCourierFee(), true));
                merchantCutText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getMerchantCut(), true));
                fulfillmentFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getFulfillmentFee(), true));
                marketingFeeText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getMarketingFee(), true));
                // Like every amount in these branches, the net payable is formatted from the raw
                // string with the same formatCurrency flag as the other rows.
                netSellerPayableText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getNetPayableAmount(), true));
                if(!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedCashback())){
                    sellerFundedCashbackText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedCashback(),true));
                    sellerFundedCashbackLayout.setVisibility(View.VISIBLE);
                }
                else
                    sellerFundedCashbackLayout.setVisibility(View.GONE);

                if(!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedDiscount())){
                    sellerFundedDiscountText.setText(AppUtils.formatCurrency(getApplicationContext(),payload.getFinancialDetails().getLinkedCommissionDetails().getSellerFundedDiscount(),true));
                    sellerFundedDiscountLayout.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.VISIBLE);
                }
                else{
                    sellerFundedDiscountLayout.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                }

                serviceTaxText.setText(AppUtils.formatCurrency(getApplicationContext(), payload.getFinancialDetails().getLinkedCommissionDetails().getServiceTax(), true));

                // Charge row logic identical to the other three copies in this class, reading the
                // linked details.
                if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getProcessingCharges())) {
                    processChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getProcessingCharges(), true));
                    processChargesTitle.setVisibility(View.VISIBLE);
                    processChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    processChargesTitle.setVisibility(View.GONE);
                    processChargesText.setVisibility(View.GONE);
                    processChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getPackagingCharges())) {
                    packagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getPackagingCharges(), true));
                    packagingChargesTitle.setVisibility(View.VISIBLE);
                    packagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    packagingChargesTitle.setVisibility(View.GONE);
                    packagingChargesText.setVisibility(View.GONE);
                    packagingChargesText.setText("");
                }

                if (!isZeroOrEmpty(payload.getFinancialDetails().getLinkedCommissionDetails().getSpecialPackagingCharges())) {
                    splPackagingChargesText.setText(AppUtils.formatCurrency(this, payload.getFinancialDetails().getLinkedCommissionDetails().getSpecialPackagingCharges(), true));
                    splPackagingChargesTitle.setVisibility(View.VISIBLE);
                    splPackagingChargesText.setVisibility(View.VISIBLE);
                }
                else {
                    splPackagingChargesText.setVisibility(View.GONE);
                    splPackagingChargesTitle.setVisibility(View.GONE);
                    splPackagingChargesText.setText("");
                }

                // Last step of the NCOD tab's linked branch; nothing in this method runs after it.
                bindLinkedReversalFees(payload.getFinancialDetails().getLinkedCommissionDetails());
            }

            }

    }

    /**
     * Order matters: the layout is inflated before views are looked up, the extras are read before
     * populateViews uses them, and the views are bound before populateViews writes them. The
     * action bar calls that follow are inherited from BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_breakup);
        readIntentExtras();
        bindViews();
        // The first render happens here, under the COD tab's titles, whatever the transaction's
        // mode.
        populateViews();
        initMenuDrawable();
        setupActionBar();
        setActionBarSubtitle(getString(R.string.breakup));
        // The menu icon state is set last, after initMenuDrawable and setupActionBar have run.
        setMenuIconState(MaterialMenuDrawable.IconState.X);
    }

    /**
     * Closes the screen when the action bar's home item is selected and records the close event.
     * Every other item is passed to BaseActivity's handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // finish() only schedules the activity's teardown, so the analytics call after it
                // still runs before this method returns.
                finish();
                PaymentAnalytics.trackCloseBreakup();
                return true;

            // Unhandled items return whatever the superclass decides, keeping any menu handling
            // BaseActivity provides.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
