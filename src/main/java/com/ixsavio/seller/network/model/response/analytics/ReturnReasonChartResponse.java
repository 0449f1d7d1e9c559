/*
 * Decoded reply listing return reasons with a percentage for each, given as a JSON array under
 * payload.
 */
package com.ixsavio.seller.network.model.response.analytics;

import com.ixsavio.seller.network.model.response.IGatewayResponse;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReturnReasonChartResponse extends IGatewayResponse  {
    private List<Payload> payload;

    public List<Payload> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    /**
     * Reports false regardless of payload.
     */
    @Override
    public boolean isSuccessful() {
        return false;
    }

    /**
     * No ignoreUnknown annotation here, unlike the outer class.
     */
    public static class Payload implements Serializable {
        /**
         * Float share for one reason; 0 when missing, and nothing here checks that the entries add
         * up to 100.
         */
        private float percent;
        private String reason;

        public float getPercent() {
            return percent;
        }

        public String getReason() {
            return reason;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
