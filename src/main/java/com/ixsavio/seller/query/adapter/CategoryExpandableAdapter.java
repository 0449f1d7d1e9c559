/*
 * Drives an expandable list in which every group is a category and all groups show the same
 * childItems list as their children. Group rows show "+" or "-" for the expanded state, with no
 * sign for the category whose name matches R.string.other. clearChildItems empties the child list
 * and refreshes, which collapses every group to zero children. Both constructors keep the caller's
 * lists rather than copies.
 */
package com.ixsavio.seller.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
  private final Context context;
  /**
   * Starts empty so that, with the one-argument constructor, every group reports zero children.
   */
  private ArrayList<GetCategoryListResponse.Payload.Categories> childItems =
      new ArrayList<GetCategoryListResponse.Payload.Categories>();
  private LayoutInflater inflater;
  private ArrayList<GetCategoryListResponse.Payload.Categories> groupItems;
  private View lastGroupView;

  public CategoryExpandableAdapter(final Context context,
      final ArrayList<GetCategoryListResponse.Payload.Categories> groupItems) {
    this.context = context;
    this.groupItems = groupItems;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public CategoryExpandableAdapter(final Context context,
      final ArrayList<GetCategoryListResponse.Payload.Categories> childItems,
      final ArrayList<GetCategoryListResponse.Payload.Categories> groupItems) {
    this.context = context;
    this.groupItems = groupItems;
    this.childItems = childItems;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public boolean areAllItemsEnabled() {
    return true;
  }

  /**
   * Clears the caller's own list, since the constructor stored that reference; the null check
   * covers a null list passed to the three-argument constructor.
   */
  public void clearChildItems() {
    try {
      if (childItems != null) {
        childItems.clear();
      }
      notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    // Returns the child at the given position in the shared child list.
    return childItems.get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
      View convertView, ViewGroup parent) {
    // Each call inflates a new view and ignores convertView; the same holds for group views.
    convertView = inflater.inflate(R.layout.layout_answer_webview, null);
    AppFontTextView tv =
        (AppFontTextView) convertView.findViewById(R.id.query_answer_webview);
    tv.setText(childItems.get(childPosition).getName());
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // groupPosition is ignored, so every group reports the same count.
    return childItems.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    // Returns the category at the given group position.
    return groupItems.get(groupPosition);
  }

  @Override
  public int getGroupCount() {
    return groupItems.size();
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
      ViewGroup parent) {
    convertView = inflater.inflate(R.layout.layout_question_qms, null);
    // The "other" check comes first, so that category shows no sign even while expanded.
    if (groupItems.get(groupPosition).getName().equalsIgnoreCase(context.getResources().getString(R.string.other))) {
      AppFontTextView tv =
          (AppFontTextView) convertView.findViewById(R.id.exp_plus_sign_text);
      tv.setText("");
    } else if (isExpanded) {
      AppFontTextView tv =
          (AppFontTextView) convertView.findViewById(R.id.exp_plus_sign_text);
      tv.setText("-");
    } else {
      AppFontTextView tv =
          (AppFontTextView) convertView.findViewById(R.id.exp_plus_sign_text);
      tv.setText("+");
    }

    AppFontTextView tv =
        (AppFontTextView) convertView.findViewById(R.id.exp_question_textview);
    tv.setText(groupItems.get(groupPosition).getName());
    lastGroupView = convertView;
    return convertView;
  }

  @Override
  public boolean hasStableIds() {
    // Ids are plain positions and change whenever the lists change.
    return false;
  }

  @Override
  public boolean isChildSelectable(int arg0, int arg1) {
    return true;
  }
}
