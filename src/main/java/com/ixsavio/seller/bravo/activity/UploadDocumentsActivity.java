/*
 * Hosts the attachment picker for a brand request in a single-pane container, sets the
 * upload-documents subtitle and records a tracking view on create. newIntent packs the chosen
 * brand and subcategory under the same two keys that AddNewBrandActivity.newIntentWithSelection
 * uses.
 */
package com.ixsavio.seller.bravo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.brand.ui.AttachmentPickerFragment;
import com.ixsavio.seller.bravo.utils.BravoTracker;
import com.ixsavio.seller.network.model.response.BravoMobileBrandsResponse.BrandsSRO;
import com.ixsavio.seller.network.model.response.BravoMobileSubCategoriesResponse.BrandsSubCategoriesSRO;

public class UploadDocumentsActivity extends SinglePaneActivity {

    public static Intent newIntent(Context context, BrandsSRO brand, BrandsSubCategoriesSRO brandCategory) {
        Intent intent = new Intent(context, UploadDocumentsActivity.class);
        intent.putExtra("BUNDLE_BRANDS_SRO", brand);
        intent.putExtra("BUNDLE_SUBCATEGORIES_SRO", brandCategory);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarSubtitle(getString(R.string.bravo_upload_documents_title));
        // The view is tracked on every onCreate, including re-creation after a configuration
        // change.
        BravoTracker.trackUploadDocumentsView();
    }

    @Override
    public Fragment createFragment() {
        // Returns a new AttachmentPickerFragment without setting arguments on it here.
        return new AttachmentPickerFragment();
    }

}
