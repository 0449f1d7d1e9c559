/*
 * Pages a seller's brand authorisation failures from the server into a list, one row per failure
 * showing the brand and its parent-to-sub-category path. The overrides give the NetworkListAdapter
 * base class the request, the rows pulled from a response and the total count. The request carries
 * the seller code from preferences, the offset, the limit and a created-time sort order. While any
 * data is loaded, a header row of view type 2002 sits above the items and reuses
 * BrandListAdapter's add-brand row. Each row's upload button opens AddNewBrandActivity preselected
 * with that failure's brand and sub-category.
 */
package com.ixsavio.seller.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.bravo.activity.AddNewBrandActivity;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.BrandAuthFailuresApi;
import com.ixsavio.seller.network.model.request.BravoBrandAuthFailuresRequest.CreatedTime;
import com.ixsavio.seller.network.model.response.BravoBrandAuthFailuresResponse;
import com.ixsavio.seller.network.model.response.BravoBrandAuthFailuresResponse.BrandAuthFailuresSRO;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse.BrandsSRO;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO;
import com.ixsavio.seller.dao.prefs.PrefManager;

import java.util.List;

public class BrandAuthFailuresAdapter extends NetworkListAdapter<BravoBrandAuthFailuresResponse, BrandAuthFailuresSRO>{

    private Context context;
    /**
     * Created-time sort order sent with every request. It starts as CreatedTime.DSC until
     * setSortOrder replaces it.
     */
    private CreatedTime createdTimeOrder= CreatedTime.DSC;
    private String brandFilter;

    public BrandAuthFailuresAdapter(Context context, SuperRecyclerView recyclerView){
        super(context, recyclerView);
        this.context=context;
    }

    @Override
    protected List<BrandAuthFailuresSRO> extractItems(BravoBrandAuthFailuresResponse response) {
        // A null response yields null, not an empty list.
        if(response!=null)
            return response.getBrandAuthFailures();
        return null;
    }

    /**
     * Stores the new order and then calls clearData, so any request that buildRequest makes
     * afterwards carries it.
     */
    public void setSortOrder(CreatedTime createdTimeOrder){
        this.createdTimeOrder=createdTimeOrder;
        clearData();

    }

    @Override
    protected int getHeaderCount() {
        // The header is counted only while at least one item is loaded, so an empty list has no
        // add-brand row.
        if (getDataCount()>0) {
            return super.getHeaderCount() + 1;
        }
        return super.getHeaderCount();
    }

    @Override
    protected int getHeaderViewType(int position) {
        // Position 0 is the header only when data exists. The value 2002 must match the type
        // checked in createOtherViewHolder.
        if (position == 0 && getDataCount()>0) {
            return 2002;
        }
        return super.getHeaderViewType(position);
    }

    @Override
    protected PendingRequest buildRequest(int offset, int limit, ResponseCallback<BravoBrandAuthFailuresResponse> listener, boolean buildCache) {
        BrandAuthFailuresApi.Builder builder=new BrandAuthFailuresApi.Builder();
        // The seller code is read from preferences, with a null default.
        builder.setSellerCode(PrefManager.getString("sellerCode", null));
        builder.setOffset(offset);
        builder.setLimit(limit);
        builder.setBrandName(brandFilter);
        builder.setListener(listener);
        builder.setCreatedTime(createdTimeOrder);
        return builder.build();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.row_brand_required_docs,parent,false);
        return new AuthFailureHolder(itemView,context);
    }

    @Override
    protected RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        if(viewType==2002){
            View view=LayoutInflater.from(context).inflate(R.layout.brand_management_header_add_brand_item, parent, false);
            // Reuses the add-brand holder from BrandListAdapter, whose button opens
            // AddNewBrandActivity.
            return new BrandListAdapter.AddBrandHolder(view,context);
        }
        return super.createOtherViewHolder(parent,viewType);
    }

    /**
     * The context must be a BaseActivity, or the cast throws when a load fails.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        ((BaseActivity)context).showVolleyError(error);
    }

    @Override
    public int countItems(BravoBrandAuthFailuresResponse response) {
        // The total comes from the response's count field. A null response or a null count gives
        // 0.
        if(response != null && response.getCount() != null) {
            return response.getCount();
        } else {
            return 0;
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, BrandAuthFailuresSRO sro, int position) {
        AuthFailureHolder authHolder= (AuthFailureHolder) holder;
        authHolder.brandText.setText(sro.getBrandName());
        // Without sub-category details, the category text is left blank, as the click handler allows.
        if (sro.getSubCategoryDetails() != null) {
            // Joins the parent name, the arrow symbol string and the sub-category name, such as
            // "Electronics", the arrow, then "Mobiles".
            authHolder.subCategoryText.setText(sro.getSubCategoryDetails().getParentCategoryName() + context.getString(R.string.right_arrow_symbol)+sro.getSubCategoryDetails().getName());
        } else {
            authHolder.subCategoryText.setText("");
        }
        // Kept on the holder so its click handler knows which failure the upload button belongs
        // to.
        authHolder.failure = sro;
    }

    /**
     * A static holder, so it keeps its own context rather than using the adapter's.
     */
    private static class AuthFailureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView brandText, subCategoryText;
        private Context context;
        private BrandAuthFailuresSRO failure;

        public AuthFailureHolder(View v, Context context) {
            super(v);
            this.context = context;
            brandText = (TextView) v.findViewById(R.id.textViewBrand);
            subCategoryText = (TextView) v.findViewById(R.id.textViewCategory);
            v.findViewById(R.id.buttonUpload).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // failure stays null until the row is first bound, so taps before that do nothing.
            if (v.getId() == R.id.buttonUpload && failure != null) {
                BrandsSRO sro = new BrandsSRO();
                sro.setId(failure.getBrandId());
                sro.setName(failure.getBrandName());
                // The sub-category object is always passed on, and it stays empty when the failure
                // has no sub-category details.
                BrandsSubCategoriesSRO subCatSro = new BrandsSubCategoriesSRO();
                if (failure.getSubCategoryDetails() != null) {
                    subCatSro.setId(failure.getSubCategoryDetails().getId());
                    subCatSro.setName(failure.getSubCategoryDetails().getName());
                    subCatSro.setParentCategoryName(failure.getSubCategoryDetails().getParentCategoryName());
                }
                context.startActivity(AddNewBrandActivity.newIntentWithSelection(context, sro, subCatSro));
            }
        }
    }
}
