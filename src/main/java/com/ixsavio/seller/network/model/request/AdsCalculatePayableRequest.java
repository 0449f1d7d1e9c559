/*
 * Carries an account id and an amount; ignoreUnknown lets JSON with extra fields still bind to it.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdsCalculatePayableRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed, so an unset id is null and a mapper that leaves out nulls omits it.
     */
    private Long accountId;
    /**
     * The amount is text and is passed on as given, with no number parsing here.
     */
    private String amount;

    public Long getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
