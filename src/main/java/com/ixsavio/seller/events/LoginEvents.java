/*
 * Sends login, registration, navigation and profile interactions to the analytics tracker as named
 * states. Each method builds a fresh map of extra values, empty for plain events, and passes it
 * with a fixed state name to trackStateDirect on the shared tracker instance. Error events carry
 * their message under prop21, and add-account events carry a count under prop63. The methods hold
 * no state, so they can be called in any order.
 */
package com.ixsavio.seller.events;

import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class LoginEvents {

    public static void sendSignInEvent() {
        // The state name is passed unchanged, casing included. Any edit to its text or spacing
        // produces a different state name.
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "LOGIN : SIGN-IN");

    }


    public static void sendAddAccountLandingEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : Add account landing");

    }

    public static void sendLoadEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : onLoad");

    }

    public static void sendRegisterNowEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : Register Now");

    }

    public static void sendSignInErrorEvent(String errorMsg) {

        // A new map per call keeps one event's values out of another. errorMsg is stored as given,
        // and HashMap accepts null.
        Map<String, Object> extraValues = new HashMap<String, Object>();
        extraValues.put("prop21", errorMsg);
        AnalyticsTracker.getInstance().trackStateDirect(extraValues, "LOGIN : SIGN-IN : ERROR");


    }

    public static void sendSubmitEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : Submit");

    }

    public static void sendSubmitErrorEvent(String errorMsg) {

        // Uses the same prop21 key as sendSignInErrorEvent, so only the state name tells sign-in
        // errors from submit errors.
        Map<String, Object> extraValues = new HashMap<String, Object>();
        extraValues.put("prop21", errorMsg);
        AnalyticsTracker.getInstance().trackStateDirect(extraValues, "Login : Submit Error");


    }

    public static void sendViewPasswordEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : View Password");

    }

    /**
     * The saved-account count is sent under prop63 as a boxed long, as in sendProfileAddAccountEvent.
     */
    public static void sendNavAddAccountEvent(long accountCount) {
        Map<String, Object> extraValues = new HashMap<String, Object>();
        extraValues.put("prop63", accountCount);
        AnalyticsTracker.getInstance().trackStateDirect(extraValues, "Navigation : Add account");

    }

    public static void sendNavArrowEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Navigation : Arrow");

    }

    public static void sendForgotPasswordEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : Forgot Password");

    }

    public static void sendProfileAddAccountEvent(long accountCount) {
        // Uses the same prop63 key as sendNavAddAccountEvent. The two add-account paths differ
        // only in the Navigation versus Profile state name.
        Map<String, Object> extraValues = new HashMap<String, Object>();
        extraValues.put("prop63", accountCount);
        AnalyticsTracker.getInstance().trackStateDirect(extraValues, "Profile : Add account");

    }

    public static void sendBuyerButtonEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : Buyer button");

    }

    public static void sendRegisterErrorEvent(String errorMsg) {
        // Registration errors also go under prop21, next to the login error events.
        Map<String, Object> extraValues = new HashMap<String, Object>();
        extraValues.put("prop21", errorMsg);
        AnalyticsTracker.getInstance().trackStateDirect(extraValues, "Register Now : Error");

    }

    public static void sendRegisterOnLoadEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Register Now : onLoad");

    }

    public static void sendRegisterShopoEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Register Now : Shopo");

    }

    public static void sendRegisterSubmitEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Register Now : Submit");

    }

    public static void sendSellerButtonEvent() {
        AnalyticsTracker.getInstance().trackStateDirect(new HashMap<String, Object>(), "Login : Seller button");

    }

}
