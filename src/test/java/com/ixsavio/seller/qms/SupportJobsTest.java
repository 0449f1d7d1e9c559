/*
 * Drives the seller support screens under Robolectric and checks the backend traffic they cause:
 * query tracking and filtering, raising, replying to and withdrawing queries, FAQs and search,
 * call backs, and buyer chat. Two rules share the "backend/support" directory: TestBackend answers
 * and records each request, and Replies lets a single test replace one answer. setUp starts the
 * app and saves a login before every test. Each test builds an activity from an Intent, acts on
 * its views, waits with backend.await for text or a recorded request, and then reads request
 * bodies or shown text.
 */
package com.ixsavio.seller.qms;

import static com.ixsavio.seller.testutil.Views.hasText;
import static com.ixsavio.seller.testutil.Views.onScreen;
import static com.ixsavio.seller.testutil.Views.pickCalendarRange;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.chat.activity.BuyerSellerChatActivity;
import com.ixsavio.seller.chat.activity.BuyerSellerChatListingActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.faqs.activity.FaqsAnswerActivity;
import com.ixsavio.seller.faqs.activity.FaqsListActivity;
import com.ixsavio.seller.faqs.activity.FaqsSubCategoryActivity;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.qms.activity.NewFilterFragmentLaunchActivity;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.qms.activity.QueryDetailActivity;
import com.ixsavio.seller.qms.activity.SelectCategoryActivity;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.testutil.Replies;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.util.DateFormatter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Robolectric creates a plain android Application instead of any application class, and setUp
 * reaches it through TestBackend.startApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportJobsTest {

    /**
     * Records every request made during a test, and request, requests and await read those
     * records.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/support");

    @Rule
    public Replies replies = new Replies("backend/support");

    /**
     * Set anew before each test, then used to build Intents and to resolve string resources in
     * expected texts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // saveLogin runs after startApp and before any activity is built, so every screen below
        // starts with what it stores.
        app = TestBackend.startApp();
        TestBackend.saveLogin();
    }

    /**
     * Used by newQueryIsRaised and invalidMobileIsRefused. It always opens the "new" flow for
     * subject "Payments" in category "5", fills the body and mobile fields, and taps send. Whether
     * a request follows is left for the caller to check.
     */
    private NewQueryActivity openNewQuery(String body, String mobile) {
        Intent intent = new Intent(app, NewQueryActivity.class)
                .putExtra("query_flow_to_new_query", "new")
                .putExtra("query_subject", "Payments")
                .putExtra("category_id", "5");
        NewQueryActivity activity = Robolectric.buildActivity(NewQueryActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.new_query_body_content)).setText(body);
        ((EditText) activity.findViewById(R.id.new_query_mobile_no)).setText(mobile);
        // Send is a menu item rather than a view, so it is clicked through the activity shadow;
        // the fields must already be filled by then.
        shadowOf(activity).clickMenuItem(R.id.new_query_send);
        return activity;
    }

    /** Track queries: the query home from the menu lists the open queries with their count. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void openQueriesAreListed() throws Exception {
        // Both flags are set before the activity is built, so HomeActivity reads them while it is
        // set up.
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putBoolean("queryPanelActive", true);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("open_qms_fragment", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        // Waiting on the tab label as well makes sure the open count has arrived, not just the
        // first list row.
        backend.await(() -> hasText(home, "Payment not received") && hasText(home, "Open (1)"));
        // each tab asks for its own status, in no fixed order
        assertTrue(backend.requests("/v0/getQueryList").stream().anyMatch(request -> request.body.contains("OPEN")));
        // The message names what a failure means: the list row is expected to show the
        // description's first line.
        assertTrue("first line of the description", hasText(home, "Where is my payment?"));
    }

    /** Track queries from the menu, once its list shows. */
    private HomeActivity queriesHome() throws Exception {
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putBoolean("queryPanelActive", true);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("open_qms_fragment", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> hasText(home, "Payment not received"));
        return home;
    }

    /** Track queries by date: the range picked on the filter screen reloads the tabs for that range. */
    @Test
    public void queriesAreFilteredByDate() throws Exception {
        final HomeActivity home = queriesHome();

        shadowOf(home).clickMenuItem(R.id.menu_qms_filter);
        // The menu click only records the started filter Intent, and the test hands back a result
        // itself instead of running the filter screen.
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(NewFilterFragmentLaunchActivity.class.getName(), filter.getComponent().getClassName());
        // The radio button id is cast to long, so the extra is stored as a long rather than an
        // int.
        Intent picked = new Intent().putExtra("filter_start_date", 1690000000000L).putExtra("filter_end_date", 1700000000000L)
                .putExtra("radio_button", (long) R.id.radioButton_custom);
        shadowOf(home).receiveResult(filter, Activity.RESULT_OK, picked);

        backend.await(() -> {
            // Any recorded request counts when its body carries both the picked start value and
            // "SEARCH", whatever its path or order.
            for (BackendServer.Request request : backend.requests())
                if (request.body.contains("1690000000000") && request.body.contains("SEARCH"))
                    return true;
            return false;
        });
    }

    /** Track queries by date: a reversed range picked over a committed custom range is refused, and the list asks for the committed range. */
    @Test
    public void reversedRangeKeepsTheCommittedCustomRange() throws Exception {
        final HomeActivity home = queriesHome();
        shadowOf(home).clickMenuItem(R.id.menu_qms_filter);
        Intent asked = shadowOf(home).getNextStartedActivity();
        // This time the filter activity is really built from the Intent HomeActivity asked for, so
        // its own validation runs.
        NewFilterFragmentLaunchActivity filter = Robolectric.buildActivity(NewFilterFragmentLaunchActivity.class, asked).setup().get();

        // The first pick, March 1 to 10, becomes the committed custom range.
        pickCalendarRange(filter.findViewById(R.id.radioButton_custom), 2024, Calendar.MARCH, 1, 10);
        // The second pick runs backwards, from March 12 to 5, and the filter is expected to refuse
        // it and keep March 1 to 10.
        pickCalendarRange(filter.findViewById(R.id.radioButton_custom), 2024, Calendar.MARCH, 12, 5);
        filter.findViewById(R.id.button_apply_filter).performClick();
        // The filter's own result Intent goes back to the home screen, so the dates come from the
        // filter screen and not from the test.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        backend.await(() -> backend.requests("/v0/getQueryList").stream().anyMatch(request -> request.body.contains("SEARCH")));
        // The expected bounds use the app's DateFormatter on calendars in the default time zone,
        // matching how the filter turns a picked day into millis: the start of March 1 and the end
        // of March 10.
        long start = DateFormatter.getStartOfDay(new GregorianCalendar(2024, Calendar.MARCH, 1).getTimeInMillis());
        long end = DateFormatter.getEndOfDay(new GregorianCalendar(2024, Calendar.MARCH, 10).getTimeInMillis());
        // Every SEARCH request must carry the committed bounds, written as JSON fields with no
        // space after the colon, so a single request with the reversed range fails the test.
        for (BackendServer.Request request : backend.requests("/v0/getQueryList"))
            if (request.body.contains("SEARCH"))
                assertTrue(request.body, request.body.contains("\"startDate\":" + start) && request.body.contains("\"endDate\":" + end));
    }

    /** Raise a query, first step: the categories are listed, and "Others" goes straight to the form. */
    @Test
    public void othersCategoryOpensTheForm() throws Exception {
        final SelectCategoryActivity activity = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview_category);
        // The category list loads asynchronously, so clicks wait until the adapter exists and
        // holds both categories.
        backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Position 1 is the second of the two entries, which this test expects to be "Others".
        list.performItemClick(null, 1, 1);

        // Choosing "Others" leads straight to NewQueryActivity in the "new" flow, with no screen
        // for picking a problem area in between.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewQueryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Others", next.getStringExtra("query_subject"));
        assertEquals("new", next.getStringExtra("query_flow_to_new_query"));
    }

    /** FAQs by topic: the FAQ page from the menu lists the topics, and a topic opens its FAQs. */
    @Test
    public void faqTopicOpensItsFaqs() throws Exception {
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putBoolean("queryPanelActive", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // Navigates the way the drawer does, with the FAQs label and no view, instead of tapping a
        // drawer item.
        home.onNavItemSelected(app.getString(R.string.nav_faqs), null);
        // rel_lay exists only once the topic list has loaded; the first topic found is the one
        // tapped.
        backend.await(() -> home.findViewById(R.id.rel_lay) != null);

        home.findViewById(R.id.rel_lay).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FaqsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Payments", next.getStringExtra("FAQS_TOPIC"));
    }

    /**
     * View a query: its detail is fetched by id, the subject heads the screen and each entry tells its date; a tapped
     * attachment is downloaded.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void queryDetailShowsTheQuery() throws Exception {
        Intent intent = new Intent(app, QueryDetailActivity.class).putExtra("QUERY_ID", "Q77");
        final QueryDetailActivity activity = Robolectric.buildActivity(QueryDetailActivity.class, intent).setup().get();

        backend.await(() -> hasText(activity, "Payment not received"));
        // request returns the recorded getQueryDetails call, and its body must name the id passed
        // in QUERY_ID.
        assertTrue(backend.request("/v0/getQueryDetails").body.contains("Q77"));
        // The expected line is built with the app's own DateFormatter, so it follows whatever date
        // format the app uses.
        assertTrue(hasText(activity, "You wrote on " + DateFormatter.formatDate(app, 1700000000000L)));

        final View attachment = activity.findViewById(R.id.ll_attachment_1);
        // The click listener is attached only after the detail is bound, so the test waits for it
        // before tapping.
        backend.await(attachment::hasOnClickListeners);
        assertTrue(onScreen(attachment));
        attachment.performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The DownloadManager shadow counts enqueued requests, and exactly one download is
        // expected per tap.
        backend.await(() -> shadowOf(downloads).getRequestCount() == 1);
        // from API 29 on DownloadManager needs no storage permission: none is asked
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    /** An open query whose detail comes without a status still shows its detail. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void queryDetailWithoutStatusShowsTheQuery() throws Exception {
        // This reply carries "open" but no status field, to check that the detail still binds the
        // subject and the history entry.
        replies.set("v0/getQueryDetails.POST", "{\"successful\":true,\"payload\":{\"id\":\"Q77\",\"subject\":\"Payment not received\","
                + "\"open\":true,\"creationDate\":1700000000000,\"modifiedDate\":1700000500000,"
                + "\"queryHistory\":[{\"body\":\"Where is my payment?\",\"sender\":\"You\",\"creationDate\":1700000000000}]}}");
        Intent intent = new Intent(app, QueryDetailActivity.class).putExtra("QUERY_ID", "Q77");
        final QueryDetailActivity activity = Robolectric.buildActivity(QueryDetailActivity.class, intent).setup().get();

        backend.await(() -> hasText(activity, "Payment not received") && hasText(activity, "Where is my payment?"));
    }

    /** Withdraw a query: after confirming, the withdrawal is sent and its answer is shown. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void queryIsWithdrawn() throws Exception {
        Intent intent = new Intent(app, QueryDetailActivity.class).putExtra("QUERY_ID", "Q77");
        final QueryDetailActivity activity = Robolectric.buildActivity(QueryDetailActivity.class, intent).setup().get();
        backend.await(() -> activity.findViewById(R.id.query_withdraw_btn) != null);

        activity.findViewById(R.id.query_withdraw_btn).performClick();
        // This positive click confirms the withdrawal and causes the withdrawQuery request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // By then the latest alert dialog is the answer dialog shown after the withdrawal, not the
        // confirmation, and its text names the query.
        backend.await(() -> backend.request("/v0/withdrawQuery") != null
                && hasText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "Query Q77 withdrawn"));
        assertTrue(backend.request("/v0/withdrawQuery").body.contains("Q77"));
    }

    /** Raise a query: the typed text and mobile number are sent as a new query. */
    @Test
    public void newQueryIsRaised() throws Exception {
        openNewQuery("Where is my payment?", "9876543210");

        backend.await(() -> backend.request("/v0/raiseQuery") != null);
        String body = backend.request("/v0/raiseQuery").body;
        // CREATENEW marks a new query, while a reply through the same endpoint carries ADDCOMMENT
        // instead (see replyIsAddedToTheQuery).
        assertTrue(body, body.contains("Where is my payment?") && body.contains("9876543210") && body.contains("CREATENEW"));
    }

    /** A mobile number that is not ten digits stops the query before it is sent. */
    @Test
    public void invalidMobileIsRefused() throws Exception {
        openNewQuery("Where is my payment?", "12345");

        // The condition holds from the start, so this await waits for no request; the check below
        // then finds no raiseQuery among those recorded.
        backend.await(() -> true);
        assertEquals(null, backend.request("/v0/raiseQuery"));
        // Five digits fail the ten-digit rule, and the refusal shows as a toast instead of a
        // request.
        assertEquals(app.getString(R.string.mobile_number_required), ShadowToast.getTextOfLatestToast());
    }

    /** Buyer chats: the list shows each conversation and the count of new messages. */
    @Test
    public void chatListShowsConversations() throws Exception {
        final BuyerSellerChatListingActivity activity =
                Robolectric.buildActivity(BuyerSellerChatListingActivity.class).setup().get();

        backend.await(() -> hasText(activity, "Blue Mug"));
        // String.valueOf turns a null subtitle into "null", so a missing subtitle fails the
        // comparison instead of throwing.
        assertEquals("2 new messages", String.valueOf(activity.getSupportActionBar().getSubtitle()));
    }

    /** Chat with a buyer: the conversation loads, and a typed reply is sent for the case. */
    @Test
    public void chatReplyIsSent() throws Exception {
        Intent intent = new Intent(app, BuyerSellerChatActivity.class).putExtra("suborderid", "SO1").putExtra("caseId", "C1")
                .putExtra("server_time", 1700000000000L);
        final BuyerSellerChatActivity activity = Robolectric.buildActivity(BuyerSellerChatActivity.class, intent).setup().get();
        backend.await(() -> hasText(activity, "Is it broken?"));

        ((EditText) activity.findViewById(R.id.etMessage)).setText("Sending a new one");
        activity.findViewById(R.id.btnSendMessage).performClick();

        // Waiting on the shown text as well covers the reply appearing in the conversation after
        // the request.
        backend.await(() -> backend.request("/bsc/v0/messages") != null && hasText(activity, "Sending a new one"));
        // The send request names the case from the caseId extra.
        assertTrue(backend.request("/bsc/v0/messages").body.contains("C1"));
    }

    /** FAQ answer: the answer of the chosen FAQ is fetched through the gateway and shown. */
    @Test
    public void faqAnswerIsShown() throws Exception {
        Intent intent = new Intent(app, FaqsAnswerActivity.class).putExtra("FAQ_ID", "F9").putExtra("FAQ_TITLE", "Paid?");
        final FaqsAnswerActivity activity = Robolectric.buildActivity(FaqsAnswerActivity.class, intent).setup().get();

        backend.await(() -> hasText(activity, "Payments are settled every week."));
        // The FAQ title passed in is expected not to appear on the screen; only the fetched answer
        // is shown.
        assertFalse(hasText(activity, "Paid?"));
    }

    /** Reply to a query: the reply button opens the form for that query, and sending adds the comment to it. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void replyIsAddedToTheQuery() throws Exception {
        Intent intent = new Intent(app, QueryDetailActivity.class).putExtra("QUERY_ID", "Q77");
        final QueryDetailActivity detail = Robolectric.buildActivity(QueryDetailActivity.class, intent).setup().get();
        backend.await(() -> detail.findViewById(R.id.query_reply_btn) != null);
        detail.findViewById(R.id.query_reply_btn).performClick();
        // The reply button starts NewQueryActivity in the "reply" flow, and that Intent is then
        // used to build the form.
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals("reply", form.getStringExtra("query_flow_to_new_query"));

        NewQueryActivity activity = Robolectric.buildActivity(NewQueryActivity.class, form).setup().get();
        ((EditText) activity.findViewById(R.id.new_query_body_content)).setText("Still waiting");
        // No mobile number is typed in the reply flow, and sending still reaches raiseQuery.
        shadowOf(activity).clickMenuItem(R.id.new_query_send);

        backend.await(() -> backend.request("/v0/raiseQuery") != null);
        String body = backend.request("/v0/raiseQuery").body;
        // The body must carry ADDCOMMENT, the query id taken over from the detail screen, and the
        // typed text.
        assertTrue(body, body.contains("ADDCOMMENT") && body.contains("Q77") && body.contains("Still waiting"));
    }

    /**
     * Request a call back: a problem area's FAQ, titled with it, offers it; the sheet tells why a wrong number is
     * refused, and the number typed is sent for that problem area.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void callBackIsRequested() throws Exception {
        Intent intent = new Intent(app, FaqsSubCategoryActivity.class).putExtra("direct_new_query", false)
                .putExtra("from_first_category_screen", false).putExtra("category_id", "1").putExtra("subcategory_id", "2")
                .putExtra("problem_area_id", "3").putExtra("category_name", "Payments").putExtra("problem_area_name", "Late");
        final FaqsSubCategoryActivity activity = Robolectric.buildActivity(FaqsSubCategoryActivity.class, intent).setup().get();
        // The "did we answer" area is shown only after the FAQs load, and the call-back button is
        // checked after it.
        backend.await(() -> activity.findViewById(R.id.did_we_answer_relative).isShown());
        // The subtitle joins "Top answers: " with the problem_area_name extra.
        assertEquals("Top answers: Late", String.valueOf(activity.getSupportActionBar().getSubtitle()));
        assertTrue(activity.findViewById(R.id.btnClickToConnect).isShown());

        activity.findViewById(R.id.btnClickToConnect).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etPhoneNumber)).setText("+9112345");
        sheet.findViewById(R.id.btnSubmit).performClick();
        assertEquals(app.getString(R.string.mobile_number_required),
                ((TextView) sheet.findViewById(R.id.tvPhoneNumberError)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etPhoneNumber)).setText("+919876543210");
        sheet.findViewById(R.id.btnSubmit).performClick();

        backend.await(() -> backend.request("/v0/clickToConnectSubmit") != null && !sheet.isShowing());
        String body = backend.request("/v0/clickToConnectSubmit").body;
        // The body must hold the ten digits and the problem_area_id "3" from the Intent.
        assertTrue(body, body.contains("9876543210") && body.contains("3"));
    }

    /** Send a photo in chat: a picked picture is uploaded for the case, encoded in the request. */
    @Test
    public void chatPhotoIsSent() throws Exception {
        Intent intent = new Intent(app, BuyerSellerChatActivity.class).putExtra("suborderid", "SO1").putExtra("caseId", "C1")
                .putExtra("server_time", 1700000000000L);
        final BuyerSellerChatActivity activity = Robolectric.buildActivity(BuyerSellerChatActivity.class, intent).setup().get();
        backend.await(() -> hasText(activity, "Is it broken?"));
        // An android.resource Uri for a bundled drawable serves as the picked photo.
        Uri photo = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.drawable.chat_placeholder);
        // Registering a stream supplier makes the content resolver return the bytes of "picture"
        // for that Uri, so the upload reads known bytes.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo,
                () -> new java.io.ByteArrayInputStream("picture".getBytes()));

        // 1003: the gallery picker's request code
        shadowOf(activity).callOnActivityResult(1003, Activity.RESULT_OK, new Intent().setData(photo));

        // retryProgress going back to GONE marks the end of the upload handling, so the body is
        // read only after that.
        backend.await(() -> backend.request("/bsc/v0/chat/image/upload") != null
                && activity.findViewById(R.id.retryProgress).getVisibility() == View.GONE);
        String body = backend.request("/bsc/v0/chat/image/upload").body;
        assertTrue(body, body.contains("C1") && body.contains("encodedImage"));
    }

    /** FAQ search: the text searched on the FAQ search screen lists the matching FAQs. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void faqsAreSearched() throws Exception {
        Intent intent = new Intent(app, SearchActivity.class).putExtra("search_from_key", SearchType.FAQS);
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.input_search_text);
        input.setText("paid");
        // This simulates the keyboard's search key, which starts the FAQ search instead of a
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        backend.await(() -> hasText(activity, "How do I get paid?"));
        // The search goes to the gateway path, not to the /v0 endpoints used elsewhere.
        assertTrue(backend.request("/gateway/sellerhelp/search/mobile") != null);
    }

    /** Raise a query with a file: the file is put to the presigned URL, and the query names its download URL. */
    @Test
    public void attachmentIsUploadedWithTheQuery() throws Exception {
        Intent intent = new Intent(app, NewQueryActivity.class).putExtra("query_flow_to_new_query", "new")
                .putExtra("query_subject", "Payments").putExtra("category_id", "5");
        NewQueryActivity activity = Robolectric.buildActivity(NewQueryActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.new_query_body_content)).setText("See the receipt");
        ((EditText) activity.findViewById(R.id.new_query_mobile_no)).setText("9876543210");
        java.io.File file = new java.io.File(app.getCacheDir(), "receipt.jpg");
        // A real file with known content in the cache dir lets the PUT body be compared byte for
        // byte.
        java.nio.file.Files.write(file.toPath(), "receipt".getBytes("UTF-8"));
        // Every fragment gets the picked file, since the form's picker may live in any of them.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments())
            // 3: the file picker's request code
            fragment.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        shadowOf(activity).clickMenuItem(R.id.new_query_send);

        // The upload happens on send, before the query is raised, so once raiseQuery exists the
        // presigned and PUT requests are recorded too.
        backend.await(() -> backend.request("/v0/raiseQuery") != null);
        assertTrue(backend.request("/v0/getPresignedUrlForUpload").body.contains("receipt.jpg"));
        BackendServer.Request put = backend.request("/uploads/q1.jpg");
        // The file goes to the upload path with PUT, and its body is the file content.
        assertEquals("PUT", put.method);
        assertEquals("receipt", put.body);
        // The raised query names the download URL rather than the upload path.
        assertTrue(backend.request("/v0/raiseQuery").body.contains("http://files.example/q1.jpg"));
    }
}
