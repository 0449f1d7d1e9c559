/*
 * Wires the action buttons of one order package row according to the order category tab. For
 * pending packages it sets up an out-of-stock button and an add-to-print checkbox. Each click
 * either goes to the SdiCallback listener or adds the package straight to the printPackages list
 * of the hosting NonSDListActivity's adapter. For printed packages it sets up a reprint button,
 * which hands a Bundle to the PrintOptionListener, and a manifest button whose text, icon and
 * click handling follow the package's manifest status. The static lastPackageReference is shared
 * by every row and remembers the package last sent to print, so a later bind can force that
 * package's checkbox state.
 */
package com.ixsavio.seller.order.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.util.TextHelper;
import com.ixsavio.seller.R;
import com.ixsavio.seller.order.adapter.OrderPackageAdapter;
import com.ixsavio.seller.network.model.response.GetOrderPackagesResponse;
import com.ixsavio.seller.order.activity.NonSDListActivity;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.sdi.SDIHelper;
import com.ixsavio.seller.order.sdi.SdiCallback;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance per bound row. It keeps the row view and the adapter position so its click handlers
 * can report back through the listener with the right index.
 */
public class OrderItemViewHelper {
    private Context context;
    private View itemView;
    /**
     * Receives package clicks, updates and actions, and is also handed to SDIHelper when a single
     * item is marked out of stock.
     */
    private SdiCallback listener;
    /**
     * Recomputed on every print click from the checkbox icon; true means the row was already
     * checked before this click.
     */
    boolean selected = false;
    private AppFontButton primaryButton;
    private AppFontButton printButton;
    private View separator;
    private FrameLayout printLayout;
    private PrintOptionListener printListener;
    /**
     * Shared by all instances. It is set to a package reference code when a package is sent to
     * print outside selection mode, and cleared when that same package is unchecked in selection
     * mode.
     */
    private static String lastPackageReference = null;
    /**
     * Adapter position passed back in every listener call and to SDIHelper.
     */
    private int position;

    /**
     * Stores the row's context, view, listener and position; the views themselves are looked up
     * later in bindButtons.
     */
    public OrderItemViewHelper(final OrderPackageAdapter adapter, final Context context, final View itemView,
                               SdiCallback listener, final GetOrderPackagesResponse.Payload.Package pack, int pos) {
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
        this.position = pos;
    }

