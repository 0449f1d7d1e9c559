/*
 * Builds the form for starting a CPT campaign. Once the view exists it requests the available
 * categories, fills the spinner from them and keeps the response in categoriesResponse, which the
 * click handler and the spinner listener later index by spinner position. Picking a category
 * pre-fills the commission box with its rounded minimum. Saving checks that a category and a
 * commission are present and that the commission is within the category's bounds, then sends a
 * one-year campaign request. A reply with a non-empty message moves the app to the
 * manage-campaigns screen, and each request shows progress until its listener hides it.
 */
package com.ixsavio.seller.cptads.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AdsCategoriesApi;
import com.ixsavio.seller.network.api.CreateCptAds;
import com.ixsavio.seller.network.model.response.AdsCategoryResponse;
import com.ixsavio.seller.network.model.response.CPTAdsCategoryResponse;
import com.ixsavio.seller.network.model.response.CreateCPTAdsResponse;
import com.ixsavio.seller.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CreateCPTFragment extends ToolbarFragment implements View.OnClickListener {

    private Spinner categorySpinner;
    private View rootView;
    private EditText commissionInput;
    private TextView minCommissionView;
    /**
     * Set only when the category request returns a non-empty list, so every later read relies on
     * the spinner holding exactly this list in the same order.
     */
    private CPTAdsCategoryResponse categoriesResponse;

    /**
     * Progress is shown after the request starts, and categoriesListener hides it on both the
     * success and the error path.
     */
    private void loadCategories() {
        AdsCategoriesApi.Builder builder = new AdsCategoriesApi.Builder();
        builder.withListener(categoriesListener);
        builder.build().execute();
        showProgress();
    }

    /**
     * The bid is sent as text, so a commission of 5.0 goes out as "5.0", since concatenating a
     * double with an empty string keeps its decimal part; both dates use the device clock and the
     * default locale in day-month-year form.
     */
    private void createCampaign(double commissionPercentage, String productUrl) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());
        // campaign runs for one year from today
        c.add(Calendar.DATE, 365);
        String endDate = df.format(c.getTime());
        CreateCptAds.Builder builder = new CreateCptAds.Builder();
        builder.setBid(commissionPercentage+"");
        builder.setCategoryUrl(productUrl);
        builder.setStartDate(formattedDate);
        builder.setEndDate(endDate);
        builder.setTag(this);
        builder.setListener(createListener);
        builder.build().execute();
        showProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBackNavigation();
    }

    @Override
    public void onClick(View v) {

        // The position is negative only while nothing is selected, as before the categories arrive
        // and the adapter is set, so this also stops the handler from reading categoriesResponse
        // before it exists.
        if (categorySpinner.getSelectedItemPosition() < 0) {
            showToast("Please select CPT Category");
        } else if (commissionInput.getEditableText() == null || commissionInput
            .getEditableText().toString().length() == 0) {
            showToast("Please enter commission %");
        } else {
            // The same index into the same stored list the adapter was built from, so the position
            // maps to the category the user sees.
            AdsCategoryResponse.Data categoryData = categoriesResponse.getPayload()
                .getCptCategories().get(categorySpinner.getSelectedItemPosition());
            // Text that is not a number, such as a lone ".", is refused with a message.
            double commission;
            try {
                commission = Double.parseDouble(commissionInput.getEditableText().toString());
            } catch (NumberFormatException e) {
                showToast("Please enter a valid commission %");
                return;
            }
            // With min 2 and max 10, 1.5 is refused as too low and 12 as too high, while 2 and 10
            // are both accepted because both bounds are inclusive.
            if (commission < categoryData.getMinCpt()) {
                showToast("Please enter commission greater then or equals to " + categoryData
                    .getMinCpt());
            } else if (commission >
                categoryData.getMaxCpt()) {
                showToast("Please enter commission less then or equals to " + categoryData
                    .getMaxCpt());
            } else {
                createCampaign(commission, categoryData.getPageUrl());
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_cpt, container, false);
        // Kept so populateCategories can make the form visible once categories arrive; its
        // starting visibility comes from the layout.
        rootView = view.findViewById(R.id.cpt_root_view);
        commissionInput = (EditText) view.findViewById(R.id.cpt_ads_commission);
        minCommissionView = (TextView) view.findViewById(R.id.minimum_commission_cpt);
        categorySpinner = view.findViewById(R.id.select_category);
        // The save button is the only view wired to onClick, so that method needs no check on
        // which view was clicked.
        view.findViewById(R.id.save_cpt).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setActionBarSubtitle("Create CPT Campaign");
        // Runs after onCreateView has bound the spinner and inputs, which the categories listener
        // fills.
        loadCategories();
    }

    /*
     * api listeners
     */

    ResponseCallback<CPTAdsCategoryResponse> categoriesListener = new ResponseCallback<CPTAdsCategoryResponse>() {

        @Override
        public void onResponse(CPTAdsCategoryResponse response) {
            Logger.debug("adsCategoryResponse Success");
            hideProgress();
            // A missing payload or list gets the generic message, while an empty list gets its own
            // message and leaves categoriesResponse unset, so the spinner stays empty and saving
            // is refused.
            if (response != null && response.getPayload() != null && response.getPayload().getCptCategories() != null) {
                if(response.getPayload().getCptCategories().size() == 0) {
                    showToast("CPT Campaigns are already present in all categories");
                } else {
                    categoriesResponse = response;
                    populateCategories();
                }
            } else {
                showToast(getString(R.string.oops));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.error("adsCategoryResponse", error);
            showErrorDetailed(error);
            hideProgress();
        }
    };

    ResponseCallback<CreateCPTAdsResponse> createListener = new ResponseCallback<CreateCPTAdsResponse>() {

        @Override
        public void onResponse(CreateCPTAdsResponse response) {
            hideProgress();
            // A non-empty payload message counts as success; anything else, including a null
            // response, shows the generic message and stays on this screen.
            if (response != null && response.getPayload() != null && !TextUtils
                .isEmpty(response.getPayload().getMessage())) {
                    // Navigation casts the host to HomeActivity, so this path requires the
                    // fragment to sit in that activity rather than in CreateCPTActivity alone.
                    showToast(response.getPayload().getMessage());
                    ((HomeActivity) getActivity()).getNavigationHelper()
                        .navigateTo(getActivity().getString(R.string.nav_manage_cpt), null);

            } else {
                showToast(getString(R.string.oops));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            showErrorDetailed(error);
            hideProgress();
        }
    };

    /**
     * ArrayAdapter shows each category through its toString, and spinner_item serves both the
     * closed and the dropdown rows because no separate dropdown resource is set.
     */
    private void populateCategories() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        List<AdsCategoryResponse.Data> details = categoriesResponse.getPayload().getCptCategories();

        ArrayAdapter<AdsCategoryResponse.Data> adapter =
            new ArrayAdapter<>(getContext(), R.layout.spinner_item,
                details);
        categorySpinner.setAdapter(adapter);
        categorySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A minimum of 4.6 rounds to 5 and fills the box with "5"; a minimum of zero or
                // below gives 0, which leaves the box and the label unchanged.
                int minCpt = (categoriesResponse.getPayload().getCptCategories().get(position)
                    .getMinCpt() > 0) ? Math.round(categoriesResponse.getPayload()
                    .getCptCategories().get(position).getMinCpt()) : 0;
                if (minCpt > 0) {
                    // This replaces whatever commission the user had typed each time a category
                    // with a positive minimum is selected.
                    commissionInput.setText(minCpt + "");
                    minCommissionView.setText("Minimum commission " + minCpt + "%");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
