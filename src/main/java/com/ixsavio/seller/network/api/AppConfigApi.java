/*
 * Fetches the app configuration with a GET request and saves its feature flags and
 * query-attachment limits to preferences while the response is parsed. The base ApiRequest parses
 * first. Values are written only for a successful result with a payload; every other result is
 * returned untouched. The request is marked cacheable for twelve hours, and AppConfigBuilder
 * supplies the listener and tag.
 */
package com.ixsavio.seller.network.api;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.response.AppConfigResponse;
import com.ixsavio.seller.util.Logger;

/**
 * 
 * The request to AppConfig Api
 *
 */
public class AppConfigApi extends ApiRequest<Void,AppConfigResponse> {
	
	@Override
	protected Response<AppConfigResponse> parseNetworkResponse(NetworkResponse response) {
		// The base class does the parsing; this override only adds side effects and always returns
		// the base Response object unchanged.
		Response<AppConfigResponse> superResponse = super.parseNetworkResponse(response);
		AppConfigResponse configResponse = superResponse.result;
		
		// A null result (for example when parsing failed) or an unsuccessful one leaves every
		// stored preference as it was.
		if (configResponse == null || !configResponse.isSuccessful())
			return superResponse;
		
		AppConfigResponse.Payload payload = configResponse.getPayload();
		if(payload==null)
			return superResponse;
			
		Logger.info("saving app config data to prefs");
		// These writes run inside parseNetworkResponse, which Volley calls before it delivers the
		// response, so a listener that reads these keys sees the new values.
		PrefManager.putBoolean("barcodeScannerEnabled", payload.isBarcodeScannerEnabled());
		PrefManager.putBoolean("mrpMspEditEnabled", payload.isMrpMspEditEnabled());
		PrefManager.putBoolean("dashboardActive", payload.isDashboardActive());
		PrefManager.putBoolean("ordersPanelActive", payload.isOrdersPanelActive());
		PrefManager.putBoolean("catalogPanelActive", payload.isCatalogPanelActive());
		PrefManager.putBoolean("paymentsPanelActive", payload.isPaymentsPanelActive());
		PrefManager.putBoolean("promotionPanelActive", payload.isPromotionPanelActive());
		PrefManager.putBoolean("returnsPanelActive", payload.isReturnsPanelActive());
		PrefManager.putBoolean("sdPlusSnapshotEnabled", payload.isSdPlusSnapshotEnabled());
		PrefManager.putBoolean("queryPanelActive", payload.isQueryPanelActive());

		PrefManager.putBoolean("announcementActive", payload.isAnnouncementActive());
		
		PrefManager.putBoolean("rateMyAppActive", payload.isRateMyAppActive());
		PrefManager.putBoolean("ratingActive", payload.isRatingActive());
		
		// The payload's contact time goes under the key "appContactSupportTime", which differs
		// from the getter's name; readers must use this key.
		PrefManager.putString("appContactSupport", payload.getAppContactSupport());
		PrefManager.putString("appContactSupportTime", payload.getAppContactTime());
		
		PrefManager.putString("qmsAttachmentToolTip", payload.getQmsAttachmentToolTip());
		// Limits for query attachments are stored as ints and the file size as a float, so readers
		// must use the matching PrefManager getter type for each key.
		PrefManager.putInt("qmsAttachmentFileCountLimit", payload.getQmsAttachmentFileCountLimit());
		PrefManager.putInt("qmsSubjectCharLimit", payload.getQmsSubjectCharLimit());
		PrefManager.putInt("qmsBodyCharLimit", payload.getQmsBodyCharLimit());
		PrefManager.putFloat("qmsAttachmentFileSize", payload.getQmsAttachmentFileSize());
		Log.d("AppConfigApi","file size : "+payload.getQmsAttachmentFileSize()+"no of attachm"+payload.getQmsAttachmentFileCountLimit()+" tool tip : "+payload.getQmsAttachmentToolTip());
		return superResponse;
	}

	@Override
	public ApiRequest copy(){
		return new AppConfigApi(this);
	}

	private AppConfigApi(Object tag,
			ResponseCallback<AppConfigResponse> listener) {
		// The body argument is null because this endpoint takes no request model (the request type
		// is Void).
		super(Method.GET,APIEndpoint.GET_APP_CONFIG.getURL() , null, AppConfigResponse.class, listener, tag);
	}

	/**
	 * Private, so copies come only from copy(), and instances come only from the builder.
	 */
	private AppConfigApi(AppConfigApi copy){
		super(copy);
	}
	
	@Override
	public boolean isCacheable() {
		return true;
	}
	
	@Override
	protected long getCacheDuration() {
		// 1000 × 60 × 60 × 12 = 43,200,000, which is twelve hours when counted in milliseconds.
		return 1000*60*60*12;
	}


	public static class AppConfigBuilder{

		private Object tag;
		private ResponseCallback<AppConfigResponse> listener;

		public AppConfigApi build(){
			return new AppConfigApi(tag, listener);
		}


		public AppConfigBuilder setListener(
				ResponseCallback<AppConfigResponse> listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Named setCaller but stores the request tag, the same value other builders set through
		 * setTag.
		 */
		public AppConfigBuilder setCaller(Object tag) {
			this.tag = tag;
			return this;
		}


	}
}
