/*
 * brand and subCategory hold the fragment's state: they start from the arguments and change when a
 * search screen returns its pick under "Action_Search". showSelection redraws both labels and
 * enables Next only when both are set. Each screen this fragment starts has its own request code,
 * and onActivityResult routes each result by that code.
 */
package com.ixsavio.seller.brand.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.bravo.activity.BrandCategorySearchActivity;
import com.ixsavio.seller.bravo.activity.BrandNameSearchActivity;
import com.ixsavio.seller.bravo.activity.UploadDocumentsActivity;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse.BrandsSRO;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

/**
 * First step of a brand authorisation request: pick the brand and the sub-category (each from
 * its search screen, or given under "BUNDLE_BRANDS_SRO" / "BUNDLE_SUBCATEGORIES_SRO"), then go on
 * to upload the documents. A completed upload closes the screen with RESULT_OK.
 */
public class AddNewBrandFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for the brand search, category search and document upload screens;
     * onActivityResult tells results apart only by these.
     */
    private static final int REQUEST_BRAND = 601;
    private static final int REQUEST_CATEGORY = 602;
    private static final int REQUEST_UPLOAD = 603;

    private BrandsSRO brand;
    private BrandsSubCategoriesSRO subCategory;
    private AppFontTextView brandText;
    private AppFontTextView categoryText;
    private AppFontButton nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_brand, container, false);
        brandText = (AppFontTextView) view.findViewById(R.id.tvSelectBrand);
        categoryText = (AppFontTextView) view.findViewById(R.id.tvSelectCategory);
        nextButton = (AppFontButton) view.findViewById(R.id.btnBrandNext);
        brandText.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        if (getArguments() != null) {
            brand = getArguments().getParcelable("BUNDLE_BRANDS_SRO");
            subCategory = getArguments().getParcelable("BUNDLE_SUBCATEGORIES_SRO");
        }
        showSelection();
        return view;
    }

    private void showSelection() {
        if (brand != null) {
            brandText.setText(brand.getName());
        }
        if (subCategory != null) {
            // For example, a parent category "Footwear" and a name "Sports Shoes" give "Footwear",
            // a space, the right_arrow_symbol string, a space and "Sports Shoes".
            categoryText.setText(subCategory.getParentCategoryName() + " " + getString(R.string.right_arrow_symbol) + " " + subCategory.getName());
        }
        // Next is enabled only with both picks made, so the upload screen is opened only with a
        // brand and a sub-category set.
        nextButton.setEnabled(brand != null && subCategory != null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSelectBrand) {
            startActivityForResult(new Intent(getActivity(), BrandNameSearchActivity.class), REQUEST_BRAND);
        } else if (v.getId() == R.id.tvSelectCategory) {
            startActivityForResult(new Intent(getActivity(), BrandCategorySearchActivity.class), REQUEST_CATEGORY);
        } else if (v.getId() == R.id.btnBrandNext) {
            startActivityForResult(UploadDocumentsActivity.newIntent(getActivity(), brand, subCategory), REQUEST_UPLOAD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or upload changes nothing and keeps the earlier picks.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A null data is ignored for the searches; the pick arrives as a Parcelable under
        // "Action_Search".
        if (requestCode == REQUEST_BRAND && data != null) {
            brand = data.getParcelableExtra("Action_Search");
            showSelection();
        } else if (requestCode == REQUEST_CATEGORY && data != null) {
            subCategory = data.getParcelableExtra("Action_Search");
            showSelection();
        } else if (requestCode == REQUEST_UPLOAD) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
