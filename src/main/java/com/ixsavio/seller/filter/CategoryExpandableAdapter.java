/*
 * Presents categories as expandable groups whose children are checkbox rows for subcategories.
 * Groups follow the key order of the map given to the constructor, and labelCounts keeps a count
 * of checked children for each group, keyed by category name. A child click flips that
 * subcategory's checked flag, swaps the checkbox's right-hand drawable and adjusts the count. When
 * the count rises from zero or falls back to zero, the group label is marked selected or
 * unselected and the list is redrawn, which sets the group text color in getGroupView.
 * clearSelection resets labels, counts and children together.
 */
package com.ixsavio.seller.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.model.CategoryLabel;
import com.ixsavio.seller.catalog.model.SubCategory;
import com.ixsavio.seller.list.holder.CategoryItemHolder;
import com.ixsavio.seller.list.holder.CheckBoxItemHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, so the checked flags on its SubCategory objects are the selection state
     * that other code reads back.
     */
    private HashMap<CategoryLabel, ArrayList<SubCategory>> subCategories;
    /**
     * Number of checked children per category name; two labels with the same name would share one
     * entry.
     */
    private HashMap<String, Integer> labelCounts;
    /**
     * Copied from the map keys once, in the constructor. Group positions index into this list, so
     * keys added to the map later are not shown until a new adapter is built.
     */
    private ArrayList<CategoryLabel> labels;
    private Context context;
    /**
     * Scratch holders reassigned on every getGroupView or getChildView call; each refers only to
     * the row being built at that moment.
     */
    private CategoryItemHolder groupHolder;
    private CheckBoxItemHolder childHolder;
    private boolean showCount = true;

    public CategoryExpandableAdapter(Context context, HashMap<CategoryLabel, ArrayList<SubCategory>> map, boolean showCount) {
        this.context = context;
        this.labels = new ArrayList<>();
        this.labelCounts = new HashMap<>();
        this.showCount = showCount;
        this.subCategories = map;
        for(CategoryLabel label : map.keySet()) {
            labels.add(label);
            int count = 0;
            // Each count starts at the number of children already checked; a group with three
            // children, one of them checked, starts at 1.
            for(SubCategory subCategory : subCategories.get(label)) {
                if(subCategory.isChecked())
                    count++;
            }
            labelCounts.put(label.getCategoryName(), count);
        }
    }

    public void clearSelection() {
        for(CategoryLabel label : subCategories.keySet()) {
            // Labels are unhighlighted and their counts reset.
            label.setIsSelected(false);
            labelCounts.put(label.getCategoryName(), 0);
            for(SubCategory subCategory : subCategories.get(label)) {
                subCategory.setIsChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return subCategories.get(labels.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean
            isLastChild, View convertView, ViewGroup parent) {
        final SubCategory subCategory = subCategories.get(labels.get(groupPosition)).get(childPosition);
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_category_expandedlist_item,
                    parent, false);
            childHolder = new CheckBoxItemHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (CheckBoxItemHolder)convertView.getTag();
        }
        // Both the checked state and the drawable are set on every call, since the row view may
        // have been used for another child before.
        childHolder.checkBox.setChecked(subCategory.isChecked());
        if(subCategory.isChecked()) {
            // The right-hand compound drawable is what shows whether the subcategory is checked.
            childHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.checkbox_selected_filter),
                    null);
        }
        else {
            childHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.checkbox_filter),
                    null);
        }
        childHolder.checkBox.setTag(subCategory);
        // The positions are captured as final, so a click updates the subcategory this row was
        // bound to.
        childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox)v;
                SubCategory source = (SubCategory)checkBox.getTag();
                source.setIsChecked(checkBox.isChecked());
                subCategories.get(labels.get(groupPosition)).get(childPosition).setIsChecked(checkBox.isChecked());
                if(checkBox.isChecked()) {
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.checkbox_selected_filter),
                            null);
                    // Check sequence: in a group whose count is 0, the first checked child marks
                    // the label selected and redraws, then the count becomes 1. A second check
                    // only raises the count to 2.
                    if(labelCounts.get(labels.get(groupPosition).getCategoryName()) == 0) {
                        labels.get(groupPosition).setIsSelected(true);
                        notifyDataSetChanged();
                    }
                    labelCounts.put(labels.get(groupPosition).getCategoryName(), labelCounts.get(labels.get(groupPosition).getCategoryName()) + 1);
                }
                else {
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            ContextCompat.getDrawable(context, com.google.zxing.client.android.R.drawable.checkbox_filter),
                            null);
                    // Uncheck runs in the opposite order: the count is lowered first, and the
                    // label is unselected and the list redrawn only when the count reaches 0.
                    labelCounts.put(labels.get(groupPosition).getCategoryName(), labelCounts.get(labels.get(groupPosition).getCategoryName()) - 1);
                    if(labelCounts.get(labels.get(groupPosition).getCategoryName()) == 0) {
                        labels.get(groupPosition).setIsSelected(false);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // With counts on, the text reads as the label, two spaces, then the count in parentheses,
        // the same as in group rows.
        if(showCount) {
            childHolder.checkBox.setText((subCategory.getmCategoryLabel()
                    + "  (" + subCategory.getmCategoryCount() + ")"));
        }
        else {
            childHolder.checkBox.setText((subCategory.getmCategoryLabel()));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return subCategories.get(labels.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return labels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return labels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CategoryLabel label = labels.get(groupPosition);
        if(convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.category_list_group,
                            parent, false);
            groupHolder = new CategoryItemHolder(convertView);
            convertView.setTag(groupHolder);
        } else{
            groupHolder = (CategoryItemHolder)convertView.getTag();
        }
        if(showCount) {
            groupHolder.categoryLabel.setText(label.getCategoryName()
                    + "  (" + label.getCategoryCount() + ")");
        }
        else {
            groupHolder.categoryLabel.setText(label.getCategoryName());
        }
        // The indicator image shows whether the group is expanded or collapsed.
        if (isExpanded) {
            groupHolder.indicatorImage.setImageResource(com.google.zxing.client.android.R.drawable.filter_collapse);
        }
        else {
            groupHolder.indicatorImage.setImageResource(com.google.zxing.client.android.R.drawable.filter_expand);
        }
        // The group color follows the selected flag, which the child click handler and
        // clearSelection maintain.
        if(label.isSelected()) {
            groupHolder.categoryLabel.setTextColor(ContextCompat.getColor(context, R.color.color_filter_category_selected));
        }
        else {
            groupHolder.categoryLabel.setTextColor(ContextCompat.getColor(context, android.R.color.black));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; their clicks are handled by the checkbox
        // listener set in getChildView.
        return false;
    }
}
