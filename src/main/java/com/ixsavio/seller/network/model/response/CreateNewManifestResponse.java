/*
 * A Jackson-bound reply carrying a manifest id plus a map from handover package key to an item
 * that holds a success flag and a failure message. The payload adds manifestId to the same map
 * layout used by CreateExistingManifestResponse. Its HashMapItem is a separate nested type,
 * though, so items from the two responses are not interchangeable.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateNewManifestResponse extends ValueObject implements
        Serializable
{
    private static final long serialVersionUID = 1L;

    private Payload payload;

    public Payload getPayload()
    {
        return payload;
    }

    public void setPayload(Payload payload)
    {
        this.payload = payload;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Payload implements Serializable
    {

        /**
         * The keys are the JSON object's property names, and the field is null when the key is
         * absent.
         */
        HashMap<String, HashMapItem> handoverPackages;

        String manifestId;

        public HashMap<String, HashMapItem> getHandoverPackages()
        {
            return handoverPackages;
        }

        public String getManifestId()
        {
            return manifestId;
        }

        public void setHandoverPackages(
                HashMap<String, HashMapItem> handoverPackages)
        {
            this.handoverPackages = handoverPackages;
        }

        public void setManifestId(String manifestId)
        {
            this.manifestId = manifestId;
        }

        public static class HashMapItem implements Serializable
        {
            /**
             * This is a boxed Boolean, so an item without the flag reads null and direct unboxing
             * throws NullPointerException.
             */
            Boolean successful;

            String failureMessage;

            public String getFailureMessage()
            {
                return failureMessage;
            }

            public Boolean getSuccessful()
            {
                return successful;
            }

            public void setFailureMessage(String failureMessage)
            {
                this.failureMessage = failureMessage;
            }

            public void setSuccessful(Boolean successful)
            {
                this.successful = successful;
            }
        }
    }
}
