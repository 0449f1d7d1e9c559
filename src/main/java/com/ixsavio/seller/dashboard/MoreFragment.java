/*
 * Renders the More menu: a seller name and rating header, a navigation list, and a list of other
 * saved accounts that can replace it. onCreate reads seller details from PrefManager, and
 * onViewCreated finds the views, fills the header and wires both buttons. onActivityCreated then
 * builds the navigation items and sets up both RecyclerViews. It relies on onViewCreated having
 * already found those views. The more-profiles button swaps which list is visible. The settings
 * button sends the profiles-and-settings title to the registered MenuSelectionListener.
 */
package com.ixsavio.seller.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.home.helper.ExpandableRowItem;
import com.ixsavio.seller.home.helper.NavigationItem;
import com.ixsavio.seller.home.helper.NavigationRowType;
import com.ixsavio.seller.menu.adapter.AccountAdapter;
import com.ixsavio.seller.menu.adapter.NavigationCallbacks;
import com.ixsavio.seller.menu.adapter.NavigationDrawerAdapter;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.utils.UserRepository;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment implements NavigationCallbacks, View.OnClickListener {

    private AppFontTextView sellerNameView;
    private AppFontTextView ratingView;
    private AppFontTextView ratingLabelView;
    private View userDivider;

    private RecyclerView navRecycler;
    private RecyclerView userRecycler;

    private NavigationDrawerAdapter navAdapter;
    private AccountAdapter userAdapter;

    /**
     * navItems is replaced on each buildNavItems call. extraItems is handed to
     * NavigationDrawerAdapter alongside it, and this class adds nothing to extraItems.
     */
    private ArrayList<NavigationItem> navItems;
    private List<NavigationItem> extraItems = new ArrayList();

    private String email;
    private String rating;
    private String ratingLabel;
    private String companyName;

    /**
     * Starts false; true means the account list is showing in place of the navigation list.
     */
    private boolean expanded;
    private ImageButton settingsButton;
    private ImageButton moreProfilesButton;
    private MenuSelectionListener listener;

    /**
     * Receives the selected item's title string; in this class only the settings button calls it.
     */
    public interface MenuSelectionListener {
        void onItemSelected(String title);
    }

    /**
     * Rating and label default to null so the header can hide them, while name and email default
     * to empty. The email is later used to leave the current account out of the account list.
     */
    private void loadPreferences() {
        rating = PrefManager.getString("sellerNonSDPlusRating", null);
        ratingLabel = PrefManager.getString("sellerNonSDPlusRatingLabel", null);
        companyName = PrefManager.getString("sellerCompanyName", "");
        email = PrefManager.getString("sellerEmail", "");
    }

    /**
     * The order of the add calls is the display order. Performance appears only when
     * isRatingPresent is stored as true. SD Plus inventory needs both isSDPlus and
     * returnsPanelActive. Promotions needs promotionPanelActive, which defaults to false.
     */
    private void buildNavItems() {
        navItems = new ArrayList<>();

        if (PrefManager.getBoolean("isRatingPresent", Boolean.FALSE)) {
            navItems.add(new NavigationItem(getString(R.string.nav_performance), 0, R.drawable.ic_menu_analytics, -1, NavigationRowType.ROW_TYPE, true, true, true));
        }

        navItems.add(new NavigationItem(getString(R.string.nav_returns), 0, R.drawable.menu_returns, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.add(new NavigationItem(getString(R.string.nav_download), 0, R.drawable.menu_download, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.size();

        if (PrefManager.getBoolean("isSDPlus", false)
                && PrefManager.getBoolean("returnsPanelActive", false)) {
            navItems.add(new NavigationItem(getString(R.string.nav_sd_plus_inventory), 0, R.drawable.menu_manage_sd_plus, -1, NavigationRowType.ROW_TYPE, true, true));
        }

        navItems.add(new NavigationItem(getString(R.string.nav_brand_management), 0, R.drawable.menu_manage_brands, -1, NavigationRowType.ROW_TYPE, true, false));

        //Grow your Business
        navItems.add(new NavigationItem(getString(R.string.grow_your_biz), 0, 0, -1, NavigationRowType.SECTION_HEADER, false, false));

        // An ExpandableRowItem takes the string resource IDs of its child rows; this one gets two
        // children and the ads row below gets three.
        navItems.add(new ExpandableRowItem(getString(R.string.nav_recommendation_title), 0, R.drawable.menu_recommendation, -1, true, true, new int[]{R.string.nav_recommendations, R.string.nav_recommendations_price}));

        navItems.add(new ExpandableRowItem(getString(R.string.nav_ads_v2), 0, R.drawable.menu_ads, -1, true, true, new int[]{R.string.nav_create_cpc, R.string.nav_create_cpt, R.string.nav_manage_cpt}));

        // Promotions and analytics are listed only while their pages open (NavigationHelper.isPanelEnabled).
        if (PrefManager.getBoolean("promotionPanelActive", false)) {
            navItems.add(new NavigationItem(getString(R.string.nav_promotions), 0, R.drawable.menu_promotions, -1, NavigationRowType.ROW_TYPE, true, true));
        }
        // The analytics flag defaults to true, so the row is listed when the preference was never
        // stored.
        if (PrefManager.getBoolean("analyticsPanelActive", true)) {
            navItems.add(new NavigationItem(getString(R.string.nav_analytics), 0, R.drawable.ic_menu_analytics, -1, NavigationRowType.ROW_TYPE, true, true));
        }

        //Others
        navItems.add(new NavigationItem(getString(R.string.others), 0, 0, -1, NavigationRowType.SECTION_HEADER, true, false));

        navItems.add(new NavigationItem(getString(R.string.nav_faqs), 0, R.drawable.seller_help, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.add(new NavigationItem(getString(R.string.nav_raise_query), 0, R.drawable.menu_query, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.add(new NavigationItem(getString(R.string.nav_call_us), 0, R.drawable.menu_call_us, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.add(new NavigationItem(getString(R.string.nav_announcements), 0, R.drawable.menu_announcement, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.add(new NavigationItem(getString(R.string.nav_rate_this_app), 0, R.drawable.menu_ratethis, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.add(new NavigationItem(getString(R.string.nav_term_conditions), 0, R.drawable.menu_tnc, -1, NavigationRowType.ROW_TYPE, true, true));
        navItems.add(new NavigationItem(getString(R.string.nav_automated_pricing), 0, R.drawable.menu_money_bag, -1, NavigationRowType.ROW_TYPE, true, false));
    }

    /**
     * Each call flips expanded and keeps exactly one list visible. The arrow is set to 0 degrees
     * while accounts show and 180 while navigation shows, so a second tap restores the first
     * state.
     */
    private void toggleUserList() {
        expanded = !expanded;
        moreProfilesButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.up_arrow));
        moreProfilesButton.setRotation(expanded ? 0 : 180);
        navRecycler.setVisibility(expanded ? View.GONE : View.VISIBLE);
        userRecycler.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the first non-null listener is kept; later calls are ignored because nothing here
     * clears the field.
     */
    public void setListener(MenuSelectionListener listener) {
        if (this.listener == null) this.listener = listener;
    }

    /**
     * Scans navItems for the first row whose name equals itemTitle, ignoring case, and ends the
     * loop at that row. The profiles-and-settings title also matches the header row. itemTitle
     * must be non-null, because it is dereferenced when a name does not match.
     */
    public void selectItem(String itemTitle, Bundle data) {
        if (navAdapter != null) {
            for (NavigationItem navItem : navItems) {
                if (navItem.getName().equalsIgnoreCase(itemTitle) ||
                        (itemTitle.equalsIgnoreCase(getString(R.string.nav_profiles_and_settings)) && navItem.getName().equalsIgnoreCase(getString(R.string.nav_header)))) {
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built here rather than in onCreate because navRecycler is only found in onViewCreated,
        // which runs earlier in the lifecycle.
        buildNavItems();
        navAdapter = new NavigationDrawerAdapter(getActivity(), navItems, extraItems, this);
        navRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        navRecycler.setAdapter(navAdapter);
        // The "show_item_with_title" argument, when non-empty, is passed to selectItem together
        // with the whole arguments bundle.
        if (getArguments() != null) {
            String itemTitle = getArguments().getString("show_item_with_title");
            if (!TextUtils.isEmpty(itemTitle)) {
                selectItem(itemTitle, getArguments());
            }
        }

        // The account list leaves out the signed-in email. When the list is null or empty, the
        // more-profiles button, divider and user list keep the visibility the layout gives them.
        if (UserRepository.getUsersExcept(email) != null && !UserRepository.getUsersExcept(email).isEmpty()) {
            moreProfilesButton.setVisibility(View.VISIBLE);
            userDivider.setVisibility(View.VISIBLE);
            userAdapter = new AccountAdapter((BaseActivity) getActivity(), UserRepository.getUsersExcept(email));
            userRecycler.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            userRecycler.setAdapter(userAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Settings does not toggle anything locally; it only notifies the listener, if one is
            // set.
            case R.id.settings:
                if (listener != null) {
                    listener.onItemSelected(getString(R.string.nav_profiles_and_settings));
                }
                break;

            case R.id.more_profiles:
                toggleUserList();
                break;
        }
    }

    /**
     * Preferences load here so the values are ready when onViewCreated fills the header.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPreferences();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        navRecycler = (RecyclerView) view.findViewById(R.id.navRecyclerView);
        userRecycler = (RecyclerView) view.findViewById(R.id.userRecyclerView);
        ratingView = (AppFontTextView) view.findViewById(R.id.tvRating);
        ratingLabelView = (AppFontTextView) view.findViewById(R.id.tvRatingLabel);
        sellerNameView = (AppFontTextView) view.findViewById(R.id.tvSellerName);
        settingsButton = (ImageButton) view.findViewById(R.id.settings);
        moreProfilesButton = (ImageButton) view.findViewById(R.id.more_profiles);
        userDivider = view.findViewById(R.id.multiuserDivider);

        settingsButton.setOnClickListener(this);
        moreProfilesButton.setOnClickListener(this);

        // Each header text passes through AppUtils.valueOrNotApplicable with its stored value,
        // which may be null for the rating fields.
        ratingView.setText(AppUtils.valueOrNotApplicable(getActivity(), rating));
        ratingLabelView.setText(AppUtils.valueOrNotApplicable(getActivity(), ratingLabel));
        sellerNameView.setText(AppUtils.valueOrNotApplicable(getActivity(), companyName));

        // The rating and its label are shown or hidden together, based on the rating alone; a
        // stored label without a rating stays hidden.
        if (!TextUtils.isEmpty(rating)) {
            ratingView.setVisibility(View.VISIBLE);
            ratingLabelView.setVisibility(View.VISIBLE);
        } else {
            ratingView.setVisibility(View.GONE);
            ratingLabelView.setVisibility(View.GONE);
        }
    }
}
