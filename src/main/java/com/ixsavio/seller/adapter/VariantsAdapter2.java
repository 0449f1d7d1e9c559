/*
 * Lists the variants of one product group as a header row for the product followed by one card per
 * variant, built from a GetProductGroupInformationResponse. The constructor turns the response
 * into ItemGroup entries plus a group-wide competitive price, name and image URL. Adapter position
 * 0 is the header, and position p maps to variant p - 1. Variants whose index is in
 * selectedPositions show a tick and a disabled card, and clicking an enabled card opens
 * AddProductDetailsActivity for a result. The launch passes the static upload data from
 * setUploadData, the response and the clicked variant index.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.activity.AddProductDetailsActivity;
import com.ixsavio.seller.catalog.activity.ProductVariantActivity;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.catalog.model.ItemGroup;
import com.ixsavio.seller.network.model.request.UploadProduct;
import com.ixsavio.seller.network.model.response.GetProductGroupInformationResponse;
import com.ixsavio.seller.network.model.response.SEPPriceBreakupResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class VariantsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final GetProductGroupInformationResponse response;
    private Context context;
    private List<ItemGroup> variants = new ArrayList<ItemGroup>();
    private String competitivePrice;
    private String productName;
    private String imageUrl;
    private ArrayList<Integer> selectedPositions;
    private LayoutInflater inflater;
    /**
     * The card view most recently clicked, returned by getSelectedView; null until a card is
     * clicked.
     */
    private View selectedView;
    /**
     * Static, so values set through setUploadData are shared by every instance and outlive any one
     * adapter; onClick reads them at click time, and they stay null until setUploadData is called.
     */
    public static UploadProduct uploadProduct;
    public static SEPPriceBreakupResponse priceBreakup;

    public VariantsAdapter2(Context context, GetProductGroupInformationResponse response, ArrayList<Integer> selectedPositions) {
        this.response = response;
        this.context = context;
        this.selectedPositions = selectedPositions;
        // Expects the payload, body, variant list, each attribute list and the image URL object to
        // be non-null, otherwise populateVariants throws NullPointerException.
        populateVariants();
        inflater = LayoutInflater.from(context);
    }

    public static UploadProduct getUploadProduct() {
        return uploadProduct;
    }

    public static SEPPriceBreakupResponse getPriceBreakup() {
        return priceBreakup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is a variant card and type 0 the header, matching getItemViewType, which only
        // returns these two values.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.prod_variants_bodyitem, parent, false);
            return new BodyViewHolder(view, context);
        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.prod_variants_header, parent, false);
            return new HeaderViewHolder(view);
        }
        return null;

    }

    public View getSelectedView() {
        return selectedView;
    }

    public void populateVariants() {
        // Each call appends to variants, so calling it again after construction would list every
        // variant twice. Each variant keeps its attributes in response order as name and value
        // entries.
        for (GetProductGroupInformationResponse.Payload.Body.Variants variant : response.getPayload().getBody().getVariants()) {
            ArrayList<ItemGroup.GroupEntry> entries = new ArrayList<ItemGroup.GroupEntry>();
            for (GetProductGroupInformationResponse.Payload.Body.Variants.Attribute attr : variant.getAttributeList()) {
                entries.add(new ItemGroup.GroupEntry(attr.getName(), attr.getValue()));
            }
            variants.add(new ItemGroup(variant.getSupc(), entries));
        }
        competitivePrice = response.getPayload().getBody().getCompetitivePrice();
        productName = response.getPayload().getBody().getProductName();
        imageUrl = response.getPayload().getBody().getImgUrl().getLarge();
    }

    public void setUploadData(UploadProduct uploadProduct, SEPPriceBreakupResponse priceBreakup) {
        VariantsAdapter2.uploadProduct = uploadProduct;
        VariantsAdapter2.priceBreakup = priceBreakup;
    }

    /**
     * For example, three variants give four rows: the header at 0 and variants at 1 to 3.
     */
    @Override
    public int getItemCount() {
        // one extra row for the header
        return variants.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 0;
        } else return 1;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BodyViewHolder) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
            // Resets the add button and tick first because the holder may be recycled from a
            // selected row; when selectedPositions is null this reset is the final state.
            bodyViewHolder.showAddButton();
            StringBuilder builder = new StringBuilder();
            // Body rows start at position 1, so position - 1 is the variant index. Each value is
            // followed by ", " and the last two characters are then removed: Red and XL give "Red,
            // XL, " and then "Red, XL", while a variant with no attributes stays empty.
            for (ItemGroup.GroupEntry item : variants.get(position - 1).getItems()) {
                builder.append(item.getValue() + ", ");
            }
            if (builder.length() > 2) {
                builder.delete(builder.length() - 2, builder.length());
            }
            bodyViewHolder.attributes.setText(builder.toString());
            // Every card shows the same group-level competitive price and product name, not
            // per-variant values.
            bodyViewHolder.competitiveValue.setText(AppUtils.formatCurrency(context, "" + competitivePrice,false));
            bodyViewHolder.name.setText(productName);
            // The variant index is stored on the holder so the selection check and onClick use it
            // instead of the adapter position.
            bodyViewHolder.setVariantPosition(position - 1);
            if (selectedPositions != null) {
                // A variant already in selectedPositions shows a tick, hides the add button and
                // disables the card, so the card no longer responds to clicks.
                if (selectedPositions.contains(bodyViewHolder.getVariantPosition())) {
                    bodyViewHolder.tickIcon.setVisibility(View.VISIBLE);
                    bodyViewHolder.addButton.setVisibility(View.INVISIBLE);
                    bodyViewHolder.cardLayout.setEnabled(false);
                } else {
                    bodyViewHolder.tickIcon.setVisibility(View.INVISIBLE);
                    bodyViewHolder.addButton.setVisibility(View.VISIBLE);
                    bodyViewHolder.cardLayout.setEnabled(true);
                }
            }

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The header shows no attributes; it only repeats the product name and loads the large
            // image URL.
            headerViewHolder.attributes.setText("");
            headerViewHolder.name.setText(productName);
            headerViewHolder.image.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            headerViewHolder.image.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
            headerViewHolder.image.loadImage(context, imageUrl);
        }
    }


    private boolean isHeaderPosition(int position) {
        if (position == 0) {
            return true;
        } else return false;
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        GlideImageView image;
        AppFontTextView name;
        AppFontTextView attributes;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            image = (GlideImageView) itemView.findViewById(R.id.ivProductIcon);
            name = (AppFontTextView) itemView.findViewById(R.id.tvName);
            attributes = (AppFontTextView) itemView.findViewById(R.id.tvAttributes);
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Context context;
        AppFontTextView name;
        AppFontTextView attributes;
        AppFontTextView competitiveValue;
        AppFontTextView addButton;
        ImageView tickIcon;
        int position;
        FrameLayout cardLayout;

        BodyViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            this.name = (AppFontTextView) view.findViewById(R.id.tvName);
            this.attributes = (AppFontTextView) view.findViewById(R.id.tvAttributes);
            this.competitiveValue = (AppFontTextView) view.findViewById(R.id.tvCompetitiveValue);
            this.tickIcon = (ImageView) view.findViewById(R.id.ivTick);
            this.addButton = (AppFontTextView) view.findViewById(R.id.tvAdd);
            this.cardLayout = (FrameLayout) view.findViewById(R.id.llProductVariantCard);
            // The whole card is the click target, handled by onClick below.
            this.cardLayout.setOnClickListener(this);

        }

        private void showAddButton() {
            addButton.setVisibility(View.VISIBLE);
            tickIcon.setVisibility(View.INVISIBLE);
        }

        public int getVariantPosition() {
            return position;
        }

        public void setVariantPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Records the clicked card before launching, so the caller can read it through
            // getSelectedView.
            selectedView = v;
            ProductAnalyticsTracker.trackMultiVariantAdd();
            // The context must be a ProductVariantActivity, or the cast below throws
            // ClassCastException; that activity receives the result under request code 211.
            Intent intent = new Intent(context, AddProductDetailsActivity.class);
            // Extras carry the previous upload data, the clicked variant index, the full group
            // response and the price breakup; the static values are null if setUploadData was
            // never called.
            intent.putExtra("prev_added_prod", getUploadProduct());
            intent.putExtra("clicked_position", getVariantPosition());
            intent.putExtra("add_prod_response", response);
            intent.putExtra("price_breakup", getPriceBreakup());
            ((ProductVariantActivity) context).startActivityForResult(intent, 211);

        }


    }
}
