/*
 * Loads one dispute case by its id and shows each of its products as a page in a ViewPager with a
 * sliding tab strip. onCreate reads the "caseId" argument and creates the pager adapter,
 * onCreateView styles the tab strip, and onViewCreated attaches the adapter and tab strip before
 * starting the request. The response callback stores the product list and the case-level id,
 * reason, status and created date in fields. createCaseFragment then copies those into a new
 * DisputeDetailsFragment for each page. Tabs are shown only when the case has more than one
 * product.
 */
package com.ixsavio.seller.dispute.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.GetDisputeDetails;
import com.ixsavio.seller.network.model.response.GetDisputeDetailsRes;
import com.ixsavio.seller.returns.ReturnsAnalytics;
import com.ixsavio.seller.twoFactorAuth.OtpLauncher;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.FontCache;
import app.ui.util.TextHelper;

public class DisputeTabsFragment extends ToolbarFragment {
    private String caseId;
    /**
     * Starts empty, so the adapter reports zero pages until a response with products arrives. Each
     * successful response replaces this list rather than merging into it.
     */
    private List<GetDisputeDetailsRes.Payload.Product> products = new ArrayList<>();
    private TabsPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Case-level values from the latest response. createCaseFragment copies them into every page's
     * arguments.
     */
    String responseCaseId;
    String reason;
    String status;
    String createdDate;
    /**
     * Page to select after a load. It is selected only when it is below the new page count.
     */
    private int initialPosition = 0;

    /**
     * Page count and page fragments come straight from the outer products list, so the outer class
     * calls notifyDataSetChanged after it replaces that list.
     */
    class TabsPagerAdapter extends FragmentStatePagerAdapter {
        public TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return DisputeTabsFragment.this.products.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Titles are one-based, so index 0 is "Item 1".
            return "Item " + (i + 1);
        }

