/*
 * Holds badge counters and an enabled flag in static fields, so every caller reads and writes one
 * shared copy. The query methods combine those fields into yes/no checks. Counts start at 0 and
 * the flag starts false, by Java defaults.
 */
package com.ixsavio.seller.home.helper;

public class BadgeCountState {
    static int pendingCount;
    static int activeCount;

    static int unreadCount;
    static boolean enabled;

    /**
     * Puts every field back to its class-load value. Until the setters run again, isIdleAndEnabled
     * and isEnabledWithoutUnread return false.
     */
    public static void reset(){
        pendingCount=0;
        activeCount=0;
        unreadCount=0;
        enabled = false;
    }
    public static int getActiveCount() {
        return activeCount;
    }

    public static int getPendingCount() {
        return pendingCount;
    }
    public static int getUnreadCount() { return unreadCount; }

    public static boolean isIdleAndEnabled(){
        return (activeCount == 0 && enabled);
    }
    public static boolean isEnabledWithoutUnread() {
        return (enabled && unreadCount==0);
    }
    public static boolean isEnabled() {
        return enabled;
    }
    /**
     * Example: active 3 with pending 0 gives true; active 3 with pending 1 gives false.
     */
    public static boolean hasActiveWithoutPending(){
        return (activeCount > 0 && pendingCount ==0);
    }
    public static void setActiveCount(int count) {
       activeCount = count;
    }
    
	/**
	 * A null argument leaves the previous enabled value in place instead of clearing it.
	 */
	public static void setEnabled(Boolean isServerEnabled) {
		if (isServerEnabled != null) {
			enabled = isServerEnabled;
		}
	}

    public static void setPendingCount(int count) {
        pendingCount = count;
    }
    public static void setUnreadCount(int count) {
        unreadCount = count;
    }
}
