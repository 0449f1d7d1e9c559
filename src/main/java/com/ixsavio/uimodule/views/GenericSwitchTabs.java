package com.ixsavio.uimodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of switch tabs: each child text view in the layout is a tab, the first one selected. A tap
 * on another tab selects it and tells the listener the previous and the new tab's text.
 */
public class GenericSwitchTabs extends LinearLayout implements View.OnClickListener {

    public interface OnTabChangeListener {
        void onTabChanged(String prevTabName, String currentTabName);
    }

    private OnTabChangeListener listener;
    private TextView selected;

    public GenericSwitchTabs(Context context) {
        super(context);
    }

    public GenericSwitchTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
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
        if (v == selected) {
            return;
        }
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
