/*
 * Turns a drawer label into the page fragment to show, gating many pages on panel flags read from
 * PrefManager. openPage matches the label case-insensitively against string resources in a fixed
 * if-else order, calls isPanelEnabled where a page is gated, sends an analytics event naming the
 * page being left unless the call is a refresh, then stores the label in currentPage and returns a
 * new fragment. Disabled pages get a dialog and a null result; the call-us label dials a number
 * and also returns null. navigateTo instead passes a label to the hosting context.
 */
package com.ixsavio.seller.home.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.downloads.ui.AttachmentHandler;
import com.ixsavio.seller.terms.TermsFragment;
import com.ixsavio.seller.analytics.fragment.AnalyticsOverviewFragment;
import com.ixsavio.seller.ads.fragment.AdsHomeFragment;
import com.ixsavio.seller.brand.ui.BrandManagementFragment;
import com.ixsavio.seller.calendar.ProfileSettingsFragment;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.cptads.fragments.CreateCPTFragment;
import com.ixsavio.seller.cptads.fragments.ManageCPTFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.dashboard.LoginWebFragment;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.faqs.FaqsHomeFragment;
import com.ixsavio.seller.inventory.fragment.SdPlusInventoryFragment;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.payments.ui.PaymentsFragment;
import com.ixsavio.seller.pricereco.ui.PriceRecoFragment;
import com.ixsavio.seller.promotions.calculator.PromotionsTabFragment;
import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.ratings.fragment.RatingsFragment;
import com.ixsavio.seller.recommendation.RecommendationsFilterTabFragment;
import com.ixsavio.seller.utils.AppDialogs;

public class NavigationHelper {

	/**
	 * Label of the page last opened. Each analytics call gets it as the page being left before it
	 * is overwritten. It starts empty, which is how the home branch knows no page has been opened
	 * yet.
	 */
	private String currentPage = "";
    /**
     * Used for every label lookup, the dialogs and dialing. Labels are read from resources again
     * on each call, so matching follows the context's current resources.
     */
    private Context context;

    public NavigationHelper(Context context) {
		super();
		this.context = context;
		currentPage = "";
	 }
    
    private void showDisabledMessage(String drawerItem) {
        // Fills the disable_panle format string with the label, so the dialog names the page the
        // user tried to open.
        AppDialogs.showMessageDialog(context, context.getResources().getString(R.string.disable_panle, drawerItem));
    }

    /**
     * Opens the page for drawerItem in the home screen, as a tap on that menu item does.
     */
    public void navigateTo(String drawerItem, android.os.Bundle data) {
        // With any other context this does nothing: no page opens and no error is raised.
        if (context instanceof com.ixsavio.seller.menu.adapter.NavigationListener) {
            ((com.ixsavio.seller.menu.adapter.NavigationListener) context).onNavItemSelected(drawerItem, data);
        }
    }

