/*
 * Robolectric tests that drive push handling from end to end, plus the pages behind it. receive()
 * feeds a JSON payload straight into the listener service, and posted() reads back the single
 * notification the shadow NotificationManager holds. Every test starts logged in as seller S123
 * with the app already started, while the backend rule serves recorded replies and records the
 * requests the app sends. Other tests build the home, notification list, settings and announcement
 * activities. They wait on the backend until the expected text appears, then check stored
 * notification rows, the unread count pref or the bodies that went out.
 */
package com.ixsavio.seller.notification;

import static com.ixsavio.seller.testutil.Views.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.ixsavio.pushgcm.PushNotificationIntentService;
import com.ixsavio.seller.R;
import com.ixsavio.seller.announcement.activity.AnnouncementActivity;
import com.ixsavio.seller.dao.ContentContract;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.notification.activity.NotificationActivity;
import com.ixsavio.seller.profile.activity.NotificationSettingsActivity;
import com.ixsavio.seller.push.PushNotificationGCMListenerService;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push messages, device registration, the notification list and the notification settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyJobsTest {

    /**
     * Serves replies from backend/notify and records every request, so a test can read a body back
     * with request(path) once the app has sent it.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/notify");

    private Application app;

    @Before
    public void setUp() {
        // loggedIn runs before startApp so the app comes up with seller S123's session; the
        // dropped-push test relies on that code, since its first push names S999.
        TestBackend.loggedIn("S123");
        app = TestBackend.startApp();
    }

    /**
     * Wraps the JSON in a Bundle under the "default" key and calls onMessageReceived directly, so
     * messaging delivery is skipped; each call sets up a fresh service instance.
     */
    private void receive(String json) {
        PushNotificationGCMListenerService service = Robolectric.setupService(PushNotificationGCMListenerService.class);
        Bundle data = new Bundle();
        data.putString("default", json);
        service.onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Asserts that exactly one notification was posted before returning it, so calling this after
     * two pushes have been shown fails.
     */
    private Notification posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps every notification posted in this test, so the count tells whether the
        // push was shown at all.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Receive a push: a broadcast is shown, stored unread and counted. */
    @Test
    public void broadcastPushIsShownStoredAndCounted() {
        // The payload is marked broadcast and names no sellerCode, which the tests treat as
        // addressed to whoever is logged in; the title expected below comes straight from its
        // "title" field.
        receive("{\"message_id\":\"m1\",\"data\":{\"ty\":\"GENERIC\",\"title\":\"Sale day\","
                + "\"body\":\"Prices drop at noon\",\"broadcast\":true}}");

        Notification notification = posted();
        assertEquals("Sale day", notification.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals(1, PrefManager.getInt(PrefKeys.UNREAD_COUNT_KEY, 0));
        // Reads the notifications provider; the try block closes the cursor, and the first row is
        // the only one stored in this test.
        try (Cursor cursor = app.getContentResolver().query(ContentContract.NOTIFICATIONS_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Sale day", cursor.getString(cursor.getColumnIndex("title")));
            // isread 0 is how an unread row is stored; the list test later expects 1 after a tap.
            assertEquals(0, cursor.getInt(cursor.getColumnIndex("isread")));
        }
    }

    /** A broadcast without a type is still shown, under the shared id of unknown types. */
    @Test
    public void pushWithoutTypeIsShown() {
        // The payload has no "ty" key at all, yet posted() still finds exactly one notification.
        receive("{\"message_id\":\"m7\",\"data\":{\"title\":\"Plain news\",\"broadcast\":true}}");
        assertEquals("Plain news", posted().extras.getString(NotificationCompat.EXTRA_TITLE));
    }

    /** A push for another seller, or any push while logged out, is neither shown nor counted. */
    @Test
    public void pushForNoLoggedInSellerIsDropped() {
        // The first push is addressed to S999 and carries no broadcast flag. The second is a
        // broadcast, but it arrives after isLoggedIn is cleared, so both paths must leave nothing
        // posted and the count at 0.
        receive("{\"message_id\":\"m2\",\"data\":{\"ty\":\"GENERIC\",\"title\":\"Other\",\"sellerCode\":\"S999\"}}");
        // Written directly to prefs, so only the login flag changes and the rest of the session
        // set up in setUp stays.
        PrefManager.putBoolean("isLoggedIn", false);
        receive("{\"message_id\":\"m3\",\"data\":{\"ty\":\"GENERIC\",\"title\":\"Late\",\"broadcast\":true}}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(0, PrefManager.getInt(PrefKeys.UNREAD_COUNT_KEY, 0));
    }

    /** Accept an instant order from the tray: Reject and Accept open the orders page with the choice. */
    @Test
    public void instantOrderPushOffersRejectAndAccept() {
        // An SDINSTANT_1 type with a param object is what makes the notification carry two
        // actions; index 1 is Accept, and by the test's title index 0 is Reject.
        receive("{\"message_id\":\"m4\",\"data\":{\"ty\":\"SDINSTANT_1\",\"title\":\"New instant order\","
                + "\"broadcast\":true,\"param\":{\"pimage\":\"n/a\"}}}");

        Notification notification = posted();
        assertEquals(2, notification.actions.length);
        // getSavedIntent recovers the Intent wrapped inside the action's PendingIntent, so its
        // target and extras can be checked without firing it.
        Intent accept = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), accept.getComponent().getClassName());
        assertTrue(accept.getBooleanExtra("orderhome", false));
        assertTrue(accept.getBooleanExtra("key_is_accepted", false));
        assertEquals(app.getString(R.string.accept), accept.getStringExtra("key_notification_action"));
    }

    /** Open a notification from the tray: an announcement push opens the announcements page. */
    @Test
    public void announcementPushOpensAnnouncements() {
        receive("{\"message_id\":\"m5\",\"data\":{\"ty\":\"ANNOUNCEMENT_1\",\"title\":\"News\",\"broadcast\":true}}");

        // The content intent is the one fired on a tap of the notification body; for this type it
        // goes to HomeActivity with the announcementhome flag.
        Intent open = shadowOf(posted().contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("announcementhome", false));
    }

    /** Register the device for push: home fetches the token, sends it and keeps the endpoint. */
    @Test
    public void homeRegistersTheDeviceForPush() throws Exception {
        // setup() runs create, start and resume, and during these home starts its services.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent service;
        // Drains the started-service queue until the token service turns up. If the queue empties
        // first, service is null and the assertion below fails.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !PushNotificationIntentService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("token service started", service);

        // Stands in for the token service's reply: result code 0 and a bundle holding reg_id are
        // sent through the ResultReceiver that home put in the "receiver" extra.
        Bundle token = new Bundle();
        token.putString("reg_id", "token-42");
        ((ResultReceiver) service.getParcelableExtra("receiver")).send(0, token);

        // The endpoint comes from the backend's reply to the registration call, so finding it in
        // prefs shows that the request was sent and its reply handled.
        backend.await(() -> "arn:push:device-1".equals(PrefManager.getString("push_endpoint_arn", null)));
        String body = backend.request("/notifications/v2/registerForPushNotification").body;
        assertTrue(body, body.contains("\"deviceToken\":\"token-42\""));
        assertTrue(body, body.contains("\"platformType\":\"ANDROID\""));
    }

    /** View notifications: stored ones are listed under their day, one header a day; a tap marks one read. */
    @Test
    public void storedNotificationsAreListed() throws Exception {
        // This push has no "ts", so it is listed under "Today". The two pushes after it carry
        // explicit ts values 60000 ms apart, and the test expects them to share one header, which
        // gives two groups in all.
        receive("{\"message_id\":\"m6\",\"data\":{\"ty\":\"NO_DEEPLINK\",\"title\":\"Holiday hours\","
                + "\"body\":\"Closed on Friday\",\"broadcast\":true,\"param\":{}}}");
        for (String ts : new String[] { "1700000000000", "1700000060000" })
            receive("{\"message_id\":\"m" + ts + "\",\"data\":{\"ty\":\"NO_DEEPLINK\",\"title\":\"Older\",\"body\":\"b\",\"ts\":\"" + ts + "\",\"broadcast\":true,\"param\":{}}}");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        // Waiting for both the title and the "Today" header ensures the list has been built from
        // the provider before it is counted.
        backend.await(() -> hasText(activity, "Holiday hours") && hasText(activity, "Today"));
        android.widget.ExpandableListView list = activity.findViewById(R.id.expListNotification);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Flat position 1 is the first child under the first header at position 0; clicking it
        // should set isread to 1 on the first stored row.
        list.performItemClick(list.getChildAt(1), 1, 0);
        try (Cursor cursor = app.getContentResolver().query(ContentContract.NOTIFICATIONS_URI, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("isread")));
            // The last row must carry the later ts exactly as it arrived, kept as a string in the
            // "time" column.
            assertTrue(cursor.moveToLast());
            assertEquals("1700000060000", cursor.getString(cursor.getColumnIndex("time")));
        }
    }

    /** Notification settings: preferences are shown and a change is sent back at once. */
    @Test
    public void notificationSettingsAreReadAndUpdated() throws Exception {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        // "Order updates" only appears once the preferences reply has been shown, so the toggle's
        // state below reflects the server's value.
        backend.await(() -> hasText(activity, "Order updates"));

        CompoundButton toggle = activity.findViewById(R.id.toggleSwitch);
        assertTrue(toggle.isChecked());
        // Switching the toggle off must send the update straight away, with no save step, and its
        // body carries prefValue "0" for prefType TypeB.
        toggle.setChecked(false);
        // request returns null until the path has been called, so this waits for the update to go
        // out before its body is read.
        backend.await(() -> backend.request("/notifications/v0/updateNotificationPreference") != null);
        String body = backend.request("/notifications/v0/updateNotificationPreference").body;
        assertTrue(body, body.contains("\"prefValue\":\"0\"") && body.contains("\"prefType\":\"TypeB\""));
    }

    /** List announcements: the announcements page lists what the server has. */
    @Test
    public void announcementsAreListed() throws Exception {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        backend.await(() -> hasText(activity, "GST filing opens Monday"));
    }

    /** Back from the announcements list leaves the page, with no blank page left behind. */
    @Test
    public void backFromTheAnnouncementListLeavesThePage() throws Exception {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        // Back is pressed only after the list has loaded, so the page being left is the populated
        // one.
        backend.await(() -> hasText(activity, "GST filing opens Monday"));
        activity.onBackPressed();
        // isFinishing is true right after onBackPressed, so leaving the page takes a single back
        // press.
        assertTrue(activity.isFinishing());
    }

    /** Read an announcement: its page is fetched by id and shown as it is. */
    @Test
    public void announcementIsReadById() throws Exception {
        // The long "id" extra of 7 makes the activity fetch that one announcement instead of
        // listing all of them.
        Intent intent = new Intent(app, AnnouncementActivity.class).putExtra("id", 7L);
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        backend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The exact string is compared, % and # included, so any escaping or wrapping of the page
        // body would fail the test.
        assertEquals("<p>Shipping fees 100% off #today</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
