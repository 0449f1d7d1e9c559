/*
 * Lists the items of one order package as tickable cards, followed by a single footer row, on the
 * mark-out-of-stock screen. The constructor copies the package's items and appends a null, and
 * getItemViewType treats that last position as the footer. Ticking a card adds or removes the
 * item's reference code in selectedCodes. The footer's OK button checks that list before asking
 * MarkOOSActivity to finish with a result, and getSelectedCodes exposes the same list. The Cancel
 * and Submit buttons hand straight off to the activity.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.TextHelper;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.activity.MarkOOSActivity;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class OosItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types only need to differ from each other; onCreateViewHolder matches on them
     * to pick the layout.
     */
    private static final int TYPE_CARD = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * Holds the package items plus one trailing null. The null is never read as an item because
     * its position is bound as the footer.
     */
    List<GetOrderPackagesResponse.Payload.Package.Item> items = new ArrayList<>();

    Boolean flag;
    private Context context;
    private MarkOOSActivity activity;

    /**
     * Reference codes of the currently ticked items. The card click handlers and the footer OK
     * button share this list, and getSelectedCodes returns this same list rather than a copy.
     */
    private ArrayList<CharSequence> selectedCodes = new ArrayList<CharSequence>();

    /**
     * With a null package, items stays empty, so the count is 0 and not even the footer is shown.
     */
    public OosItemsAdapter(Context context, GetOrderPackagesResponse.Payload.Package orderPackage, MarkOOSActivity activity) {

        super();
        if (orderPackage != null) {
            items.addAll(orderPackage.getItems());
            // trailing entry for the footer row
            items.add(null);
            orderPackage.getPackageReferenceCode();
        }
        this.context = context;
        this.activity = activity;
        this.flag = flag;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder footerView;

        // Only the two types produced by getItemViewType reach here.
        if (viewType == TYPE_CARD) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.oos_card_item,
                    viewGroup, false);
            footerView = new OosItemViewHolder(v, context);
            return footerView;
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.oos_list_footer,
                    viewGroup, false);
            footerView = new OosFooterViewHolder(v, context, activity);
            return footerView;
        }

        return null;

    }

    /**
     * Joins the values of at most the first two attributes with commas, skipping null entries; for
     * values Red, M, Cotton the result is "Red,M". A null or empty list gives "".
     */
    public String joinAttributes(List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> attributes) {
        StringBuilder builder = new StringBuilder();
        if (attributes != null) {
            for (int i = 0; i < attributes.size() && i < 2; i++) {
                if (attributes.get(i) != null) {
                    builder.append(attributes.get(i).getValue() + ",");
                }
            }
            // An empty builder means nothing was appended, so there is no trailing comma to
            // delete.
            if (TextUtils.isEmpty(builder)) {
                ;
            } else {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    public ArrayList<CharSequence> getSelectedCodes() {
        return selectedCodes;
    }

    /**
     * The count includes the footer placeholder: a package with 3 items gives 4 rows.
     */
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * The last position is always the footer, matching the null added in the constructor. With 3
     * items, positions 0 to 2 are cards and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == items.size() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CARD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OosItemViewHolder) {

            final OosItemViewHolder viewHolder = (OosItemViewHolder) holder;

            // The first card has no divider above it, and every later card does.
            if (position == 0) {
                viewHolder.dividerView.setVisibility(View.GONE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            final GetOrderPackagesResponse.Payload.Package.Item item = items.get(position);
            // The default image is set before loading, so it is what shows when the large image
            // URL is null.
            viewHolder.icon.setDefaultImageResId(R.drawable.default_img);
            String imageUrl = item.getImageUrl().getLarge();
            if (imageUrl != null) {
                viewHolder.icon.loadImage(activity, imageUrl);
            }
            if (item.getProductName() != null) {
                viewHolder.nameView.setText(item.getProductName());
            }
            viewHolder.attributeView.setText(joinAttributes(item.getAttributes()));
            // Selection state is restored from the selected codes, so a recycled holder shows the
            // flag of whatever item binds to it next.
            viewHolder.selected = selectedCodes.contains(item.getItemReferenceCode());
            viewHolder.tickView.setImageDrawable(ContextCompat.getDrawable(context, viewHolder.selected ? R.drawable.checkbox_selected_filter : R.drawable.checkbox_filter));
            // A new listener is attached on every bind. It captures this bind's item and holder,
            // so a tap toggles the item currently shown rather than one the holder showed earlier.
            viewHolder.tickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's selected flag, restored from selectedCodes at bind time,
                    // decides whether this tap selects or deselects.
                    if (!viewHolder.selected) {
                        viewHolder.tickView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter));
                        viewHolder.selected = true;
                        // A code is added on select and one matching occurrence is removed on
                        // deselect.
                        selectedCodes.add(item.getItemReferenceCode());
                    } else {
                        viewHolder.tickView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkbox_filter));
                        viewHolder.selected = false;
                        selectedCodes.remove(item.getItemReferenceCode());
                    }
                }
            });
        } else if (holder instanceof OosFooterViewHolder) {
            final OosFooterViewHolder footer = (OosFooterViewHolder) holder;
            // The footer shows OK and Cancel and hides Submit.
            footer.submitButton.setVisibility(View.GONE);
            footer.okButton.setVisibility(View.VISIBLE);
            footer.cancelButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * A non-static inner class, so its OK handler can read the adapter's selectedCodes.
     */
    public class OosFooterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cancelButton;
        LinearLayout okButton;
        LinearLayout submitButton;

        OosFooterViewHolder(View view, final Context context, final MarkOOSActivity activity) {
            super(view);
            okButton = (LinearLayout) view.findViewById(R.id.ok_linear_button);
            cancelButton = (LinearLayout) view.findViewById(R.id.cancle_linear_button);
            submitButton = (LinearLayout) view.findViewById(R.id.submit_linear_button);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK is refused with a toast while no item is ticked; otherwise the activity
                    // is asked to return its result and finish.
                    if (selectedCodes.size() == 0) {
                        TextHelper.showShortToast(context, "Please select atleast one item to Mark Out Of Stock");
                    } else {
                        activity.returnResultAndFinish();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.closeScreen();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.submitSuborder();
                }
            });

        }
    }

    /**
     * Holds the views of one item card. The selected field mirrors whether the bound item's code
     * is in selectedCodes and is reset on every bind.
     */
    public static class OosItemViewHolder extends RecyclerView.ViewHolder {

        final AppFontTextView nameView;
        final AppFontTextView attributeView;

        final ImageView tickView;
        GlideImageView icon;
        public View dividerView;


        boolean selected;



        OosItemViewHolder(View view, Context context) {
            super(view);
            view.findViewById(R.id.card_view_oos);
            icon = (GlideImageView) view.findViewById(R.id.oos_product_icon);
            nameView = (AppFontTextView) view.findViewById(R.id.tv_product_name_oos);
            attributeView = (AppFontTextView) view.findViewById(R.id.tv_product_attribute_oos);
            tickView = (ImageView) view.findViewById(R.id.iv_tick_oos);
            dividerView = view.findViewById(R.id.divider_small_oos);
            selected = false;


        }

    }

}
