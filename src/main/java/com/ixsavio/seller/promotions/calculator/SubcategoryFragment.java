/*
 * Lists the subcategory names passed in as a string-list argument, one text view per name, inside
 * the promotions_subcategory layout. onCreate reads the list, and onViewCreated builds the views
 * once the container and the shared layout params exist; a missing or empty list shows a toast
 * instead.
 */
package com.ixsavio.seller.promotions.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;

public class SubcategoryFragment extends BaseFragment {

    private ArrayList<String> subcategories;

    private LinearLayout container;
    private LinearLayout.LayoutParams itemParams;

    private void readArguments() {
        if (getArguments() != null) {
            subcategories = getArguments().getStringArrayList("KEY_SUBCATEGORY_LIST_PROMOTIONS");
        }
    }

    /**
     * Every view shares the one itemParams instance; because of the string concatenation, a null
     * entry is shown as the text null.
     */
    private void populateSubcategories() {
        if ((subcategories != null) && (!subcategories.isEmpty())) {
            for(String subcategory : subcategories) {
                TextView subcategoryTextView = new AppFontTextView(getActivity());
                subcategoryTextView.setLayoutParams(itemParams);
                subcategoryTextView.setText(subcategory + "");
                container.addView(subcategoryTextView);
            }
        } else {
            showToast(getString(R.string.oops));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.promotions_subcategory, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container = (LinearLayout) view.findViewById(R.id.lin_lay_subcategory_list);
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these margins do not scale with screen density.
        itemParams.setMargins(20, 15, 20, 15);

        populateSubcategories();
    }
}
