/*
 * Sends one string for each of three panel codes, wrapped in a nested map object. The outer class
 * is read and written through its getter and setter. The nested class is read by field, so its
 * JSON keys come from the annotations rather than the accessor names.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

public class PaymentsHelpTextRequest implements Serializable {

    private static final long  serialVersionUID = 1L;
    private PanelCodeToChecksumMap panelCodeToChecksumMap;

    public PanelCodeToChecksumMap getPanelCodeToChecksumMap() {
        return panelCodeToChecksumMap;
    }

    public void setPanelCodeToChecksumMap(
            PanelCodeToChecksumMap panelCodeToChecksumMap) {
        this.panelCodeToChecksumMap = panelCodeToChecksumMap;
    }
    
    /**
     * Field visibility is ANY and getter and setter visibility NONE, so Jackson uses only the
     * annotated fields. new PanelCodeToChecksumMap("a", "b", "c") is written as
     * {"COMMISSION":"a","PAYMENT":"b","TRANSACTION":"c"}.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    public static class PanelCodeToChecksumMap implements Serializable {

        private static final long serialVersionUID = 1L;        
        @JsonProperty(value = "COMMISSION")
        private String            commission;
        
        @JsonProperty(value = "PAYMENT")
        private String            payment;

        @JsonProperty(value = "TRANSACTION")
        private String            transaction;

        /**
         * Leaves all three values null; a field left null is still written, as JSON null, unless
         * the mapper is set to skip nulls.
         */
        public PanelCodeToChecksumMap() {
            
        }
        
        public String getCommission() {
            return commission;
        }

        public String getPayment() {
            return payment;
        }

        public String getTransaction() {
            return transaction;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public void setTransaction(String transaction) {
            this.transaction = transaction;
        } 
        
        public PanelCodeToChecksumMap (String comm, String pay, String txn) {
            setCommission(comm);
            setPayment(pay);
            setTransaction(txn);
        }
    }
}
