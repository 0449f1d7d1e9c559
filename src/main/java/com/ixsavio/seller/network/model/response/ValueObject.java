/*
 * Abstract base that the ValueObject-derived responses extend. It gives each one a success flag,
 * an error code and message, a cached-response flag and a response time, all read and written
 * through plain accessors.
 */
package com.ixsavio.seller.network.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The base class for all ValueObjects.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ValueObject extends SimpleObservable<ValueObject>
        implements Serializable {

    /**
     * Primitive, so a fresh response reads as not cached until setCachedResponse(true) is called.
     */
    private boolean isCachedResponse;
    private long mResponseTime;
    /**
     * Protected, as are the two error fields, so subclasses may read or assign them directly
     * instead of through the setters.
     */
    protected boolean successful;

    protected String errorCode;
    protected String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getResponseTime() {
        return mResponseTime;
    }

    public boolean isCachedResponse() {
        return isCachedResponse;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setCachedResponse(boolean isCachedResponse) {
        this.isCachedResponse = isCachedResponse;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResponseTime(long responseTime) {
        this.mResponseTime = responseTime;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
