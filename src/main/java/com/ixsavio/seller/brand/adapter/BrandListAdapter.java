/*
 * Pages the seller's brand management cases from the server into rows. Each row shows category and
 * sub-category, brand, last-updated date and a coloured status. Every request carries an optional
 * brand id (setSelectedId) and an optional list of status values (setFilterValues), and sorts by
 * created time "DSC". Tapping a row opens BrandManagementDetailActivity with the Payload that
 * bindItem stored as the row view's tag. The public static AddBrandHolder provides the
 * add-new-brand row, which BrandAuthFailuresAdapter uses as its header.
 */
package com.ixsavio.seller.brand.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.adapter.NetworkListAdapter;
import com.ixsavio.seller.bravo.activity.AddNewBrandActivity;
import com.ixsavio.seller.bravo.activity.BrandManagementDetailActivity;
import com.ixsavio.seller.bravo.utils.BrandStatusUtils;
import com.ixsavio.seller.network.PendingRequest;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.BrandManagementListingApi;
import com.ixsavio.seller.network.model.response.BrandManagementListingResponse;
import com.ixsavio.seller.network.model.response.BrandManagementListingResponse.Payload;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.util.DateFormatter;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrandListAdapter extends NetworkListAdapter<BrandManagementListingResponse, Payload> {

    private Context context;
    private SuperRecyclerView recyclerView;
    /**
     * Status values sent with each request. A null value means no status list is passed.
     */
    private ArrayList<String> filterValues;
    /**
     * Brand id sent with each request. With the first constructor it stays null until
     * setSelectedId is called.
     */
    private Long selectedId;


    public BrandListAdapter(Context context, SuperRecyclerView recyclerView){
        super(context, recyclerView);
        this.recyclerView=recyclerView;
        this.context=context;
        // Only this constructor sets up the add-new-brand action button.
        setActionButton(true,context.getString(R.string.add_new_brand),null);
    }

    /**
     * Takes an initial brand id to filter the request on.
     */
    public BrandListAdapter(Context context, SuperRecyclerView recyclerView, Long selectedId,boolean flag) {
        super(context, recyclerView);
        this.recyclerView=recyclerView;
        this.context = context;
        this.selectedId = selectedId;
    }

    private void openBrandDetail(Payload data) {
        Intent intent = new Intent(context, BrandManagementDetailActivity.class);
        // putExtra with a Payload compiles only if Payload is Serializable or Parcelable. It is
        // stored under the key "brand_detail_key".
        intent.putExtra("brand_detail_key", data);
        context.startActivity(intent);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Payload item, int position) {
        BrandHolder brandHolder= (BrandHolder) holder;
        Payload payload=item;
        if(payload!=null) {
            // The payload is kept as the row's tag so BrandHolder.onClick can open its detail.
            brandHolder.itemView.setTag(payload);
            brandHolder.categoryText.setText(payload.getCategoryName()+" \u2192 "+payload.getSubCategoryName());
            brandHolder.brandText.setText(payload.getBrandName());
            // Shows the modified time when there is one, and the created time otherwise.
            if (payload.getModifiedTime() != null) {
                brandHolder.updatedText.setText(DateFormatter.formatDate(context, payload.getModifiedTime()));
            } else {
                brandHolder.updatedText.setText(DateFormatter.formatDate(context, payload.getCreatedTime()));
            }
            brandHolder.statusText.setText(BrandStatusUtils.getStatusText(context, payload.getStatus()));
            brandHolder.statusText.setTextColor(BrandStatusUtils.getStatusColor(context, payload.getStatus()));
        }
    }

    @Override
    protected List<Payload> extractItems(BrandManagementListingResponse response) {
        if(response!=null) {
            // A response with code "1.VE" yields null rather than rows. A response with a missing
            // or empty case list yields an empty list.
            if(("1.VE").equalsIgnoreCase(response.getCode())){
                return null;
            }
            else if(response.getQmsCaseStatusResponse()!=null && response.getQmsCaseStatusResponse().size()>0) {
                return response.getQmsCaseStatusResponse();
            }
            else{
                return new ArrayList<>();
            }
        }
        return null;
    }

    /**
     * Changes the brand filter and calls clearData, so the next request built carries the new id.
     */
    public void setSelectedId(Long selectedId){
        this.selectedId=selectedId;
        clearData();
    }

    /**
     * The list object is reused across calls. A null or empty array sets the field to null, so no
     * status list is sent.
     */
    public void setFilterValues(String[] filterValues){
        if(this.filterValues==null){
            this.filterValues=new ArrayList<>();
        }
        this.filterValues.clear();
        if(filterValues!=null && filterValues.length!=0) {
            this.filterValues.addAll(Arrays.asList(filterValues));
        }
        else{
            this.filterValues=null;
        }
        cancelRequest();
        recyclerView.refresh();
    }

    @Override
    protected PendingRequest buildRequest(int offset, int limit, ResponseCallback<BrandManagementListingResponse> listener, boolean buildCache) {
        BrandManagementListingApi.Builder builder=new BrandManagementListingApi.Builder();
        builder.setListener(listener);
        // The request is tagged with the context.
        builder.setTag(context);
        builder.setBrandId(selectedId);
        builder.setStatuses(filterValues);
        builder.setLimit(limit);
        builder.setOffset(offset);
        builder.setCreatedTime("DSC");
        // The seller code is read from preferences, with an empty-string default.
        builder.setSellerCode(PrefManager.getString("sellerCode",""));
        return builder.build();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView=LayoutInflater.from(context).inflate(R.layout.brand_management_row_item,parent,false);
        return new BrandHolder(itemView);
    }

    /**
     * Requires the context to be a BaseActivity, or the cast throws.
     */
    @Override
    protected void onLoadError(VolleyError error) {
        ((BaseActivity)context).showVolleyError(error);
    }

    @Override
    public int countItems(BrandManagementListingResponse response) {
        // A missing response or count is treated as 0 items.
        if(response != null && response.getCount() != null) {
            return response.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Public and static so BrandAuthFailuresAdapter can reuse it. Its constructor is
     * package-private, so only classes in this package create it.
     */
    public static class AddBrandHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;

        AddBrandHolder(View itemView, Context context) {
            super(itemView);
            this.context=context;
            itemView.findViewById(R.id.add_new_brand_button).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(view.getId()==R.id.add_new_brand_button){
                openAddBrand();
            }
        }

        private void openAddBrand(){
            context.startActivity(AddNewBrandActivity.newIntent(context));
        }
    }

    /**
     * Non-static so that clicks can call the adapter's openBrandDetail.
     */
    public class BrandHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Holds the same view as ViewHolder.itemView.
         */
        private View itemView;
        private AppFontTextView statusText;
        private AppFontTextView updatedText;
        private AppFontTextView categoryText;
        private AppFontTextView brandText;


        BrandHolder(View view){
            super(view);
            itemView=view;
            view.setOnClickListener(this);
            brandText = (AppFontTextView) itemView.findViewById(R.id.brand_value_text_view);
            categoryText = (AppFontTextView) itemView.findViewById(R.id.category_value_text_view);
            statusText = (AppFontTextView) itemView.findViewById(R.id.status_value_text_view);
            updatedText = (AppFontTextView) itemView.findViewById(R.id.updated_value_text_view);
        }

        @Override
        public void onClick(View view) {
            // bindItem sets no tag for a null payload, and a view with no tag ignores taps.
            if(view.getTag()!=null){
                Payload payload= (Payload) view.getTag();
                openBrandDetail(payload);
            }
        }
    }
}
