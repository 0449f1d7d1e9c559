/*
 * Abstract base that keeps a response time in its own field and leaves the success check to each
 * subclass to define.
 */
package com.ixsavio.seller.network.model.response;

public abstract class IGatewayResponse extends ValueObject {

    /**
     * Primitive, so it holds 0 until setResponseTime is called.
     */
    private long mResponseTime;

    @Override
    public long getResponseTime() {
        return mResponseTime;
    }

    @Override
    public void setResponseTime(long mResponseTime) {
        this.mResponseTime = mResponseTime;
    }

    @Override
    public abstract boolean isSuccessful();
}
