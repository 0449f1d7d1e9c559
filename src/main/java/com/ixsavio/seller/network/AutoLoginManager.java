/*
 * Holds requests that need a session while one background login runs with the saved email and
 * decrypted password, then replays or fails them. Only a call made while no login runs starts one;
 * every call files its request in a map keyed by tag. On an authenticated reply the held requests
 * are executed; on an unauthenticated one the launcher runs and both network queues are cancelled;
 * on any other reply or an error each held request receives an error. Lifecycle registration lets
 * a destroyed activity's requests be dropped.
 */
package com.ixsavio.seller.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.api.EmailLoginApi;
import com.ixsavio.seller.network.model.response.LoginResponse;
import com.ixsavio.seller.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoLoginManager implements Application.ActivityLifecycleCallbacks{

	/**
	 * Created eagerly; the private constructor makes getInstance the only way in.
	 */
	private final static AutoLoginManager instance = new AutoLoginManager();

	/**
	 * Requests waiting for the login, grouped by tag; each list keeps arrival order and is emptied
	 * when the login finishes.
	 */
	private final HashMap<Object, List<PendingRequest>> pendingRequests = new HashMap<Object, List<PendingRequest>>();

	/**
	 * True from the call that starts a login until either callback of loginListener runs.
	 */
	private boolean loginInProgress = false;

	private Context context;
	
	private ActivityLauncher launcher;

	private AutoLoginManager() {
	}

	private void addPending(ApiRequest apiRequest) {
		Object tag = apiRequest.getTag();
		PendingRequest pendingRequest = apiRequest.getRequest();
		if (!pendingRequests.containsKey(tag)) {
			pendingRequests.put(tag, new ArrayList<PendingRequest>());
		}
		pendingRequests.get(tag).add(pendingRequest);
	}

	/**
	 * Gives every held request the same error, skipping null lists and entries, then empties the
	 * map.
	 */
	private void failPendingRequests(VolleyError cause) {
		for (List<PendingRequest> requests : pendingRequests.values()) {
			if (requests != null) {
				for (PendingRequest request : requests) {
					if (request != null) {
						request.deliverError(cause);
					}
				}
			}
		}
		pendingRequests.clear();
	}

	private void executePendingRequests() {
		Logger.debug("executing pending requests");
		try {
			if (pendingRequests != null) {
				for (List<PendingRequest> list : pendingRequests.values()) {
					for (PendingRequest pendingRequest : list) {
						if (pendingRequest != null) {
							pendingRequest.execute();
						}
					}
				}
				pendingRequests.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static AutoLoginManager getInstance() {
		return instance;
	}

	private final ResponseCallback<LoginResponse> loginListener = new ResponseCallback<LoginResponse>() {

		@Override
		public void onResponse(LoginResponse response) {
			loginInProgress = false;
			if ((response.isSuccessful()) && (response.getPayload() != null)) {
				if (response.getPayload().isAuthenticated()) {
					Logger.debug("auto login success executing pending requests");
					executePendingRequests();
				} else {
					Logger.debug("launching ACDActivity");
					launcher.launch();
					Logger.debug("auto login failed. clearing all pending and ongoing requests");
					// Unlike the error paths, held requests are dropped here without receiving any
					// error.
					cancelAllRequests();
				}
			} else {
				Logger.debug("auto login failed. clearing all pending and ongoing requests");
				failPendingRequests(new VolleyError("auto login failed unexpectedly"));
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			loginInProgress = false;
			Logger.debug("auto login failed. clearing all pending request and notifying error to respective callbacks");
			failPendingRequests(error);

		}
	};

	private void performAutoLogin() {
		// The encrypted password is stored under the saved email as its key.
		String email = PrefManager.getString("sellerEmail", "");
		String encryptedPassword = PrefManager.getString(email, "");
		String password = "";
		try {
			// If decryption throws, the trace is printed and the login is still sent.
			password = AesCipher.decrypt(encryptedPassword);
		} catch (Exception e) {
			e.printStackTrace();
		}
		EmailLoginApi.EmailLoginBuilder emailLoginBuilder = new EmailLoginApi.EmailLoginBuilder();
		emailLoginBuilder.setOwner(context);

		emailLoginBuilder.setListener(loginListener);

		emailLoginBuilder.setEmail(email);
		emailLoginBuilder.setPassword(password);
		emailLoginBuilder.setKeepSession(true);

		// Only enqueues; the outcome arrives later through loginListener.
		emailLoginBuilder.build().enqueue();
	}

	void cancelAllRequests() {
		// A filter that accepts every request cancels all of them, on both the main and the
		// secondary queue.
		NetworkManager.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		NetworkManager.getSecondaryRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		Logger.debug("pending list map size -->" + pendingRequests.size());
		pendingRequests.clear();
	}

	/**
	 * Does nothing when no requests are held under the tag.
	 */
	public void removePending(Object tag) {
		if (pendingRequests.containsKey(tag)) {
			pendingRequests.remove(tag);
		}
	}

	/**
	 * The first call enqueues the login before filing its request; both branches file the request,
	 * so it runs or fails with the rest when loginListener reacts.
	 */
	public void requestWithAutoLogin(ApiRequest apiRequest) {

		if (!loginInProgress) {
			Logger.debug("starting Auto login");
			NetworkManager.onAutoLoginStarted();
			performAutoLogin();
			addPending(apiRequest);
			loginInProgress = true;
		} else {
			Logger.debug("Auto login is already in progress. adding req to pending queue");
			addPending(apiRequest);
		}
	}
	
	/**
	 * Must precede any auto-login, since performAutoLogin uses the context and an unauthenticated
	 * reply calls the launcher.
	 */
	public void init(Application application, ActivityLauncher launcher) {
		context = application;
		application.registerActivityLifecycleCallbacks(this);
		this.launcher = launcher;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		NetworkManager.onActivityDestroyed(activity);
		// Requests tagged with the activity are discarded without being executed or told of an
		// error.
		removePending(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

}
