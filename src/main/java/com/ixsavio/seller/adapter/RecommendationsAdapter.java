/*
 * Drives one RecyclerView list with a start header at position 0, a variant header at position 1,
 * one editable row per ProductListing, and a footer as the last row. Binding copies listing data
 * and per-field validation messages into the holders and hands each holder the same
 * ItemChangeListener. Each holder reports user edits, toggles and clicks to that listener, using
 * adapter position minus 2 as the list index. The adapter only reads the items list, so callers
 * change the shared list and then call notifyProductChanged, removeProductAt or
 * notifyFooterInserted to keep the positions in step. Price fields switch between a plain
 * rupee-prefixed form while focused and a formatted form once focus leaves.
 */
package com.ixsavio.seller.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.TextHelper;

import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.helper.ItemChangeListener;
import com.ixsavio.seller.catalog.helper.ListingItemData;
import com.ixsavio.seller.catalog.helper.ProductListing;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.AppFontToggleButton;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout for n products: position 0 is the start header, 1 the variant header, 2 to n+1 the
 * products (list index = position - 2), and n+2 the footer. With n = 3 there are six rows and the
 * footer sits at 5.
 */
public class RecommendationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy; the caller edits it, and
     * getItemCount and binding read it live.
     */
    private final List<ProductListing> items;
    private ListingItemData headerInfo;
    /**
     * A nested adapter shared across binds; it is attached to the variants row only once, when
     * more than one variant exists.
     */
    private VariantsAdapter variantAdapter;
    /**
     * Handed to every holder in onBindViewHolder; the holders call it for user actions.
     */
    private ItemChangeListener listener;
    /**
     * Read only when the footer binds, so a new value shows only after that row is rebound, which
     * setFooterEnabled requests.
     */
    private boolean footerEnabled;
    /**
     * A value of 1 hides the variants row content, values above 1 attach the variant list, and any
     * other value leaves the row as inflated.
     */
    private int variantCount;

    private LayoutInflater inflater;
    private Context context;

    public RecommendationsAdapter(Context context, ArrayList<ProductListing> items, ListingItemData headerInfo, VariantsAdapter variantAdapter, ItemChangeListener mListener, boolean footerEnabled, int variantCount) {
        this.context = context;
        this.items = items;
        this.headerInfo = headerInfo;
        this.variantAdapter = variantAdapter;
        listener = mListener;
        this.footerEnabled = footerEnabled;
        this.variantCount = variantCount;
        // Built once here and reused by onCreateViewHolder for every row type.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view type numbers match getItemViewType, which only returns 0 to 3, so each
        // request gets a holder.
        switch (viewType) {
            case 0:
                View startSellingHeader = inflater.inflate(R.layout.recommendations_start_selling_header, parent, false);
                return new HeaderViewHolder(startSellingHeader);
            case 1:
                View variantHeader = inflater.inflate(R.layout.recommendations_start_selling_header_variant, parent, false);
                return new VariantsViewHolder(variantHeader);
            case 2:
                View startSellingItem = inflater.inflate(R.layout.recommendations_start_selling_item, parent, false);
                return new ItemViewHolder(startSellingItem, context);
            case 3:
                View startSellingFooter = inflater.inflate(R.layout.recommendations_start_selling_footer, parent, false);
                return new FooterViewHolder(startSellingFooter);
        }
        return null;
    }

    /**
     * Rebinds the footer at items.size() + 2 so the add button follows the new flag; with 4
     * products that is position 6.
     */
    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
        notifyItemChanged(items.size() + 2);
    }

    /**
     * Takes a list index and refreshes the matching row, e.g. index 0 refreshes adapter position
     * 2.
     */
    public void notifyProductChanged(int position) {
        notifyItemChanged(toAdapterPosition(position));
    }

    /**
     * Index items.size() maps to items.size() + 2, the footer's position, so the footer row is
     * reported as newly inserted.
     */
    public void notifyFooterInserted() {
        notifyItemInserted(toAdapterPosition(items.size()));
    }

    /**
     * Call this after the product has already been removed from the shared list. It reports the
     * removal, then asks the rows from that position onward to rebind.
     */
    public void removeProductAt(int position) {
        notifyItemRemoved(toAdapterPosition(position));
        notifyItemRangeChanged(toAdapterPosition(position), items.size() + 3);
    }

    /**
     * Product summary at position 0. Cross and view-on-app clicks go to the listener, and the
     * toggle shows or hides the second attribute line.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        private final ImageView crossIcon;
        private final GlideImageView productImage;
        private final AppFontTextView productName;
        private final AppFontTextView attribute1;
        private final AppFontTextView attribute2;
        private final AppFontTextView competitivePrice;
        private final LinearLayout errorLayout;
        private final AppFontTextView errorText;
        private final AppFontButton viewOnAppButton;
        private final AppFontToggleButton viewMoreToggle;

        private ItemChangeListener listener;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            crossIcon = (ImageView) itemView.findViewById(R.id.ivCross);
            productImage = (GlideImageView) itemView.findViewById(R.id.ivProductImage);
            productName = (AppFontTextView) itemView.findViewById(R.id.tvProductName);
            attribute1 = (AppFontTextView) itemView.findViewById(R.id.tvProductAttribute1);
            attribute2 = (AppFontTextView) itemView.findViewById(R.id.tvProductAttribute2);
            viewMoreToggle = (AppFontToggleButton) itemView.findViewById(R.id.btnViewMore);
            competitivePrice = (AppFontTextView) itemView.findViewById(R.id.tvCompetitivePrice);
            errorLayout = (LinearLayout) itemView.findViewById(R.id.llErrorMsg);
            errorText = (AppFontTextView) itemView.findViewById(R.id.txtvErrorMessage);
            viewOnAppButton = (AppFontButton) itemView.findViewById(R.id.btnViewOnApp);

            // Starts collapsed: the toggle stays hidden until binding finds a second attribute,
            // and that line stays hidden until the toggle is checked.
            viewMoreToggle.setVisibility(View.GONE);
            attribute2.setVisibility(View.GONE);
            viewMoreToggle.setChecked(false);

            crossIcon.setOnClickListener(this);
            viewMoreToggle.setOnCheckedChangeListener(this);
            viewOnAppButton.setOnClickListener(this);
        }

        /**
         * Set on every bind; onClick calls it without a null check.
         */
        public void setListener(ItemChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The cross icon reports onReset and the view-on-app button reports onCompleted.
            switch (v.getId()) {
                case R.id.ivCross:
                    listener.onReset();
                    break;
                case R.id.btnViewOnApp:
                    // Asking for focus first can take focus away from an edited price field, so
                    // that field's focus-loss handling (formatting and onUnitChanged) runs before
                    // onCompleted.
                    viewOnAppButton.requestFocus();
                    listener.onCompleted();
                    break;
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked shows the second attribute line and unchecked hides it; binding makes the
            // toggle visible only when that line has text.
            if (isChecked) {
                attribute2.setVisibility(View.VISIBLE);
            } else {
                attribute2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the horizontal variant list at position 1; onBindViewHolder sets its content from
     * variantCount.
     */
    public static class VariantsViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView variantsList;
        private final AppFontTextView variantsHeader;

        public VariantsViewHolder(View itemView) {
            super(itemView);
            variantsList = (RecyclerView) itemView.findViewById(R.id.variantsRecyclerView);
            variantsHeader = (AppFontTextView) itemView.findViewById(R.id.tvVariantsHeader);

        }
    }

    /**
     * One editable product row: a header that expands or collapses the form, five edit fields each
     * with its own error line, and price helper buttons. Field edits, focus changes and clicks go
     * to the listener with getAdapterPosition() - 2 as the list index.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

        private final LinearLayout bodyLayout;
        private final RelativeLayout headerLayout;
        private final ImageView alertIcon;
        private final AppFontTextView nameLabel;
        private final AppFontTextView nameValue;
        private final AppFontTextView supcValue;
        private final LinearLayout errorLayout;
        private final AppFontTextView errorText;
        private final AppFontToggleButton expandToggle;
        private final AppFontButton matchPriceButton;
        private final LinearLayout formLayout;
        private final AppFontEditText skuValue;
        private final LinearLayout skuErrorLayout;
        private final AppFontTextView skuErrorText;
        /**
         * Display-only text; it has no watcher and no focus handling.
         */
        private final AppFontTextView netSellingPriceValue;



        private final AppFontEditText sellingPriceValue;
        private final LinearLayout sellingPriceErrorLayout;
        private final AppFontTextView sellingPriceErrorText;

        private final AppFontEditText mrpValue;
        private final LinearLayout mrpErrorLayout;
        private final AppFontTextView mrpErrorText;

        private final AppFontEditText slaValue;
        private final LinearLayout slaErrorLayout;
        private final AppFontTextView slaErrorText;

        private final AppFontButton showBreakupButton;
        /**
         * Holds the formatted competitive price that the match price button copies into the
         * selling price field.
         */
        private final AppFontTextView competitivePriceValue;
        private final LinearLayout inventoryErrorLayout;
        private final AppFontTextView inventoryErrorText;
        private final AppFontEditText inventoryValue;
        private ItemChangeListener listener;
        private Context context;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);

            bodyLayout = (LinearLayout) itemView.findViewById(R.id.linLayBody);
            headerLayout = (RelativeLayout) itemView.findViewById(R.id.relLayHeader);
            alertIcon = (ImageView) itemView.findViewById(R.id.imgvAlert);
            nameLabel = (AppFontTextView) itemView.findViewById(R.id.txtvName);
            nameValue = (AppFontTextView) itemView.findViewById(R.id.txtvNameValue);
            AppFontTextView supcLabel = (AppFontTextView) itemView.findViewById(R.id.txtvSupc);
            supcValue = (AppFontTextView) itemView.findViewById(R.id.txtvSupcValue);
            errorLayout = (LinearLayout) itemView.findViewById(R.id.llErrorMessage);
            errorText = (AppFontTextView) itemView.findViewById(R.id.txtvErrorMessage);
            expandToggle = (AppFontToggleButton) itemView.findViewById(R.id.btnExpandCollapse);
            matchPriceButton = (AppFontButton) itemView.findViewById(R.id.btnMatchPrice);
            formLayout = (LinearLayout) itemView.findViewById(R.id.linLayForm);

            skuValue = (AppFontEditText) itemView.findViewById(R.id.etSKUValue);
            skuErrorLayout = (LinearLayout) itemView.findViewById(R.id.llSKUError);
            skuErrorText = (AppFontTextView) itemView.findViewById(R.id.tvSKUError);

            inventoryValue = (AppFontEditText) itemView.findViewById(R.id.etInventoryValue);
            inventoryErrorLayout = (LinearLayout) itemView.findViewById(R.id.llInventoryError);
            inventoryErrorText = (AppFontTextView) itemView.findViewById(R.id.tvInventoryError);

            sellingPriceValue = (AppFontEditText) itemView.findViewById(R.id.etSPValue);
            sellingPriceErrorLayout = (LinearLayout) itemView.findViewById(R.id.llSPError);
            sellingPriceErrorText = (AppFontTextView) itemView.findViewById(R.id.tvSPError);

            mrpValue = (AppFontEditText) itemView.findViewById(R.id.etMRPValue);
            mrpErrorLayout = (LinearLayout) itemView.findViewById(R.id.llMRPError);
            mrpErrorText = (AppFontTextView) itemView.findViewById(R.id.tvMRPError);

            slaValue = (AppFontEditText) itemView.findViewById(R.id.etSLAValue);
            slaErrorLayout = (LinearLayout) itemView.findViewById(R.id.llSLAError);
            slaErrorText = (AppFontTextView) itemView.findViewById(R.id.tvSLAError);
            netSellingPriceValue = (AppFontTextView) itemView.findViewById(R.id.tvNSPValue);
            showBreakupButton = (AppFontButton) itemView.findViewById(R.id.btnShowBreakup);
            competitivePriceValue = (AppFontTextView) itemView.findViewById(R.id.tvCPValue);

            this.context = context;
            // Pencil icons and listeners are set once per holder here, not during binding, so
            // recycled holders do not pile up extra text watchers.
            initialize();

            // All these handlers call the listener, so they depend on setListener having run
            // during binding before the user can act.
            showBreakupButton.setOnClickListener(this);
            expandToggle.setOnCheckedChangeListener(this);
            headerLayout.setOnClickListener(this);
            matchPriceButton.setOnClickListener(this);

        }

        /**
         * Gives each edit field its background and a trailing pencil icon. onFocusChange removes
         * the icon while a field has focus and restores it when focus leaves.
         */
        private void addPencilIcons() {
            TextHelper.setEditTextBackground(context, skuValue);
            TextHelper.setEditTextBackground(context, inventoryValue);
            TextHelper.setEditTextBackground(context, sellingPriceValue);
            TextHelper.setEditTextBackground(context, mrpValue);
            TextHelper.setEditTextBackground(context, slaValue);

            skuValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.google.zxing.client.android.R.drawable.pencil, 0);
            inventoryValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.google.zxing.client.android.R.drawable.pencil, 0);
            sellingPriceValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.google.zxing.client.android.R.drawable.pencil, 0);
            mrpValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.google.zxing.client.android.R.drawable.pencil, 0);
            slaValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.google.zxing.client.android.R.drawable.pencil, 0);
        }


        /**
         * Removes the rupee_symbol string, commas and outer spaces, e.g. a formatted
         * "<symbol>1,299 " becomes "1299".
         */
        private String stripCurrency(String priceString) {
            return priceString.replace(context.getString(R.string.rupee_symbol) , "").replace(",", "").trim();
        }


        /**
         * Adds a watcher that reports a field's new text to the listener only when the content
         * really changed. For the selling price and MRP fields only the digits are compared, so
         * adding the rupee sign or reformatting the same number is not reported. Other fields
         * compare the full text.
         */
        private void attachWatcher(final AppFontEditText editText) {

            // Moves the cursor to the end of the current text before watching starts.
            Selection.setSelection(editText.getText(), editText.getText().length());

            editText.addTextChangedListener(new TextWatcher() {

                // Per-watcher state holding the text captured just before and just after each
                // edit.
                String previousText = "";
                String currentText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The text is captured before the edit so afterTextChanged can tell a real
                    // change from a no-op, such as writing back the same value.
                    if (editText.getId() == R.id.etSPValue || editText.getId() == R.id.etMRPValue) {
                        previousText = AppUtils.stripNonDigits(s.toString());
                    } else {
                        previousText = s.toString();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editText.getId() == R.id.etSPValue || editText.getId() == R.id.etMRPValue) {
                        currentText = AppUtils.stripNonDigits(editable.toString());
                    } else {
                        currentText = editable.toString();
                    }

                    // Each field maps to its own listener method. Each call receives the list
                    // index (adapter position minus 2) and the full text as shown, not the
                    // digit-only form used for the comparison.
                    if (!previousText.equals(currentText)) {
                        if (editText.getId() == R.id.etSKUValue) {
                            listener.onTitleChanged(getAdapterPosition() - 2, editable.toString());
                        } else if (editText.getId() == R.id.etInventoryValue) {
                            listener.onTextChanged(getAdapterPosition() - 2, editable.toString());
                        } else if (editText.getId() == R.id.etSPValue) {
                            listener.onValueChanged(getAdapterPosition() - 2, editable.toString());
                        } else if (editText.getId() == R.id.etMRPValue) {
                            listener.onPriceChanged(getAdapterPosition() - 2, editable.toString());
                        } else if (editText.getId() == R.id.etSLAValue) {
                            listener.onVariantNameChanged(getAdapterPosition() - 2, editable.toString());
                        }
                    }

                    // Price fields always keep the rupee sign as prefix; this comes after the
                    // report, as the watcher's own edit below changes no digits and reports nothing.
                    if (!editable.toString().startsWith("\u20b9") && (editText.getId() == R.id.etSPValue || editText.getId() == R.id.etMRPValue)) {
                        // The nested watcher pass that this setText triggers finds the prefix
                        // already present, so it does not add it a second time.
                        editText.setText("\u20b9" + editable.toString());
                    }

                    // Moves the cursor to the end after every change, so typing continues after
                    // any prefix the watcher has just added.
                    Selection.setSelection(editText.getText(), editText.getText().length());
                }
            });
        }

        /**
         * Registers this holder as the focus listener for all five fields and adds one watcher to
         * each field; the constructor calls it once through initialize.
         */
        private void setupListeners() {
            skuValue.setOnFocusChangeListener(this);
            inventoryValue.setOnFocusChangeListener(this);
            sellingPriceValue.setOnFocusChangeListener(this);
            mrpValue.setOnFocusChangeListener(this);
            slaValue.setOnFocusChangeListener(this);

            attachWatcher(inventoryValue);
            attachWatcher(slaValue);
            attachWatcher(sellingPriceValue);
            attachWatcher(mrpValue);
            attachWatcher(skuValue);

            // Converts any upper case input of the SKU field to lower case
            skuValue.setFilters(new InputFilter[] { new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // Returns null to keep the input as typed when no character is upper case. At
                    // the first upper-case character the whole start..end range is lowered, e.g.
                    // "AbC" becomes "abc". Only price fields get their filters replaced in
                    // onFocusChange, so this SKU filter stays in place.
                    for (int i = start; i < end; i++) {
                        if (Character.isUpperCase(source.charAt(i))) {
                            char[] v = new char[end - start];
                            TextUtils.getChars(source, start, end, v, 0);
                            String s = new String(v).toLowerCase();

                            // Spanned input is rebuilt as a SpannableString with the source spans
                            // copied over, so the spans survive the case change.
                            if (source instanceof Spanned) {
                                SpannableString sp = new SpannableString(s);
                                TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                                return sp;
                            } else {
                                return s;
                            }
                        }
                    }
                    return null;
                }
            }
            });
        }

        /**
         * Called from the constructor; calling it again would add a second set of watchers to the
         * same fields.
         */
        public void initialize() {
            addPencilIcons();
            setupListeners();
        }

        /**
         * Set during every bind before field values are written, because writing them fires the
         * watchers and the toggle callback, and both call the listener.
         */
        public void setListener(ItemChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires on user toggles and also when binding calls setChecked with a different state,
            // so the listener hears onToggleEnabled during binding too. Checked expands the form
            // on the highlight background; unchecked collapses it on white.
            if (isChecked) {
                bodyLayout.setBackgroundResource(R.color.color_background);
                formLayout.setVisibility(View.VISIBLE);
                listener.onToggleEnabled(getAdapterPosition() - 2, true);
            } else {
                bodyLayout.setBackgroundResource(R.color.white);
                formLayout.setVisibility(View.GONE);
                listener.onToggleEnabled(getAdapterPosition() - 2, false);
            }
        }

        @Override
        public void onClick(View view) {
            // Match price copies the displayed competitive price into the selling price field, and
            // the watcher reports it if the digits changed. Show breakup passes the selling price
            // text, or null when empty. A header tap flips the toggle, which runs
            // onCheckedChanged.
            switch (view.getId()) {
                case R.id.btnMatchPrice:
                    sellingPriceValue.setText(competitivePriceValue.getText());
                    break;
                case R.id.btnShowBreakup:
                    if (TextUtils.isEmpty(sellingPriceValue.getText())) {
                        listener.onFieldFilled(getAdapterPosition() - 2, null);
                    } else {
                        listener.onFieldFilled(getAdapterPosition() - 2, sellingPriceValue.getText().toString());
                    }
                    break;
                case R.id.relLayHeader:
                    expandToggle.toggle();
                    break;
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus gain the text turns blue and the pencil is removed, and price fields get a
            // 10-character limit plus the plain symbol-and-digits form for editing. On focus loss
            // the pencil and grey text return, price fields get the formatted form, and a
            // non-empty selling price goes to onUnitChanged.
            try {
                // Every view registered with this focus listener is an AppFontEditText, so the
                // cast holds for all five fields.
                EditText editText = (AppFontEditText) v;
                if (hasFocus) {
                    editText.setTextColor(ContextCompat.getColor(context, R.color.theme_blue));
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    if (editText.getId() == R.id.etSPValue || editText.getId() == R.id.etMRPValue) {
                        // The length filter is replaced before setText, so the rewritten text is
                        // already held to the new limit when it is applied.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        editText.setText(context.getString(R.string.rupee_symbol) + stripCurrency(editText.getText().toString()));
                    }
                } else {
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.google.zxing.client.android.R.drawable.pencil, 0);
                    editText.setTextColor(ContextCompat.getColor(context, R.color.color_dark_grey));

                    if (editText.getId() == R.id.etSPValue || editText.getId() == R.id.etMRPValue) {
                        // The limit is raised to 13 before formatting so the longer text from
                        // AppUtils.formatRupee fits. The watcher compares digits only, so this
                        // rewrite is reported only if the digits change.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                        editText.setText(AppUtils.formatRupee(context, stripCurrency(editText.getText().toString())));
                    }

                    // Sent only on focus loss and after formatting, so the listener receives the
                    // formatted selling price text.
                    if (editText.getId() == R.id.etSPValue) {
                        if (!TextUtils.isEmpty(sellingPriceValue.getText())) {
                            listener.onUnitChanged(getAdapterPosition() - 2, sellingPriceValue.getText().toString());
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The last row holds two buttons whose clicks go to the listener; the add button's enabled
     * state comes from footerEnabled at bind time.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppFontButton cancelButton;
        private final AppFontButton addButton;

        private ItemChangeListener listener;

        public FooterViewHolder(View itemView) {
            super(itemView);

            cancelButton = (AppFontButton) itemView.findViewById(R.id.btnCancel);
            addButton = (AppFontButton) itemView.findViewById(R.id.btnAdd);

            cancelButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
        }

        public void setListener(ItemChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The cancel button reports onMultiVariantOpened and the add button reports
            // onCancelled.
            switch (view.getId()) {
                case R.id.btnCancel:
                    listener.onMultiVariantOpened();
                    break;
                case R.id.btnAdd:
                    listener.onCancelled();
                    break;
            }
        }
    }

    private boolean isStartHeaderPosition(int position) {
        return position == 0;
    }

    private boolean isVariantHeaderPosition(int position) {
        return position == 1;
    }

    /**
     * The footer sits right after the last product, e.g. 3 products put it at position 5, and an
     * empty list puts it at 2.
     */
    private boolean isFooterPosition(int position) {
        return position == items.size() + 2;
    }

    @Override
    public int getItemCount() {
        // Products plus the two headers and the footer, so an empty list still shows three rows.
        return items.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The header checks run before the footer check, and every remaining position is a product
        // row of type 2.
        if (isStartHeaderPosition(position)) {
            return 0;
        }
        if (isVariantHeaderPosition(position)) {
            return 1;
        }
        if (isFooterPosition(position)) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The listener is set on every bind because holders are recycled and are created without
        // one.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder castedHolder = (HeaderViewHolder) holder;
            castedHolder.setListener(listener);
            // Without header data the holder keeps its earlier content or its inflated state.
            if (headerInfo != null) {
                castedHolder.productName.setText(AppUtils.valueOrNotApplicable(context, headerInfo.getCode()));
                castedHolder.competitivePrice.setText(AppUtils.formatCurrency(context, headerInfo.getTitle(), false));
                castedHolder.productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
                castedHolder.productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
                // Loads the image from headerInfo.getStatusText(), showing default_img while it
                // loads and when loading fails.
                castedHolder.productImage.loadImage(context, headerInfo.getStatusText());
                castedHolder.attribute1.setText(AppUtils.valueOrNotApplicable(context, headerInfo.getSubtitle()));

                // The view-more toggle appears only when a second attribute exists; its checked
                // state is left unchanged here.
                if (!TextUtils.isEmpty(headerInfo.getPriceText())) {
                    castedHolder.attribute2.setText(AppUtils.valueOrNotApplicable(context, headerInfo.getPriceText()));
                    castedHolder.viewMoreToggle.setVisibility(View.VISIBLE);
                } else {
                    castedHolder.viewMoreToggle.setVisibility(View.GONE);
                }

                // The description goes into the error area with LinkMovementMethod so that link
                // spans in it respond to taps.
                if (!TextUtils.isEmpty(headerInfo.getDescription())) {
                    castedHolder.errorText.setText(headerInfo.getDescription());
                    castedHolder.errorText.setMovementMethod(LinkMovementMethod.getInstance());
                    castedHolder.errorLayout.setVisibility(View.VISIBLE);
                } else {
                    castedHolder.errorLayout.setVisibility(View.GONE);
                }
            }

        } else if (holder instanceof VariantsViewHolder) {
            VariantsViewHolder castedHolder = (VariantsViewHolder) holder;
            // Exactly one variant clears and hides the list and its title. Above one, the layout
            // manager and shared adapter are attached only if none is set yet, so rebinding does
            // not reset the list. Zero or negative counts change nothing.
            if (variantCount == 1) {
                castedHolder.variantsList.setAdapter(null);
                castedHolder.variantsList.setVisibility(View.GONE);
                castedHolder.variantsHeader.setVisibility(View.GONE);
            } else if (variantCount > 1 && castedHolder.variantsList.getAdapter() == null) {
                LinearLayoutManager variantsLlm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                castedHolder.variantsList.setLayoutManager(variantsLlm);
                castedHolder.variantsList.setAdapter(variantAdapter);
            }

        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder castedHolder = (ItemViewHolder) holder;
            // The listener is set first because the setChecked and setText calls below fire
            // onCheckedChanged and the watchers, and both call it.
            castedHolder.setListener(listener);
            // Adapter position minus 2 gives the list index, e.g. position 2 reads items.get(0).
            ProductListing listItem = items.get(position - 2);
            ProductListing.ValidationErrors validationErrors = listItem.getErrors();

            // Restores the saved expanded state; a change here also runs onCheckedChanged, which
            // shows or hides the form.
            castedHolder.expandToggle.setChecked(listItem.isExpanded());
            castedHolder.nameLabel.setVisibility(View.GONE);
            castedHolder.nameValue.setText(listItem.getName());
            castedHolder.supcValue.setText(listItem.getSupc());

            // Each field is set to its value or to empty text, so a recycled holder never keeps
            // the previous product's input. Each setText also runs that field's watcher, which
            // reports to the listener when the new text differs from what the holder showed
            // before.
            if (!TextUtils.isEmpty(listItem.getSku())) {
                castedHolder.skuValue.setText(listItem.getSku());
            } else {
                castedHolder.skuValue.setText("");
            }

            if (!TextUtils.isEmpty(listItem.getCostPrice())) {
                castedHolder.inventoryValue.setText(listItem.getCostPrice());
            } else {
                castedHolder.inventoryValue.setText("");
            }

            if (!TextUtils.isEmpty(listItem.getInventory())) {
                castedHolder.sellingPriceValue.setText(listItem.getInventory());
            } else {
                castedHolder.sellingPriceValue.setText("");
            }

            if (!TextUtils.isEmpty(listItem.getNsp())) {
                castedHolder.netSellingPriceValue.setText(listItem.getNsp());
            } else {
                castedHolder.netSellingPriceValue.setText("");
            }

            // Without a competitive price the row shows the not-applicable text and hides the
            // match button, since there is nothing to copy.
            if(TextUtils.isEmpty(listItem.getCompetitivePrice())) {
                castedHolder.competitivePriceValue.setText(context.getString(R.string.not_applicable_string));
                castedHolder.matchPriceButton.setVisibility(View.GONE);
            } else {
                castedHolder.competitivePriceValue.setText(AppUtils.formatCurrency(context, listItem.getCompetitivePrice(), false));
                castedHolder.matchPriceButton.setVisibility(View.VISIBLE);
            }


            if (!TextUtils.isEmpty(listItem.getMrp())) {
                castedHolder.mrpValue.setText(listItem.getMrp());
            } else {
                castedHolder.mrpValue.setText("");
            }
            if (!TextUtils.isEmpty(listItem.getSla())) {
                castedHolder.slaValue.setText(listItem.getSla());
            } else {
                castedHolder.slaValue.setText("");
            }

            // The alert icon and summary line show the first error whenever any error exists; each
            // field below shows its own message only when that message is non-empty.
            if (validationErrors.hasErrors()) {
                castedHolder.alertIcon.setVisibility(View.VISIBLE);
                castedHolder.errorText.setText(listItem.getErrors().firstError());
                castedHolder.errorLayout.setVisibility(View.VISIBLE);
            } else {
                castedHolder.alertIcon.setVisibility(View.GONE);
                castedHolder.errorLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(validationErrors.getSkuError())) {
                castedHolder.skuErrorText.setText(validationErrors.getSkuError());
                castedHolder.skuErrorLayout.setVisibility(View.VISIBLE);
            } else {
                castedHolder.skuErrorLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(validationErrors.getInventoryError())) {
                castedHolder.inventoryErrorText.setText(validationErrors.getInventoryError());
                castedHolder.inventoryErrorLayout.setVisibility(View.VISIBLE);
            } else {
                castedHolder.inventoryErrorLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(validationErrors.getSellingPriceError())) {
                castedHolder.sellingPriceErrorText.setText(validationErrors.getSellingPriceError());
                castedHolder.sellingPriceErrorLayout.setVisibility(View.VISIBLE);
            } else {
                castedHolder.sellingPriceErrorLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(validationErrors.getMrpError())) {
                castedHolder.mrpErrorText.setText(validationErrors.getMrpError());
                castedHolder.mrpErrorLayout.setVisibility(View.VISIBLE);
            } else {
                castedHolder.mrpErrorLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(validationErrors.getSlaError())) {
                castedHolder.slaErrorText.setText(validationErrors.getSlaError());
                castedHolder.slaErrorLayout.setVisibility(View.VISIBLE);
            } else {
                castedHolder.slaErrorLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder castedHolder = (FooterViewHolder) holder;
            castedHolder.setListener(listener);
            // The add button is disabled whenever footerEnabled is false; setFooterEnabled rebinds
            // this row to apply a new value.
            castedHolder.addButton.setEnabled(footerEnabled);
        }
    }

    // The two header rows come before the list items
    public int toAdapterPosition(int positionInListItems) {
        // For example, list index 3 maps to adapter position 5; the holders reverse this with
        // getAdapterPosition() - 2.
        return positionInListItems + 2;
    }

}
