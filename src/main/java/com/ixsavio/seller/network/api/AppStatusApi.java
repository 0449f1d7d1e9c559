/*
 * Posts the installed app version, the OS release and a fixed platform tag to the app-status
 * endpoint. build() reads the version name from the package manager through the Context held on
 * NetworkManager, fills an AppStatusRequest and creates the request. Responses are marked
 * cacheable for twelve hours. The caller object is set with setCaller, where the other builders
 * use setOwner.
 */
package com.ixsavio.seller.network.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixsavio.seller.network.APIEndpoint;
import com.ixsavio.seller.network.ApiRequest;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.model.request.AppStatusRequest;
import com.ixsavio.seller.network.model.response.AppStatusResponse;

public class AppStatusApi extends ApiRequest<AppStatusRequest, AppStatusResponse> {

	private AppStatusApi(Object owner, ResponseCallback<AppStatusResponse> listener, AppStatusRequest request) {
		super(Method.POST, APIEndpoint.GET_APP_STATUS.getURL(), request, AppStatusResponse.class, listener, owner);
	}

	private AppStatusApi(AppStatusApi request) {
		super(request);
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	protected long getCacheDuration() {
		// 12 h × 60 min × 60 s × 1000 ms = 43,200,000 ms, which fits in an int before it is
		// widened to long.
		return 12 * 60 * 60 * 1000;
	}

	public static class AppStatusBuilder {
		private Object owner;
		private ResponseCallback<AppStatusResponse> listener;

		public AppStatusApi build() {
			AppStatusRequest request = new AppStatusRequest();

			// Uses the static Context on NetworkManager, so that field must be set before build()
			// is called, or this line throws a NullPointerException.
			Context context = NetworkManager.context;
			PackageManager manager = context.getPackageManager();
			PackageInfo info;

			// If the package lookup fails, the exception is only printed, and the request is sent
			// without a current version.
			try {
				info = manager.getPackageInfo(context.getPackageName(), 0);
				request.setCurrentVersion(info.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			request.setOsVersion(Build.VERSION.RELEASE);
			// Every request from this builder carries the fixed platform tag "ANDROIDPHONE".
			request.setPlatform("ANDROIDPHONE");

			return new AppStatusApi(owner, listener, request);
		}

		public AppStatusBuilder setListener(ResponseCallback<AppStatusResponse> listener) {
			this.listener = listener;
			return this;
		}

		public AppStatusBuilder setCaller(Object owner) {
			this.owner = owner;
			return this;
		}
	};

	@Override
	public ApiRequest copy() {
		return new AppStatusApi(this);
	}
}
