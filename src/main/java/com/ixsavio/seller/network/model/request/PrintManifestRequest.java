/*
 * Holds the options for printing a manifest: an action, courier name, fulfillment mode and
 * manifest id, plus a flag for printing a new manifest and a needCancelled flag. Unknown JSON
 * properties are skipped on reading.
 */
package com.ixsavio.seller.network.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintManifestRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String            action;
    private String            courierName;
    private String            fulfillmentMode;
    /**
     * The getter isPrintNewManifest and setter setPrintNewManifest make Jackson name this property
     * printNewManifest, without the is prefix the field has.
     */
    private boolean           isPrintNewManifest;
    private String            manifestID;
    /**
     * Starts false, the same as the default for a boolean field.
     */
    private boolean           needCancelled    = false;

    public String getAction() {
        return action;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getFulfillmentMode() {
        return fulfillmentMode;
    }

    public String getManifestID() {
        return manifestID;
    }

    public boolean isNeedCancelled() {
        return needCancelled;
    }

    public boolean isPrintNewManifest() {
        return isPrintNewManifest;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public void setFulfillmentMode(String fulfillmentMode) {
        this.fulfillmentMode = fulfillmentMode;
    }

    public void setManifestID(String manifestID) {
        this.manifestID = manifestID;
    }

    public void setNeedCancelled(boolean needCancelled) {
        this.needCancelled = needCancelled;
    }

    public void setPrintNewManifest(boolean isPrintNewManifest) {
        this.isPrintNewManifest = isPrintNewManifest;
    }

}
