/*
 * Robolectric tests drive the seller app's payments screens against a local test backend that
 * serves replies from the backend/payments folder and records every request it receives. Each test
 * opens HomeActivity with the "paymnethome" extra or PaymentBaseActivity with a set of extras,
 * then waits through backend.await until a condition on the shown text or the recorded requests
 * holds. After the wait it asserts on view visibility, on started intents, on toasts and dialogs,
 * and on the bodies the screens sent. Tests that need a particular payload hand it to replies.set
 * before the screen is built, because the screen fetches while it is being set up. The private
 * helpers build the shared intents, open the payments tabs or the price breakup, and look up
 * recorded requests and queued downloads.
 */
package com.ixsavio.seller.payments;

import static com.ixsavio.seller.testutil.Views.hasText;
import static com.ixsavio.seller.testutil.Views.onScreen;
import static com.ixsavio.seller.testutil.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.Downloads.Helper.DownloadPath;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;
import com.ixsavio.seller.payments.activity.PriceBreakupActivity;
import com.ixsavio.seller.payments.ui.PaymentHistoryFragment;
import com.ixsavio.seller.payments.ui.PaymentsFragment;
import com.ixsavio.seller.payments.ui.StatementReportsFragment;
import com.ixsavio.seller.qms.activity.NewQueryActivity;
import com.ixsavio.seller.tracking.TrackingUtils;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.seller.testutil.Replies;
import com.ixsavio.seller.testutil.TestBackend;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Transactions of a payment, opened as a payment notification or a list row opens
 * PaymentBaseActivity, and the detail of one transaction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentTransactionsTest {

    /**
     * Records each request the screens make; request() and the counting loops below read it back
     * through backend.requests().
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/payments");

    /**
     * Per-test reply overrides under the same folder, keyed by endpoint path and, for some keys, a
     * ".POST" suffix; they must be set before the activity that fetches is built.
     */
    @Rule
    public Replies replies = new Replies("backend/payments");

    /**
     * Runs before every test: the app is started first, then seller code S1 is stored, which is
     * the seller code the settled list test expects in its request body.
     */
    @Before
    public void setUp() {
        TestBackend.startApp();
        PrefManager.putString("sellerCode", "S1");
    }

    /**
     * Scans the recorded requests in order and returns the first whose path ends with the suffix,
     * or null if none matched. Callers that read .body directly must have awaited the request
     * first, or they fail with a null dereference. Matching by suffix lets
     * "/requestPaymentBalanceSheetDownloadURL" match whatever version prefix the path carries,
     * while "/v0/requestPaymentBalanceSheet" does not match the download URL path.
     */
    private BackendServer.Request request(String path) {
        for (BackendServer.Request request : backend.requests()) {
            if (request.path.endsWith(path)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Builds PaymentBaseActivity from the given intent and runs Robolectric's full setup, so the
     * screen has already issued its first fetch when this returns.
     */
    private Activity open(Intent intent) throws Exception {
        final Activity activity = Robolectric.buildActivity(PaymentBaseActivity.class, intent).setup().get();
        return activity;
    }

    @Test
    public void paymentsPageShowsHoldSettledPaymentsInvoicesAndStatements() throws Exception {
        // Unlike paymentsTab, this test leaves "chpayments" unset, so the screen behaves as on a
        // seller's first visit and the tour can start.
        PrefManager.putBoolean("paymentsPanelActive", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("paymnethome", true);
        final Activity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> {
            String shown = texts(root);
            return shown.contains("UTR9") && shown.contains("INV-42") && shown.contains("October")
                    && shown.contains("PAN not verified") && hasText(root, "1 transaction") && hasText(root, "2 transactions");
        });
        // first visit: the seller scrolls down to the settled payments; with them shown, the tour
        // starts on the unsettled summary, once
        final RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.recycler_view)).getRecyclerView();
        // Each time the condition is evaluated while the settled block is still off screen, the
        // list scrolls 50 pixels further. The wait ends only when that block is visible and the
        // tour's unsettled text is shown.
        backend.await(() -> {
            if (!onScreen(activity.findViewById(R.id.settledpayments)))
                list.scrollBy(0, 50);
            return onScreen(activity.findViewById(R.id.settledpayments))
                    && hasText(root, activity.getString(R.string.ch_unsettled));
        });
        // Reading the flag with a default of true and expecting false shows the tour cleared
        // "chpayments" after it ran, which is what keeps it to a single run.
        assertTrue(!TrackingUtils.readFlag(activity, "chpayments", true));

        // a settled COD block opens that payment's transactions
        activity.findViewById(R.id.layCod).performClick();
        // The COD block's click must start an activity carrying the settlement's ERP id and the
        // settled flag. These are the same extras the settled notification test builds by hand.
        Intent transactions = shadowOf(activity).getNextStartedActivity();
        assertEquals("771", transactions.getStringExtra("erpID"));
        assertTrue(transactions.getBooleanExtra("isSettled", false));
    }

    /** A hold reply without its on-hold value: the page loads, with the hold block hidden. */
    @Test
    public void holdReplyWithoutTheHoldValueLeavesThePageLoaded() throws Exception {
        PrefManager.putBoolean("paymentsPanelActive", true);
        // Setting "chpayments" to false marks the seller as returning, so no tour runs. The next
        // line points the server at the holdunknown/ folder, whose hold reply lacks the on-hold
        // value.
        AppPreferences.setBooleanPreference(RuntimeEnvironment.getApplication(), "chpayments", false);
        ServerConfig.setServerUrl(ServerConfig.getBaseUrl() + "holdunknown/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("paymnethome", true);
        final Activity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The wait covers both the hold request and the loaded settled data, so the absence check
        // that follows runs only after the hold reply has been handled.
        backend.await(() -> request("/v0/paymentsOnHold") != null && texts(root).contains("UTR9"));
        assertTrue(!texts(root).contains("PAN not verified"));
    }

    /** The payments page in HomeActivity, loaded; returns the tab fragment of the given class. */
    private <T extends Fragment> T paymentsTab(Class<T> tab) throws Exception {
        PrefManager.putBoolean("paymentsPanelActive", true);
        // a returning seller: the first visit's tour looks up rows these tests leave
        AppPreferences.setBooleanPreference(RuntimeEnvironment.getApplication(), "chpayments", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("paymnethome", true);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // INV-42 comes from the invoice tab and October from the statement tab, so both child
        // fragments have loaded their data when this wait ends.
        backend.await(() -> texts(root).contains("INV-42") && texts(root).contains("October"));
        // The payments fragment sits in frame_home, and its tabs are the fragments of its child
        // manager. The loop returns the first one of the requested class.
        Fragment payments = activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
        for (Fragment fragment : payments.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return tab.cast(fragment);
            }
        }
        // The test fails here when the payments page has no tab of the requested class.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    @Test
    public void statementRequestMarksTheMonthPending() throws Exception {
        final StatementReportsFragment statements = paymentsTab(StatementReportsFragment.class);
        statements.getView().findViewById(R.id.txtvRequestReport).performClick();
        // The month row switches to the pending text only after the report request has been
        // answered.
        backend.await(() -> texts(statements.getView()).contains(statements.getString(R.string.order_pending)));
        // The request body names the requested month and year, here October 2023.
        String body = request("/v0/requestPaymentBalanceSheet").body;
        assertTrue(body, body.contains("October") && body.contains("2023"));
    }

    @Test
    public void commissionInvoiceIsEmailed() throws Exception {
        PaymentHistoryFragment invoices = paymentsTab(PaymentHistoryFragment.class);
        invoices.getView().findViewById(R.id.txtvSendEmail).performClick();
        // The confirmation dialog appears after the email request completes. The request must
        // carry RC1, and the dialog message must name invoice INV-42.
        backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(request("/v1/sendCommissionEmail").body.contains("RC1"));
        assertEquals("Invoice INV-42 sent to your email",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Two invoices a date: scrolled down and back up, each date still heads its first invoice only. */
    @Test
    public void commissionInvoiceDateHeadersStayAfterScrollingBackUp() throws Exception {
        // Twelve invoices, INV-42 to INV-53, with dates 1698000000000 + (i / 2) * 3456000000 ms.
        // Integer division pairs them: i=0 and 1 share the first date, i=2 and 3 are 3456000000 ms
        // later, and so on, giving six dates with two invoices each.
        StringBuilder invoices = new StringBuilder();
        for (int i = 0; i < 12; i++)
            invoices.append(i == 0 ? "" : ",").append("{\"date\":").append(1698000000000L + i / 2 * 3456000000L)
                    .append(",\"invoiceNumber\":\"INV-").append(42 + i).append("\"}");
        // totalResultCount matches the twelve invoices built above.
        replies.set("v2/getCommissionList", "{\"successful\":true,\"payload\":{\"totalResultCount\":12,\"commissionInvoices\":[" + invoices + "]}}");
        PaymentHistoryFragment tab = paymentsTab(PaymentHistoryFragment.class);
        ((PaymentsFragment) tab.getParentFragment()).viewPager.setCurrentItem(1, false);
        RecyclerView list = ((SuperRecyclerView) tab.getView().findViewById(R.id.recycler_view)).getRecyclerView();
        // Scrolls 40 steps of 200 px down (8000 px), then 40 steps back up, idling the main looper
        // after every step. This lets rows be recycled and rebound before the header check.
        for (int dy : new int[]{200, -200})
            for (int i = 0; i < 40; i++) {
                list.scrollBy(0, dy);
                shadowOf(Looper.getMainLooper()).idle();
            }
        // After rebinding, row 0 still shows its date header and row 1, which shares that date,
        // keeps it hidden.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtvcommissionMonth).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtvcommissionMonth).getVisibility());
    }

    @Test
    public void tdsChallanLinkFindsTheTdsQueryCategoryOnce() throws Exception {
        PrefManager.putBoolean("paymentsPanelActive", true);
        // a returning seller: the payments tutorial, which looks up the rows this test leaves, was seen
        AppPreferences.setBooleanPreference(RuntimeEnvironment.getApplication(), "chpayments", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("paymnethome", true);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("UTR9"));

        activity.findViewById(R.id.txtv_tdschallan).performClick();
        // Payments > Payment Policies > TDS reimbursement: three lookups, then one new query
        backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Counts every category lookup rather than the first match, so a repeated lookup would
        // raise the count above the three expected for the three-level path.
        int lookups = 0;
        for (BackendServer.Request request : backend.requests()) {
            if (request.path.endsWith("/v0/getCategoryList")) {
                lookups++;
            }
        }
        assertEquals(3, lookups);
        // The query screen is opened with the TDS_STATUS flag set, and the test then builds that
        // screen from the same intent.
        Intent query = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewQueryActivity.class.getName(), query.getComponent().getClassName());
        assertTrue(query.getBooleanExtra("TDS_STATUS", false));
        NewQueryActivity screen = Robolectric.buildActivity(NewQueryActivity.class, query).setup().get();
        // the locked subject carries the matched names, so the typed query can be sent
        ((EditText) screen.findViewById(R.id.new_query_body_content)).setText("TDS challan for October");
        ((EditText) screen.findViewById(R.id.new_query_mobile_no)).setText("9876543210");
        // Idling the main looper runs work the text changes posted, before the send button's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onScreen(screen.findViewById(R.id.new_query_send)));
        screen.findViewById(R.id.new_query_send).performClick();
        backend.await(() -> ShadowDialog.getLatestDialog() != null
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Query raised"));
        // The subject joins the three matched category names with '+', and the ids 1, 2 and 3 are
        // the matched category, sub-category and problem area.
        String body = request("/v0/raiseQuery").body;
        assertTrue(body, body.contains("\"subject\":\"Payments+Payment Policies+TDS reimbursement\"")
                && body.contains("\"categoryId\":\"1\"") && body.contains("\"subCategoryId\":\"2\"")
                && body.contains("\"problemAreaId\":\"3\""));
    }

    @Test
    public void transactionDetailServerErrorOffersNoRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentBaseActivity.class);
        intent.putExtra("paymentlinking", "transactiondetails");
        intent.putExtra("recordId", "R1");
        intent.putExtra("sellerCode", "S1");
        // nothing under this base URL: the stand-in answers 404, a server error
        ServerConfig.setServerUrl(ServerConfig.getBaseUrl() + "nodata/");
        final Activity activity = open(intent);
        // Waits for both the detail request and a toast, so the message check reads the toast the
        // failed reply produced.
        backend.await(() -> request("/v5/getTransactionDetails") != null
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.oops), ShadowToast.getTextOfLatestToast());
        // The detail's retry view stays hidden, so a server error leaves only the "oops" toast.
        assertEquals(View.GONE, activity.findViewById(R.id.view_network_error_retry_detail).getVisibility());
    }

    @Test
    public void settledPaymentNotificationListsItsTransactions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentBaseActivity.class);
        intent.putExtra("isSettled", true);
        intent.putExtra("isCod", true);
        intent.putExtra("erpID", "771");
        intent.putExtra("sellerCode", "S1");
        final Activity activity = open(intent);
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("Blue Kettle"));

        // The request body is checked only after the first item has rendered, by which time the
        // list request was recorded.
        String body = request("/v4/getSettledTransactionList").body;
        // the settlement id goes out as the ERP system id, the seller code as the seller code
        assertTrue(body, body.contains("\"erpSystemId\":\"771\"") && body.contains("\"sellerCode\":\"S1\""));

        // Tapping a transaction row starts the same screen with the detail extras that
        // settledTransactionDetail builds for R1.
        activity.findViewById(R.id.layTransactionItem).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("R1", detail.getStringExtra("recordId"));
        assertEquals("transactiondetails", detail.getStringExtra("paymentlinking"));
    }

    @Test
    public void unsettledTransactionsShowDueAmountsAndHolds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentBaseActivity.class);
        intent.putExtra("isSettled", false);
        intent.putExtra("isCod", false);
        intent.putExtra("sellerCode", "S1");
        final Activity activity = open(intent);
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("Red Mug"));
        // The on-hold block is visible on the unsettled list, and the list request went out with
        // "cod":false, taken from the isCod extra.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layOnHold).getVisibility());
        assertTrue(request("/v5/getUnsettledTransactionList").body.contains("\"cod\":false"));
    }

    @Test
    public void transactionDetailShowsSummaryAndHold() throws Exception {
        Intent intent = settledTransactionDetail();
        final Activity activity = open(intent);
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("Blue Kettle"));
        // The default detail reply shows a hold reason, the commission of 120 and the courier fee
        // label.
        assertTrue(texts(root).contains("Invoice missing"));
        assertTrue(texts(root).contains("120"));
        assertTrue(texts(root).contains(activity.getString(R.string.pay_label_courier_fee)));
        assertTrue(request("/v5/getTransactionDetails").body.contains("R1"));

        // the fee breakup opens with the loaded details
        activity.findViewById(R.id.breakup).performClick();
        // The breakup click must target PriceBreakupActivity. Building it from that intent shows
        // the loaded details passed along, with amounts formatted as a rupee sign, a space,
        // grouping and two decimals (1500 becomes "₹ 1,500.00").
        Intent breakup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PriceBreakupActivity.class.getName(), breakup.getComponent().getClassName());
        Activity breakupScreen = Robolectric.buildActivity(PriceBreakupActivity.class, breakup).setup().get();
        String shown = texts(breakupScreen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Blue Kettle") && shown.contains("\u20b9 1,500.00")
                && shown.contains(breakupScreen.getString(R.string.pay_label_marketing_fee)));
    }

    @Test
    public void transactionDetailWithAnEmptyChargeShowsTheDetail() throws Exception {
        // processingCharges is an empty string, while the other fields of the detail are present.
        replies.set("v5/getTransactionDetails.POST", "{\"successful\":true,\"payload\":{\"transactionSummary\":{\"productName\":\"Blue Kettle\","
                + "\"transactionType\":\"Sale\"},\"financialDetails\":{\"sellingPrice\":\"1500\",\"commissionDetails\":"
                + "{\"commissionAmount\":\"120\",\"processingCharges\":\"\"}}}}");
        Intent intent = settledTransactionDetail();
        final Activity activity = open(intent);
        final View root = activity.getWindow().getDecorView();
        // an empty charge is left out, the rest of the detail shows
        backend.await(() -> texts(root).contains("Blue Kettle") && texts(root).contains("120"));
    }

    /** A COD detail without financial details still links its breakup; the tabs switch there. */
    @Test
    public void breakupWithoutFinancialDetailsSwitchesTabs() throws Exception {
        // This reply has a transaction summary but no financialDetails object at all.
        replies.set("v5/getTransactionDetails.POST", "{\"successful\":true,\"payload\":{\"transactionSummary\":"
                + "{\"productName\":\"Blue Kettle\",\"transactionType\":\"COD Sale\"}}}");
        // breakup() asserts that the link is on screen before clicking it, so this proves the link
        // stays without financial details.
        final Activity breakupScreen = breakup();
        // Each tab click replaces the shown heading: NCOD shows "Payment received online (NCOD)"
        // and COD shows "Payment received as COD".
        breakupScreen.findViewById(R.id.ncod_tab).performClick();
        assertTrue(texts(breakupScreen.getWindow().getDecorView()).contains("Payment received online (NCOD)"));
        breakupScreen.findViewById(R.id.cod_tab).performClick();
        assertTrue(texts(breakupScreen.getWindow().getDecorView()).contains("Payment received as COD"));
    }

    /** Empty or blank cashback, discount and charges are left out, on the detail and on both breakup tabs. */
    @Test
    public void breakupWithEmptyOrBlankAmountsLeavesThemOut() throws Exception {
        // The COD side (commissionDetails) has commission 120, the NCOD side
        // (linkedCommissionDetails) has 80, and every cashback, discount and charge field is
        // either "" or a single space.
        replies.set("v5/getTransactionDetails.POST", "{\"successful\":true,\"payload\":{\"transactionSummary\":"
                + "{\"productName\":\"Blue Kettle\",\"transactionType\":\"COD Sale\"},\"financialDetails\":{\"hasLinkedCommissionDetails\":true,"
                + "\"commissionDetails\":{\"commissionAmount\":\"120\",\"sellerFundedCashback\":\"\",\"sellerFundedDiscount\":\" \",\"processingCharges\":\" \"},"
                + "\"linkedCommissionDetails\":{\"commissionAmount\":\"80\",\"date\":1698000000000,\"settled\":true,"
                + "\"sellerFundedCashback\":\" \",\"sellerFundedDiscount\":\"\",\"processingCharges\":\"\"}}}}");
        final Activity breakupScreen = breakup();
        final View root = breakupScreen.getWindow().getDecorView();
        // The COD tab opens first and shows 120. NCOD shows 80, and switching back to COD shows
        // 120 again, so the tabs rebind from their own data.
        assertTrue(texts(root).contains("\u20b9 120.00"));
        breakupScreen.findViewById(R.id.ncod_tab).performClick();
        assertTrue(texts(root).contains("\u20b9 80.00"));
        breakupScreen.findViewById(R.id.cod_tab).performClick();
        assertTrue(texts(root).contains("\u20b9 120.00"));
        // These three checks run after returning to the COD tab and cover both the empty and the
        // blank variants.
        assertEquals(View.GONE, breakupScreen.findViewById(R.id.seller_funded_cashback_layout).getVisibility());
        assertEquals(View.GONE, breakupScreen.findViewById(R.id.seller_funded_discount_layout).getVisibility());
        assertEquals(View.GONE, breakupScreen.findViewById(R.id.txtvProcessChargesTitle).getVisibility());
    }

    /** The breakup screen, opened from the link on the loaded detail of R1. */
    private Activity breakup() throws Exception {
        // Waits for the detail to load before clicking, since the breakup screen is built from the
        // intent that click starts.
        final Activity activity = open(settledTransactionDetail());
        backend.await(() -> texts(activity.getWindow().getDecorView()).contains("Blue Kettle"));
        assertTrue(onScreen(activity.findViewById(R.id.breakup)));
        activity.findViewById(R.id.breakup).performClick();
        return Robolectric.buildActivity(PriceBreakupActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The intent that opens the transaction detail of the settled record R1 of seller S1. */
    private static Intent settledTransactionDetail() {
        // Carries the record id R1, the seller code S1 and the settled flag under the key
        // "issettled", as the detail screen reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentBaseActivity.class);
        intent.putExtra("paymentlinking", "transactiondetails");
        intent.putExtra("recordId", "R1");
        intent.putExtra("issettled", true);
        intent.putExtra("sellerCode", "S1");
        return intent;
    }

    /** Where the one download handed to the DownloadManager will be saved. */
    private static String downloadedFile() {
        // Asserts that exactly one download was queued, then probes request ids upward from 0
        // until one is found and returns the path of that request's destination.
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        for (long id = 0; ; id++) {
            DownloadManager.Request request = shadowOf(manager).getRequest(id);
            if (request != null) {
                return shadowOf(request).getDestination().getPath();
            }
        }
    }

    @Test
    public void commissionInvoiceDownloadsToTheDownloadsFolder() throws Exception {
        final PaymentHistoryFragment invoices = paymentsTab(PaymentHistoryFragment.class);
        invoices.getView().findViewById(R.id.txtvDownload).performClick();
        // The downloading toast appears once the download URL reply has been handled, and the URL
        // request must carry invoice RC1.
        backend.await(() -> invoices.getString(R.string.str_downloading_invoice).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request("/v1/getDownloadUrlForCommissionInvoice").body.contains("RC1"));
        String file = downloadedFile();
        // The file is named after the invoice number and is saved under the commission subfolder
        // of the public Downloads directory.
        assertTrue(file, file.endsWith(Environment.DIRECTORY_DOWNLOADS + "/" + DownloadPath.COMMISSION.getPath() + "/INV-42.pdf"));
    }

    @Test
    public void monthlyStatementDownloadsAndIsEmailed() throws Exception {
        final StatementReportsFragment statements = paymentsTab(StatementReportsFragment.class);
        statements.getView().findViewById(R.id.txtvDownload).performClick();
        backend.await(() -> statements.getString(R.string.str_downloading_statement).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(request("/requestPaymentBalanceSheetDownloadURL") != null);
        String file = downloadedFile();
        // The statement file RR1.pdf is saved under the invoice subfolder of Downloads.
        assertTrue(file, file.endsWith(Environment.DIRECTORY_DOWNLOADS + "/" + DownloadPath.INVOICE.getPath() + "/RR1.pdf"));

        // Emailing starts after the download was queued. The confirmation names the statement's
        // month.
        statements.getView().findViewById(R.id.txtvSendEmail).performClick();
        backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(request("/v0/sendPaymentBalanceSheetEmail") != null);
        assertEquals("Statement for October sent to your email",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void historyRowOpensTheLinkedTransaction() throws Exception {
        Intent intent = settledTransactionDetail();
        final FragmentActivity activity = (FragmentActivity) open(intent);
        final View root = activity.getWindow().getDecorView();
        // "Refund adjusted" comes from the history row of R1, which carries the View details link.
        backend.await(() -> texts(root).contains("Refund adjusted"));
        activity.findViewById(R.id.txtvViewDetails).performClick();
        // Requires exactly one detail request for R2, so opening the linked transaction must not
        // fetch it twice.
        backend.await(() -> {
            int details = 0;
            for (BackendServer.Request request : backend.requests()) {
                if (request.path.endsWith("/v5/getTransactionDetails") && request.body.contains("R2")) {
                    details++;
                }
            }
            return details == 1 && texts(root).contains("Blue Kettle");
        });
        // The linked detail replaces the fragment in frame_home, with R2 as its argument.
        Fragment linked = activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
        assertEquals("R2", linked.getArguments().getString("recordId"));
        // a linked detail shows no history of its own
        assertEquals(View.GONE, linked.getView().findViewById(R.id.txtvPaymentHistoryTitle).getVisibility());
        // Opening the linked detail adds one back stack entry, so pressing back returns to R1's
        // detail.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
