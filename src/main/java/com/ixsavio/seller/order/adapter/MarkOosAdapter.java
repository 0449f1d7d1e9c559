/*
 * Drives a form list for one order package shown by MarkOOSActivity. The list has an optional
 * header row with AWB, courier and invoice inputs, then one card with an IMEI input and
 * barcode-scan button for each package item that has a details label, then a footer whose buttons
 * call back into the activity. The items list marks the header and footer with null entries around
 * the labelled items, and getItemViewType picks the row type from those positions. Focus listeners
 * and ItemTextWatcher instances keep the public filled flags, imeiFilled and the entered values
 * current as the user types. openScanner must run before setScannedText, because it stores the
 * field that receives the scan result.
 */
package com.ixsavio.seller.order.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.activity.MarkOOSActivity;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontEditText;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;
import app.ui.util.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MarkOosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Validation flags for the header fields, set by the focus listeners and watchers. They are
     * also set true when the field is hidden or the header row is absent.
     */
    public Boolean courierFilled = false;
    public Boolean awbFilled = false;
    public Boolean invoiceFilled = false;
    /**
     * Static, so every instance shares it; it holds the list size of the most recently constructed
     * adapter that had package data. The IMEI watcher compares it with imeiFilled to tell whether
     * a header row is present.
     */
    static int itemCount;
    /**
     * The header's holder; watchers and focus listeners reach the header's error views through it.
     */
    private HeaderViewHolder headerHolder;
    private Context context;
    private MarkOOSActivity activity;

    /**
     * A null at index 0 marks a header row and the trailing null marks the footer. The entries
     * between are the labelled package items in package order.
     */
    List<GetOrderPackagesResponse.Payload.Package.Item> items = new ArrayList<GetOrderPackagesResponse.Payload.Package.Item>();
    GetOrderPackagesResponse.Payload.Package packageData;
    /**
     * Last non-empty text typed into each header field; emptying a field clears only its flag, not
     * this value.
     */
    public String courierName, awbNumber, invoiceNumber;
    /**
     * One entry per labelled item, in list order without header or footer; an entry becomes true
     * once that item's IMEI field has text. It stays null when the package data was null.
     */
    public List<Boolean> imeiFilled;
    /**
     * Sub-order codes of all package items, including those without a details label.
     */
    public List<String> suborderCodes = new ArrayList<>();
    /**
     * Maps every sub-order code to its typed IMEI. Codes start mapped to null, and items without a
     * details label keep null.
     */
    public HashMap<String, String> imeiValues = new HashMap<String, String>();
    /**
     * Field that receives the next scan result; openScanner sets it.
     */
    private AppFontEditText scanTarget;

    /**
     * Builds items, imeiFilled, suborderCodes and imeiValues from the package. With null package
     * data the lists stay empty, imeiFilled stays null and itemCount keeps its previous value.
     */
    public MarkOosAdapter(Context context, GetOrderPackagesResponse.Payload.Package packageData,
                          MarkOOSActivity activity) {

        new ArrayList<>();

        if (packageData != null) {
            this.packageData = packageData;
            // Starts with one false per package item; the loop sets unlabelled items to true, and
            // those entries are filtered out below.
            imeiFilled = new ArrayList<>(Collections.nCopies(packageData.getItems().size(), false));
            new ArrayList<>(Collections.nCopies(packageData.getItems().size(), null));

            // Adds the header placeholder when the AWB and courier fields (VENDOR_SELF) or the
            // invoice field (MANUAL) may be shown; either match is enough.
            if ("VENDOR_SELF".equalsIgnoreCase(packageData.getFulfillmentMode()) ||
                    "MANUAL".equalsIgnoreCase(packageData.getInvoiceOption())) {
                items.add(null);
            }
            for (int i = 0; i < packageData.getItems().size(); i++) {

                suborderCodes.add(packageData.getItems().get(i).getSuborderCode());

                imeiValues.put(packageData.getItems().get(i).getSuborderCode(), null);

                // Items without a details label get no card and count as already filled.
                if (packageData.getItems().get(i).getDetailsLabel() != null) {
                    items.add(packageData.getItems().get(i));
                } else {
                    imeiFilled.set(i, true);
                }


            }
            // Keeps only the false entries, which leaves one entry per labelled item. For example,
            // items A (labelled), B (unlabelled) and C (labelled) give [false, true, false], which
            // becomes [false, false].
            List<Boolean> imeiFilledtemp = new ArrayList<Boolean>();

            for (int i = 0; i < imeiFilled.size(); i++) {
                if (!imeiFilled.get(i))

                    imeiFilledtemp.add(imeiFilled.get(i));
            }
            imeiFilled.clear();
            imeiFilled.addAll(imeiFilledtemp);
            // Footer placeholder, appended last.
            items.add(null);

            packageData.getPackageReferenceCode();
            // Example: a header, two labelled items and the footer give 4.
            itemCount = items.size();
        }

        this.context = context;
        this.activity = activity;
    }

    /**
     * Type 1 inflates the header and stores its holder in headerHolder, type 2 inflates an item
     * card, and any other type inflates the footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_to_print_header_item, parent, false);
            headerHolder = new HeaderViewHolder(view, context, this);
            holder = headerHolder;
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_to_print_card_item, parent, false);
            holder = new ItemViewHolder(view, context, this);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oos_list_footer, parent, false);
            holder = new FooterViewHolder(view, context, activity);
        }

        return holder;

    }


    /**
     * View references for one item card. imeiWatcher is the watcher currently attached to
     * imeiInput, so the next bind can remove it before adding its own.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View cardView;
        final AppFontTextView productName;
        GlideImageView productIcon;
        final AppFontTextView productAttribute;
        AppFontEditText imeiInput;
        AppFontTextView imeiError;
        ImageView barcodeButton;
        TextWatcher imeiWatcher;


        ItemViewHolder(View view, Context context, MarkOosAdapter adapter) {
            super(view);
            cardView = view.findViewById(R.id.card_view_oos);
            productIcon = (GlideImageView) view.findViewById(R.id.oos_product_icon);
            productName = (AppFontTextView) view.findViewById(R.id.tv_product_name_oos);
            productAttribute = (AppFontTextView) view.findViewById(R.id.tv_product_attribute_oos);
            imeiInput = (AppFontEditText) view.findViewById(R.id.edttxtImeiNumber);
            TextHelper.setNormalTint(context, imeiInput);
            imeiError = (AppFontTextView) view.findViewById(R.id.tvImeiError);
            barcodeButton = (ImageView) view.findViewById(R.id.img_barcode);



        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private AppFontEditText awbInput;
        private AppFontEditText courierInput;
        private AppFontEditText invoiceInput;
        private AppFontTextView awbError, courierError, invoiceError;

        HeaderViewHolder(final View view, Context context, MarkOosAdapter adapter) {
            super(view);
            awbInput = (AppFontEditText) view.findViewById(R.id.edttxtawbNumber);
            TextHelper.setNormalTint(context, awbInput);

            courierInput = (AppFontEditText) view.findViewById(R.id.edttxtCourierName);
            TextHelper.setNormalTint(context, courierInput);

            invoiceInput = (AppFontEditText) view.findViewById(R.id.edttxtinvoiceNumber);
            TextHelper.setNormalTint(context, invoiceInput);

            awbError = (AppFontTextView) view.findViewById(R.id.tvawbError);

            courierError = (AppFontTextView) view.findViewById(R.id.tvCourierNameError);

            invoiceError = (AppFontTextView) view.findViewById(R.id.tvInvoiceError);

            // Header fields get a null holder and position -1, since those two values are read
            // only for the IMEI field.
            awbInput.setOnFocusChangeListener(adapter.createFocusListener(null, -1));
            courierInput.setOnFocusChangeListener(adapter.createFocusListener(null, -1));
            invoiceInput.setOnFocusChangeListener(adapter.createFocusListener(null, -1));
            awbInput.addTextChangedListener(new ItemTextWatcher(awbInput, null, -1, adapter));
            courierInput.addTextChangedListener(new ItemTextWatcher(courierInput, null, -1, adapter));
            invoiceInput.addTextChangedListener(new ItemTextWatcher(invoiceInput, null, -1, adapter));

        }

    }


    /**
     * The three buttons call returnResultAndFinish, closeScreen and submitSuborder on the
     * activity; onBindViewHolder leaves only the submit button visible.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout okButton, cancelButton, submitButton;

        FooterViewHolder(final View view, Context context, final MarkOOSActivity activity) {
            super(view);
            okButton = (LinearLayout) view.findViewById(R.id.ok_linear_button);
            cancelButton = (LinearLayout) view.findViewById(R.id.cancle_linear_button);
            submitButton = (LinearLayout) view.findViewById(R.id.submit_linear_button);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.returnResultAndFinish();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.closeScreen();

                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.submitSuborder();
                }
            });
        }

    }

    /**
     * Joins at most the first two attribute values with commas, skips null entries and drops the
     * trailing comma. So [Red, XL, Cotton] gives "Red,XL", and a null list gives an empty string.
     */
    public String joinAttributes(List<GetOrderPackagesResponse.Payload.Package.Item.Attribute> attributeValues) {

        StringBuilder builder = new StringBuilder();

        if (attributeValues != null) {
            for (int i = 0; i < attributeValues.size() && i < 2; ++i) {
                if (attributeValues.get(i) != null) {
                    builder.append(attributeValues.get(i).getValue() + ",");
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }


    /**
     * Checks a field when it loses focus. An empty field shows its error view and sets its flag
     * false; a non-empty field hides the error view and sets its flag true. The field's view id
     * chooses the flag, and holder and position are used only for the IMEI field. Any exception,
     * including a failed cast of a view that is not an AppFontEditText, is printed and swallowed.
     */
    public View.OnFocusChangeListener createFocusListener(final MarkOosAdapter.ItemViewHolder holder, final int position) {

        return new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {

                    EditText field = (AppFontEditText) v;

                    if (!hasFocus) {
                        if (field.getId() == R.id.edttxtImeiNumber) {
                            // Example: with a header row, the card at list position 2 maps to
                            // imeiFilled index 1.
                            int index = items.get(0) == null ? position - 1 : position;

                            if (field.getText().toString() != null && !field.getText().toString().isEmpty()) {
                                holder.imeiError.setVisibility(View.GONE);
                                // A header row shifts every card down by one, so the index is
                                // reduced by one when the header is present.
                                imeiFilled.set(index, true);
                            } else {
                                holder.imeiError.setVisibility(View.VISIBLE);
                                imeiFilled.set(index, false);
                            }
                        } else if (field.getId() == R.id.edttxtawbNumber) {

                            if (field.getText().toString() != null && !field.getText().toString().isEmpty()) {
                                headerHolder.awbError.setVisibility(View.GONE);
                                awbFilled = true;
                            } else {
                                headerHolder.awbError.setVisibility(View.VISIBLE);
                                awbFilled = false;
                            }
                        } else if (field.getId() == R.id.edttxtinvoiceNumber) {

                            if (field.getText().toString() != null && !field.getText().toString().isEmpty()) {
                                headerHolder.invoiceError.setVisibility(View.GONE);
                                invoiceFilled = true;
                            } else {
                                headerHolder.invoiceError.setVisibility(View.VISIBLE);
                                invoiceFilled = false;
                            }
                        } else if (field.getId() == R.id.edttxtCourierName) {

                            if (field.getText().toString() != null && !field.getText().toString().isEmpty()) {
                                headerHolder.courierError.setVisibility(View.GONE);
                                courierFilled = true;
                            } else {
                                headerHolder.courierError.setVisibility(View.VISIBLE);
                                courierFilled = false;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Reacts to every edit after it is applied. A non-empty header field stores its text and hides
     * its error; an empty one shows the error and clears its flag. For the IMEI field it also
     * stores the text in imeiValues under the sub-order code of the item at this list position.
     */
    private class ItemTextWatcher implements TextWatcher {

        private View view;
        private ItemViewHolder holder;
        private int position;
        private MarkOosAdapter adapter;

        private ItemTextWatcher(View view, ItemViewHolder holder, int position, MarkOosAdapter adapter) {
            this.view = view;
            this.holder = holder;
            this.position = position;
            this.adapter = adapter;
        }


        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            switch (view.getId()) {
                case R.id.edttxtCourierName:

                    if (str.length() > 0) {
                        headerHolder.courierError.setVisibility(View.GONE);
                        adapter.courierFilled = true;
                        adapter.courierName = str;
                    } else {
                        headerHolder.courierError.setVisibility(View.VISIBLE);
                        adapter.courierFilled = false;
                    }
                    break;
                // Example: a header, two labelled items and the footer give itemCount 4 and two
                // imeiFilled entries; 4 - 1 is not 2, so the else branch shifts the index down by
                // one. Without a header, two items and the footer give 3 - 1 = 2, and positions
                // are used directly.
                case R.id.edttxtImeiNumber:
                    // without a header row, list positions match the imeiFilled indexes
                    if (itemCount - 1 == adapter.imeiFilled.size()) {

                        if (str.length() > 0) {
                            adapter.imeiValues.put(adapter.items.get(position).getSuborderCode(), str);
                            holder.imeiError.setVisibility(View.GONE);
                            adapter.imeiFilled.set(position, true);

                        } else {
                            holder.imeiError.setVisibility(View.VISIBLE);
                            adapter.imeiFilled.set(position, false);
                        }

                    } else {
                        if (str.length() > 0) {
                            // The item lookup uses the raw list position, since items contains the
                            // header placeholder; only imeiFilled is indexed without it.
                            adapter.imeiValues.put(adapter.items.get(position).getSuborderCode(), str);
                            holder.imeiError.setVisibility(View.GONE);
                            adapter.imeiFilled.set(position - 1, true);

                        } else {
                            holder.imeiError.setVisibility(View.VISIBLE);
                            adapter.imeiFilled.set(position - 1, false);
                        }
                    }
                    break;
                case R.id.edttxtawbNumber:
                    if (str.length() > 0) {
                        headerHolder.awbError.setVisibility(View.GONE);
                        adapter.awbFilled = true;
                        adapter.awbNumber = str;
                    } else {
                        headerHolder.awbError.setVisibility(View.VISIBLE);
                        adapter.awbFilled = false;
                    }

                    break;
                case R.id.edttxtinvoiceNumber:
                    if (str.length() > 0) {
                        headerHolder.invoiceError.setVisibility(View.GONE);
                        adapter.invoiceFilled = true;
                        adapter.invoiceNumber = str;
                    } else {
                        headerHolder.invoiceError.setVisibility(View.VISIBLE);
                        adapter.invoiceFilled = false;
                    }

                    break;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Writes the result into the field stored by the last openScanner call. Setting the text also
     * fires that field's watcher, so imeiValues and imeiFilled update as if the code were typed.
     */
    public void setScannedText(String result) {
        scanTarget.setText(result);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Position 0 is the header only when it holds the null placeholder and more rows follow.
     * Otherwise there is no header, so the three header flags are set true here. A list holding
     * only the footer returns the footer type at 0, and the last position returns the footer type.
     * Example: [null, A, B, null] gives 1, 2, 2, 3, and [A, null] gives 2, 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (items.get(position) == null && items.size() > 1) {
                return 1;// header
            }
            invoiceFilled = true;
            awbFilled = true;
            courierFilled = true;
            return items.size() == 1 ? 3 : 2; // item
        } else if (position == items.size() - 1) {
            return 3;
        } else {
            return 2;// item
        }


    }

    /**
     * Rewires each reused row for its position. Item cards get a new focus listener, text watcher
     * and scan button tied to this position. The header shows or hides its fields according to the
     * package settings, and the footer shows only the submit button.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder barcodeItemViewHolder = (ItemViewHolder) holder;

            if (items.get(position).getDetailsLabel() != null) {
                barcodeItemViewHolder.cardView.setVisibility(View.VISIBLE);
            } else {
                barcodeItemViewHolder.cardView.setVisibility(View.GONE);
                // The raw position is used as the index here; in practice this
                // branch is not reached, because only labelled items are added to the list.
                imeiFilled.set(position, true);
            }

            final GetOrderPackagesResponse.Payload.Package.Item item = items.get(position);
            // setOnFocusChangeListener replaces the previous listener, so only the text watcher
            // needs explicit removal.
            barcodeItemViewHolder.imeiInput.setOnFocusChangeListener(createFocusListener(barcodeItemViewHolder, position));
            // A new watcher is added on every bind, and the earlier one is removed from the reused
            // EditText.
            barcodeItemViewHolder.imeiInput.removeTextChangedListener(barcodeItemViewHolder.imeiWatcher);
            barcodeItemViewHolder.imeiWatcher = new ItemTextWatcher(barcodeItemViewHolder.imeiInput, barcodeItemViewHolder, position, MarkOosAdapter.this);
            barcodeItemViewHolder.imeiInput.addTextChangedListener(barcodeItemViewHolder.imeiWatcher);
            barcodeItemViewHolder.productIcon.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
            // With a null large URL no load starts.
            String imageUrl = item.getImageUrl().getLarge();
            if (imageUrl != null) {
                barcodeItemViewHolder.productIcon.loadImage(activity, imageUrl);

            }

            if (item.getProductName() != null) {
                barcodeItemViewHolder.productName.setText(item.getProductName());
            }
            barcodeItemViewHolder.productAttribute.setText(joinAttributes(item.getAttributes()));

            barcodeItemViewHolder.barcodeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderTrackingEvents.trackImeiScanPending();
                    // The scan result reaches this card's IMEI field through setScannedText.
                    openScanner(barcodeItemViewHolder.imeiInput);
                }
            });

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder hh = (HeaderViewHolder) holder;
            // AWB and courier fields are shown only for VENDOR_SELF fulfillment; otherwise they
            // are hidden and their flags set true.
            if (packageData.getFulfillmentMode().equalsIgnoreCase("VENDOR_SELF")) {
                hh.awbInput.setVisibility(View.VISIBLE);
                hh.courierInput.setVisibility(View.VISIBLE);

            } else {
                headerHolder.awbInput.setVisibility(View.GONE);
                headerHolder.courierInput.setVisibility(View.GONE);
                awbFilled = true;
                courierFilled = true;


            }

            // The invoice field is shown only for the exact, case-sensitive value MANUAL;
            // otherwise it is hidden and its flag set true.
            if (packageData.getInvoiceOption().equals("MANUAL")) {

                headerHolder.invoiceInput.setVisibility(View.VISIBLE);

            } else {
                headerHolder.invoiceInput.setVisibility(View.GONE);
                invoiceFilled = true;

            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder ff = (FooterViewHolder) holder;

            ff.submitButton.setVisibility(View.VISIBLE);
            ff.okButton.setVisibility(View.GONE);
            ff.cancelButton.setVisibility(View.GONE);

        } else {
            invoiceFilled = true;
            awbFilled = true;
            courierFilled = true;

        }


    }

    /**
     * Stores the target field first. When the camera permission is missing on Android M or later,
     * it requests that permission with request code 0 and does not start the scan. Otherwise it
     * starts the scan activity for a result with request code 0. A failure to start the scan, such
     * as no activity handling the action, is printed and ignored.
     */
    public void openScanner(AppFontEditText imeiInput) {
        scanTarget = imeiInput;
        Logger.debug("Show camera button pressed. Checking permission.");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // request camera permission
            PermissionHelper.requestPermissions(activity, PermissionHelper.CAMERA_PERMISSIONS, 0);
        } else {
            try {
                Intent intent = new Intent("com.google.zxing.clientsd.android.SCAN");
                activity.startActivityForResult(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
