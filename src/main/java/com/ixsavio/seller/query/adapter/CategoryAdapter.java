/*
 * Lists categories in rows whose layout and title/icon view ids are given by the caller, so one
 * adapter can serve several row layouts. Views are recycled through a holder kept in the view tag.
 * The icon is hidden for the category whose name matches the R.string.other text, ignoring case.
 */
package com.ixsavio.seller.query.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetCategoryListResponse;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private final List<GetCategoryListResponse.Payload.Categories> categories;
    private final LayoutInflater inflater;
    private final int layoutResId;
    private final int titleViewId;
    private final int iconViewId;
    private final Context context;
    
    @Override
    public GetCategoryListResponse.Payload.Categories getItem(int position) {
        return categories.get(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }
    
    
    /**
     * The inflater is created once from the context; the list is stored as given, not copied.
     */
    public CategoryAdapter(final List<GetCategoryListResponse.Payload.Categories> categories, final Context context, final int layoutResId, final int titleViewId,
            final int iconViewId) {
        super();
        this.categories = categories;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.titleViewId = titleViewId;
        this.iconViewId = iconViewId;
        this.context=context;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        CategoryViewHolder holder;
        View localView = convertView;
        // Inflation and view lookups happen only when there is no recycled view; the holder in the
        // tag saves later findViewById calls.
        if(localView == null) {
            localView = inflater.inflate(layoutResId, parent, false);
            holder = new CategoryViewHolder();
            holder.titleView = (AppFontTextView) localView.findViewById(titleViewId);
            holder.iconView = (ImageView) localView.findViewById(iconViewId);
            localView.setTag(holder);
        } else {
            holder=(CategoryViewHolder) localView.getTag();
        }
        
        final GetCategoryListResponse.Payload.Categories category = categories.get(position);
        // Visibility is set in both branches because a recycled row may still carry GONE from an
        // "other" category it showed earlier.
        if(category.getName().equalsIgnoreCase(context.getResources().getString(R.string.other))){
        	holder.iconView.setVisibility(View.GONE);
        }else {
        	holder.iconView.setVisibility(View.VISIBLE);
		}
        holder.titleView.setText(category.getName());
        return localView;
    }

    @Override
    public long getItemId(final int id) {
        // The row position serves as the id.
        return id;
    }
    
    private static class CategoryViewHolder {
        AppFontTextView titleView;
        ImageView iconView;
    }

}
