/*
 * Exercises the seller profile, settings and sign-up screens under Robolectric against recorded
 * backend replies: store days and holidays, instant-delivery settings, the settings hub, uploaded
 * and drawn signatures, bank details behind an OTP, device OTP handling, registration with its
 * saved draft, category picking, forgot password and place search. setUp fixes the default time
 * zone to UTC, marks seller S123 as logged in and starts the application before each test, and
 * tearDown restores the zone afterwards. Each test builds a screen, acts on its views or feeds
 * activity results through the shadow, then waits on the backend rule until a request or a screen
 * change appears, and inspects recorded request bodies. Several flows depend on call order, such
 * as the presign request coming before the file PUT and that PUT before the signature POST.
 */
package com.ixsavio.seller.profile;

import static com.ixsavio.seller.testutil.Views.hasText;
import static com.ixsavio.seller.testutil.Views.shownWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.webkit.WebView;

import com.ixsavio.backend.BackendServer;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginRegisterFragmentsActivity;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.profile.activity.DrawSignatureActivity;
import com.ixsavio.seller.profile.activity.ManageSettingsActivity;
import com.ixsavio.seller.profile.activity.PlaceSearchActivity;
import com.ixsavio.seller.profile.activity.StoreSettingsActivity;
import com.ixsavio.seller.profile.activity.UploadSignatureActivity;
import com.ixsavio.seller.profile.activity.UploadSignatureAfterLogin;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.network.model.response.OTPGenerateResponse;
import com.ixsavio.seller.twoFactorAuth.OTPVerificationActivity;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/** Store settings, the profile hub, signatures, bank details behind an OTP, device OTP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileJobsTest {

    /**
     * Serves replies from the backend/profile resources and records each request, which tests
     * fetch by path through request() or lastRequest().
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/profile");

    private Application app;
    /**
     * Holds the JVM default zone from before the test so tearDown can put it back.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // With UTC as the default, the shown holiday text and the millisecond timestamps built
        // below with GregorianCalendar both fall on the same midnight, so the body comparison is
        // stable.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Stores the logged-in seller before startApp, so the app starts already signed in as
        // S123, the code the holiday request body must contain.
        TestBackend.loggedIn("S123");
        app = TestBackend.startApp();
        PrefManager.putString("pref_gateway_access_token", "token");
    }

    @After
    public void tearDown() {
        // Restores the zone so later tests in the same JVM do not inherit UTC.
        TimeZone.setDefault(zone);
    }

    /** Store days and holidays: the week and holidays load; a changed week is saved. */
    @Test
    public void storeDaysAndHolidaysAreSaved() throws Exception {
        StoreSettingsActivity activity = Robolectric.buildActivity(StoreSettingsActivity.class).setup().get();
        // Waiting for the holiday date and both opening times ensures the week has loaded before
        // the day checkboxes are read.
        backend.await(() -> hasText(activity, "Fri, 25 Dec 2026") && hasText(activity, "10:00 AM") && hasText(activity, "6:00 PM"));

        LinearLayout days = activity.findViewById(R.id.llDaysChoice);
        // The day rows are children of llDaysChoice in week order, so index 0 is Monday and index
        // 1 is Tuesday.
        CheckBox monday = days.getChildAt(0).findViewById(R.id.cbDay);
        CheckBox tuesday = days.getChildAt(1).findViewById(R.id.cbDay);
        assertTrue(monday.isChecked());
        assertFalse(tuesday.isChecked());
        tuesday.performClick();
        activity.findViewById(R.id.btnAddMoreDates).performClick();
        // Idles the main looper so the calendar dialog fragment is attached and its view exists
        // before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View calendar = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Launch Calendar")).getView();
        CalendarDay picked = clickLastOpenDay((ViewGroup) calendar.findViewById(R.id.calendarView));
        calendar.findViewById(R.id.btnSelectDateDone).performClick();
        activity.findViewById(R.id.btnConfirm).performClick();

        backend.await(activity::isFinishing);
        String body = backend.request("/gateway/ipms/seller/updateSellerHolidays").body;
        // Built in the UTC default zone, so it matches the millisecond value the app sends for the
        // loaded holiday.
        long christmas = new GregorianCalendar(2026, Calendar.DECEMBER, 25).getTimeInMillis();
        // The body must keep the loaded holiday, add the picked day, keep Monday, add the newly
        // checked Tuesday and carry the seller code.
        assertTrue(body, body.contains(String.valueOf(christmas)) && body.contains(String.valueOf(picked.getCalendar().getTimeInMillis()))
                && body.contains("MONDAY") && body.contains("TUESDAY")
                && body.contains("S123"));
    }

    /** Taps the last day of the shown month that can still be picked, as the seller would. */
    private static CalendarDay clickLastOpenDay(ViewGroup calendar) {
        // Scans the calendar breadth-first and keeps the last enabled view tagged with a
        // CalendarDay, which is the latest selectable day in traversal order.
        View last = null;
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(calendar);
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view.getTag() instanceof CalendarDay && view.isEnabled())
                last = view;
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    views.add(((ViewGroup) view).getChildAt(i));
        }
        // If no enabled day view was found, last is still null and this call throws, failing the
        // test.
        last.performClick();
        return (CalendarDay) last.getTag();
    }

    /** Instant-delivery settings: slots load, a location is picked, the settings are saved. */
    @Test
    public void instantSettingsAreSavedWithPickedLocation() throws Exception {
        // These extras tell the screen that instant delivery is offered and was turned on, so it
        // loads and shows the instant section.
        Intent intent = new Intent(app, StoreSettingsActivity.class)
                .putExtra("sd_instant_offered", true).putExtra("sd_instant_turned_on_by_seller", true);
        StoreSettingsActivity activity = Robolectric.buildActivity(StoreSettingsActivity.class, intent).setup().get();
        backend.await(() -> hasText(activity, "10:00 AM") && hasText(activity, "6:00 PM"));

        activity.findViewById(R.id.btnLocation).performClick();
        // The location picker is started for a result, so the picked place can be handed back
        // through receiveResult.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlaceSearchActivity.class.getName(), pick.getComponent().getClassName());
        // The bundle uses the keys the settings screen reads from the picker's result: latitude,
        // longitude and address.
        Bundle location = new Bundle();
        location.putDouble("lat_key", 12.97);
        location.putDouble("long_key", 77.59);
        location.putString("address_key", "MG Road, Bengaluru");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("location_bundle", location));
        activity.findViewById(R.id.btnConfirm).performClick();

        backend.await(() -> backend.request("/v0/updateSellerForSellerInstant") != null);
        String body = backend.request("/v0/updateSellerForSellerInstant").body;
        // The saved settings must carry the picked latitude together with the loaded days from
        // MONDAY to FRIDAY.
        assertTrue(body, body.contains("12.97") && body.contains("MONDAY") && body.contains("FRIDAY"));
    }

    /** The picker's rule: a start after 11:00 or an end before 17:00 is refused. */
    @Test
    public void timesOutsideTheInstantWindowAreRefused() {
        StoreSettingsActivity activity = Robolectric.buildActivity(StoreSettingsActivity.class).setup().get();
        // Clicking the start-time row first selects which end of the window the next onTimeSet
        // call applies to.
        activity.findViewById(R.id.llStartTime).performClick();
        // onTimeSet returns false for a refused time: 11:15 is after 11:00 and so is refused,
        // while 11:00 itself passes.
        assertFalse(activity.onTimeSet(null, 11, 15, 0));
        assertTrue(activity.onTimeSet(null, 11, 0, 0));
        activity.findViewById(R.id.llEndTime).performClick();
        // For the end time, 16:59 is before 17:00 and is refused, while 17:00 passes.
        assertFalse(activity.onTimeSet(null, 16, 59, 0));
        assertTrue(activity.onTimeSet(null, 17, 0, 0));
    }

    /** Profile and settings hub: the drawer page opens each settings screen. */
    @Test
    public void hubOpensStoreSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavItemSelected(home.getString(R.string.nav_profiles_and_settings), null);
        // Idles the main looper so the hub fragment is attached before its rows are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        home.findViewById(R.id.tvStoreSettings).performClick();
        Intent started;
        // Drains every activity the home screen has started so far until the store settings one is
        // found or none remain, since the home screen also starts others.
        do {
            started = shadowOf(home).getNextStartedActivity();
        } while (started != null && !StoreSettingsActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue(started != null && started.hasExtra("sd_instant_offered"));
    }

    /** Add or replace a signature: the one on file is loaded; a photo from files, cropped, goes up under its name and is saved. */
    @Test
    public void signatureOnFileIsReplacedByACroppedPhoto() throws Exception {
        UploadSignatureActivity activity = Robolectric.buildActivity(UploadSignatureActivity.class).setup().get();
        // An edit button being visible while the upload button is gone means a signature on file
        // was loaded.
        backend.await(() -> activity.findViewById(R.id.btnEdit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.upload).getVisibility());

        // The storage permission is granted before choosing the source, so picking from files
        // opens a picker at once and no permission prompt is shown.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btnEdit).performClick();
        shownWithText(activity.getWindow().getDecorView(), activity.getString(R.string.new_query_attachment_select_from)).performClick();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40 by 20 PNG into the cache so the picked file has content the cropper
            // can read.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent files = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Returning the file's URI starts the cropper for a result, read on the next line.
        shadowOf(activity).receiveResult(files, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropping = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        shownWithText(crop.getWindow().getDecorView(), "Crop").performClick();
        // Passes the cropper's own result code and intent back, just as the activity would receive
        // them on a real return.
        shadowOf(activity).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ((CheckBox) activity.findViewById(R.id.termsNConditions)).setChecked(true);
        // Upload is tapped only after the terms checkbox is ticked.
        activity.findViewById(R.id.upload).performClick();

        backend.await(() -> backend.request("/manageprofile/v0/getPresignedUrlForUpload") != null);
        String body = backend.request("/manageprofile/v0/getPresignedUrlForUpload").body;
        // The presign request names the file, and a cropped image carries the cropped_ prefix.
        assertTrue(body, body.contains("cropped_"));
        // the photo goes up on a worker thread, then the signature is saved and the upload button hides
        backend.await(() -> "POST".equals(backend.lastRequest("/manageprofile/v0/profile/signature").method)
                && !activity.findViewById(R.id.upload).isShown());
    }

    /** Draw a signature: a stroke enables saving; the PNG is put to a presigned URL, then saved. */
    @Test
    public void drawnSignatureIsUploaded() throws Exception {
        DrawSignatureActivity activity = Robolectric.buildActivity(DrawSignatureActivity.class).setup().get();
        View save = activity.findViewById(R.id.btnSaveSignature);
        // Saving stays disabled until something has been drawn.
        assertFalse(save.isEnabled());
        long now = SystemClock.uptimeMillis();
        View pad = activity.findViewById(R.id.signatureView);
        // Draws the pad once onto a bitmap of its own size before any touch is dispatched.
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888)));
        // A down, move and up sequence at rising times forms one stroke, which is what enables
        // saving.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 80, 40, 0));
        assertTrue(save.isEnabled());

        save.performClick();
        // Waiting on the signature POST ensures the presign and PUT have already been recorded.
        backend.await(() -> backend.request("/manageprofile/v0/profile/signature") != null);
        assertTrue(backend.request("/manageprofile/v0/getPresignedUrlForUpload").body.contains("image/png"));
        BackendServer.Request put = backend.request("/uploads/sign.png");
        // The image is uploaded with PUT to the presigned path, and the body holds PNG data.
        assertTrue(put.method.equals("PUT") && put.body.contains("PNG"));
        assertEquals("POST", backend.request("/manageprofile/v0/profile/signature").method);
        backend.await(activity::isFinishing);
    }

    /** Edit bank details behind an OTP: the OTP is sent, checked, and then the details go out. */
    @Test
    public void bankDetailsAreSentAfterOtp() throws Exception {
        ManageSettingsActivity activity = Robolectric.buildActivity(ManageSettingsActivity.class).setup().get();
        // Waiting for the loaded business name ensures the form is filled before the account
        // number is changed.
        backend.await(() -> hasText(activity, "Asha Crafts"));
        ((EditText) activity.findViewById(R.id.etAccountNumber)).setText("5555000011");
        activity.findViewById(R.id.btnUpdateBank).performClick();

        // The OTP dialog lives in the platform fragment manager, so it is found through
        // getFragmentManager and not the support one.
        backend.await(() -> activity.getFragmentManager().findFragmentByTag("otp_dialog") != null);
        View dialog = ((android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("otp_dialog")).getView();
        // The masked mobile and email come from the OTP reply and are shown in the dialog as sent.
        assertTrue(hasText(dialog, "OTP sent to your mobile starting with 987******* and on email starting with ash*@example.com"));
        ((EditText) dialog.findViewById(R.id.otp_verification)).setText("012345");
        dialog.findViewById(R.id.submit).performClick();

        backend.await(() -> backend.request("/manageprofile/v0/profile/bankDetails") != null);
        // The validate request carries the typed OTP, and only after it do the bank details go
        // out.
        assertTrue(backend.request("/manageprofile/v0/otp/validate").body.contains("012345"));
        String body = backend.request("/manageprofile/v0/profile/bankDetails").body;
        // The details carry the newly typed account number and the bank code already loaded on the
        // screen.
        assertTrue(body, body.contains("5555000011") && body.contains("ABCD0001234"));
    }

    /**
     * Two-factor device OTP: the six digits go out as typed, leading zero kept; a refused reply keeps
     * the screen open, an accepted one returns success.
     */
    @Test
    public void deviceOtpKeepsLeadingZero() throws Exception {
        // Logging is enabled so request lines reach ShadowLog, which is where the OTP sent is
        // checked at the end.
        Logger.setEnabled(true);
        OTPVerificationActivity activity = Robolectric.buildActivity(OTPVerificationActivity.class,
                new Intent(app, OTPVerificationActivity.class).putExtra("key_title", "Verify")).setup().get();
        int[] ids = {R.id.opt1, R.id.opt2, R.id.opt3, R.id.opt4, R.id.opt5, R.id.opt6};
        // Each of the six boxes gets its index as a digit, so the full code reads 012345 with a
        // leading zero.
        for (int i = 0; i < ids.length; i++)
            ((EditText) activity.findViewById(ids[i])).setText(String.valueOf(i));
        String server = ServerConfig.getBaseUrl();
        // Pointing the base URL under refused/ makes this submit hit a reply that must leave the
        // screen open; the original URL is kept to restore.
        ServerConfig.setServerUrl(server + "refused/");
        activity.findViewById(R.id.btnSubmit).performClick();
        // The loader hiding marks that the refused reply was handled.
        backend.await(() -> activity.findViewById(R.id.materialLoader).getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());

        // With the real base URL restored, the same code is accepted and the screen finishes with
        // RESULT_OK.
        ServerConfig.setServerUrl(server);
        activity.findViewById(R.id.btnSubmit).performClick();
        backend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            sent |= item.msg != null && item.msg.contains("authapi/v1/seller/device") && item.msg.contains("otp=012345");
        assertTrue("otp sent with its leading zero", sent);
    }

    /** Resending the device OTP sends a new code and keeps the screen open: only an accepted code returns success. */
    @Test
    public void resendingTheOtpKeepsTheScreenOpen() throws Exception {
        OTPVerificationActivity activity = Robolectric.buildActivity(OTPVerificationActivity.class,
                new Intent(app, OTPVerificationActivity.class).putExtra("key_title", "Verify")).setup().get();
        activity.findViewById(R.id.tv_resend_otp).performClick();
        // A resend is a PUT to the device path; the screen must still be open once its loader
        // hides.
        backend.await(() -> backend.requests().stream().anyMatch(r -> r.method.equals("PUT") && r.path.endsWith("authapi/v1/seller/device"))
                && activity.findViewById(R.id.materialLoader).getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
    }

    /** Device OTP is asked only for codes 201 and 406 (406 with its message); others just say why. */
    @Test
    public void otpIsAskedOnlyFor201And406() {
        // Any activity works as the host here; DrawSignatureActivity just supplies a context and a
        // result target.
        DrawSignatureActivity activity = Robolectric.buildActivity(DrawSignatureActivity.class).setup().get();
        OTPGenerateResponse response = new OTPGenerateResponse();
        response.setErrorCode("406");
        response.setErrorMessage("New device");
        OtpLauncher.launchOtpActivity(activity, activity, response, "Verify");
        org.robolectric.shadows.ShadowActivity.IntentForResult otp = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OTPVerificationActivity.class.getName(), otp.intent.getComponent().getClassName());
        // The OTP screen is started for a result with this request code, checked so the caller's
        // result handling stays matched.
        assertEquals(1113, otp.requestCode);
        assertEquals("New device", otp.intent.getStringExtra("error_message"));

        response.setErrorCode("500");
        OtpLauncher.launchOtpActivity(activity, activity, response, "Verify");
        // For 500 nothing is started; the error message is shown as a toast.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("New device", ShadowToast.getTextOfLatestToast());
    }

    /** Register as a new seller: the form and the picked category go out, then the success screen. */
    @Test
    public void newSellerRegisters() throws Exception {
        LoginRegisterFragmentsActivity activity = Robolectric.buildActivity(LoginRegisterFragmentsActivity.class).setup().get();
        // an empty form is refused, each field saying why
        activity.findViewById(R.id.btnJoinNow).performClick();
        for (int error : new int[]{R.string.error_message_company_name, R.string.error_message_email,
                R.string.error_message_mobile, R.string.error_message_pincode, R.string.error_message_category})
            assertNotNull(activity.getString(error), shownWithText(activity.getWindow().getDecorView(), activity.getString(error)));
        ((EditText) activity.findViewById(R.id.edttxtCompanyName)).setText("Asha Crafts");
        ((EditText) activity.findViewById(R.id.edttxtEmail)).setText("asha@example.com");
        ((EditText) activity.findViewById(R.id.edttxtMobile)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.edttxtPincode)).setText("560001");
        // The category picker is the same activity in its category mode, marked by fragment_status
        // 2.
        activity.findViewById(R.id.txtvCategory).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("fragment_status", 0));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("category", "Home Decor"));
        activity.findViewById(R.id.btnJoinNow).performClick();

        // The success header appears once createLead has been answered.
        backend.await(() -> hasText(activity, activity.getString(R.string.str_registration_successful_header)));
        String body = backend.request("/v0/createLead").body;
        assertTrue(body, body.contains("Home Decor") && body.contains("560001") && body.contains("Asha Crafts"));
    }

    /** Register: an unsent form is kept as a draft and filled in again; a draft over 15 days old is dropped. */
    @Test
    public void registrationDraftIsKeptFifteenDays() {
        org.robolectric.android.controller.ActivityController<LoginRegisterFragmentsActivity> form =
                Robolectric.buildActivity(LoginRegisterFragmentsActivity.class).setup();
        ((EditText) form.get().findViewById(R.id.edttxtCompanyName)).setText("Asha Crafts");
        // Destroying the form saves the typed field as a draft, which the next instance fills back
        // in.
        form.pause().stop().destroy();
        form = Robolectric.buildActivity(LoginRegisterFragmentsActivity.class).setup();
        assertEquals("Asha Crafts", ((EditText) form.get().findViewById(R.id.edttxtCompanyName)).getText().toString());
        form.pause().stop().destroy();

        // Re-saves the same draft stamped 16 days ago, which is 16 times 86,400,000 ms, or
        // 1,382,400,000 ms before now; that is over the 15-day limit, so the next form starts
        // empty.
        AppPreferences.saveLeadRequest(app, AppPreferences.getLeadRequest(app), System.currentTimeMillis() - 16 * 86400000L);
        form = Robolectric.buildActivity(LoginRegisterFragmentsActivity.class).setup();
        assertEquals("", ((EditText) form.get().findViewById(R.id.edttxtCompanyName)).getText().toString());
    }

    /** Mandatory signature after login: the dashboard opens it; it cannot be left by back. */
    @Test
    public void missingSignatureIsAskedForAfterLogin() throws Exception {
        PrefManager.putBoolean("dashboardActive", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element array lets the await lambda keep the found intent, because a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        backend.await(() -> {
            // Each poll drains one more started activity, so the signature screen is found even if
            // the home screen started others first.
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && UploadSignatureAfterLogin.class.getName().equals(next.getComponent().getClassName()))
                started[0] = next;
            return started[0] != null;
        });

        UploadSignatureAfterLogin screen = Robolectric.buildActivity(UploadSignatureAfterLogin.class, started[0]).setup().get();
        // Back is ignored, so the mandatory screen stays open.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // The draw handler ignores its view argument, so null is passed; it starts the draw screen
        // flagged as required.
        screen.drawSignature(null);
        Intent draw = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrawSignatureActivity.class.getName(), draw.getComponent().getClassName());
        assertTrue(draw.getBooleanExtra("signatureRequired", false));
    }

    /** Choose a primary category: the server's categories are listed and a tap returns one. */
    @Test
    public void primaryCategoryIsPicked() throws Exception {
        Intent intent = new Intent(app, LoginRegisterFragmentsActivity.class).putExtra("fragment_status", 2);
        LoginRegisterFragmentsActivity activity = Robolectric.buildActivity(LoginRegisterFragmentsActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listvCategory);
        // The list is ready once the server's two categories are loaded, with the second entry at
        // position 1.
        backend.await(() -> list.getAdapter().getCount() == 2 && "Home Decor".equals(list.getAdapter().getItem(1)));
        // Tapping position 1 finishes the picker and returns that entry under the category key.
        list.performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals("Home Decor", shadowOf(activity).getResultIntent().getStringExtra("category"));
    }

    /** Forgot password: the seller web page opens on the configured server. */
    @Test
    public void forgotPasswordOpensTheWebPage() {
        // fragment_status 3 opens the forgot-password mode, which loads a web page at start.
        Intent intent = new Intent(app, LoginRegisterFragmentsActivity.class).putExtra("fragment_status", 3);
        LoginRegisterFragmentsActivity activity = Robolectric.buildActivity(LoginRegisterFragmentsActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must be the configured web URL plus ForgotPassword, served from the loopback
        // test server.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.equals(ServerConfig.getWebUrl() + "ForgotPassword"));
    }

    /** Pick the store location: without Play services the screen still opens and says so. */
    @Test
    public void placeSearchRunsWithoutPlayServices() {
        Intent intent = new Intent(app, PlaceSearchActivity.class).putExtra("lat_key", 12.97).putExtra("long_key", 77.59);
        PlaceSearchActivity activity = Robolectric.buildActivity(PlaceSearchActivity.class, intent).setup().get();
        // Idles the main looper so start-up work runs; the screen must still be open afterwards
        // even though Play services are absent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
