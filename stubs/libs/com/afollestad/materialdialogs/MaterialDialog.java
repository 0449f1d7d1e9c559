// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs.MaterialDialog): the builder
// the app calls, handed on to the framework android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;


/**
 * Built on the framework AlertDialog, reusing its title, message, view and buttons. The library's
 * MaterialDialog derives from Dialog through its own base class and lays out its own views. Button
 * clicks are rebound in onStart, so dismissal follows autoDismiss as in the library and does not
 * come from AlertDialog's own handler.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Older callback style: one object for all buttons. */
    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    protected final Builder builder;
    private View customView;
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        this.selectedIndex = builder.selectedIndex;
        if (builder.title != null) setTitle(builder.title);
        if (builder.content != null) setMessage(builder.content);
        setCancelable(builder.cancelable);
        if (builder.customView != null) {
            customView = builder.customView;
            setView(builder.wrapInScroll ? wrap(customView) : customView);
        } else if (builder.items != null) {
            setView(buildList());
        }
        addButton(BUTTON_POSITIVE, builder.positiveText);
        addButton(BUTTON_NEGATIVE, builder.negativeText);
    }

    private View wrap(View view) {
        ScrollView scroll = new ScrollView(builder.context);
        scroll.addView(view);
        return scroll;
    }

    private void addButton(int which, CharSequence text) {
        if (text != null) {
            setButton(which, text, (DialogInterface.OnClickListener) null);
        }
    }

    private View buildList() {
        final ListView list = new ListView(builder.context);
        final boolean single = builder.singleChoiceCallback != null;
        int layout = single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_1;
        list.setAdapter(new ArrayAdapter<>(builder.context, layout, builder.items));
        if (single) {
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            if (selectedIndex >= 0 && selectedIndex < builder.items.length) {
                list.setItemChecked(selectedIndex, true);
            }
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CharSequence text = builder.items[position];
                if (single) {
                    if (builder.positiveText != null) {
                        selectedIndex = position;
                        return;
                    }
                    int previous = selectedIndex;
                    selectedIndex = position;
                    if (builder.singleChoiceCallback.onSelection(MaterialDialog.this, view, position, text)) {
                        if (builder.autoDismiss) dismiss();
                    } else {
                        selectedIndex = previous;
                        list.setItemChecked(previous, previous >= 0);
                    }
                }
            }
        });
        return list;
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindButton(BUTTON_POSITIVE, DialogAction.POSITIVE, builder.positiveColor);
        bindButton(BUTTON_NEGATIVE, DialogAction.NEGATIVE, builder.negativeColor);
        TextView message = findViewById(android.R.id.message);
        if (message != null) {
            if (builder.regularFont != null) message.setTypeface(builder.regularFont);
            if (builder.contentColor != 0) message.setTextColor(builder.contentColor);
        }
    }

    private void bindButton(int which, final DialogAction action, int color) {
        Button button = getButton(which);
        if (button == null) return;
        // Here the medium face goes only on the buttons and the title keeps the default face; the
        // library also sets the medium face on the title.
        if (builder.mediumFont != null) button.setTypeface(builder.mediumFont);
        if (color != 0) button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClicked(action);
            }
        });
    }

    private void onActionClicked(DialogAction action) {
        if (action == DialogAction.POSITIVE && builder.singleChoiceCallback != null
                && selectedIndex >= 0 && selectedIndex < builder.items.length) {
            builder.singleChoiceCallback.onSelection(this, null, selectedIndex, builder.items[selectedIndex]);
        }
        SingleButtonCallback single = action == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
        if (single != null) single.onClick(this, action);
        if (builder.callback != null) {
            if (action == DialogAction.POSITIVE) builder.callback.onPositive(this);
            else builder.callback.onNegative(this);
        }
        if (builder.autoDismiss) dismiss();
    }

    public final Button getActionButton(DialogAction which) {
        return getButton(which == DialogAction.POSITIVE ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
    }

    public final View getCustomView() {
        return customView;
    }

    public void setContent(CharSequence content) {
        setMessage(content);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        int positiveColor;
        int negativeColor;
        int contentColor;
        Typeface mediumFont;
        Typeface regularFont;
        boolean cancelable = true;
        boolean autoDismiss = true;
        View customView;
        boolean wrapInScroll;
        CharSequence[] items;
        int selectedIndex = -1;
        ListCallbackSingleChoice singleChoiceCallback;
        ButtonCallback callback;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            return negativeColor(context.getResources().getColor(colorRes, context.getTheme()));
        }

        public Builder contentColor(int color) {
            this.contentColor = color;
            return this;
        }

        /** First face for title and buttons, second for the content. */
        public Builder typeface(Typeface medium, Typeface regular) {
            this.mediumFont = medium;
            this.regularFont = regular;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
