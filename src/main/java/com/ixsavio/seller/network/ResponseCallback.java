/*
 * Combines Volley's success and error listeners so one object receives both outcomes.
 */
package com.ixsavio.seller.network;

import com.android.volley.Response;

public interface ResponseCallback<Res extends Object> extends Response.Listener<Res>, Response.ErrorListener {

}