    /**
     * Returns a new fragment for the matched page, or null when the page is disabled, the label is
     * call-us, or no branch matches. isRefresh only suppresses the analytics event; currentPage
     * still updates and a new fragment is still built. The first matching branch wins.
     */
    public Fragment openPage(String drawerItem, boolean isRefresh) {
		
		// Each label is compared ignoring case, so a drawerItem that differs from the resource
		// only in letter case still selects the branch.
		if (drawerItem.equalsIgnoreCase(context.getString(R.string.nav_home))){
			// Skips the event when no page is recorded yet. On the first open currentPage is ""
			// (length 0), so nothing is sent; after Orders was opened, the event carries the
			// Orders label as the page left. A one-character label would also be skipped.
			if(String.valueOf(currentPage).length() > 1) {
				if(!isRefresh)
					AnalyticsEvents.trackNavigationDashboard(currentPage);
			}
			// Home has no panel check, unlike most branches below.
			currentPage = drawerItem;

            return new DashboardFragment();
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_orders))){
            // ordersPanelActive defaults to false, so if the flag was never stored the user gets
            // the dialog and a null fragment. Catalog, payments and returns follow the same
            // pattern with their own flags.
            if(isPanelEnabled(drawerItem)) {
                if(!isRefresh)
                    AnalyticsEvents.trackNavigationOrder(currentPage);
                // currentPage changes only after the event, so the event still sees the previous
                // page.
                currentPage = drawerItem;
                return new OrdersFragment();
            } else {
                showDisabledMessage(drawerItem);
            }
						
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_catalog))) {
            if(isPanelEnabled(drawerItem)) {
                if(!isRefresh)
                    AnalyticsEvents.trackNavigationCatalog(currentPage);
                currentPage = drawerItem;
                return new CatalogFragment();
            } else {
                showDisabledMessage(drawerItem);
            }
			
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_payments))) {
            if(isPanelEnabled(drawerItem)) {
                if(!isRefresh)
                    AnalyticsEvents.trackNavigationPayment(currentPage);
                currentPage = drawerItem;
                // Payments sends a second, payments-specific landing event, and sends it even on
                // refresh.
                com.ixsavio.seller.analytics.PaymentAnalytics.trackPaymentsLanding();
                return new PaymentsFragment();
            }
            else {
                // Payments shows its own fixed message rather than the per-label formatted one.
                AppDialogs.showMessageDialog(context, context.getResources().getString(R.string.disable_payment_str));
            }
			
		}
		else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_more))) {
			if(isPanelEnabled(drawerItem)) {
				if (!isRefresh)
					AnalyticsEvents.trackNavigationPayment(currentPage);
				currentPage = drawerItem;
				return new com.ixsavio.seller.dashboard.MoreFragment();
			} else {
				AppDialogs.showMessageDialog(context, context.getResources().getString(R.string.disable_payment_str));
			}

		} else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_returns))) {
            // Gated on returnsPanelActive, default false.
            if(isPanelEnabled(drawerItem)) {
			    if(!isRefresh)
                    AnalyticsEvents.trackReturnsNavigation(currentPage);
                currentPage = drawerItem;
                return new ReturnsListingFragment();
            } else{
                showDisabledMessage(drawerItem);
            }
			
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_download))) {
			// Downloads, SD Plus inventory, profile settings, ads, terms and automated pricing
			// open without any panel check.
			if(!isRefresh)
                AnalyticsEvents.trackNavigationDownloads(currentPage);
			currentPage = drawerItem;
            return new AttachmentHandler();
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_sd_plus_inventory))) {
            if(!isRefresh)
                AnalyticsEvents.trackReturnsNavigation(currentPage);
            currentPage = drawerItem;
            return new SdPlusInventoryFragment();
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_brand_management))) {
            // brandManagementActive defaults to true, so this page opens unless the flag was
            // stored as false.
            if(isPanelEnabled(drawerItem)) {
                if (!isRefresh)
                    AnalyticsEvents.trackNavigationCatalog(currentPage);
                currentPage = drawerItem;
                return new BrandManagementFragment();
            }else {
                showDisabledMessage(drawerItem);
            }
            
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_profiles_and_settings)) || drawerItem.equalsIgnoreCase(context.getString(R.string.nav_header))) {
            // Both the profile-and-settings label and the drawer header label open this page.
            if(!isRefresh)
                AnalyticsEvents.trackNavigationProfileSettings(currentPage);
            currentPage = drawerItem;
            return new ProfileSettingsFragment();
        }
		else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_create_cpc)) || drawerItem.equalsIgnoreCase(context.getString(R.string.nav_ads))) {
			// The ads home answers both labels: the menu's nav_create_cpc and the nav_ads that the
			// dashboard card and the other screens send.
			if(!isRefresh)
                AnalyticsEvents.trackNavigationAds(currentPage);
			currentPage = drawerItem;
            return new AdsHomeFragment();
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_faqs))) {
            // FAQs and Raise Query both read queryPanelActive, so they are enabled or disabled
            // together.
            if(isPanelEnabled(drawerItem)) {
                if (!isRefresh)
                    AnalyticsEvents.trackNavigationQuery(currentPage);
                currentPage = drawerItem;
                return new FaqsHomeFragment();
            }
            else {
                showDisabledMessage(drawerItem);
            }
			
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_raise_query))) {
            if(isPanelEnabled(drawerItem)) {
                if (!isRefresh)
                    AnalyticsEvents.trackNavigationQuery(currentPage);
                currentPage = drawerItem;
                return new QMSHomeFragment();
            } else {
                showDisabledMessage(drawerItem);
            }

        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_promotions))) {
            // Gated on promotionPanelActive, default false.
            if(isPanelEnabled(drawerItem)) {
                if (!isRefresh)
                    AnalyticsEvents.trackNavigationPromotion(currentPage);
                currentPage = drawerItem;
                return new PromotionsTabFragment();
            } else {
                showDisabledMessage(drawerItem);
            }
			
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_analytics))) {
            // analyticsPanelActive defaults to true, so analytics opens until the flag is stored
            // as false.
            if(isPanelEnabled(drawerItem)) {
                if(!isRefresh)
                    AnalyticsEvents.trackNavigationPromotion(currentPage);
                currentPage = drawerItem;
                return new AnalyticsOverviewFragment();
            } else {
                showDisabledMessage(drawerItem);
            }
			
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_recommendations))) {
            if(isPanelEnabled(drawerItem)) {
                if(!isRefresh)
                    AnalyticsEvents.trackNavigationRecommendation(currentPage);
                currentPage = drawerItem;
                return new RecommendationsFilterTabFragment();
            } else {
                showDisabledMessage(drawerItem);
            }

        }  else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_recommendations_price))) {
            if(isPanelEnabled(drawerItem)) {
                if(!isRefresh)
                    AnalyticsEvents.trackNavigationRecommendation(currentPage);
                currentPage = drawerItem;
                return new PriceRecoFragment();
            } else {
                showDisabledMessage(drawerItem);
            }

        }  else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_create_cpt))) {
            // Create CPT, Manage CPT and Performance send no analytics event, refresh or not.
            // isPanelEnabled returns true for all three.
            if(isPanelEnabled(drawerItem)) {
                currentPage = drawerItem;
                return new CreateCPTFragment();
            } else {
                showDisabledMessage(drawerItem);
            }

        }  else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_manage_cpt))) {
            if(isPanelEnabled(drawerItem)) {
                currentPage = drawerItem;
                return new ManageCPTFragment();
            } else {
                showDisabledMessage(drawerItem);
            }

        }   else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_performance))) {
            if(isPanelEnabled(drawerItem)) {
                currentPage = drawerItem;
                return new com.ixsavio.seller.performance.PerformanceFragment();
            }
            else {
                showDisabledMessage(drawerItem);
            }

        }   else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_announcements))) {
            // Gated on announcementActive, default false.
            if(isPanelEnabled(drawerItem)) {
                if (!isRefresh)
                    AnalyticsEvents.trackNavigationAnnouncements(currentPage);
                currentPage = drawerItem;
                return new com.ixsavio.seller.announcement.view.AnnouncementFragment();
            }
            else {
                showDisabledMessage(drawerItem);
            }

		}else if(drawerItem.contains(context.getString(R.string.nav_call_us))) {
			// Unlike the other branches this one matches with contains, which is case-sensitive.
			// Any label that includes the call-us text lands here unless an earlier branch matched
			// it first.
			if(!isRefresh)
                AnalyticsEvents.trackNavigationCallUs(currentPage);
			currentPage = drawerItem;
            // The number comes from the appContactSupport preference, or "" when it is unset.
            // After dialing, the method falls through to return null, while currentPage already
            // holds the call-us label.
            String call = PrefManager.getString("appContactSupport", "");
            com.ixsavio.seller.util.AppUtils.dialPhone(context,call);

		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_rate_this_app))) {
            // Gated on rateMyAppActive, default false.
            if(isPanelEnabled(drawerItem)) {
                if(!isRefresh)
                    AnalyticsEvents.trackNavigationRateApp(currentPage);
                currentPage = drawerItem;
                return new RatingsFragment();
            }
            else {
                showDisabledMessage(drawerItem);
            }
			
		}else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_term_conditions))) {
			if(!isRefresh)
                AnalyticsEvents.trackNavigationTermsAndConditions(currentPage);
			currentPage = drawerItem;
            return new TermsFragment();
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_automated_pricing))) {
            if(!isRefresh)
                AnalyticsEvents.trackNavigationTermsAndConditions(currentPage);
            currentPage = drawerItem;
            // The web page is chosen by passing the automated-pricing label itself to
            // LoginWebFragment.newInstance.
            return LoginWebFragment.newInstance(context.getString(R.string.nav_automated_pricing));
        }
		// Reached for unmatched labels, for disabled pages and after the call-us branch.
		return null;
	}

    /**
     * Some labels always return true, others read a stored flag. Flags default to false except
     * brandManagementActive and analyticsPanelActive, which default to true. Any label not listed,
     * nav_create_cpc included, returns false; nav_seller_rating and seller_performance_widget are
     * answered here though openPage has no branch for them.
     */
    public boolean isPanelEnabled(String drawerItem) {
        if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_home))){
            return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_more))){
            return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_orders))){
            // A gated label whose flag is false does not return here; it leaves the chain and
            // reaches the final return false.
            if(PrefManager.getBoolean("ordersPanelActive", Boolean.FALSE))
                return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_catalog))) {
            if(PrefManager.getBoolean("catalogPanelActive", Boolean.FALSE))
                return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_payments))) {
            if(PrefManager.getBoolean("paymentsPanelActive", Boolean.FALSE))
                return true;
        }
        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_returns))) {
            if(PrefManager.getBoolean("returnsPanelActive", Boolean.FALSE))
                return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_download))) {
            return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_profiles_and_settings))) {
            return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_ads))) {
            return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_performance))) {
            return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_raise_query))) {
            if(PrefManager.getBoolean("queryPanelActive", Boolean.FALSE))
                return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_faqs))) {
            if(PrefManager.getBoolean("queryPanelActive", Boolean.FALSE))
                return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_promotions))) {
            if(PrefManager.getBoolean("promotionPanelActive", Boolean.FALSE))
                return true;
        }  else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_recommendations))) {
            return true;
        }
        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_recommendations_price))) {
            return true;
        }

        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_create_cpt))) {
            return true;
        }

        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_manage_cpt))) {
            return true;
        }
        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_announcements))) {
            if(PrefManager.getBoolean("announcementActive", Boolean.FALSE))
                return true;
        }
        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_term_conditions))) {
            return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_rate_this_app))) {
            if(PrefManager.getBoolean("rateMyAppActive", Boolean.FALSE))
                return true;
        }

        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_seller_rating))) {
            if(PrefManager.getBoolean("ratingActive", Boolean.FALSE))
                return true;
        }

        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_sd_plus_inventory))) {
            return true;
        }
        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_brand_management))) {
            if(PrefManager.getBoolean("brandManagementActive", Boolean.TRUE))
                return true;
        }
        else if(drawerItem.equalsIgnoreCase(context.getString(R.string.nav_analytics))) {
            if(PrefManager.getBoolean("analyticsPanelActive", Boolean.TRUE))
                return true;
        }else if(drawerItem.equalsIgnoreCase(context.getString(R.string.seller_performance_widget))) {
            return true;
        }
        // Reached when the label matches no branch or its flag is false.
        return false;
    }
}
