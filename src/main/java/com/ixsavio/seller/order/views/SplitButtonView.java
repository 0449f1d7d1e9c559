/*
 * Drives the split checkbox and out-of-stock button for one sub-order card in a split-order list.
 * The constructor keeps the adapter both as the selection controller and as the out-of-stock
 * listener, and records the card's position. bind looks up the buttons, restores the checkbox
 * drawable from the adapter's selection, and wires click handling for the order category. bind and
 * setSplitCallback must both run before any click, because the click listener uses printButton and
 * calls splitCallback without null checks. Each click flips the drawable, updates the adapter's
 * selected set and reports the new count to the SelectionListener.
 */
package com.ixsavio.seller.order.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.zxing.client.android.R;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.adapter.SplitOrderAdapter;
import com.ixsavio.seller.order.helper.OrderTrackingEvents;
import com.ixsavio.seller.order.helper.SelectionListener;
import com.ixsavio.seller.order.helper.SplitDataWrapper;
import com.ixsavio.seller.order.sdi.MarkOosListener;
import com.ixsavio.seller.order.sdi.SDIHelper;
import com.ixsavio.uimodule.views.AppFontButton;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class SplitButtonView {

    private Context context;
    private View rootView;
    private AppFontButton outOfStockButton;
    private View addPrintLayout;
    private AppFontButton printButton;
    private int position;
    SplitOrderAdapter splitController;
    private MarkOosListener splitHandler;
    SelectionListener splitCallback;
    /**
     * Recomputed on every click from the drawable currently shown; true means the card was
     * selected before the click.
     */
    boolean selected = false;
    /**
     * True once split mode has been entered. It starts from the constructor argument, and the
     * first click sets it and never clears it.
     */
    Boolean checked = false;
    private View separatorView;

    public SplitButtonView(SplitOrderAdapter splitController, Context context, View view, int position, boolean checkedValue) {

        this.context = context;
        rootView = view;
        this.position = position;
        this.splitController = splitController;
        this.checked = checkedValue;
        this.splitHandler = splitController;

        if (rootView != null) {
            separatorView = rootView.findViewById(com.ixsavio.seller.R.id.view_separator);
        }
    }

    /**
     * Set on printButton or on its enclosing layout depending on category; the clicked view's tag
     * must hold the Suborder.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The first click enters split mode: it shows the empty checkbox and reports this
            // card's position before the toggle below runs.
            if (!checked) {
                checked = true;
                printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_filter),
                        null, null, null);
                splitCallback.onPositionChanged(position);

            }

            // The state is read back from the drawable. Drawables loaded from the same resource
            // share one Bitmap, so reference equality tells whether the selected checkbox is
            // showing. Both drawables must be BitmapDrawables or the casts throw.
            Drawable checkBox = printButton.getCompoundDrawables()[0];
            Drawable unselectedCheckBox = ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter);

            Bitmap bitmap = ((BitmapDrawable) checkBox).getBitmap();
            Bitmap selectedBitmap = ((BitmapDrawable) unselectedCheckBox).getBitmap();

            // Traced from the first click: the empty box is showing, so the bitmaps differ,
            // selected becomes false, "ON" is logged, and the branch below selects the suborder.
            if (selectedBitmap == bitmap) {
                selected = true;
                OrderTrackingEvents.trackSplitToggle("OFF");
            } else {
                selected = false;
                OrderTrackingEvents.trackSplitToggle("ON");
            }

            SplitDataWrapper.Suborder suborder = (SplitDataWrapper.Suborder) v.getTag();

            if (!selected) {
                printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter),
                        null, null, null);
                if (splitController != null) {
                    splitController.setSelected(suborder, true);
                    // checked is always true by this point, so listeners receive true together
                    // with the adapter's updated selected count.
                    splitCallback.onSelectionChanged(checked, splitController.getSelectedCount());
                }
            } else {
                printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_filter),
                        null, null, null);
                if (splitController != null) {
                    splitController.setSelected(suborder, false);
                    splitCallback.onSelectionChanged(checked, splitController.getSelectedCount());
                }
            }
        }
    };

    public void setSplitCallback(SelectionListener callback) {
        this.splitCallback = callback;
    }

    /**
     * Uses the position argument only to compare with the constructor's position. The out-of-stock
     * click uses the stored one.
     */
    public void bind(OrdersFragment.ORDER_CATEGORY orderCategory, int position, SplitDataWrapper.Suborder suborder) {

        if (rootView != null) {
            outOfStockButton = (AppFontButton) rootView.findViewById(com.ixsavio.seller.R.id.btnOutofStock);
            printButton = (AppFontButton) rootView.findViewById(com.ixsavio.seller.R.id.btnAddPrint);
            addPrintLayout = rootView.findViewById(com.ixsavio.seller.R.id.llAddPrint);

            //Restore checkbox
            printButton.setText(context.getString(com.ixsavio.seller.R.string.str_split));
            // Not clickable by default so that, for pending orders, taps reach the enclosing
            // layout. Printed and manifested orders set a listener on this button later, which
            // makes it clickable again.
            printButton.setClickable(false);

            // The drawable is restored in three cases. Before split mode there is no checkbox. If
            // this card's position matches, the box is selected. Otherwise the box is empty unless
            // the adapter's selected list contains this suborder; a null or empty list leaves it
            // empty.
            if (!checked) {
                printButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            } else if (position == this.position) {
                printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter),
                        null, null, null);
            } else {
                printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_filter),
                        null, null, null);

                ArrayList<SplitDataWrapper.Suborder> suborders = splitController.getSelectedSuborders();
                if (suborders != null) {
                    for (int i = 0; i < suborders.size(); i++) {
                        if (suborders.contains(suborder)) {
                            printButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.checkbox_selected_filter),
                                    null, null, null);
                        }
                    }

                }
            }

            // Categories are matched by title resource id. Pending shows "mark OOS" and takes
            // split clicks on the layout. Printed and manifested hide the OOS button and
            // separator, keeping their space, and take clicks on the button itself. Other
            // categories get no listeners.
            if (orderCategory.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PENDING.getTitleResId()) {
                outOfStockButton.setVisibility(View.VISIBLE);
                outOfStockButton.setText(context.getString(com.ixsavio.seller.R.string.mark_oos));
                outOfStockButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String itemReferenceCode = suborder.getItemReferenceCode();
                        // The adapter handles the out-of-stock result as MarkOosListener, along
                        // with this card's constructor position and its suborder.
                        SDIHelper.markOutOfStock(context, itemReferenceCode, splitHandler, SplitButtonView.this.position, suborder);
                    }
                });
                addPrintLayout.setTag(suborder);
                addPrintLayout.setOnClickListener(filterClickListener);
            } else if (orderCategory.getTitleResId() == OrdersFragment.ORDER_CATEGORY.PRINTED.getTitleResId()) {
                if (separatorView != null) {
                    separatorView.setVisibility(View.INVISIBLE);
                }
                outOfStockButton.setVisibility(View.INVISIBLE);
                printButton.setText(context.getString(com.ixsavio.seller.R.string.str_split));
                printButton.setTag(suborder);
                printButton.setOnClickListener(filterClickListener);
            } else if (orderCategory.getTitleResId() == OrdersFragment.ORDER_CATEGORY.MANIFESTED.getTitleResId()) {
                if (separatorView != null) {
                    separatorView.setVisibility(View.INVISIBLE);
                }
                outOfStockButton.setVisibility(View.INVISIBLE);
                printButton.setText(context.getString(com.ixsavio.seller.R.string.str_split));
                printButton.setTag(suborder);
                printButton.setOnClickListener(filterClickListener);
            }
        }
    }
}
