/*
 * Case states as the backend spells them; getCaseStatus returns that exact text for comparing with
 * or sending to the server.
 */
package com.ixsavio.seller.chat.helper;

/**
 * States of a buyer-seller chat case as the backend spells them.
 */
public enum BSCCaseStatus {
    CREATED("CREATED"), ACCEPTED("ACCEPTED"), REJECTED("REJECTED"), ESCALATED("ESCALATED"),
    SELLER_RESOLVED("SELLER_RESOLVED"), CLOSED("CLOSED");

    private final String caseStatus;

    BSCCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getCaseStatus() {
        return caseStatus;
    }
}
