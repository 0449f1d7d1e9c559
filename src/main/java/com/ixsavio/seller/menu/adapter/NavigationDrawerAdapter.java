/*
 * Feeds a navigation drawer list with four kinds of row: a header with the seller's name and
 * ratings, section titles, plain rows with counts and "updated" badges, and rows that expand to
 * two or three sub-links. getItemViewType maps each visible item's row type to one of four
 * layouts, and onBindViewHolder fills them from the item and from stored preferences. Row clicks
 * reach the hosting activity through NavigationListener. The "updated" flags live in
 * AppPreferences and are read again on each bind. Clicking the header's switchUser view swaps
 * visibleItems between the full list and its first entry alone, then rebinds every row.
 */
package com.ixsavio.seller.menu.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.BottomSpacingDecoration;

import com.ixsavio.seller.R;
import com.ixsavio.seller.events.LoginEvents;
import com.ixsavio.seller.home.helper.ExpandableRowItem;
import com.ixsavio.seller.home.helper.NavigationHelper;
import com.ixsavio.seller.home.helper.NavigationItem;
import com.ixsavio.seller.home.helper.NavigationRowType;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.utils.AppPreferences;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * View-type codes. getItemViewType returns them and onCreateViewHolder picks a layout for each.
   */
  private static final int VIEW_TYPE_HEADER = 0;
  private static final int VIEW_TYPE_SECTION = 1;
  private static final int VIEW_TYPE_DEFAULT_ITEM = 2;
  private static final int VIEW_TYPE_EXPANDABLE_ITEM = 3;
  /**
   * The full item list. The constructor keeps the caller's list itself, and the header toggle
   * refills visibleItems from it.
   */
  private ArrayList<NavigationItem> allItems = new ArrayList<>();
  /**
   * Rows actually on screen, kept as a separate list. getItemCount, getItemViewType and every bind
   * index into this list, not allItems.
   */
  private List<NavigationItem> visibleItems = new ArrayList<>();
  private final Activity activity;
  private final NavigationListener listener;
  /**
   * Built once in the constructor, so a later change to the stored support-time text shows only in
   * a new adapter.
   */
  private final SpannableString callUsLabel;
  /**
   * Set by the header toggle. It is true while only the first item is visible.
   */
  private boolean expanded = false;
  /**
   * Row refreshed on the next settings click before it is replaced by the header's position.
   * Starts at 0.
   */
  private int selectedPosition = 0;
  private List<ExpandableRowItem> expandedItems = new ArrayList<>();

  /**
   * Copies items into visibleItems for display and keeps the same list as allItems. The activity
   * must implement NavigationListener, or the cast throws ClassCastException.
   */
  public NavigationDrawerAdapter(Activity activity, ArrayList<NavigationItem> items, List<NavigationItem> filteredItems,
                                 NavigationCallbacks callbacks) {
    visibleItems.clear();
    visibleItems.addAll(items);
    allItems = items;
    this.activity = activity;
    this.listener = (NavigationListener) activity;
    this.callUsLabel = buildCallUsLabel();
  }

  /**
   * Builds a two-line label: the call-us string, a newline, then the stored support time, or the
   * default text when none is stored. The gray span starts at callUs.length(), so it covers the
   * newline and the subtext but not the title. For a 7-character title the span runs from index 7
   * to the end.
   */
  private SpannableString buildCallUsLabel() {
    String callUs = activity.getString(R.string.nav_call_us);
    String callUsSubtext = PrefManager.getString("appContactSupportTime", " Timing 10 AM - 6 PM");
    SpannableString spannableString = new SpannableString(callUs + "\n" + callUsSubtext);
    ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.GRAY);
    spannableString.setSpan(graySpan, callUs.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  private NavigationItem getVisibleItem(int position) {
    return visibleItems.get(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any code other than the four view types reaches the exception at the end.
    if (viewType == VIEW_TYPE_HEADER) {
      View v =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_header, parent, false);
      return new HeaderViewHolder(v);
    } else if (viewType == VIEW_TYPE_DEFAULT_ITEM) {
      View v =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.drawer_row_item, parent, false);
      return new NavItemViewHolder(v);
    } else if (viewType == VIEW_TYPE_EXPANDABLE_ITEM) {
      View v =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.drawer_expandable_row_item, parent, false);
      return new ExpandableNavItemViewHolder(v);
    } else if (viewType == VIEW_TYPE_SECTION) {
      View v =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.drawer_section_header, parent, false);
      return new SectionHeaderViewHolder(v);
    }
    throw new RuntimeException("Could not inflate layout");
  }

  @Override
  public int getItemCount() {
      return visibleItems.size();
  }

  @Override
  public int getItemViewType(int position) {
    // With no visible items, getItemCount is 0 and no position is asked for. -99 is a fallback
    // that matches none of the four types.
    if (visibleItems != null && visibleItems.size() > 0) {
        // HEADER, SECTION_HEADER and EXPANDABLE_ROW_TYPE each get their own type. Every other row
        // type falls through to the default item.
        if (visibleItems.get(position).getRowType().equals(NavigationRowType.HEADER)) {
          return VIEW_TYPE_HEADER;
        } else if (visibleItems.get(position).getRowType().equals(NavigationRowType.SECTION_HEADER)) {
          return VIEW_TYPE_SECTION;
        } else if (visibleItems.get(position).getRowType().equals(NavigationRowType.EXPANDABLE_ROW_TYPE)) {
          return VIEW_TYPE_EXPANDABLE_ITEM;
        }
        return VIEW_TYPE_DEFAULT_ITEM;
    }
    return -99;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HeaderViewHolder) {
      final HeaderViewHolder header = (HeaderViewHolder) holder;

      View switchUser = ((HeaderViewHolder) holder).switchUserView;

      // The company name defaults to empty text. The rating strings default to null, which
      // TextUtils.isEmpty treats like an empty string.
      header.nameText.setText(PrefManager.getString("sellerCompanyName", ""));
      String nonSDPlusRating = PrefManager.getString("sellerNonSDPlusRating", null);
      String nonSDPlusRatingLabel = PrefManager.getString("sellerNonSDPlusRatingLabel", null);
      String sdPlusRating = PrefManager.getString("sellerSDPlusRating", null);
      String sdPlusRatingLabel = PrefManager.getString("sellerSDPlusRatingLabel", null);

      // Each rating block shows only when its rating is non-empty. Otherwise it is cleared and
      // hidden, so a rebound holder keeps no old values.
      if(!TextUtils.isEmpty(nonSDPlusRating)){
        header.nonSdPlusRatingText.setText(nonSDPlusRating);
        header.nonSdPlusContainer.setVisibility(View.VISIBLE);
        header.nonSdPlusLabel.setText(nonSDPlusRatingLabel);
        header.nonSdPlusLabel.setVisibility(View.VISIBLE);
      }else{
        header.nonSdPlusRatingText.setText("");
        header.nonSdPlusContainer.setVisibility(View.GONE);
        header.nonSdPlusLabel.setText("");
        header.nonSdPlusLabel.setVisibility(View.GONE);
      }

      if(!TextUtils.isEmpty(sdPlusRating)){
        header.sdPlusRatingText.setText(sdPlusRating);
        header.sdPlusContainer.setVisibility(View.VISIBLE);
        header.sdPlusLabel.setText(sdPlusRatingLabel);
        header.sdPlusLabel.setVisibility(View.VISIBLE);
      }else{
        header.sdPlusRatingText.setText("");
        header.sdPlusContainer.setVisibility(View.GONE);
        header.sdPlusLabel.setText("");
        header.sdPlusLabel.setVisibility(View.GONE);
      }

      // The divider shows only between two shown ratings. For example, non-SD+ "4.2" with no SD+
      // rating hides it.
      if(TextUtils.isEmpty(nonSDPlusRating) || TextUtils.isEmpty(sdPlusRating)){
        header.ratingDivider.setVisibility(View.GONE);
      }else{
        header.ratingDivider.setVisibility(View.VISIBLE);
      }

      // With more than one visible item (the full list) the nested list is hidden and the down
      // arrow is shown. Once the toggle shrinks visibleItems to one entry, this branch is skipped
      // on rebind, so the nested list stays visible.
      if(visibleItems.size() > 1){
        header.drawerList.setVisibility(View.GONE);
        header.arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                com.google.zxing.client.android.R.drawable.login_down_arrow));
      }

      // A new listener replaces the old one on each bind. Any exception inside the click is caught
      // and printed.
      header.switchUserView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          try {
            // If the nested list is showing, the click hides it and restores every item. Otherwise
            // it keeps only allItems' first entry and shows the nested list.
            if (header.drawerList.getVisibility() == View.VISIBLE) {
              header.drawerList.setVisibility(View.GONE);
              header.arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                      com.google.zxing.client.android.R.drawable.down_arrow));
              visibleItems.clear();
              visibleItems.addAll(allItems);
              expanded = false;
            } else {
              visibleItems.clear();
              // subList(0, 1) needs allItems to hold at least one item. addAll copies that entry
              // into visibleItems.
              visibleItems.addAll(allItems.subList(0, 1));
              header.drawerList.setVisibility(View.VISIBLE);
              header.arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                      com.google.zxing.client.android.R.drawable.login_up_arrow));
              expanded = true;
            }
            // The event is sent in both directions. notifyDataSetChanged then rebinds all rows
            // from the new visibleItems.
            LoginEvents.sendNavArrowEvent();
            notifyDataSetChanged();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });

    } else if (holder instanceof NavItemViewHolder) {
      // Also taken for ExpandableNavItemViewHolder, which extends this holder. The expandable part
      // is added at the end of this branch.
      final NavItemViewHolder navItemViewHolder = (NavItemViewHolder) holder;
      NavigationItem navigationItem = getVisibleItem(position);
      // The divider shows only for enabled items.
      if (navigationItem.isEnabled()) {
        navItemViewHolder.divider.setVisibility(View.VISIBLE);
      } else {
        navItemViewHolder.divider.setVisibility(View.GONE);
      }
      String itemName = navigationItem.getName();
      // A case-insensitive match against the call-us string swaps in the two-line gray label.
      if(activity.getString(R.string.nav_call_us).equalsIgnoreCase(itemName)) {
        navItemViewHolder.nameText.setText(callUsLabel);
      } else {
        navItemViewHolder.nameText.setText(itemName);
      }
      // Replaces the holder reference set in the constructor with the raw item name, which onClick
      // sends to the listener. The shown text can differ from it, as on the call-us row.
      navItemViewHolder.container.setTag(navigationItem.getName());
      navItemViewHolder.iconView.setImageResource(navigationItem.getIconRes());
      // Highlighted items show "New". Otherwise the code is a count: 0 hides the badge, 45 shows
      // "45", and 1200 shows the max_noti_count text.
      if (navigationItem.isHighlighted()) {
        navItemViewHolder.countText.setVisibility(View.VISIBLE);
        navItemViewHolder.countText.setText("New");
      } else {
        int count = navigationItem.getCode();
        if (count == 0) {
          navItemViewHolder.countText.setVisibility(View.GONE);
        } else {
          navItemViewHolder.countText.setVisibility(View.VISIBLE);
          if (count > 999) {
            navItemViewHolder.countText.setText(R.string.max_noti_count);
          } else {
            navItemViewHolder.countText.setText(String.valueOf(count));
          }
        }
      }
      // The badge state is looked up by the shown text. The call-us row's text holds a newline and
      // the subtext, so it matches no case in updateChecked.
      String navTabText = navItemViewHolder.nameText.getText().toString();
      navItemViewHolder.updateChecked(navTabText);
      // newBadge is the visible sign of the checked flag.
      if (navItemViewHolder.isChecked()) {
        navItemViewHolder.newBadge.setVisibility(View.VISIBLE);
      } else {
        navItemViewHolder.newBadge.setVisibility(View.GONE);
      }
      // The visible item must be an ExpandableRowItem whose subItemLabels holds string resource
      // ids, at least two of them. The open state is read back from the item, so a recycled holder
      // shows the state of its current row.
      if (holder instanceof ExpandableNavItemViewHolder) {
        ExpandableRowItem item = (ExpandableRowItem) getVisibleItem(position);
        ExpandableNavItemViewHolder viewHolder = ((ExpandableNavItemViewHolder) holder);
        viewHolder.setItem(item);
        viewHolder.setExpanded(item.getExpanded());
        viewHolder.subItemOne.setText(item.subItemLabels[0]);
        // Tags hold the resolved label strings that the sub-link clicks pass to the listener.
        viewHolder.subItemOne.setTag(activity.getString(item.subItemLabels[0]));
        viewHolder.subItemTwo.setText(item.subItemLabels[1]);
        viewHolder.subItemTwo.setTag(activity.getString(item.subItemLabels[1]));
        // Exactly three labels show the third sub-link. Any other length hides its container.
        if (item.subItemLabels.length == 3) {
          viewHolder.subItemThreeContainer.setVisibility(View.VISIBLE);
          viewHolder.subItemThree.setText(item.subItemLabels[2]);
          viewHolder.subItemThree.setTag(activity.getString(item.subItemLabels[2]));
        } else {
          viewHolder.subItemThreeContainer.setVisibility(View.GONE);
        }
      }
    } else if (holder instanceof SectionHeaderViewHolder) {
      SectionHeaderViewHolder viewHolder = (SectionHeaderViewHolder) holder;
      NavigationItem navigationItem = getVisibleItem(position);
      viewHolder.title.setText(navigationItem.getName());
      // Section headers are display-only. Any click listener is cleared and the expand icon is
      // hidden.
      viewHolder.sectionContainer.setOnClickListener(null);
      viewHolder.expandIcon.setVisibility(View.GONE);
    } else {
      Logger.warn("no instance of viewholder found");
    }
  }

  /**
   * Holds the header views and the nested drawer list. It handles clicks on the settings button.
   */
  public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final AppFontTextView nameText;
    final AppFontTextView nonSdPlusRatingText;
    private final AppFontTextView nonSdPlusLabel;
    final AppFontTextView sdPlusRatingText;
    private final AppFontTextView sdPlusLabel;
    final View ratingDivider;
    final LinearLayout nonSdPlusContainer;
    final LinearLayout sdPlusContainer;
    final View settingsButton;
    final RecyclerView drawerList;
    private final ImageView arrowIcon;
    private final View switchUserView;

    HeaderViewHolder(View v) {
      super(v);
      LinearLayout containerLayout = (LinearLayout) v.findViewById(R.id.llNavDrawerHeader);
      nameText = (AppFontTextView) v.findViewById(R.id.txtViewName);
      nonSdPlusRatingText = (AppFontTextView) v.findViewById(R.id.txtvNonSDPlusRating);
      nonSdPlusLabel = (AppFontTextView) v.findViewById(R.id.txtViewNonSDPlusRating);
      sdPlusRatingText = (AppFontTextView) v.findViewById(R.id.txtvSDPlusRating);
      sdPlusLabel = (AppFontTextView) v.findViewById(R.id.txtViewSDPlusRating);
      nonSdPlusContainer = (LinearLayout) v.findViewById(R.id.llNonSDPlusRating);
      sdPlusContainer = (LinearLayout) v.findViewById(R.id.llSDPlusRating);
      ratingDivider = v.findViewById(R.id.viewRatingDivider);
      settingsButton = v.findViewById(R.id.btnNavDrawerSettings);
      switchUserView = v.findViewById(R.id.switchUser);

      View dummyDrawerSettings=v.findViewById(R.id.dummyDrawerSettings);
      View suprator1=v.findViewById(R.id.suprator1);
      View suprator2=v.findViewById(R.id.suprator2);

      // The button's tag carries this holder, so onClick can read the header's adapter position
      // from the clicked view.
      settingsButton.setOnClickListener(this);
      settingsButton.setTag(this);

      // The nested list is vertical and gets a bottom-spacing decoration of 1dp converted to
      // pixels. Nested scrolling is off, so it moves with the outer drawer list.
      drawerList = (RecyclerView) v.findViewById(R.id.list);
      drawerList.setLayoutManager(new LinearLayoutManager(activity));
      int spacePx = AppUtils.dpToPx(1.0, activity);
      BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration(spacePx);
      drawerList.addItemDecoration(bottomSpacingDecoration);
      drawerList.setNestedScrollingEnabled(false);
      arrowIcon = (ImageView) v.findViewById(R.id.arrow);
    }

    @Override
    public void onClick(View v) {
      // Acts only when the profiles-and-settings panel is enabled. It first refreshes the
      // previously selected row, then reports the selection with a null bundle, and finally
      // records the header's position as selected.
      if (v.getId() == R.id.btnNavDrawerSettings) {
        NavigationHelper navigationHelper = new NavigationHelper(activity);
        HeaderViewHolder viewHolder = (HeaderViewHolder) v.getTag();
        if (navigationHelper.isPanelEnabled(activity.getString(R.string.nav_profiles_and_settings))) {
          NavigationDrawerAdapter.this.notifyItemChanged(selectedPosition);
          listener.onNavItemSelected(activity.getString(R.string.nav_profiles_and_settings), null);
          selectedPosition = viewHolder.getAdapterPosition();
        }
      }
    }
  }

  public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

    private AppFontTextView title;
    private LinearLayout sectionContainer;
    private ImageView expandIcon;

    public SectionHeaderViewHolder(View itemView) {
      super(itemView);

      title = (AppFontTextView) itemView.findViewById(R.id.tvSectionHeader);
      expandIcon = (ImageView) itemView.findViewById(R.id.imgvExpandCollapse);
      sectionContainer = (LinearLayout) itemView.findViewById(R.id.llSectionHeader);
    }
  }

  /**
   * Holder for a plain row. checked mirrors the row's stored "updated" flag and drives newBadge.
   */
  public class NavItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AppFontTextView nameText;
    final AppFontTextView countText;
    final RelativeLayout container;
    final AppFontTextView newBadge;
    final ImageView iconView;
    final View divider;
    boolean checked;

    NavItemViewHolder(View v) {
      super(v);
      nameText = (AppFontTextView) v.findViewById(R.id.navItemName);
      iconView = (ImageView) v.findViewById(R.id.imgViewIcon);
      countText = (AppFontTextView) v.findViewById(R.id.nav_grp_item_nav_count);
      container = (RelativeLayout) v.findViewById(R.id.layNaviContainer);
      // This tag is replaced by the item name on every bind. onClick relies on that name.
      container.setTag(this);
      divider = v.findViewById(R.id.divider);
      newBadge = (AppFontTextView) v.findViewById(R.id.navItemNew);
      container.setOnClickListener(this);
      container.setSelected(true);
    }

    public boolean isChecked() {
      return checked;
    }

    /**
     * Clears the stored "updated" flag for the named item, so the badge disappears on the rebind
     * that onClick requests. For Recommendations no stored flag is cleared, only the in-memory
     * checked field, and that rebind reads both recommendation flags again. Names without a case
     * do nothing.
     */
    public void markNavItemSeen(String item) {

      switch (item) {

        case "Dashboard":
          AppPreferences.setNavDashboardUpdated(activity, false);
          break;

        case "Orders":
          AppPreferences.setNavOrdersUpdated(activity, false);
          break;

        case "Catalog":
          AppPreferences.setNavCatalogUpdated(activity, false);
          break;

        case "Payments":
          AppPreferences.setNavPaymentsUpdated(activity, false);
          break;

        case "Promotions":
          AppPreferences.setNavPromotionsUpdated(activity, false);
          break;

        case "Recommendations":
          setChecked(false);
          break;

        case "Returns":
          AppPreferences.setNavReturnsUpdated(activity, false);
          break;

        case "Downloads":
          AppPreferences.setNavDownloadUpdated(activity, false);
          break;

        case "SD+ Inventory":
          AppPreferences.setNavSdPlusInventoryUpdated(activity, false);
          break;

        case "Manage Brands":
          AppPreferences.setNavBrandManagementUpdated(activity, false);
          break;

        case "Raise a Query":
          AppPreferences.setNavQueryUpdated(activity, false);
          break;

        case "Announcements":
          AppPreferences.setNavAnnouncementsUpdated(activity, false);
          break;

        case "Rate this App":
          AppPreferences.setNavRateAppUpdated(activity, false);
          break;

        case "Terms & Conditions":
          AppPreferences.setNavTncUpdated(activity, false);
          break;
        case "Ads":
          AppPreferences.setNavAdsUpdated(activity, false);
          break;
        case "Seller Help":
          AppPreferences.setNavFaqsUpdated(activity, false);
          break;
        case "Analytics":
          AppPreferences.setNavAnalyticsUpdated(activity, false);
          break;
      }
    }

    /**
     * Loads checked from the stored flag matching the shown name. Recommendations is checked if
     * either of its two flags is set, and the non-short-circuit | reads both. Product and Price
     * Recommendations, and any name without a case, leave checked unchanged, so a recycled holder
     * keeps its earlier value.
     */
    public void updateChecked(String item) {

      switch (item) {

        case "Dashboard":
          setChecked(AppPreferences.isNavDashboardUpdated(activity, false));
          break;

        case "Orders":
          setChecked(AppPreferences.isNavOrdersUpdated(activity, false));
          break;

        case "Catalog":
          setChecked(AppPreferences.isNavCatalogUpdated(activity, false));
          break;

        case "Payments":
          setChecked(AppPreferences.isNavPaymentsUpdated(activity, false));
          break;

        case "Promotions":
          setChecked(AppPreferences.isNavPromotionsUpdated(activity, false));
          break;

        case "Recommendations":
          setChecked(AppPreferences.isNavRecommendationsUpdated(activity, false) | AppPreferences.isNavPriceRecommendationsUpdated(activity, false));
          break;

        case "Product Recommendations":
        case "Price Recommendations":
          break;

        case "Returns":
          setChecked(AppPreferences.isNavReturnsUpdated(activity, false));
          break;

        case "Downloads":
          setChecked(AppPreferences.isNavDownloadUpdated(activity, false));
          break;

        case "SD+ Inventory":
          setChecked(AppPreferences.isNavSdPlusInventoryUpdated(activity, false));
          break;

        case "Manage Brands":
          setChecked(AppPreferences.isNavBrandManagementUpdated(activity, false));
          break;

        case "Raise a Query":
          setChecked(AppPreferences.isNavQueryUpdated(activity, false));
          break;

        case "Announcements":
          setChecked(AppPreferences.isNavAnnouncementsUpdated(activity, false));
          break;

        case "Rate this App":
          setChecked(AppPreferences.isNavRateAppUpdated(activity, false));
          break;

        case "Terms & Conditions":
          setChecked(AppPreferences.isNavTncUpdated(activity, false));
          break;
        case "Ads":
          setChecked(AppPreferences.isNavAdsUpdated(activity, false));
          break;
        case "Seller Help":
          setChecked(AppPreferences.isNavFaqsUpdated(activity, false));
          break;
        case "Analytics":
          setChecked(AppPreferences.isNavAnalyticsUpdated(activity, false));
          break;
      }
    }

    public void setChecked(boolean chech) {
      checked = chech;
    }

    /**
     * The listener gets the item name from the container tag, and the seen flag is cleared by the
     * shown text. notifyItemChanged then rebinds this row, so updateChecked re-reads the flag and
     * the badge updates.
     */
    @Override
    public void onClick(View v) {
      listener.onNavItemSelected(container.getTag().toString(), null);

      markNavItemSeen(nameText.getText().toString());

      NavigationDrawerAdapter.this.notifyItemChanged(getAdapterPosition());
    }
  }

  /**
   * Row whose container opens or closes a panel of two or three sub-links instead of selecting the
   * item. Its onClick overrides the parent's, so expandable rows never call markNavItemSeen, and
   * only sub-link clicks reach the listener.
   */
  public class ExpandableNavItemViewHolder extends NavItemViewHolder {

    private final View expandedLayout;
    private final ImageView expandArrow;

    final TextView subItemOne;
    final TextView subItemTwo;
    final LinearLayout subItemThreeContainer;
    final TextView subItemThree;

    /**
     * The holder's copy of the open state. item keeps the same state across rebinds.
     */
    private boolean expanded = false;
    private ExpandableRowItem item;

    ExpandableNavItemViewHolder(View v) {
      super(v);

      expandArrow = (ImageView) v.findViewById(R.id.nav_item_expand_arrow);
      expandedLayout = v.findViewById(R.id.expanded_layout);
      subItemOne = (TextView) v.findViewById(R.id.navItemName1);
      subItemOne.setOnClickListener(this);
      subItemTwo = (TextView) v.findViewById(R.id.navItemName2);
      subItemTwo.setOnClickListener(this);
      subItemThreeContainer = (LinearLayout) v.findViewById(R.id.navItemName3Container);
      subItemThree = (TextView) v.findViewById(R.id.navItemName3);
      subItemThree.setOnClickListener(this);
      // The arrow is always visible on expandable rows. setExpanded sets its image and rotation.
      expandArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Uses one arrow image, rotated 180 degrees when open and 0 when closed, and shows or hides
     * the sub-link panel to match.
     */
    public void setExpanded(boolean isExpanded) {
      expandArrow.setImageResource(com.google.zxing.client.android.R.drawable.down_arrow);
      expandArrow.setRotation(isExpanded ? 180f : 0f);
      expandedLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
      expanded = isExpanded;
    }

    public void setItem(ExpandableRowItem item) {
      this.item = item;
    }

    @Override
    public void onClick(View v) {
      if (v == container) {
        // the row's container toggles the expanded state of the item
        item.setExpanded(!expanded);
        // Both writes use the old value of expanded, because setExpanded changes it. Storing it on
        // item lets a later bind restore the state.
        setExpanded(!expanded);
      } else if (v == subItemOne) {
        // Sub-link tags hold resolved label strings set in onBindViewHolder, and each is passed
        // with a null bundle.
        listener.onNavItemSelected(subItemOne.getTag().toString(), null);
      } else if (v == subItemTwo) {
        listener.onNavItemSelected(subItemTwo.getTag().toString(), null);
      } else if (v == subItemThree) {
        listener.onNavItemSelected(subItemThree.getTag().toString(), null);
      }
    }
  }
}
