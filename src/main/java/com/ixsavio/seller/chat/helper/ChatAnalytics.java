/*
 * Static helpers that build context maps with fixed "propN" keys and pass them to AnalyticsTracker
 * under fixed event names. Detail views go through trackState, and every other event goes through
 * trackActionDefault. The five-field events share chatData, while the smaller events fill in only
 * the keys they need.
 */
package com.ixsavio.seller.chat.helper;

import com.ixsavio.seller.utils.AnalyticsTracker;

import java.util.HashMap;

/**
 * Buyer chat screen states and actions sent to AnalyticsTracker.
 */
public class ChatAnalytics {

    /**
     * Fixed slots: prop1 is the suborder id, prop2 the issue reason, prop3 the status, prop4 the
     * unread count and prop5 the label, and the same slots are reused by the smaller events below.
     */
    private static HashMap<String, Object> chatData(String suborderId, String issueReason, String status, int unreadCount, String label) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop1", suborderId);
        contextData.put("prop2", issueReason);
        contextData.put("prop3", status);
        contextData.put("prop4", unreadCount);
        contextData.put("prop5", label);
        return contextData;
    }

    /**
     * Sends only prop4, so the unread count lands in the same slot the detail events use.
     */
    public static void trackMessageIcon(int unreadCount) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop4", unreadCount);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Buyer Chat : Message Icon");
    }

    /**
     * Only the suborder id and unread count are known at this point, so they fill prop1 and prop4.
     */
    public static void trackChatOpened(String suborderId, int unreadCount) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop1", suborderId);
        contextData.put("prop4", unreadCount);
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Buyer Chat : Opened");
    }

    /**
     * The only event that uses trackState, so the detail view is recorded as a screen state and
     * not as an action.
     */
    public static void trackMessageDetail(String suborderId, String issueReason, String status, int unreadCount, String label) {
        AnalyticsTracker.getInstance().trackState(chatData(suborderId, issueReason, status, unreadCount, label), "Buyer Chat : Detail");
    }

    public static void trackReply(String suborderId, String issueReason, String status, int unreadCount, String label) {
        AnalyticsTracker.getInstance().trackActionDefault(chatData(suborderId, issueReason, status, unreadCount, label), "Buyer Chat : Reply");
    }

    public static void trackResolve(String suborderId, String issueReason, String status, int unreadCount, String label) {
        AnalyticsTracker.getInstance().trackActionDefault(chatData(suborderId, issueReason, status, unreadCount, label), "Buyer Chat : Resolve");
    }

    public static void trackOrderView(String suborderId, String issueReason, String status, int unreadCount, String label) {
        AnalyticsTracker.getInstance().trackActionDefault(chatData(suborderId, issueReason, status, unreadCount, label), "Buyer Chat : Order View");
    }

    /**
     * prop6 holds "Yes" when enabled is true and "Later" otherwise, and no other key is sent.
     */
    public static void trackSettingPrompt(boolean enabled) {
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("prop6", enabled ? "Yes" : "Later");
        AnalyticsTracker.getInstance().trackActionDefault(contextData, "Buyer Chat : Setting Prompt");
    }
}
