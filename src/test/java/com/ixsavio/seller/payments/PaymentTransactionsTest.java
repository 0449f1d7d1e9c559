package com.ixsavio.seller.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.payments.activity.PaymentBaseActivity;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Transactions of a payment, opened as a payment notification or a list row opens
 * PaymentBaseActivity, and the detail of one transaction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentTransactionsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/payments");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerCode", "S1");
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private BackendServer.Request request(String path) {
        for (BackendServer.Request request : backend.requests()) {
            if (request.path.endsWith(path)) {
                return request;
            }
        }
        return null;
    }

    private Activity open(Intent intent) throws Exception {
        final Activity activity = Robolectric.buildActivity(PaymentBaseActivity.class, intent).setup().get();
        return activity;
    }

    @Test
    public void paymentsPageShowsHoldSettledPaymentsInvoicesAndStatements() throws Exception {
        PrefManager.putBoolean("paymentsPanelActive", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("paymnethome", true);
        final Activity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("UTR9") && texts(root).contains("INV-42")
                && texts(root).contains("October"));
        assertTrue(texts(root).contains("PAN not verified"));

        // a settled COD block opens that payment's transactions
        activity.findViewById(R.id.layCod).performClick();
        Intent transactions = shadowOf(activity).getNextStartedActivity();
        assertEquals("771", transactions.getStringExtra("erpID"));
        assertTrue(transactions.getBooleanExtra("isSettled", false));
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

        String body = request("/v4/getSettledTransactionList").body;
        // the settlement id goes out as the ERP system id, the seller code as the seller code
        assertTrue(body, body.contains("\"erpSystemId\":\"771\"") && body.contains("\"sellerCode\":\"S1\""));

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
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layOnHold).getVisibility());
        assertTrue(request("/v5/getUnsettledTransactionList").body.contains("\"cod\":false"));
    }

    @Test
    public void transactionDetailShowsSummaryAndHold() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentBaseActivity.class);
        intent.putExtra("paymentlinking", "transactiondetails");
        intent.putExtra("recordId", "R1");
        intent.putExtra("issettled", true);
        intent.putExtra("sellerCode", "S1");
        final Activity activity = open(intent);
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("Blue Kettle"));
        assertTrue(texts(root).contains("Invoice missing"));
        assertTrue(request("/v5/getTransactionDetails").body.contains("R1"));
    }
}
