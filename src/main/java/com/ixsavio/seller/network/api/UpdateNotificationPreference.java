/*
 * Builds a POST request that saves notification preferences for one device id. The builder
 * collects a device id and a list of Preference entries into an
 * UpdateNotificationPreferenceRequest. The private constructor sends that object as the body,
 * together with the tag and callback. copy is declared to return PendingRequest but yields a new
 * instance of this class from the copy constructor.
 */
package com.ixsavio.seller.network.api;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.UpdateNotificationPreferenceRequest;
import com.ixsavio.seller.network.model.response.UpdateNotificationPreferenceResponse;

import java.util.ArrayList;

public class UpdateNotificationPreference extends ApiRequest<UpdateNotificationPreferenceRequest, UpdateNotificationPreferenceResponse>
{

	private UpdateNotificationPreference(UpdateNotificationPreference request)
	{
		super(request);
	}


	@Override
	public PendingRequest copy()
	{
		return new UpdateNotificationPreference(this);
	}


	private UpdateNotificationPreference(Object tag, ResponseCallback<UpdateNotificationPreferenceResponse> listener, UpdateNotificationPreferenceRequest updateNotifPrefRequest)
	{
		super(Method.POST, APIEndpoint.UPDATE_NOTIFICATION_PREFERENCE.getURL(), updateNotifPrefRequest, UpdateNotificationPreferenceResponse.class, listener, tag);

	}


	public static class UpdateNotificationPreferenceBuilder
	{
		private Object tag;
		private ResponseCallback<UpdateNotificationPreferenceResponse> listener;
		/**
		 * The builder holds the caller's list reference rather than a copy, so changes made to
		 * that list before build show up in the request built from it.
		 */
		private ArrayList<UpdateNotificationPreferenceRequest.Preference> preferences;
		private String deviceId;
		
		/**
		 * If withPreferences was never called, the preferences list reaches setPreferences as
		 * null; the same holds for an unset deviceId.
		 */
		public UpdateNotificationPreference build()
		{
			UpdateNotificationPreferenceRequest updateNotifPrefRequest = new UpdateNotificationPreferenceRequest();
			updateNotifPrefRequest.setDeviceId(deviceId);
			updateNotifPrefRequest.setPreferences(preferences);
			
			return new UpdateNotificationPreference(tag, listener, updateNotifPrefRequest);
		}


		public UpdateNotificationPreferenceBuilder withDeviceId(String deviceId)
		{
			this.deviceId = deviceId;
			return this;
		}


		public UpdateNotificationPreferenceBuilder withListener(ResponseCallback<UpdateNotificationPreferenceResponse> listener)
		{
			this.listener = listener;
			return this;
		}


		/**
		 * The parameter type is ArrayList rather than List, so callers must supply that concrete
		 * type.
		 */
		public UpdateNotificationPreferenceBuilder withPreferences(ArrayList<UpdateNotificationPreferenceRequest.Preference> preferences)
		{
			this.preferences = preferences;
			return this;
		}


		public UpdateNotificationPreferenceBuilder withTag(Object tag)
		{
			this.tag = tag;
			return this;
		}
	}
}
