/*
 * Shows two options that exclude each other, each a row with a text label and a radio button, and
 * tracks the choice in selectedId. A caller can preset the choice with setSecondSelected before
 * the activity is created; onActivityCreated turns that flag into selectedId and redraws. A tap on
 * either radio or its row selects that option and unchecks the other, and isSecondChecked reads
 * the choice back from the radio state. resetToFirst and refreshUi use the bound views, so
 * onCreateView must have run first.
 */
package com.ixsavio.seller.recommendation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.uimodule.views.AppFontRadioButton;
import com.ixsavio.uimodule.views.AppFontTextView;

public class TimeSlotFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the id of the chosen radio button; refreshUi treats 0 as the first option.
     */
    private int selectedId = R.id.radBtnTime1;
    /**
     * Holds the preset from setSecondSelected before the views exist, and the cached radio state
     * after each isSecondChecked call.
     */
    private boolean isTopSellerSelected;
    private AppFontRadioButton radioTime1;
    private AppFontRadioButton radioTime2;
    private AppFontRadioButton[] radioButtons;
    private LinearLayout layoutTime1;
    private LinearLayout layoutTime2;
    private AppFontTextView textTime1;
    private AppFontTextView textTime2;
    private Activity activity;

    /**
     * Reads the radio rather than selectedId and overwrites the stored flag. Before the views are
     * bound it returns false, even after setSecondSelected(true).
     */
    public boolean isSecondChecked() {
        if (radioTime2 != null && radioTime2.isChecked()) {
            isTopSellerSelected = true;
        } else {
            isTopSellerSelected = false;
        }
        return isTopSellerSelected;
    }

    public void resetToFirst() {
        this.selectedId = R.id.radBtnTime1;
        this.isTopSellerSelected = false;
        refreshUi();
    }

    /**
     * Only stores the flag: it takes effect in onActivityCreated through selectFromFlag and does
     * not redraw the radios.
     */
    public void setSecondSelected(boolean isTopSellerSelected) {
        this.isTopSellerSelected = isTopSellerSelected;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        selectFromFlag();

    }

    private void selectFromFlag() {
        if (isTopSellerSelected) {
            selectedId = R.id.radBtnTime2;
        } else {
            selectedId = R.id.radBtnTime1;
        }
        refreshUi();
    }

    @Override
    public void onClick(View v) {
        // A tap on a row and a tap on its radio are handled the same way, so the whole row acts as
        // the touch target.
        switch (v.getId()) {
        case R.id.radBtnTime1:
        case R.id.layTime1:
            selectedId = R.id.radBtnTime1;
            // Updates the radios directly instead of calling refreshUi, so the label colors are
            // left as they are.
            checkOnly(textTime1, radioTime1);
            break;
        case R.id.radBtnTime2:
        case R.id.layTime2:
            selectedId = R.id.radBtnTime2;
            checkOnly(textTime2, radioTime2);
            break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_license, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        layoutTime1 = (LinearLayout) view.findViewById(R.id.layTime1);
        layoutTime2 = (LinearLayout) view.findViewById(R.id.layTime2);

        textTime1 = (AppFontTextView) view.findViewById(R.id.txtvTime1);
        textTime2 = (AppFontTextView) view.findViewById(R.id.txtvTime2);

        radioTime1 = (AppFontRadioButton) view.findViewById(R.id.radBtnTime1);
        radioTime2 = (AppFontRadioButton) view.findViewById(R.id.radBtnTime2);

        // checkOnly walks this array to leave exactly one button checked.
        radioButtons = new AppFontRadioButton[] { radioTime1, radioTime2 };

        radioTime1.setOnClickListener(this);
        radioTime2.setOnClickListener(this);
        layoutTime1.setOnClickListener(this);
        layoutTime2.setOnClickListener(this);
    }

    public void refreshUi() {
        // Both radios are cleared first so that only the one named by selectedId ends up checked.
        radioTime1.setChecked(false);
        radioTime2.setChecked(false);
        if (selectedId != 0) {
            switch (selectedId) {
            case R.id.radBtnTime1:
                radioTime1.setChecked(true);
                // Colors are set only once onActivityCreated has stored the activity; both labels
                // get the same dark grey.
                if (activity != null) {
                    textTime1.setTextColor(ContextCompat.getColor(activity,
                            R.color.color_dark_grey));
                    textTime2.setTextColor(ContextCompat.getColor(activity,
                            R.color.color_dark_grey));
                }
                break;
            case R.id.radBtnTime2:
                radioTime2.setChecked(true);
                if (activity != null) {
                    textTime2.setTextColor(ContextCompat.getColor(activity,
                            R.color.color_dark_grey));
                }
                textTime1.setTextColor(ContextCompat.getColor(getActivity(),
                        R.color.color_dark_grey));
                break;
            }
        } else {
            // Falls back to the first option when selectedId is 0.
            radioTime1.setChecked(true);
            if (activity != null) {
                textTime1.setTextColor(ContextCompat.getColor(activity,
                        R.color.color_dark_grey));
            }

        }
    }

    private void checkOnly(AppFontTextView textView,
            AppFontRadioButton radioButtonSelected) {

        // Compares the buttons with equals, so a button becomes checked only if the one passed in
        // is one of the two in radioButtons.
        for (AppFontRadioButton radioButton : radioButtons) {
            if (radioButton.equals(radioButtonSelected)) {
                radioButtonSelected.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }

    }

}
