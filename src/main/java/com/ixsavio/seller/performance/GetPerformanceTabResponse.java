package com.ixsavio.seller.performance;

import com.ixsavio.seller.network.model.response.ValueObject;

/**
 * Reply of the performance tab request; only what ValueObject maps is read.
 */
public class GetPerformanceTabResponse extends ValueObject {
}
