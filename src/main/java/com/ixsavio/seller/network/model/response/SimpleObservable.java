package com.ixsavio.seller.network.model.response;

/**
 * Root of the value-object hierarchy (ValueObject extends SimpleObservable&lt;ValueObject&gt;). The
 * app registers no observers on responses, so it holds no state.
 */
public class SimpleObservable<T> {
}
