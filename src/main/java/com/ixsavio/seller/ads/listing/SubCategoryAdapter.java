/*
 * Shows category keys as groups, each with the category data mapped to that key as its children.
 * The adapter holds one picked group and child pair. A tap on a child clears the pick if that
 * child is already picked, and otherwise moves the pick to it. It then calls the listener and
 * redraws, so only that child shows checked. On a pick the listener gets true, the child's page
 * URL and both names; on an un-pick it gets false and nulls. The pick is stored by position and
 * ids are not stable.
 */
package com.ixsavio.seller.ads.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ixsavio.seller.ads.helper.CategoryKey;
import com.ixsavio.seller.network.model.response.AdsCategoryResponse;

import java.util.List;
import java.util.Map;

/**
 * Parent categories as groups and their sub-categories as checkable children. One sub-category
 * can be picked at a time; each pick or un-pick is reported through SubCategoryListener.
 */
public class SubCategoryAdapter extends BaseExpandableListAdapter {

    public interface SubCategoryListener {
        void updateFooterState(boolean hasChanges, String subCategoryUrl, String categoryName, String subCategoryName);
    }

    private final LayoutInflater inflater;
    private final List<CategoryKey> keys;
    private final Map<CategoryKey, List<AdsCategoryResponse.Data>> categories;
    private final SubCategoryListener listener;
    /**
     * Both are -1 when nothing is picked; they are always set and cleared together.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public SubCategoryAdapter(Context context, List<CategoryKey> keys, Map<CategoryKey, List<AdsCategoryResponse.Data>> categories,
                              SubCategoryListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.keys = keys;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return keys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A key with no entry in the map gives a group with no children.
        List<AdsCategoryResponse.Data> children = categories.get(keys.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public CategoryKey getGroup(int groupPosition) {
        return keys.get(groupPosition);
    }

    @Override
    public AdsCategoryResponse.Data getChild(int groupPosition, int childPosition) {
        return categories.get(keys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getCategoryName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        final AdsCategoryResponse.Data data = getChild(groupPosition, childPosition);
        CheckedTextView text = (CheckedTextView) view.findViewById(android.R.id.text1);
        text.setText(data.getName());
        // Set on every bind, because a recycled row may still carry the check of another child.
        text.setChecked(groupPosition == selectedGroup && childPosition == selectedChild);
        // A new listener on each bind captures this row's group, child and data.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the picked child un-picks it.
                if (groupPosition == selectedGroup && childPosition == selectedChild) {
                    selectedGroup = -1;
                    selectedChild = -1;
                    listener.updateFooterState(false, null, null, null);
                } else {
                    selectedGroup = groupPosition;
                    selectedChild = childPosition;
                    listener.updateFooterState(true, data.getPageUrl(), getGroup(groupPosition).getCategoryName(), data.getName());
                }
                // Redraws every row so the check follows the new pick.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
