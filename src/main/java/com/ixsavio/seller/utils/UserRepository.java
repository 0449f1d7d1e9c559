/*
 * Moves seller sessions between saved User rows in the SugarRecord database and the PrefManager
 * preferences that hold the active session. saveUserDetails copies the current preferences into a
 * User row keyed by seller email. writeUserToPrefs does the reverse after clearing the
 * preferences, and restoreUserSession uses it to bring back the newest logged-in row after
 * resetting NetworkManager. The lookups catch their own exceptions and return an empty list, null
 * or false instead of throwing, so callers cannot tell a failed query from no match.
 */
package com.ixsavio.seller.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.orm.SugarRecord;
import com.ixsavio.seller.dao.prefs.PrefKeys;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.User;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.network.model.response.AppConfigResponse;
import com.ixsavio.seller.network.model.response.SellerDetailsResponse;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.sync.SellerDetailsSyncTask;

import java.util.ArrayList;
import java.util.List;

public class UserRepository implements PrefKeys {

    /**
     * The ordering clause is appended to the where string, so logged-in rows come first. A null
     * email is passed as the text "null" by String.valueOf.
     */
    public static List<User> getUsersExcept(String selleremail) {
        List<User> users = new ArrayList<User>();
        try {
            users = SugarRecord.find(User.class, "selleremail" + " !=?"
                    + " order by islogin desc", String.valueOf(selleremail));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Newest row first (highest id), which restoreUserSession relies on to pick the latest login.
     */
    public static List<User> getLoggedInUsers() {
        List<User> users = new ArrayList<User>();
        try {
            users = SugarRecord.find(User.class, " islogin = 1"
                    + " order by id desc ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Returns the first matching row, or null when there is none or the query throws.
     */
    public static User getUserBySellerCode(String sellercode) {
        User user = null;
        try {
            List<User> users = SugarRecord.find(User.class, "sellercode" + "=? ", String.valueOf(sellercode));
            if (users.size() > 0) {
                for (User u : users) {
                    user = u;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * False both when no logged-in row has this code and when the query fails.
     */
    public static boolean isSellerLoggedIn(String sellercode) {
        List<User> users = new ArrayList<User>();
        try {
            users = SugarRecord.find(User.class, "sellercode" + " =?" + " and  "
                    + "islogin = 1 order by islogin desc", String.valueOf(sellercode));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users.size() > 0;
    }

    /**
     * Does nothing when no seller email is stored. The preference flag is cleared before the
     * lookup, so it ends up false even if the query throws. Only the first row with that email is
     * marked logged out.
     */
    public static void logoutCurrentUser() {
        String sellerEmail = PrefManager
                .getString("sellerEmail", "");
        if (!TextUtils.isEmpty(sellerEmail)) {
            PrefManager.putBoolean("isLoggedIn", false);
            List<User> userList = new ArrayList<User>();
            try {
                userList = SugarRecord.find(User.class, "selleremail" + " = ? ",
                        sellerEmail);
            } catch (Exception e) {
                e.printStackTrace();
            }
            User user = null;
            if (userList.size() > 0) {
                for (User u : userList) {
                    user = u;
                    break;
                }
                if (user != null) {
                    user.setIslogin(false);
                    user.save();
                }
            }
        }
    }

    /**
     * Restores only the first row of the list but returns every logged-in user. The context must
     * be an Application or an Activity; any other type fails the cast, which the catch below
     * swallows, leaving the session unrestored.
     */
    public static List<User> restoreUserSession(Context context) {
        List<User> userList = new ArrayList<User>();
        try {
            userList = getLoggedInUsers();
            if (userList.size() > 0) {
                User user = null;
                for (User u : userList) {
                    user = u;
                    break;
                }
                if (user != null) {
                    // Reset before init so the network layer starts fresh for the restored user
                    // rather than keeping the previous state.
                    NetworkManager.reset();
                    if (context instanceof Application) {
                        NetworkManager.init((Application) context, null);

                    } else {
                        Activity activity = (Activity) context;
                        Application application = activity.getApplication();
                        NetworkManager.init(application, null);
                    }
                    writeUserToPrefs(user, context, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userList;
    }


    /**
     * The password is read from a preference whose key is the seller email itself, matching how
     * writeUserToPrefs stores it. The return value is the login flag of the row that already
     * existed, not the one written here: with no existing row it returns false and clears the
     * registration even though a logged-in row was just saved.
     */
    public static boolean saveUserDetails(Context context) {
        Logger.debug("storing user details in db");
        String sellerEmail = PrefManager.getString("sellerEmail", "");
        String sellerPass = PrefManager.getString(sellerEmail, "");
        boolean isUserLogin = false;
        try {
            List<User> userList = SugarRecord.find(User.class, "selleremail" + " = ? ", sellerEmail);

            User user = new User();
            String sellerCode = PrefManager.getString("sellerCode", "");
            ServerConfig.getSessionId();
            // Reuses the first saved row for this email so it is updated instead of duplicated;
            // otherwise the new User from above is inserted.
            if (userList.size() > 0) {
                for (User u : userList) {
                    user = u;
                    isUserLogin = u.islogin();
                    break;
                }
            }
            // Nothing is saved unless both email and seller code are present, but the registration
            // check below still runs.
            if (!TextUtils.isEmpty(sellerEmail) && !TextUtils.isEmpty(sellerCode)) {
                user.setSeller_code(sellerCode);
                user.setSelleremail(sellerEmail);
                user.setLogoutno(PrefManager.getLong("sellerLogoutNo", 0l));
                user.setShareimagelink(PrefManager.getString("share_image_link", ""));
                user.setIslogin(true);
                user.setPassword(sellerPass);
                user.setSellercompanyname(PrefManager.getString("sellerCompanyName", ""));
                user.setShare_text(PrefManager.getString("share_text", ""));
                user.setJession(ServerConfig.getSessionId());
                user.setBarcodeScannerEnabled(PrefManager.getBoolean("barcodeScannerEnabled", false));
                user.setMrpMspEditEnabled(PrefManager.getBoolean("mrpMspEditEnabled", false));
                user.setDashboardActive(PrefManager.getBoolean("dashboardActive", false));
                user.setOrdersPanelActive(PrefManager.getBoolean("ordersPanelActive", false));
                user.setCatalogPanelActive(PrefManager.getBoolean("catalogPanelActive", false));
                user.setPaymentsPanelActive(PrefManager.getBoolean("paymentsPanelActive", false));
                user.setPromotionPanelActive(PrefManager.getBoolean("promotionPanelActive", false));
                user.setReturnsPanelActive(PrefManager.getBoolean("returnsPanelActive", false));
                user.setSdPlusSnapshotEnabled(PrefManager.getBoolean("sdPlusSnapshotEnabled", false));
                // Unlike the other panel flags, brand management defaults to enabled when the
                // preference is missing.
                user.setBrandManagementEnabled(PrefManager.getBoolean("brandManagementActive", true));
                user.setQueryPanelActive(PrefManager.getBoolean("queryPanelActive", false));
                user.setAnnouncementActive(PrefManager.getBoolean("announcementActive", false));
                user.setRateMyAppActive(PrefManager.getBoolean("rateMyAppActive", false));
                user.setRatingActive(PrefManager.getBoolean("ratingActive", false));
                user.setAppContactSupport(PrefManager.getString("appContactSupport", ""));
                user.setAppContactTime(PrefManager.getString("appContactSupportTime", " Timing 10 AM - 6 PM"));
                user.setQmsAttachmentToolTip(PrefManager.getString("qmsAttachmentToolTip", null));
                // Defaults for when the preference is missing: 3 attachments, 250 subject
                // characters, 4000 body characters and a file size of 1.
                user.setQmsAttachmentFileCountLimit(PrefManager.getInt("qmsAttachmentFileCountLimit", 3));
                user.setQmsSubjectCharLimit(PrefManager.getInt("qmsSubjectCharLimit", 250));
                user.setQmsBodyCharLimit(PrefManager.getInt("qmsBodyCharLimit", 4000));
                user.setQmsAttachmentFileSize(PrefManager.getFloat("qmsAttachmentFileSize", 1f));
                user.save();
            }
            if (!isUserLogin) {
                PrefManager.clearRegistration(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUserLogin;
    }

    public static void writeUserToPrefs(User user, Context context,
                                        final ResponseCallback<AppConfigResponse> callback) {
        Logger.debug("storing  user details " + user.toString());
        // The server type is read before clearAll and written back afterwards, making it the only
        // preference kept from the previous session; it defaults to "production".
        String serverType = PrefManager.getString("server_type", "production");
        PrefManager.clearAll(context);
        NetworkManager.resetSession();
        PrefManager.putString("server_type", serverType);
        PrefManager.putString("sellerCompanyName", user.getSellercompanyname());
        PrefManager.putLong("sellerLogoutNo", user.getLogoutno());
        PrefManager.putString("share_text", user.getShare_text());
        PrefManager.putString("share_image_link", user.getShareimagelink());
        PrefManager.putBoolean("isLoggedIn", true);
        // Later overwritten by the user's own dashboard flag, so only that value remains;
        // isLoggedIn is likewise written twice with the same value.
        PrefManager.putBoolean("dashboardActive", true);
        PrefManager.putString("sellerCode", user.getSeller_code());
        // The session id goes to ServerConfig, not preferences, and is set after
        // NetworkManager.resetSession so the reset does not drop it.
        ServerConfig.setSessionId(user.getJession());
        PrefManager.putString("sellerEmail", user.getSelleremail());
        PrefManager.putBoolean("isLoggedIn", true);
        // The password is stored under a key equal to the seller email, which saveUserDetails
        // reads back the same way.
        PrefManager.putString(user.getSelleremail(), user.getPassword());
        PrefManager.putBoolean("barcodeScannerEnabled", user.isBarcodeScannerEnabled());
        PrefManager.putBoolean("mrpMspEditEnabled", user.isMrpMspEditEnabled());
        PrefManager.putBoolean("dashboardActive", user.isDashboardActive());
        PrefManager.putBoolean("ordersPanelActive", user.isOrdersPanelActive());
        PrefManager.putBoolean("catalogPanelActive", user.isCatalogPanelActive());
        PrefManager.putBoolean("paymentsPanelActive", user.isPaymentsPanelActive());
        PrefManager.putBoolean("promotionPanelActive", user.isPromotionPanelActive());
        PrefManager.putBoolean("returnsPanelActive", user.isReturnsPanelActive());
        PrefManager.putBoolean("sdPlusSnapshotEnabled", user.isSdPlusSnapshotEnabled());
        PrefManager.putBoolean("queryPanelActive", user.isQueryPanelActive());
        PrefManager.putBoolean("announcementActive", user.isAnnouncementActive());
        PrefManager.putBoolean("rateMyAppActive", user.isRateMyAppActive());
        PrefManager.putBoolean("ratingActive", user.isRatingActive());
        PrefManager.putString("appContactSupport", user.getAppContactSupport());
        PrefManager.putString("appContactSupportTime", user.getAppContactTime());
        PrefManager.putString("qmsAttachmentToolTip", user.getQmsAttachmentToolTip());
        PrefManager.putInt("qmsAttachmentFileCountLimit", user.getQmsAttachmentFileCountLimit());
        PrefManager.putInt("qmsSubjectCharLimit", user.getQmsSubjectCharLimit());
        PrefManager.putInt("qmsBodyCharLimit", user.getQmsBodyCharLimit());
        PrefManager.putFloat("qmsAttachmentFileSize", user.getQmsAttachmentFileSize());
        PrefManager.putBoolean("brandManagementActive",user.isBrandManagementEnabled());
        // A missing ads account id is stored as 0.
        PrefManager.putLong("ads_account_id", user.getAdsAccountId() == null ? 0L : user.getAdsAccountId());

    }

    /**
     * A null payload is ignored. Each call starts a new thread that is not joined, so the sync
     * finishes after this method returns; the catch covers only starting the thread, not failures
     * inside the task.
     */
    public static void syncSellerDetails(final SellerDetailsResponse.Payload payload, final String sellerEmail) {
        if (payload == null) {
            return;
        }
        try {
            new Thread(new SellerDetailsSyncTask(payload, sellerEmail)).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
