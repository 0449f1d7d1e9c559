/*
 * Holds the parsed detail of one transaction as a tree of plain beans. The top object wraps a
 * Payload, which carries an on-hold flag and reason, a FinancialDetails block and a
 * TransactionSummary block. FinancialDetails holds a CommissionDetails breakdown, an optional
 * LinkedCommissionDetails breakdown that also carries a date, and a list of PaymentList entries.
 * Nothing is computed here: every getter returns its stored field, except
 * LinkedCommissionDetails.getSettled, which turns null into false. Money values are kept as
 * strings and dates as boxed Long, so an absent JSON key shows up as null rather than as zero.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, a top-level key that has no matching property is skipped instead of
 * failing the whole parse, so new server fields do not break older builds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionDetailResponse extends ValueObject implements Serializable {
    /**
     * Stays null when the response has no payload key, so callers must check it before walking
     * down to the financial or summary blocks.
     */
    private Payload payload ;
    public Payload getPayload() {
        return payload ;
    }
    public void setPayload( Payload payload ) {
        this.payload = payload ;
    }

    /**
     * Carries the same ignoreUnknown rule one level down, because the annotation on the outer
     * class does not reach the keys inside the nested payload object.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public  static class Payload implements Serializable{
        private FinancialDetails financialDetails ;
        /**
         * Boxed Boolean, so a missing key leaves null, which is different from an explicit false;
         * unboxing it directly in a condition throws a NullPointerException when the key was
         * absent.
         */
        private Boolean onHold ;
        /**
         * Stored independently of onHold; nothing here checks that a reason is present only when
         * onHold is true.
         */
        private String onHoldReason ;
        /**
         * Null when the payload lacks a summary block; this object is separate from
         * financialDetails and shares no state with it.
         */
        private TransactionSummary transactionSummary ;
        public FinancialDetails getFinancialDetails() {
            return financialDetails ;
        }
        public Boolean getOnHold() {
            return onHold ;
        }
        public String getOnHoldReason() {
            return onHoldReason ;
        }
        public TransactionSummary getTransactionSummary() {
            return transactionSummary ;
        }
        public void setFinancialDetails( FinancialDetails financialDetails ) {
            this.financialDetails = financialDetails ;
        }
        public void setOnHold( Boolean onHold ) {
            this.onHold = onHold ;
        }
        public void setOnHoldReason( String onHoldReason ) {
            this.onHoldReason = onHoldReason ;
        }
        public void setTransactionSummary( TransactionSummary transactionSummary ) {
            this.transactionSummary = transactionSummary ;
        }   
        
        /**
         * Static nested class, so Jackson can create it without an enclosing Payload instance; the
         * annotation again lets unknown keys inside the financial block pass.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class FinancialDetails implements Serializable{
            private CommissionDetails commissionDetails ;
            /**
             * Only a flag; nothing here checks that it agrees with whether linkedCommissionDetails
             * is null, so a caller that trusts the flag may still meet a null object.
             */
            private Boolean hasLinkedCommissionDetails ;
            private LinkedCommissionDetails linkedCommissionDetails ;
            /**
             * Null when the key is missing, and an empty list when the server sends an empty
             * array, so callers need to handle both cases.
             */
            private List<PaymentList> paymentList ;
            /**
             * Kept as a boxed Integer with no range check; the summary block has its own position
             * field, and nothing keeps the two in step.
             */
            private Integer position ;
            /**
             * Kept as text exactly as received; any arithmetic needs the caller to parse it and to
             * handle a null or malformed value.
             */
            private String sellingPrice ; 
            /**
             * The toolTipInfo field and the commissionDetails getter share this line; the getter
             * returns the stored object, or null if the key was absent.
             */
            private String toolTipInfo ;public CommissionDetails getCommissionDetails() {
                return commissionDetails ;
            }
            public Boolean getHasLinkedCommissionDetails() {
                return hasLinkedCommissionDetails ;
            }
            public LinkedCommissionDetails getLinkedCommissionDetails() {
                return linkedCommissionDetails ;
            }
            /**
             * Returns the stored list itself rather than a copy, so adding or removing entries
             * through the result changes this object's state.
             */
            public List<PaymentList> getPaymentList() {
                return paymentList ;
            }
            public Integer getPosition() {
                return position ;
            }
            public String getSellingPrice() {
                return sellingPrice ;
            }
            public String getToolTipInfo() {
                return toolTipInfo ;
            }
            public void setCommissionDetails( CommissionDetails commissionDetails ) {
                this.commissionDetails = commissionDetails ;
            }
            public void setHasLinkedCommissionDetails( Boolean hasLinkedCommissionDetails ) {
                this.hasLinkedCommissionDetails = hasLinkedCommissionDetails ;
            }   
            public void setLinkedCommissionDetails( LinkedCommissionDetails linkedCommissionDetails ) {
                this.linkedCommissionDetails = linkedCommissionDetails ;
            }
            /**
             * Stores the given list by reference; later changes the caller makes to that list show
             * through getPaymentList.
             */
            public void setPaymentList( List<PaymentList> paymentList ) {
                this.paymentList = paymentList ;
            }
            public void setPosition( Integer position ) {
                this.position = position ;
            }
            public void setSellingPrice( String sellingPrice ) {
                this.sellingPrice = sellingPrice ;
            }
            public void setToolTipInfo( String toolTipInfo ) {
                this.toolTipInfo = toolTipInfo ;
            }
            
            /**
             * Inner (non-static) class, so every instance is bound to an enclosing
             * FinancialDetails and is built in code as outer.new CommissionDetails(); Java
             * serialization also writes out that enclosing instance. It has no ignoreUnknown
             * annotation of its own, so unknown keys inside it follow the mapper's configuration.
             */
            public  class CommissionDetails implements Serializable{
                /**
                 * Every fee and amount below is a String kept exactly as received; no format, sign
                 * or currency is checked here.
                 */
                private String commissionAmount ;
                private String courierFee ;
                private String fulfillmentFee ;
                private String fulfillmentFeeWaiver ;
                private String fulfilmentReversalFees ;
                private String logisticsReversalFees ;
                private String marketingFee ;
                private String merchantCut ;
                /**
                 * Not derived from the fee fields in this class; it holds whatever value the
                 * source supplied, so changing a fee through its setter does not update it.
                 */
                private String netPayableAmount ;
                private String packagingCharges ;
                private String packagingReversalFees ;
                private String payment ;
                private String paymentCollectionFee ;
                private String paymentCollectionReversalFees ;
                private String processingCharges ;
                private String processingReversalFees ;
                private String reverseLogisticsReversalFees ;
                private String sellerFundedCashback ;
                private String sellerFundedDiscount ;
                private String serviceTax ;
                /**
                 * Boxed Boolean whose getter returns it unchanged, so a missing key gives null
                 * here, unlike the linked breakdown, whose getter turns null into false.
                 */
                private Boolean settled ;
                private String specialPackagingCharges ;
                private String specialPackagingReversalFees ; 
                public String getCommissionAmount() {
                    return commissionAmount ;
                }
                public String getCourierFee() {
                    return courierFee ;
                }
                public String getFulfillmentFee() {
                    return fulfillmentFee ;
                }
                public String getFulfillmentFeeWaiver() {
                    return fulfillmentFeeWaiver ;
                }
                public String getFulfilmentReversalFees() {
                    return fulfilmentReversalFees ;
                }
                public String getLogisticsReversalFees() {
                    return logisticsReversalFees ;
                }
                public String getMarketingFee() {
                    return marketingFee ;
                }
                public String getMerchantCut() {
                    return merchantCut ;
                }
                public String getNetPayableAmount() {
                    return netPayableAmount ;
                }
                public String getPackagingCharges() {
                    return packagingCharges ;
                }
                public String getPackagingReversalFees() {
                    return packagingReversalFees ;
                }
                public String getPayment() {
                    return payment ;
                }
                public String getPaymentCollectionFee() {
                    return paymentCollectionFee ;
                }
                public String getPaymentCollectionReversalFees() {
                    return paymentCollectionReversalFees ;
                }
                public String getProcessingCharges() {
                    return processingCharges ;
                }
                public String getProcessingReversalFees() {
                    return processingReversalFees ;
                }
                public String getReverseLogisticsReversalFees() {
                    return reverseLogisticsReversalFees ;
                }
                public String getSellerFundedCashback() {
                    return sellerFundedCashback ;
                }
                public String getSellerFundedDiscount() {
                    return sellerFundedDiscount ;
                }
                public String getServiceTax() {
                    return serviceTax ;
                }
                /**
                 * May return null; a caller that writes if (getSettled()) throws a
                 * NullPointerException when the key was absent.
                 */
                public Boolean getSettled() {
                    return settled ;
                }
                public String getSpecialPackagingCharges() {
                    return specialPackagingCharges ;
                }
                public String getSpecialPackagingReversalFees() {
                    return specialPackagingReversalFees ;
                }
                public void setCommissionAmount( String commissionAmount ) {
                    this.commissionAmount = commissionAmount ;
                }
                public void setCourierFee( String courierFee ) {
                    this.courierFee = courierFee ;
                }
                public void setFulfillmentFee( String fulfillmentFee ) {
                    this.fulfillmentFee = fulfillmentFee ;
                }
                public void setFulfillmentFeeWaiver( String fulfillmentFeeWaiver ) {
                    this.fulfillmentFeeWaiver = fulfillmentFeeWaiver ;
                }
                public void setFulfilmentReversalFees( String fulfilmentReversalFees ) {
                    this.fulfilmentReversalFees = fulfilmentReversalFees ;
                }
                public void setLogisticsReversalFees( String logisticsReversalFees ) {
                    this.logisticsReversalFees = logisticsReversalFees ;
                }
                public void setMarketingFee( String marketingFee ) {
                    this.marketingFee = marketingFee ;
                }
                public void setMerchantCut( String merchantCut ) {
                    this.merchantCut = merchantCut ;
                }
                public void setNetPayableAmount( String netPayableAmount ) {
                    this.netPayableAmount = netPayableAmount ;
                }
                public void setPackagingCharges( String packagingCharges ) {
                    this.packagingCharges = packagingCharges ;
                }
                public void setPackagingReversalFees( String packagingReversalFees ) {
                    this.packagingReversalFees = packagingReversalFees ;
                }
                public void setPayment( String payment ) {
                    this.payment = payment ;
                }
                public void setPaymentCollectionFee( String paymentCollectionFee ) {
                    this.paymentCollectionFee = paymentCollectionFee ;
                }
                public void setPaymentCollectionReversalFees( String paymentCollectionReversalFees ) {
                    this.paymentCollectionReversalFees = paymentCollectionReversalFees ;
                }
                public void setProcessingCharges( String processingCharges ) {
                    this.processingCharges = processingCharges ;
                }
                public void setProcessingReversalFees( String processingReversalFees ) {
                    this.processingReversalFees = processingReversalFees ;
                }
                public void setReverseLogisticsReversalFees( String reverseLogisticsReversalFees ) {
                    this.reverseLogisticsReversalFees = reverseLogisticsReversalFees ;
                }
                public void setSellerFundedCashback( String sellerFundedCashback ) {
                    this.sellerFundedCashback = sellerFundedCashback ;
                }
                public void setSellerFundedDiscount( String sellerFundedDiscount ) {
                    this.sellerFundedDiscount = sellerFundedDiscount ;
                }
                public void setServiceTax( String serviceTax ) {
                    this.serviceTax = serviceTax ;
                }   
                public void setSettled( Boolean settled ) {
                    this.settled = settled ;
                }
                public void setSpecialPackagingCharges( String specialPackagingCharges ) {
                    this.specialPackagingCharges = specialPackagingCharges ;
                }
                public void setSpecialPackagingReversalFees( String specialPackagingReversalFees ) {
                    this.specialPackagingReversalFees = specialPackagingReversalFees ;
                }
            }
                /**
                 * A separate type with the same fee fields as CommissionDetails plus a date, and
                 * no shared code, so a field added to one class is not added to the other. It is
                 * also a non-static inner class bound to an enclosing FinancialDetails instance,
                 * and it has no ignoreUnknown annotation.
                 */
                public class LinkedCommissionDetails implements Serializable{
                    private String commissionAmount ;
                    private String courierFee ;
                    /**
                     * Boxed Long, so it stays null when the key is absent; this class does no
                     * conversion or formatting of it.
                     */
                    private Long date ;
                    private String fulfillmentFee ;
                    private String fulfillmentFeeWaiver ;
                    private String fulfilmentReversalFees ;
                    private String logisticsReversalFees ;
                    private String marketingFee ;
                    private String merchantCut ;
                    private String netPayableAmount ;
                    private String packagingCharges ;
                    private String packagingReversalFees ;
                    private String payment ;
                    private String paymentCollectionFee ;
                    private String paymentCollectionReversalFees ;
                    private String processingCharges ;
                    private String processingReversalFees ;
                    private String reverseLogisticsReversalFees ;
                    private String sellerFundedCashback ;
                    private String sellerFundedDiscount ;
                    private String serviceTax ;
                    /**
                     * Raw stored value, which can be null; only the getter below substitutes a
                     * default.
                     */
                    private Boolean settled ;
                    private String specialPackagingCharges ;
                    private String specialPackagingReversalFees ;
                        public String getCommissionAmount() {
                        return commissionAmount ;
                    }
                    public String getCourierFee() {
                        return courierFee ;
                    }
                    public Long getDate() {
                        return date ;
                    }
                    public String getFulfillmentFee() {
                        return fulfillmentFee ;
                    }
                    public String getFulfillmentFeeWaiver() {
                        return fulfillmentFeeWaiver ;
                    }
                    public String getFulfilmentReversalFees() {
                        return fulfilmentReversalFees ;
                    }
                    public String getLogisticsReversalFees() {
                        return logisticsReversalFees ;
                    }
                    public String getMarketingFee() {
                        return marketingFee ;
                    }
                    public String getMerchantCut() {
                        return merchantCut ;
                    }
                    public String getNetPayableAmount() {
                        return netPayableAmount ;
                    }
                    public String getPackagingCharges() {
                        return packagingCharges ;
                    }
                    public String getPackagingReversalFees() {
                        return packagingReversalFees ;
                    }
                    public String getPayment() {
                        return payment ;
                    }
                    public String getPaymentCollectionFee() {
                        return paymentCollectionFee ;
                    }
                    public String getPaymentCollectionReversalFees() {
                        return paymentCollectionReversalFees ;
                    }
                    public String getProcessingCharges() {
                        return processingCharges ;
                    }
                    public String getProcessingReversalFees() {
                        return processingReversalFees ;
                    }
                    public String getReverseLogisticsReversalFees() {
                        return reverseLogisticsReversalFees ;
                    }
                    public String getSellerFundedCashback() {
                        return sellerFundedCashback ;
                    }
                    public String getSellerFundedDiscount() {
                        return sellerFundedDiscount ;
                    }
                    public String getServiceTax() {
                        return serviceTax ;
                    }
                    /**
                     * Turns an absent flag into false. For example, after setSettled(null), or
                     * when the key is missing, this returns false while the field itself stays
                     * null, so serializing through this getter writes false and not null.
                     */
                    public Boolean getSettled() {
                        if(settled == null){
                            return false;
                        }
                        return settled ;
                    }
                    public String getSpecialPackagingCharges() {
                        return specialPackagingCharges ;
                    }
                    public String getSpecialPackagingReversalFees() {
                        return specialPackagingReversalFees ;
                    }
                    public void setCommissionAmount( String commissionAmount ) {
                        this.commissionAmount = commissionAmount ;
                    }
                    public void setCourierFee( String courierFee ) {
                        this.courierFee = courierFee ;
                    }
                    public void setDate( Long date ) {
                        this.date = date ;
                    }
                    public void setFulfillmentFee( String fulfillmentFee ) {
                        this.fulfillmentFee = fulfillmentFee ;
                    }
                    public void setFulfillmentFeeWaiver( String fulfillmentFeeWaiver ) {
                        this.fulfillmentFeeWaiver = fulfillmentFeeWaiver ;
                    }
                    public void setFulfilmentReversalFees( String fulfilmentReversalFees ) {
                        this.fulfilmentReversalFees = fulfilmentReversalFees ;
                    }
                    public void setLogisticsReversalFees( String logisticsReversalFees ) {
                        this.logisticsReversalFees = logisticsReversalFees ;
                    }
                    public void setMarketingFee( String marketingFee ) {
                        this.marketingFee = marketingFee ;
                    }
                    public void setMerchantCut( String merchantCut ) {
                        this.merchantCut = merchantCut ;
                    }
                    public void setNetPayableAmount( String netPayableAmount ) {
                        this.netPayableAmount = netPayableAmount ;
                    }
                    public void setPackagingCharges( String packagingCharges ) {
                        this.packagingCharges = packagingCharges ;
                    }
                    public void setPackagingReversalFees( String packagingReversalFees ) {
                        this.packagingReversalFees = packagingReversalFees ;
                    }
                    public void setPayment( String payment ) {
                        this.payment = payment ;
                    }
                    public void setPaymentCollectionFee( String paymentCollectionFee ) {
                        this.paymentCollectionFee = paymentCollectionFee ;
                    }
                    public void setPaymentCollectionReversalFees( String paymentCollectionReversalFees ) {
                        this.paymentCollectionReversalFees = paymentCollectionReversalFees ;
                    }
                    public void setProcessingCharges( String processingCharges ) {
                        this.processingCharges = processingCharges ;
                    }
                    public void setProcessingReversalFees( String processingReversalFees ) {
                        this.processingReversalFees = processingReversalFees ;
                    }
                    public void setReverseLogisticsReversalFees( String reverseLogisticsReversalFees ) {
                        this.reverseLogisticsReversalFees = reverseLogisticsReversalFees ;
                    }
                    public void setSellerFundedCashback( String sellerFundedCashback ) {
                        this.sellerFundedCashback = sellerFundedCashback ;
                    }
                    public void setSellerFundedDiscount( String sellerFundedDiscount ) {
                        this.sellerFundedDiscount = sellerFundedDiscount ;
                    }
                    public void setServiceTax( String serviceTax ) {
                        this.serviceTax = serviceTax ;
                    }
                    /**
                     * Stores the value unchanged, including null; the getter, not the setter,
                     * applies the false default.
                     */
                    public void setSettled( Boolean settled ) {
                        this.settled = settled ;
                    }
                    public void setSpecialPackagingCharges( String specialPackagingCharges ) {
                        this.specialPackagingCharges = specialPackagingCharges ;
                    }
                    public void setSpecialPackagingReversalFees( String specialPackagingReversalFees ) {
                        this.specialPackagingReversalFees = specialPackagingReversalFees ;
                    }           
                
            }
            
            /**
             * Element type of paymentList; it is static and annotated, so Jackson can build each
             * list entry on its own and skip unknown keys inside it.
             */
            @JsonIgnoreProperties(ignoreUnknown = true)
            public  static class PaymentList implements Serializable{
                /**
                 * Kept as text with no parsing, in the same way as the commission amounts.
                 */
                private String amount ;
                /**
                 * Boxed Long left null when the key is absent; this class does no conversion or
                 * formatting of it.
                 */
                private Long date ; 
                /**
                 * Stored as received; nothing here checks that ids are unique across entries in
                 * the list.
                 */
                private String id ;
                private String reason ; 
                
                public String getAmount() {
                    return amount ;
                }
                public Long getDate() {
                    return date ;
                }
                public String getId() {
                    return id ;
                }
                public String getReason() {
                    return reason ;
                }
                public void setAmount( String amount ) {
                    this.amount = amount ;
                }
                public void setDate( Long date ) {
                    this.date = date ;
                }
                public void setId( String id ) {
                    this.id = id ;
                }
                public void setReason( String reason ) {
                    this.reason = reason ;
                }   
            }
        }
        
        /**
         * Static nested block with its own ignoreUnknown rule, holding the descriptive fields of
         * the transaction; it shares no state with FinancialDetails.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public  static class  TransactionSummary implements Serializable{
            /**
             * This and the other date fields in this class are boxed Long, so each one can be null
             * independently when its key is missing; none is formatted here.
             */
            private Long dueDate ;
            private String fulfillmentMode ;
            private String invoiceNumber ;
            /**
             * Boxed Boolean, so callers must handle null as well as true and false.
             */
            private Boolean orderLinkEnabled ;
            /**
             * Independent of FinancialDetails.position; setting one does not change the other.
             */
            private Integer position ;
            private String productName ;
            private String sellerCode ;
            private String sellerSku ;
            private Long settlementDate ;
            /**
             * The list response's entries use the same key name; nothing in these classes links a
             * summary to a list entry.
             */
            private String suborderTxnId ;
            private Long transactionDate ;
            private String transactionId ;
            private String transactionReason ;
            /**
             * Free text with no enum or validation, so comparisons against expected type names
             * depend on the exact casing the server sends.
             */
            private String transactionType ; 
            
            public Long getDueDate() {
                return dueDate ;
            }
            public String getFulfillmentMode() {
                return fulfillmentMode ;    
            }
            public String getInvoiceNumber() {
                return invoiceNumber ;
            }
            public Boolean getOrderLinkEnabled() {
                return orderLinkEnabled ;
            }
            public Integer getPosition() {
                return position ;
            }
            public String getProductName() {
                return productName ;
            }
            public String getSellerCode() {
                return sellerCode ;
            }
            public String getSellerSku() {
                return sellerSku ;
            }
            public Long getSettlementDate() {
                return settlementDate ;
            }
            public String getSuborderTxnId() {
                return suborderTxnId ;
            }
            public Long getTransactionDate() {
                return transactionDate ;
            }
            public String getTransactionId() {
                return transactionId ;
            }
            public String getTransactionReason() {
                return transactionReason ;
            }
            public String getTransactionType() {
                return transactionType ;
            }
            public void setDueDate( Long dueDate ) {
                this.dueDate = dueDate ;
            }
            public void setFulfillmentMode( String fulfillmentMode ) {
                this.fulfillmentMode = fulfillmentMode ;
            }
            public void setInvoiceNumber( String invoiceNumber ) {
                this.invoiceNumber = invoiceNumber ;
            }
            public void setOrderLinkEnabled( Boolean orderLinkEnabled ) {
                this.orderLinkEnabled = orderLinkEnabled ;
            }
            public void setPosition( Integer position ) {
                this.position = position ;
            }
            public void setProductName( String productName ) {
                this.productName = productName ;
            }
            public void setSellerCode( String sellerCode ) {
                this.sellerCode = sellerCode ;
            }
            public void setSellerSku( String sellerSku ) {
                this.sellerSku = sellerSku ;
            }
            public void setSettlementDate( Long settlementDate ) {
                this.settlementDate = settlementDate ;
            }
            public void setSuborderTxnId( String suborderTxnId ) {
                this.suborderTxnId = suborderTxnId ;
            }
            public void setTransactionDate( Long transactionDate ) {
                this.transactionDate = transactionDate ;
            }
            public void setTransactionId( String transactionId ) {
                this.transactionId = transactionId ;
            }
            public void setTransactionReason( String transactionReason ) {
                this.transactionReason = transactionReason ;
            }
            public void setTransactionType( String transactionType ) {
                this.transactionType = transactionType ;
            }   
        }
    }
}
