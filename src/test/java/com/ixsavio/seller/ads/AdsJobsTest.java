package com.ixsavio.seller.ads;

import static com.ixsavio.seller.testutil.Views.hasText;
import static com.ixsavio.seller.testutil.Views.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsAddFundsConfirmationActivity;
import com.ixsavio.seller.ads.activity.AdsFreeChargeActivity;
import com.ixsavio.seller.ads.activity.AdsFundsSplitActivity;
import com.ixsavio.seller.ads.activity.AdsInformationActivity;
import com.ixsavio.seller.ads.activity.AdsProductListActivity;
import com.ixsavio.seller.ads.activity.AdsSelectSubCategoryActivity;
import com.ixsavio.seller.ads.filter.AdsFilterActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.testutil.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Tests the seller app's ads screens under Robolectric against a test backend that serves the
 * "backend/ads" data and records every request. Each test sets stored preferences, builds an
 * activity from an intent, taps or types as the seller would and waits with backend.await until a
 * text shows or a request arrives. It then checks the request bodies, the activity started next or
 * the result returned. setUp stores a login and the seller code S123, which the product campaign
 * test expects in its request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsJobsTest {

    /**
     * A fresh rule per test, so requests recorded in one test never show up in another.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/ads");

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The seller code put here is the one the product campaign request must carry.
        app = TestBackend.startApp();
        PrefManager.putString("sellerCode", "S123");
        TestBackend.saveLogin();
    }

    /** The ads page of a logged-in seller with an ads account. */
    private HomeActivity adsHome() {
        // Logged in and holding ads account 9; the "adshome" extra makes HomeActivity open on the
        // ads page.
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putLong("ads_account_id", 9L);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("adshome", true);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Browse campaigns: the ads page lists the campaigns, a recurring one with its badge, with the
     * balance and its warning; the Create Campaign button above them opens the create screen.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void campaignsAreListedWithBalance() throws Exception {
        final HomeActivity home = adsHome();

        // Both texts come from the listing answer, so the campaigns and the balance have both
        // loaded.
        backend.await(() -> hasText(home, "Weekly Plates") && hasText(home, "Low balance, add funds"));
        // A substring check only: the listing request carries the stored account id 9.
        assertTrue(backend.request("/ads/campaigns/v3/list").body.contains("9"));
        TextView delete = home.findViewById(R.id.txtv_left_btn);
        // The card's left button must be visible and show the delete string.
        assertTrue(delete.isShown() && app.getString(R.string.ads_delete).contentEquals(delete.getText()));
        assertTrue(Views.shows(home.getWindow().getDecorView(), "Recurring"));
        View create = home.findViewById(R.id.btnTabActionButton);
        assertTrue(onScreen(create) && "Create Campaign".contentEquals(((TextView) create).getText()));
        // the funds tour, shown 50 ms after the list over the page, is dismissed first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Views.tap(Views.shownWithText(home.getWindow().getDecorView(), "Got it"));
        Views.tap(create);
        // Tapping Create starts the sub-category picker, the first step of a new campaign.
        assertEquals(AdsSelectSubCategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Filter campaigns: the status picked on the filter screen narrows the listing request. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void campaignsAreFilteredByStatus() throws Exception {
        final HomeActivity home = adsHome();
        backend.await(() -> hasText(home, "Summer Mugs"));

        // Simulates choosing the filter item from the options menu, which must start
        // AdsFilterActivity.
        shadowOf(home).clickMenuItem(R.id.menu_ads_filter);
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(AdsFilterActivity.class.getName(), filter.getComponent().getClassName());
        // Builds the result the filter screen would return: status "inactive", the paused radio
        // button and -1 for both dates.
        Intent picked = new Intent().putExtra("filter_status", "inactive").putExtra("status_radio_button", R.id.radioButton_paused)
                .putExtra("filter_start_date", -1L).putExtra("filter_end_date", -1L);
        // Delivered as that activity's result, so the home page handles it as a returned filter.
        shadowOf(home).receiveResult(filter, Activity.RESULT_OK, picked);

        // A new listing request must carry the chosen status.
        backend.await(() -> lastListing().contains("inactive"));
    }

    private String lastListing() {
        BackendServer.Request last = backend.lastRequest("/ads/campaigns/v3/list");
        // Returns "" before any listing request, so the await condition stays false instead of
        // throwing.
        return last == null ? "" : last.body;
    }

    /** Pause a campaign: the card's pause button sends the new status for that campaign. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void runningCampaignIsPaused() throws Exception {
        final HomeActivity home = adsHome();
        backend.await(() -> hasText(home, "Summer Mugs"));

        // The right button of the first card pauses that campaign.
        home.findViewById(R.id.txtv_right_btn).performClick();

        backend.await(() -> backend.request("/ads/campaigns/status") != null);
        String body = backend.request("/ads/campaigns/status").body;
        // The body is passed as the message so a failure shows it; it must name campaign 5 and the
        // status "inactive".
        assertTrue(body, body.contains("5") && body.contains("inactive"));
    }

    /** Add funds of 1000: once the total with tax shows, pay it; returns when the checkout is started. */
    private AdsFundsSplitActivity payFunds() throws Exception {
        PrefManager.putLong("ads_account_id", 9L);
        Intent intent = new Intent(app, AdsFundsSplitActivity.class).putExtra("ADS_FUNDS_TOTAL", "1000");
        final AdsFundsSplitActivity activity = Robolectric.buildActivity(AdsFundsSplitActivity.class, intent).setup().get();
        // 1000 plus 18% tax is 180, so the total shows as ₹ 1,180 once the tax answer has loaded.
        backend.await(() -> hasText(activity, "\u20b9 1,180"));
        activity.findViewById(R.id.pay_button).performClick();
        // peek leaves the started intent in place, so callers can still take it with
        // getNextStartedActivity.
        backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** Add funds: the payable total with tax is shown, and paying it opens the checkout for the server type. */
    @Test
    public void fundsArePaidThroughTheCheckout() throws Exception {
        final AdsFundsSplitActivity activity = payFunds();
        assertTrue(Views.shows(activity.getWindow().getDecorView(), "Tax: 18%"));
        // The payment request carries the total with tax, 1180, not the 1000 that was entered.
        assertTrue(backend.request("/ads/payment/add").body.contains("1180"));
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsFreeChargeActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("production", checkout.getStringExtra("CO_REQUEST_ENV"));
        // This failure URL is the one unpaidCheckoutReportsFailure sends back to signal an unpaid
        // checkout.
        assertEquals("done/failure", checkout.getStringExtra("CO_REQUEST_FURL"));
        // the checkout page: its close on the toolbar, and the frame its bank popup opens in, over the page
        AdsFreeChargeActivity pay = Robolectric.buildActivity(AdsFreeChargeActivity.class, checkout).setup().get();
        // The toolbar's navigation (close) button and the web view frame must both be inside the
        // window.
        View close = Views.navigationButton(pay.findViewById(R.id.toolbar));
        assertTrue(onScreen(close) && onScreen(pay.findViewById(R.id.webview_frame)));
        close.performClick();
        // Closing ends the checkout screen.
        assertTrue(pay.isFinishing());
    }

    /** Add funds, checkout page: a mail link tapped on the page is let through to the web view, not a crash. */
    @Test
    public void mailLinkOnCheckoutPageIsLetThrough() throws Exception {
        Intent checkout = shadowOf(payFunds()).getNextStartedActivity();
        AdsFreeChargeActivity pay = Robolectric.buildActivity(AdsFreeChargeActivity.class, checkout).setup().get();
        WebView page = pay.findViewById(R.id.co_webview);

        // false tells the web view to load the link itself, and the screen must not finish because
        // of it.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@example.com"));
        assertFalse(pay.isFinishing());
    }

    /** Home of a logged-in seller with a CPT account, on the drawer item with this label. */
    private HomeActivity cptHome(int item) {
        PrefManager.putBoolean("isLoggedIn", true);
        // A CPT account id of 4, which the pause request must carry.
        PrefManager.putLong("adsCPTAccountId", 4L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // Opens the drawer item by its label text, as a tap in the drawer would; the view argument
        // is null.
        home.onNavItemSelected(app.getString(item), null);
        return home;
    }

    /** Create a CPT campaign: the category's minimum commission is offered and sent with its page. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void cptCampaignIsCreated() throws Exception {
        final HomeActivity home = cptHome(R.string.nav_create_cpt);
        // The category's minimum commission has loaded and been offered on the form.
        backend.await(() -> hasText(home, "Minimum commission 3%"));

        home.findViewById(R.id.save_cpt).performClick();

        backend.await(() -> backend.request("/ads/v0/createCptCampaign") != null);
        String body = backend.request("/ads/v0/createCptCampaign").body;
        // The create request carries the category page "/mugs" and the offered commission 3.
        assertTrue(body, body.contains("/mugs") && body.contains("3"));
    }

    /** Create a CPT campaign: a commission that is no number (a lone ".") is refused with a message. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void cptCommissionThatIsNoNumberIsRefused() throws Exception {
        final HomeActivity home = cptHome(R.string.nav_create_cpt);
        backend.await(() -> hasText(home, "Minimum commission 3%"));

        ((EditText) home.findViewById(R.id.cpt_ads_commission)).setText(".");
        home.findViewById(R.id.save_cpt).performClick();

        // The refusal comes straight from the tap, so this is checked with no polling.
        assertEquals("Please enter a valid commission %", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No create request was sent.
        assertTrue(backend.request("/ads/v0/createCptCampaign") == null);
    }

    /** Manage CPT campaigns: a paused campaign is switched on from its row. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void cptCampaignIsActivated() throws Exception {
        final HomeActivity home = cptHome(R.string.nav_manage_cpt);
        // The toggle appears only once the campaign rows are shown.
        backend.await(() -> home.findViewById(R.id.cpt_campaign_active) != null);

        home.findViewById(R.id.cpt_campaign_active).performClick();

        backend.await(() -> backend.request("/ads/v0/pauseCampaign") != null);
        String body = backend.request("/ads/v0/pauseCampaign").body;
        // Substring checks: campaign 31, the new status "active" and account 4.
        assertTrue(body, body.contains("31") && body.contains("active") && body.contains("4"));
    }

    /**
     * Advertise one catalog product: the campaign is created for the product with the seller's
     * stored code, and the confirmation shows the max bid the server set.
     */
    @Test
    public void catalogProductCampaignIsCreated() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("prod_supc", "SUPC1");
        // The product's SUPC is passed inside a Bundle under the create-campaign key, not as a
        // top-level extra.
        Intent intent = new Intent(app, AdsAddFundsConfirmationActivity.class).putExtra("create_campaign_bundle_key", bundle);
        final AdsAddFundsConfirmationActivity activity =
                Robolectric.buildActivity(AdsAddFundsConfirmationActivity.class, intent).setup().get();

        backend.await(() -> hasText(activity, "Blue Mug Ad"));
        String body = backend.request("/ads/campaigns/v2/product").body;
        // The product request carries the seller code stored in setUp and the SUPC from the
        // bundle.
        assertTrue(body, body.contains("S123") && body.contains("SUPC1"));
        // The max bid comes from the server's answer, not from the intent.
        assertEquals("\u20b9 5", String.valueOf(((TextView) activity.findViewById(R.id.max_bid_price_value_textview)).getText()));
    }

    /** Create a CPC campaign, step 1: a picked sub-category is handed on to the details step. */
    @Test
    public void pickedSubCategoryOpensCampaignDetails() throws Exception {
        final AdsSelectSubCategoryActivity activity =
                Robolectric.buildActivity(AdsSelectSubCategoryActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        // One category group from the backend data means the list has loaded.
        backend.await(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        // Builds the first child row of the first group through the adapter and clicks it, as a
        // tap on the row would; only then does Save have a sub-category to pass on.
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).performClick();
        activity.findViewById(R.id.btnSave).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsInformationActivity.class.getName(), next.getComponent().getClassName());
        // Both the sub-category and its parent category are handed to the details step by name.
        assertEquals("Mugs", next.getStringExtra("ADS_SUBCAT_NAME"));
        assertEquals("Kitchen", next.getStringExtra("ADS_CAT_NAME"));
    }

    /** Campaign products: the products of the campaign are listed. */
    @Test
    public void campaignProductsAreListed() throws Exception {
        // The campaign whose products are requested.
        Intent intent = new Intent(app, AdsProductListActivity.class).putExtra("CAMPAIGN_ID", 7L);
        final AdsProductListActivity activity = Robolectric.buildActivity(AdsProductListActivity.class, intent).setup().get();

        backend.await(() -> hasText(activity, "Blue Mug"));
    }

    /** Browse campaigns without an ads account: sign-up answers 515, so the login gives the id the listing uses. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void accountIsSetUpThroughLogin() throws Exception {
        PrefManager.putBoolean("isLoggedIn", true);
        // No stored ads account, so the page has to obtain one before it can list campaigns.
        PrefManager.removeKey("ads_account_id");
        Intent intent = new Intent(app, HomeActivity.class).putExtra("adshome", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        backend.await(() -> hasText(home, "Summer Mugs"));
        // Sign-up is tried first and, when it answers 515, the seller info request supplies the
        // account.
        assertTrue(backend.request("/ads/seller/v2/signUp") != null && backend.request("/ads/seller/getSellerInfo") != null);
        // The listing then uses account 9 from the seller info answer, and that id is stored for
        // later screens.
        assertTrue(backend.request("/ads/campaigns/v3/list").body.contains("\"accountId\":9"));
        assertEquals(9L, PrefManager.getLong("ads_account_id", 0L));
    }

    /** Search ads: the SUPC typed on the search screen is sent with the listing and the campaign shown. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void campaignsAreSearched() throws Exception {
        PrefManager.putLong("ads_account_id", 9L);
        Intent intent = new Intent(app, SearchActivity.class).putExtra("search_from_key", SearchType.ADS);
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.input_search_text);
        input.setText("SUPC1");
        // Fires the keyboard's search action, which starts the search just as the seller pressing
        // search would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        backend.await(() -> hasText(activity, "Summer Mugs"));
        // The typed SUPC is sent as part of the listing request.
        assertTrue(backend.request("/ads/campaigns/v3/list").body.contains("SUPC1"));
    }

    /** Edit a campaign: the card opens its details, and saving sends the changed name for that campaign. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void campaignIsEdited() throws Exception {
        final HomeActivity home = adsHome();
        backend.await(() -> hasText(home, "Summer Mugs"));
        // Tapping the card body opens the edit screen with the source "ADS_EDIT".
        home.findViewById(R.id.ll_body).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals("ADS_EDIT", edit.getStringExtra("SOURCE"));

        final AdsInformationActivity activity = Robolectric.buildActivity(AdsInformationActivity.class, edit).setup().get();
        // The name field is filled only after the campaign details have loaded.
        backend.await(() -> "Summer Mugs".equals(((EditText) activity.findViewById(R.id.etName)).getText().toString()));
        assertEquals(app.getString(R.string.ads_view_products), ((TextView) activity.findViewById(R.id.txtv_view_products)).getText().toString());
        View dates = activity.findViewById(R.id.llDateRange);
        // For this campaign the form shows a date range with its from-date field, not a cycle.
        assertTrue(onScreen(activity.findViewById(R.id.info_ads)) && onScreen(dates) && dates.findViewById(R.id.tvLedgerFromDate).isShown());
        assertTrue(Views.shows(activity.findViewById(R.id.parent_layout), "Date range"));
        // non-recurring, not a category campaign: no cycle dropdown, no category, the budget label above the budget
        assertTrue(!activity.findViewById(R.id.spinner).isShown() && !activity.findViewById(R.id.txtv_category).isShown()
                && activity.findViewById(R.id.tilTotalBudget).getBottom() <= activity.findViewById(R.id.etTotalBudget).getTop());
        activity.findViewById(R.id.info_ads).performClick();
        // The info icon opens a dialog, which is dismissed so the form can be used again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) activity.findViewById(R.id.etName)).setText("Winter Mugs");
        activity.findViewById(R.id.btnSave).performClick();

        // The edit screen finishes only after the save has been answered.
        backend.await(activity::isFinishing);
        String body = backend.request("/ads/campaigns/category").body;
        // The changed name is sent for campaign 5.
        assertTrue(body, body.contains("Winter Mugs") && body.contains("\"id\":5"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Create a CPC campaign: with enough balance, submitting sends the campaign as active for the sub-category. */
    @Test
    public void cpcCampaignIsSubmitted() throws Exception {
        PrefManager.putLong("ads_account_id", 9L);
        // Opened as a new campaign for the Mugs sub-category of Kitchen, with its page URL.
        Intent intent = new Intent(app, AdsInformationActivity.class).putExtra("SOURCE", "ADS_CREATE")
                .putExtra("ADS_CAT_NAME", "Kitchen").putExtra("ADS_SUBCAT_NAME", "Mugs").putExtra("ADS_SUBCAT_URL", "/mugs");
        final AdsInformationActivity activity = Robolectric.buildActivity(AdsInformationActivity.class, intent).setup().get();
        // Waits for both the initial values request and the form to be visible before checking
        // labels.
        backend.await(() -> backend.request("/ads/campaigns/initials") != null && activity.findViewById(R.id.parent_layout).isShown());
        // a weekly cycle first: the check box's label, the budget named for the cycle, the hints of the empty fields
        View form = activity.findViewById(R.id.parent_layout);
        assertTrue(Views.shows(form, "Recurring Payment") && Views.shows(form, "Weekly budget"));
        assertEquals("Campaign name", String.valueOf(((EditText) activity.findViewById(R.id.etName)).getHint()));
        assertEquals("CPC bid", String.valueOf(((EditText) activity.findViewById(R.id.etCpcBid)).getHint()));
        // unticked, a date range with placeholders until dates are picked; ticked again for the weekly cycle
        activity.findViewById(R.id.chck_box_payment_cycle).performClick();
        TextView from = activity.findViewById(R.id.tvLedgerFromDate), to = activity.findViewById(R.id.tvLedgerToDate);
        // Both date fields are visible but empty until dates are picked, and show their hints.
        assertTrue(Views.shows(form, "Date range") && from.isShown() && from.length() == 0 && to.length() == 0);
        assertEquals("From date;To date", from.getHint() + ";" + to.getHint());
        // The second tap ticks the cycle again, so the campaign is submitted as weekly.
        activity.findViewById(R.id.chck_box_payment_cycle).performClick();
        ((EditText) activity.findViewById(R.id.etName)).setText("Autumn Mugs");
        activity.findViewById(R.id.btnSubmit).performClick();

        backend.await(activity::isFinishing);
        String body = backend.request("/ads/campaigns").body;
        assertTrue(body, body.contains("Autumn Mugs") && body.contains("/mugs"));
        // The result tells the caller that the campaign was created as active.
        assertEquals("ADS_CREATE_ACTIVE", shadowOf(activity).getResultIntent().getStringExtra("STATUS"));
    }

    /** Add funds, result: an unpaid checkout ends the split screen with a failed result and the server's message. */
    @Test
    public void unpaidCheckoutReportsFailure() throws Exception {
        final AdsFundsSplitActivity activity = payFunds();
        Intent checkout = shadowOf(activity).getNextStartedActivity();

        // The returned URL matches the failure URL given to the checkout, so the split screen
        // treats the payment as not made.
        shadowOf(activity).receiveResult(checkout, Activity.RESULT_OK, new Intent().putExtra("URL", "done/failure"));

        backend.await(activity::isFinishing);
        Intent result = shadowOf(activity).getResultIntent();
        // The default is true, so false proves the status extra was actually set to false.
        assertEquals(false, result.getBooleanExtra("FREECHARGE_STATUS", true));
        // The message comes from the server's answer to the payment check.
        assertEquals("Payment not completed", result.getStringExtra("FREECHARGE_FAILURE_MSG"));
    }
}
