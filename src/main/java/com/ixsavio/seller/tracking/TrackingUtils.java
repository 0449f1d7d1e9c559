/*
 * Clears boolean flags kept in AppPreferences once a screen or action is reached, and reads such
 * flags back. trackScreen chooses the key from the concrete fragment or activity type and writes
 * false under it. trackEvent writes false under a key the caller gives.
 */
package com.ixsavio.seller.tracking;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.payments.ui.PaymentsFragment;
import com.ixsavio.seller.promotions.calculator.PromotionsTabFragment;
import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.utils.AppPreferences;

public class TrackingUtils {

    /**
     * With a null context it returns false, not defValue. Otherwise it returns the stored value,
     * or defValue if none is stored.
     */
    public static boolean readFlag(Context context, String key, boolean defValue) {
        if(context == null) {
            return false;
        }
        return AppPreferences.getBooleanPreference(context, key, defValue);
    }

    public static void trackScreen(Fragment fragment, Activity activity) {
        // The fragment takes precedence. The activity is examined only when the fragment is null,
        // so passing both ignores the activity.
        if(fragment != null) {
            // The flag is written using the fragment's host activity as the Context.
            FragmentActivity attachedActivity = fragment.getActivity();
            // The first matching type in this chain decides the key. Fragment types not listed
            // write nothing.
            if (fragment instanceof DashboardFragment) {
                AppPreferences.setBooleanPreference(attachedActivity, "chdashboard", false);
            } else if (fragment instanceof PaymentsFragment) {
                AppPreferences.setBooleanPreference(attachedActivity, "chpayments", false);
            } else if (fragment instanceof ReturnsListingFragment) {
                AppPreferences.setBooleanPreference(attachedActivity, "chreturns", false);
            } else if (fragment instanceof CatalogFragment) {
                AppPreferences.setBooleanPreference(attachedActivity, "chcatalog", false);
            } else if (fragment instanceof QMSHomeFragment) {
                AppPreferences.setBooleanPreference(attachedActivity, "chqueries", false);
            } else if (fragment instanceof OrdersFragment) {
                AppPreferences.setBooleanPreference(attachedActivity, "chorders", false);
            } else if (fragment instanceof PromotionsTabFragment) {
                AppPreferences.setBooleanPreference(attachedActivity, "chpromo", false);
            }
        } else if(activity != null) {
            // Any activity other than these two leaves every flag unchanged.
            if (activity instanceof ProductDetailActivity) {
                AppPreferences.setBooleanPreference(activity, "chfav", false);
            }else if(activity instanceof HomeActivity) {
                AppPreferences.setBooleanPreference(activity, "ch_ads", false);
            }
        }
    }

    public static void trackEvent(Activity activity ,String prefKey) {
        // A null activity makes this a no-op.
        if(activity != null) {
            AppPreferences.setBooleanPreference(activity, prefKey, false);
        }
    }

}
