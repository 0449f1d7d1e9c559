package com.ixsavio.seller.qms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.chat.activity.BuyerSellerChatListingActivity;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.faqs.activity.FaqsAnswerActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/support");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerEmail", "seller@example.com");
        PrefManager.putString("seller@example.com", AesCipher.encrypt("secret"));
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private BackendServer.Request request(String path) {
        for (BackendServer.Request request : backend.requests())
            if (request.path.equals(path))
                return request;
        return null;
    }

    private NewQueryActivity openNewQuery(String body, String mobile) {
        Intent intent = new Intent(app, NewQueryActivity.class)
                .putExtra("query_flow_to_new_query", "new")
                .putExtra("query_subject", "Payments")
                .putExtra("category_id", "5");
        NewQueryActivity activity = Robolectric.buildActivity(NewQueryActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.new_query_body_content)).setText(body);
        ((EditText) activity.findViewById(R.id.new_query_mobile_no)).setText(mobile);
        shadowOf(activity).clickMenuItem(R.id.new_query_send);
        return activity;
    }

    /** View a query: its detail is fetched by id and the subject heads the screen. */
    @Test
    public void queryDetailShowsTheQuery() throws Exception {
        Intent intent = new Intent(app, QueryDetailActivity.class).putExtra("QUERY_ID", "Q77");
        final QueryDetailActivity activity = Robolectric.buildActivity(QueryDetailActivity.class, intent).setup().get();

        backend.await(() -> shows(activity, "Payment not received"));
        assertTrue(request("/v0/getQueryDetails").body.contains("Q77"));
    }

    /** Raise a query: the typed text and mobile number are sent as a new query. */
    @Test
    public void newQueryIsRaised() throws Exception {
        openNewQuery("Where is my payment?", "9876543210");

        backend.await(() -> request("/v0/raiseQuery") != null);
        String body = request("/v0/raiseQuery").body;
        assertTrue(body, body.contains("Where is my payment?") && body.contains("9876543210") && body.contains("CREATENEW"));
    }

    /** A mobile number that is not ten digits stops the query before it is sent. */
    @Test
    public void invalidMobileIsRefused() throws Exception {
        openNewQuery("Where is my payment?", "12345");

        backend.await(() -> true);
        assertEquals(null, request("/v0/raiseQuery"));
        assertEquals(app.getString(R.string.mobile_number_required), ShadowToast.getTextOfLatestToast());
    }

    /** Buyer chats: the list shows each conversation and the count of new messages. */
    @Test
    public void chatListShowsConversations() throws Exception {
        final BuyerSellerChatListingActivity activity =
                Robolectric.buildActivity(BuyerSellerChatListingActivity.class).setup().get();

        backend.await(() -> shows(activity, "Blue Mug"));
        assertEquals("2 new messages", String.valueOf(activity.getSupportActionBar().getSubtitle()));
    }

    /** FAQ answer: the answer of the chosen FAQ is fetched through the gateway and shown. */
    @Test
    public void faqAnswerIsShown() throws Exception {
        Intent intent = new Intent(app, FaqsAnswerActivity.class).putExtra("FAQ_ID", "F9").putExtra("FAQ_TITLE", "Paid?");
        final FaqsAnswerActivity activity = Robolectric.buildActivity(FaqsAnswerActivity.class, intent).setup().get();

        backend.await(() -> shows(activity, "Payments are settled every week."));
        assertFalse(shows(activity, "Paid?"));
    }
}