        @Override
        public Fragment getItem(int i) {
            return DisputeTabsFragment.this.createCaseFragment(i);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only page selection is tracked; the scroll callbacks do nothing.
            ReturnsAnalytics.trackDisputeDetailsTab();
        }
    };
    /**
     * A null response shows a generic error, and an unsuccessful one is passed to OtpLauncher with
     * the returns title. A successful response without a payload shows the server's error message.
     * A payload without products shows the generic error; otherwise the pages are rebuilt from the
     * payload.
     */
    private final ResponseCallback<GetDisputeDetailsRes> responseListener = new ResponseCallback<GetDisputeDetailsRes>() {
        @Override
        public void onResponse(GetDisputeDetailsRes response) {
            // The progress indicator is hidden first in both callbacks, so it is dismissed
            // whatever the outcome.
            DisputeTabsFragment.this.hideProgress();
            if (response != null) {
                if (response.isSuccessful()) {
                    if (response.getPayload() != null) {
                        // The product list is replaced only after the empty check, so an empty or
                        // null payload list keeps the pager's current list.
                        List<GetDisputeDetailsRes.Payload.Product> payloadProducts = response.getPayload().getProducts();
                        if (!(payloadProducts == null || payloadProducts.size() == 0)) {
                            DisputeTabsFragment.this.products = payloadProducts;
                            DisputeTabsFragment.this.responseCaseId = response.getPayload().getCaseId();
                            DisputeTabsFragment.this.reason = response.getPayload().getReason();
                            DisputeTabsFragment.this.status = response.getPayload().getStatus();
                            DisputeTabsFragment.this.createdDate = response.getPayload().getCreatedDate();
                            // The list is non-empty at this point, so these two cases cover it.
                            // One product hides the tabs because there is nothing to switch
                            // between, and two or more show them.
                            if (DisputeTabsFragment.this.products.size() > 1) {
                                DisputeTabsFragment.this.tabStrip.setVisibility(View.VISIBLE);
                            } else if (DisputeTabsFragment.this.products.size() == 1) {
                                DisputeTabsFragment.this.tabStrip.setVisibility(View.GONE);
                            }
                            // Both the adapter and the tab strip are notified, so the page count
                            // and the tab titles stay in step.
                            DisputeTabsFragment.this.pagerAdapter.notifyDataSetChanged();
                            DisputeTabsFragment.this.tabStrip.notifyDataSetChanged();
                            // Keeps setCurrentItem from being given a position beyond the new page
                            // count.
                            if (DisputeTabsFragment.this.initialPosition < DisputeTabsFragment.this.pagerAdapter.getCount()) {
                                DisputeTabsFragment.this.viewPager.setCurrentItem(DisputeTabsFragment.this.initialPosition);
                                return;
                            }
                            return;
                        }
                        DisputeTabsFragment.this.showToast(DisputeTabsFragment.this.getString(R.string.oops));
                    } else {
                        DisputeTabsFragment.this.showToast(response.getErrorMessage());
                    }
                } else {
                    OtpLauncher.launchOtpActivityFromFragment(DisputeTabsFragment.this, DisputeTabsFragment.this.getContext(), response, DisputeTabsFragment.this.getContext().getString(R.string.nav_returns));
                }
            } else {
                DisputeTabsFragment.this.showToast(DisputeTabsFragment.this.getResources().getString(R.string.oops));
            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            DisputeTabsFragment.this.hideProgress();
            // Connection failures and server errors each get their own message. Any other Volley
            // error falls back to the generic one.
            if (volleyError instanceof NoConnectionError) {
                DisputeTabsFragment.this.showToast(DisputeTabsFragment.this.getString(R.string.no_network));
            } else if (volleyError instanceof ServerError) {
                DisputeTabsFragment.this.showToast(volleyError.getMessage());
            } else {
                DisputeTabsFragment.this.showToast(DisputeTabsFragment.this.getString(R.string.oops));
            }
        }
    };

    private void readArguments() {
        Bundle arguments = getArguments();
        // caseId stays null when no arguments are supplied.
        if (arguments != null) {
            this.caseId = arguments.getString("caseId");
        }
    }

    private Typeface getTabTypeface() {
        return FontCache.getTypeface(getActivity(), 4);
    }

    /**
     * Builds the page for index i. The product goes through setProduct, and the case-level strings
     * and the total product count go into arguments under the keys DisputeDetailsFragment reads.
     * With three products, every page gets listSize 3.
     */
    private Fragment createCaseFragment(int i) {
        DisputeDetailsFragment disputeDetailsFragment = new DisputeDetailsFragment();
        disputeDetailsFragment.setProduct(this.products.get(i));
        Bundle bundle = new Bundle();
        bundle.putString("CASEID", this.responseCaseId);
        bundle.putString("reason", this.reason);
        bundle.putString("CREATEDDATE", this.createdDate);
        bundle.putString("disputeStatus", this.status);
        bundle.putInt("listSize", this.products.size());
        disputeDetailsFragment.setArguments(bundle);
        return disputeDetailsFragment;
    }

    /**
     * The fragment itself is the request tag. The progress indicator shown here is hidden by
     * either response callback.
     */
    private void loadDisputeDetails() {
        showProgress();
        GetDisputeDetails.Builder builder = new GetDisputeDetails.Builder();
        builder.setListener(this.responseListener);
        builder.setCaseId(this.caseId);
        builder.setTag(this);
        builder.build().execute();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        attachTouchListener();
        setActionBarSubtitle(getString(R.string.dispute_details));
        setupBackNavigation();
        // The tab strip starts hidden; only a response with more than one product makes it
        // visible.
        this.tabStrip.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1113 with RESULT_OK reloads the case. Every result still reaches
        // super.
        if (requestCode == 1113 && resultCode == Activity.RESULT_OK) {
            loadDisputeDetails();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before the view exists so that onViewCreated can attach it. It uses the child
        // fragment manager because the pages are fragments nested in this one.
        this.pagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
        readArguments();
        Logger.debug("Now caseId is: " + this.caseId);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_tab_layout_new, viewGroup, false);
        this.viewPager = (ViewPager) view.findViewById(R.id.pager);
        this.tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.sliding_tabs);
        this.tabStrip.setTextSize(TextHelper.spToPx(getContext(), 14));
        this.tabStrip.setTypeface(getTabTypeface(), Typeface.BOLD);
        this.tabStrip.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.theme_red));
        this.tabStrip.setDividerColor(ContextCompat.getColor(getActivity(), R.color.white));
        this.tabStrip.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.white));
        this.tabStrip.setActivateTextColor(ContextCompat.getColor(getActivity(), R.color.theme_red));
        this.tabStrip.setDeactivateTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        bindProgressBar(view);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter is attached and the tab strip linked to the pager before the load starts, so
        // the notifications from the response callback reach both.
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabStrip.setViewPager(this.viewPager);
        loadDisputeDetails();
        if (getToolbar() != null) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) getToolbar().getLayoutParams();
            // Zero scroll flags keep the toolbar fixed instead of letting it scroll with the
            // content.
            layoutParams.setScrollFlags(0);
            getToolbar().setLayoutParams(layoutParams);
        }
    }
}