    /**
     * Must be set before a printed row's reprint button is clicked, because that handler calls it
     * without a null check.
     */
    public void setPrintListener(PrintOptionListener printListener){
        this.printListener = printListener;
    }
    /**
     * Looks up the row's views and attaches handlers by category. When selectionMode is 1, the
     * print button works as a checkbox. When select is non-null, it forces the check state of the
     * package matching lastPackageReference. Nothing happens when itemView is null, and COMPLETED
     * rows get no handlers.
     */
    public void bindButtons(final OrdersFragment.ORDER_CATEGORY category, final GetOrderPackagesResponse.Payload.Package orderPackage, final int selectionMode, final Boolean select) {
        if (itemView != null) {
            primaryButton = (AppFontButton) itemView.findViewById(R.id.btnOutofStock);
            separator = itemView.findViewById(R.id.view_separator);
            // All four views must exist in the row layout, and the button and frame casts must
            // match their layout types.
            printLayout = (FrameLayout) itemView.findViewById(R.id.llAddPrint);
            printButton = (AppFontButton) itemView.findViewById(R.id.btnAddPrint);
            Boolean selfShip = false;

            // A package counts as self-ship if any item has a details label, and the scan stops at
            // the first one found. An empty item list leaves it false.
            for (int i = 0; i < orderPackage.getItems().size(); i++) {
                if (orderPackage.getItems().get(i).getDetailsLabel() != null) {
                    selfShip = true;
                    break;
                }


            }
            // Copied to a final local so the click listeners below can capture it.
            final boolean isSelfShip = selfShip;

            // Categories are matched by their title resource id, not by enum identity.
            if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PENDING.getTitleResId()) {
                primaryButton.setText(context.getString(R.string.mark_oos));
                printButton.setText(context.getString(R.string.add_to_print));
                // The out-of-stock button is shown only for single-item packages. INVISIBLE hides
                // it but keeps its layout space, so the row does not reflow.
                if (orderPackage.getItems().size() > 1) {
                    primaryButton.setVisibility(View.INVISIBLE);
                    separator.setVisibility(View.INVISIBLE);
                } else {
                    primaryButton.setVisibility(View.VISIBLE);
                    separator.setVisibility(View.VISIBLE);
                }
                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<CharSequence> itemRef = new ArrayList<>();

                        // With exactly one item, its item reference code is marked out of stock
                        // directly. Otherwise the listener handles the click, with -1 as the
                        // selection mode argument.
                        if (orderPackage.getItems().size() == 1) {
                            itemRef.add(orderPackage.getItems().get(0).getItemReferenceCode());
                            SDIHelper.markOutOfStock(context, itemRef, listener, position, orderPackage, selectionMode);
                        } else {
                            listener.onPackageButtonClick(orderPackage, position, -1, primaryButton);
                        }
                    }
                });
                printLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (selectionMode == 1) {

                                // The current check state is read back from the left compound
                                // drawable by comparing its bitmap with the selected-checkbox
                                // bitmap. Both drawables must be BitmapDrawable, or the casts
                                // throw.
                                Drawable checkboxDrawable = printButton.getCompoundDrawables()[0];
                                Drawable compareDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter);

                                Bitmap checkboxBtimap = ((BitmapDrawable) checkboxDrawable).getBitmap();
                                Bitmap compareBitmap = ((BitmapDrawable) compareDrawable).getBitmap();

                                if (compareBitmap == checkboxBtimap) {
                                    selected = true;
                                } else {
                                    selected = false;
                                }
                                // Checking an unchecked row: the icon switches to selected first,
                                // then the package is routed by how it ships and is invoiced.
                                if (!selected) {
                                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter), null, null, null);
                                    // Example: fulfillment mode VENDOR_SELF, an invoice option
                                    // other than AUTO, or any labelled item sends the click to the
                                    // listener. Only AUTO-invoiced, non-VENDOR_SELF packages
                                    // without labels are added locally, and this needs context to
                                    // be a NonSDListActivity.
                                    if ("VENDOR_SELF".equals(orderPackage.getFulfillmentMode()) || !"AUTO".equals(orderPackage.getInvoiceOption()) || isSelfShip) {
                                        listener.onPackageButtonClick(orderPackage, position, selectionMode, printButton);
                                    } else {
                                        int selPos = ((NonSDListActivity) context).adapter.printPackages.indexOf(orderPackage);
                                        // indexOf relies on the package's equals, so an already
                                        // listed package is neither added again nor recounted.
                                        if (selPos == -1) {
                                            ((NonSDListActivity) context).adapter.printPackages.add(orderPackage);
                                            ((NonSDListActivity) context).showSelectedCount(((NonSDListActivity) context).adapter.printPackages);
                                        }
                                    }
                                } else {
                                    // Unchecking the remembered package clears
                                    // lastPackageReference, so a later bind no longer forces its
                                    // state. Every uncheck is then reported to the listener.
                                    if (lastPackageReference != null) {
                                        if (lastPackageReference.equals(orderPackage.getPackageReferenceCode()))
                                            lastPackageReference = null;
                                    }
                                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_filter),
                                            null, null, null);
                                    listener.onPackageButtonClick(orderPackage, position, selectionMode, printButton);
                                }

                            } else {
                                // Outside selection mode, qualifying packages are shown checked
                                // and passed to the listener with mode 0. All others trigger
                                // onPackageUpdate with the position given twice and both flags
                                // true.
                                if ("VENDOR_SELF".equals(orderPackage.getFulfillmentMode()) || !"AUTO".equals(orderPackage.getInvoiceOption()) || isSelfShip) {
                                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter), null, null, null);
                                    listener.onPackageButtonClick(orderPackage, position, 0, printButton);
                                } else {
                                    listener.onPackageUpdate(orderPackage, position, position, true, true);
                                }
                                // Remembered so that a later bind in selection mode can apply the
                                // select argument to this package.
                                lastPackageReference = orderPackage.getPackageReferenceCode();
                            }
                        }
                    }
                });
                // On each bind in selection mode the checkbox is reset to unchecked, then set to
                // checked if printPackages already holds this package. This keeps a reused row
                // view from showing the previous package's icon.
                if (selectionMode == 1) {
                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_filter), null, null, null);
                    for (int i = 0, len = ((NonSDListActivity) context).adapter.printPackages.size(); i < len; i++) {
                        if (((NonSDListActivity) context).adapter.printPackages.indexOf(orderPackage) != -1) {
                            printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter), null, null, null);
                        }
                    }
                    // Only for the remembered package, a non-null select forces the state. True
                    // adds the package to printPackages once, tracking an add-to-print event, and
                    // checks it. False unchecks it and notifies the listener.
                    if (lastPackageReference != null) {
                        if (lastPackageReference.equals(orderPackage.getPackageReferenceCode())) {
                            if (select != null) {
                                if (select) {
                                    if (((NonSDListActivity) context).adapter.printPackages.indexOf(orderPackage) == -1) {
                                        OrderTrackingEvents.trackAddToPrint();
                                        ((NonSDListActivity) context).adapter.printPackages.add(orderPackage);
                                    }
                                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter), null, null, null);
                                } else {
                                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_filter), null, null, null);
                                    listener.onPackageButtonClick(orderPackage, position, selectionMode, printButton);
                                }
                            }
                        }
                    }
                } else {
                    Logger.debug("rowan");
                    // Without selection mode the print button shows no checkbox icon at all.
                    printButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PRINTED.getTitleResId()) {
                // Printed packages always show the Reprint button and its separator.
                primaryButton.setText(context.getString(R.string.Reprint));
                primaryButton.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            List<GetOrderPackagesResponse.Payload.Package> subOrderList = new ArrayList<>();
                            subOrderList.add(orderPackage);
                            // The Bundle carries the button text as the print title, the package
                            // under both the printed and manifest keys, and order category 1.
                            Bundle args = new Bundle();
                            args.putString("print_title", primaryButton.getText().toString());
                            args.putSerializable("printed_suborder", orderPackage);
                            args.putInt("order_category", 1);
                            args.putSerializable("manifest_suborder", orderPackage);
                            Logger.debug("courierview onPrintOptionselectedListener");
                            printListener.onPrintRequested(args);

                        }
                    }
                });

                // The button and its surrounding frame both hand the manifest action to the
                // listener with this row's position.
                printButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPackageAction(orderPackage, printButton,position);
                    }
                });
                printLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPackageAction(orderPackage, printButton,position);
                    }
                });
                // getManifestStatus must be non-null here. Manifest shows plain text with no icon.
                // Manifested shows a tinted label and a tick, and removes the button's own handler
                // while the frame's stays. Manifest_error shows a red alert with error and retry
                // text. Any other status leaves the text as it was.
                if (orderPackage.getManifestStatus().equals("Manifest")) {
                    printButton.setText(context.getString(R.string.Manifest));
                    printButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else if (orderPackage.getManifestStatus().equals("Manifested")) {
                    printButton.setText(TextHelper.colorSubstring("Manifested", "Manifested", ContextCompat.getColor(context, R.color.color_label)));
                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.tick), null, null, null);
                    printButton.setOnClickListener(null);
                } else if (orderPackage.getManifestStatus().equals("Manifest_error")) {
                    printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.alert_red), null, null, null);
                    SpannableString errorSpan = TextHelper.colorSubstring(context.getString(R.string.error_printed), context.getString(R.string.error_printed), ContextCompat.getColor(context, R.color.theme_red));
                    SpannableString retrySpan = TextHelper.colorSubstring(context.getString(R.string.retry), context.getString(R.string.retry), ContextCompat.getColor(context, R.color.theme_blue));
                    // TextUtils.concat keeps the separate color spans of the error part and the
                    // retry part in the combined label.
                    printButton.setText(TextUtils.concat(errorSpan, retrySpan));


                }

            } else if (category.getTitleResId() == OrdersFragment.ORDER_CATEGORY.COMPLETED.getTitleResId()) {
            }

        }
    }

}
