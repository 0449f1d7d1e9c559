/*
 * Sends a paged POST for an inventory snapshot and hands the result to a callback. Each request
 * adds an x-auth-token header taken from ServerConfig when headers are built. The Builder collects
 * page size, start offset, callback and tag, and build() puts them in a request bean for the
 * private constructor. copy() duplicates a request through the private copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.request.SDPlusInventorySnapshotRequest;
import com.ixsavio.seller.network.model.response.SDPlusInventorySnapshotResponse;

import java.util.Map;

public class SdPlusInventorySnapshot extends ApiRequest<SDPlusInventorySnapshotRequest, SDPlusInventorySnapshotResponse>
{


	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		Map<String, String> headers = super.getHeaders();
		// The token is read when headers are built, so a token refreshed after the request was
		// made is still the one sent.
		headers.put("x-auth-token", ServerConfig.getAccessToken());
		return headers;
	}



	@Override
	public PendingRequest copy()
	{
		return new SdPlusInventorySnapshot(this);
	}



	private SdPlusInventorySnapshot(Object tag, ResponseCallback<SDPlusInventorySnapshotResponse> listener, SDPlusInventorySnapshotRequest requestBean)
	{
		super(Method.POST, APIEndpoint.GET_SD_PLUS_INVENTORY_SNAPSHOT.getURL(), requestBean, SDPlusInventorySnapshotResponse.class, listener, tag);
	}



	private SdPlusInventorySnapshot(SdPlusInventorySnapshot other)
	{
		super(other);
	}

	public static class Builder
	{
		private ResponseCallback<SDPlusInventorySnapshotResponse>	listener;
		private Object												tag;
		/**
		 * A page of ten items by default; start is 0 unless setStart is called.
		 */
		private int													pageSize	= 10;
		private int													start;
		private String												searchTerm;

		public SdPlusInventorySnapshot build()
		{

			// A fresh bean is made on each call, so later builder changes do not affect requests
			// already built.
			SDPlusInventorySnapshotRequest requestBean = new SDPlusInventorySnapshotRequest();
			requestBean.setPageSize(pageSize);
			requestBean.setSearchTerm(searchTerm);
			requestBean.setStart(start);

			return new SdPlusInventorySnapshot(tag, listener, requestBean);
		}

		public Builder setListener(ResponseCallback<SDPlusInventorySnapshotResponse> listener)
		{
			this.listener = listener;
			return this;
		}

		public Builder setPageSize(int pageSize)
		{
			this.pageSize = pageSize;
			return this;
		}

		public Builder setStart(int start)
		{
			this.start = start;
			return this;
		}

		public Builder setTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}
}
