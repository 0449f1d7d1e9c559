/*
 * Keeps one selected text view among its children and reports each switch by tab text. Tabs made
 * from android:entries are added in the constructor, before any children written in the layout, so
 * both kinds take part and entry tabs come first. onFinishInflate then wires the clicks and picks
 * the first text view; Android calls it only after inflation from a layout, so views built in code
 * get no selection handling.
 */
package com.ixsavio.uimodule.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of switch tabs: each child text view in the layout is a tab, or, without children, one tab
 * per item of android:entries; the first one is selected. A tap on another tab selects it and
 * tells the listener the previous and the new tab's text.
 */
public class GenericSwitchTabs extends LinearLayout implements View.OnClickListener {

    public interface OnTabChangeListener {
        void onTabChanged(String prevTabName, String currentTabName);
    }

    private OnTabChangeListener listener;
    private TextView selected;

    /**
     * Built from code, the row keeps the LinearLayout default orientation and gets no entry tabs.
     */
    public GenericSwitchTabs(Context context) {
        super(context);
    }

    public GenericSwitchTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            for (CharSequence entry : entries) {
                TextView tab = new TextView(context);
                tab.setText(entry);
                tab.setGravity(Gravity.CENTER);
                // 8 dp converted to pixels: at density 2 each side gets 16 pixels.
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                tab.setPadding(padding, padding, padding, padding);
                // Width 0 with weight 1 splits the row into equal shares.
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children that are not TextViews get no click listener and cannot be selected.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                child.setOnClickListener(this);
                if (selected == null) {
                    selected = (TextView) child;
                }
                child.setSelected(child == selected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the selected tab again does nothing and sends no event.
        if (v == selected) {
            return;
        }
        // Null only when no tab had been selected before.
        String previous = selected == null ? null : selected.getText().toString();
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = (TextView) v;
        selected.setSelected(true);
        if (listener != null) {
            listener.onTabChanged(previous, selected.getText().toString());
        }
    }
}
