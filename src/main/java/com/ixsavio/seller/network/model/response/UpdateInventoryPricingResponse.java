/*
 * Carries per-field update results: the payload lists one FieldUpdateSRO per field, each naming
 * the field, giving its message and saying whether that field's update succeeded. This sits on top
 * of the status fields from ValueObject.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

public class UpdateInventoryPricingResponse extends ValueObject implements Serializable {

	/**
	 * Fixes the serialization version so stored instances stay readable after compatible changes
	 * to the class.
	 */
	private static final long serialVersionUID = 1L;
	private Payload payload;
    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload {
        /**
         * Holds one entry per updated field, so a caller checks each entry, since some fields may
         * succeed while others fail.
         */
        private List<FieldUpdateSRO> fieldUpdateSROs;

        public List<FieldUpdateSRO> getFieldUpdateSROs() {
            return fieldUpdateSROs;
        }

        public void setFieldUpdateSROs(List<FieldUpdateSRO> fieldUpdateSROs) {
            this.fieldUpdateSROs = fieldUpdateSROs;
        }

        public static class FieldUpdateSRO {
            private String updateField;
            private String updateMessage;
            /**
             * Boxed Boolean, null when absent, which a caller must handle apart from false.
             */
            private Boolean updateSuccess;

            public String getUpdateField() {
                return updateField;
            }

            public String getUpdateMessage() {
                return updateMessage;
            }

            public Boolean getUpdateSuccess() {
                return updateSuccess;
            }

            public void setUpdateField(String updateField) {
                this.updateField = updateField;
            }

            public void setUpdateMessage(String updateMessage) {
                this.updateMessage = updateMessage;
            }

            public void setUpdateSuccess(Boolean updateSuccess) {
                this.updateSuccess = updateSuccess;
            }
        }
    }
}
