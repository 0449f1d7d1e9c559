/*
 * A Jackson-bound data holder for a gateway reply. It has a top-level code, message and protocol
 * string, plus a list of per-suborder results. Each result carries a suborder code, a message and
 * an updated flag. Both classes carry ignoreUnknown, so extra JSON keys are dropped at either
 * level instead of failing the parse.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BuyerReturnAcceptResponse extends IGatewayResponse implements
        Serializable
{
    private String code;

    private String message;

    private String protocol;

    /**
     * This is null when the key is absent from the JSON, not an empty list, so check for null
     * before iterating.
     */
    private List<ResultAgainstSuborders> resultAgainstSuborders;

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public List<ResultAgainstSuborders> getResultAgainstSuborders()
    {
        return resultAgainstSuborders;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    public void setResultAgainstSuborders(
            List<ResultAgainstSuborders> resultAgainstSuborders)
    {
        this.resultAgainstSuborders = resultAgainstSuborders;
    }

    @Override
    public boolean isSuccessful() {

        return false;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResultAgainstSuborders implements Serializable
    {

        /**
         * These fields are package-private with public accessors, so Jackson reads and writes them
         * through the getter and setter pairs below.
         */
        String responseMessage;

        String suborderCode;

        /**
         * This is a primitive, so a result whose JSON omits the key reads as false rather than
         * null.
         */
        boolean successfullyUpdated;

        public String getResponseMessage()
        {
            return responseMessage;
        }

        public String getSuborderCode()
        {
            return suborderCode;
        }

        public boolean isSuccessfullyUpdated()
        {
            return successfullyUpdated;
        }

        public void setResponseMessage(String responseMessage)
        {
            this.responseMessage = responseMessage;
        }

        public void setSuborderCode(String suborderCode)
        {
            this.suborderCode = suborderCode;
        }

        public void setSuccessfullyUpdated(boolean successfullyUpdated)
        {
            this.successfullyUpdated = successfullyUpdated;
        }
    }
}
