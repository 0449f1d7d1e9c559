/*
 * Response holding a Payload with two parallel entries, InvMou and PriMou, each with its own
 * mouAccepted flag and error message. The two nested classes have the same shape but are distinct
 * types, so code must read each one separately. Neither the payload nor either entry is defaulted,
 * so a missing section makes its getter return null.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

/**
 * Unlike several responses here, it is not annotated to ignore unknown properties, so how
 * unexpected keys are handled depends on the mapper's own configuration.
 */
public class AcceptMouResponse extends ValueObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload implements Serializable {

        private static final long serialVersionUID = 1L;

        private InvMou invMou;
        private PriMou priMou;

        public InvMou getInvMou() {
            return invMou;
        }

        public PriMou getPriMou() {
            return priMou;
        }

        public void setInvMou(InvMou invMou) {
            this.invMou = invMou;
        }

        public void setPriMou(PriMou priMou) {
            this.priMou = priMou;
        }

        public static class InvMou implements Serializable {
            private static final long serialVersionUID = 1L;
            private String errorMsg;
            /**
             * A primitive, so an entry present in the JSON but lacking this key reads as false.
             */
            private boolean mouAccepted;

            public String getErrorMsg() {
                return errorMsg;
            }

            public boolean isMouAccepted() {
                return mouAccepted;
            }

            public void setErrorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
            }

            public void setMouAccepted(boolean mouAccepted) {
                this.mouAccepted = mouAccepted;
            }

        }

        public static class PriMou implements Serializable {
            private static final long serialVersionUID = 1L;
            private String errorMsg;
            private boolean mouAccepted;

            public String getErrorMsg() {
                return errorMsg;
            }

            public boolean isMouAccepted() {
                return mouAccepted;
            }

            public void setErrorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
            }

            public void setMouAccepted(boolean mouAccepted) {
                this.mouAccepted = mouAccepted;
            }

        }

    }
}
