/*
 * A Jackson-bound gateway reply carrying a code, a message, an overall success flag and a list of
 * per-entity outcomes. Its isSuccessful and setSuccessful override the IGatewayResponse versions.
 * So code holding the base type reads the flag that was parsed into this object.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CourierReturnAcceptResponse extends IGatewayResponse implements
        Serializable
{
    private String code;

    private List<EntityResponsesList> entityResponsesList;

    private String message;

    /**
     * This is a primitive boolean, so a reply without the key reads as not successful.
     */
    private boolean successful;

    public String getCode()
    {
        return code;
    }

    public List<EntityResponsesList> getEntityResponsesList()
    {
        return entityResponsesList;
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public boolean isSuccessful()
    {
        return successful;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setEntityResponsesList(
            List<EntityResponsesList> entityResponsesList)
    {
        this.entityResponsesList = entityResponsesList;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public void setSuccessful(boolean successful)
    {
        this.successful = successful;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EntityResponsesList implements Serializable
    {

        /**
         * Identifies which entity the message and flag below belong to.
         */
        private String entityCode;

        private String message;

        /**
         * This per-entity flag is bound through isSuccessfull and setSuccessfull, so only a JSON
         * key spelled successfull fills it. A key spelled differently is ignored, and the flag
         * stays false.
         */
        private boolean successfull;

        public String getEntityCode()
        {
            return entityCode;
        }

        public String getMessage()
        {
            return message;
        }

        public boolean isSuccessfull()
        {
            return successfull;
        }

        public void setEntityCode(String entityCode)
        {
            this.entityCode = entityCode;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public void setSuccessfull(boolean successfull)
        {
            this.successfull = successfull;
        }
    }
}
