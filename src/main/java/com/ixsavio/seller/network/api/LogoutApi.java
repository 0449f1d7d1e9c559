/*
 * Sends a logout as a POST whose body is form parameters, not a serialized object. The superclass
 * gets a null request object, and the LogoutRequest is kept in a field instead. getBody() reads
 * deviceId and endpointArn from that field each time the body is needed. The request is queued at
 * IMMEDIATE priority.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.Request;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.LogoutRequest;
import com.ixsavio.seller.network.model.response.LogOutResponse;

import java.util.HashMap;
import java.util.Map;

public class LogoutApi extends ApiRequest<LogoutRequest,LogOutResponse> {
	 
	/**
	 * IMMEDIATE is Volley's highest priority, so the queue dispatches this request ahead of
	 * lower-priority ones.
	 */
	@Override
	public Request.Priority getPriority() {
		return Request.Priority.IMMEDIATE;
	}

	@Override
	public ApiRequest copy() {
		return new LogoutApi(this);
	}
	/**
	 * Holds the device id and endpoint ARN that getBody encodes. It is set by both constructors.
	 */
	private LogoutRequest request;
	private LogoutApi(Object requestTag,ResponseCallback<LogOutResponse> responseListener,LogoutRequest reqObj){
		super(Method.POST, APIEndpoint.LOGOUT.getURL(), null, LogOutResponse.class, responseListener, requestTag);
		this.request = reqObj;
	}
	@Override
	public byte[] getBody() {
		// sent as form parameters instead of a serialized request object
		Map<String, String> params= new HashMap<String, String>();
		// deviceId and endpointArn must be non-null when the body is built, since trim and
		// replaceAll are called on them directly.
		params.put("deviceId",request.getDeviceId().trim());
		// Spaces are replaced before trimming, so an outer space survives as text. For example, "a
		// b " becomes "a%20b%20".
		params.put("endpointArn", request.getEndpointArn().replaceAll(" ", "%20").trim());
		return encodeParameters(params, "utf-8");
	}

	@Override
	public String getBodyContentType() {
		return BODY_CONTENT_TYPE;
	}

	/**
	 * The copy shares the same LogoutRequest reference as the original.
	 */
	private LogoutApi(LogoutApi copy){
		super(copy);
		this.request = copy.request;
	}

	public static class Builder{
		private String deviceId;
		private String endpointArn;
		private ResponseCallback<LogOutResponse> listener;
		private Object tag;

		public Builder(){

		}

		public Builder setDeviceId(String deviceId){
			this.deviceId = deviceId;
			return this;
		}

		public LogoutApi build(){
			LogoutRequest req = new LogoutRequest(deviceId,endpointArn);
			return new LogoutApi(tag,listener,req);
		}

		public Builder setEndpointArn(String endpointArn){
			this.endpointArn = endpointArn;
			return this;
		}

		public Builder setListener(ResponseCallback<LogOutResponse> listener){
			this.listener = listener;
			return this;
		}

		/**
		 * Sets the request tag; it is the counterpart of setTag in the other builders.
		 */
		public Builder setCaller(Object tag){
			this.tag = tag;
			return this;
		}
	}
}
