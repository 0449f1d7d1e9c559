/*
 * Receives Firebase push messages and reads the JSON string stored under the "default" data key.
 * That string is parsed into a NotificationModel, and an analytics event is logged from its "ff"
 * extras. If the user is logged in and the notification either names a logged-in seller or is
 * flagged as a broadcast, the stored unread count is incremented and the notification is shown and
 * saved. A local broadcast of the new count follows only when the notification's seller code
 * matches the current seller. Any exception after parsing starts is printed, and the message is
 * dropped.
 */
package com.ixsavio.seller.push;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.JsonMapperProvider;
import com.ixsavio.seller.notification.NotificationHelper;
import com.ixsavio.seller.push.model.NotificationModel;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.UserRepository;

import analytics.logger.DataLogger;

import java.util.HashMap;
import java.util.Map;

public class PushNotificationGCMListenerService extends FirebaseMessagingService implements PrefKeys {

	/**
	 * broadcast updated unread count to any other listeners
	 *
	 * @param updatedCount
	 *            the new updated count
	 */
	private void broadcastUnreadCount(int updatedCount) {
		// The Intent action and the int extra share the UNREAD_COUNT_KEY name, so a receiver
		// registers on that action and reads the count from the same key. LocalBroadcastManager
		// delivers it only inside this app's process.
		Intent intent = new Intent(UNREAD_COUNT_KEY);
		intent.putExtra(UNREAD_COUNT_KEY, updatedCount);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private static void sendAnalytics(HashMap<String, Object> params) {
		// Analytics failures are caught and printed here, so they never stop the notification from
		// being shown.
		try {
			DataLogger.log("sellerNotificationReceived", "render", null, params);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDeletedMessages() {
		super.onDeletedMessages();
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		super.onMessageReceived(message);
		Map remoteMessageData = message.getData();
		remoteMessageData.get("");
		Logger.debug("PushNotificationGCMListenerService " + message.getFrom() + " " + remoteMessageData);

		HashMap<String, Object> params = new HashMap<>();
		params.put("communicationMode", "notification");

		// The value is null when the key is absent. TextUtils.isEmpty below skips both null and an
		// empty string.
		final String notificationData= remoteMessageData.get("default")!=null? remoteMessageData.get("default").toString() :null ;

		Logger.debug("notificationData " + notificationData);
		Logger.debug("currentthrad  " + Thread.currentThread());

		if (!TextUtils.isEmpty(notificationData)) {
			try {
				// The count is read before parsing but written back only when the notification is
				// shown. Otherwise the stored value stays untouched.
				int prevCount = PrefManager.getInt(UNREAD_COUNT_KEY, 0);
				NotificationModel notificationModel = JsonMapperProvider.getInstance().getMapper()
						.readValue(notificationData, NotificationModel.class);
				// If the payload has no data object, getData() returns null. The resulting
				// exception is caught below, so no analytics are sent and nothing is shown.
				HashMap<String, Object> extras = notificationModel.getData().getFf();

				// Each absent extra is recorded as "", so the event always carries all seven keys.
				// For example, ff {"cid":"42"} yields campaignId "42" and "" for the other six.
				if(extras!=null){
					Object campaignId = extras.get("cid");
					params.put("campaignId", campaignId!=null? campaignId : "");
					Object isSilent = extras.get("s");
					params.put("isSilent", isSilent!=null? isSilent : "");
					Object journeyId = extras.get("jid");
					params.put("journeyId", journeyId!=null? journeyId :"");
					Object ecaId = extras.get("ecaid");
					params.put("ecaId", ecaId!=null? ecaId : "");
					Object stateId = extras.get("state");
					params.put("stateId", stateId!=null? stateId : "");
					Object testId = extras.get("testid");
					params.put("testId", testId!=null? testId : "");
					Object refId= extras.get("refid");
					params.put("refId", refId!=null? refId : "");

				}

				// The analytics event is sent for every parsed notification, before the login and
				// seller checks.
				sendAnalytics(params);
				// check if logged in
				boolean loggedIn = PrefManager.getBoolean("isLoggedIn", false);
				if (loggedIn) {
					String sellerCode = (notificationModel != null && notificationModel.getData()!=null) ?
							notificationModel.getData().getSellerCode() : "";
					boolean isBroadcast = (notificationModel != null && notificationModel.getData()!=null) ?
							notificationModel.getData().isBroadcast() : false;
					// check if it matches any of the logged in seller
					boolean isloginSeller = false;

					// An empty or missing seller code skips the lookup, leaving the broadcast flag
					// alone to decide.
					if (!TextUtils.isEmpty(sellerCode)) {
						isloginSeller = UserRepository.isSellerLoggedIn(sellerCode);
					}
					Logger.debug("notificationData isloginSeller " + isloginSeller);
					if (isloginSeller || isBroadcast) {
						// For example, a stored count of 3 becomes 4 and is persisted before the
						// notification is shown.
						prevCount++;
						PrefManager.putInt(UNREAD_COUNT_KEY, prevCount);
						Logger.debug("Title: " + notificationModel.getData().getTitle() + " Body: "
								+ notificationModel.getData().getBody() + " Time: " + notificationModel.getData().getTs());
						NotificationHelper helper = new NotificationHelper(getApplicationContext());
						helper.show(notificationModel);
						NotificationHelper.saveNotification(getApplicationContext(), notificationModel);
						// broadcast updated notification count if logged in seller
						String loggedInSellerCode = PrefManager.getString("sellerCode", "");
						// The comparison with the current seller code ignores case. A broadcast
						// with no seller code still raises the stored count but sends no count
						// broadcast.
						if (!TextUtils.isEmpty(loggedInSellerCode) && loggedInSellerCode.equalsIgnoreCase(sellerCode)) {
							broadcastUnreadCount(prevCount);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);

	}
}
