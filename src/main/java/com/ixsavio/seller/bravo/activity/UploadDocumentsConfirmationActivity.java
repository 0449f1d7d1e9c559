/*
 * Hosts the upload confirmation fragment in a single-pane container with an X menu icon, and
 * forwards the launching intent's extras as the fragment's arguments. On back, the fragment in the
 * frame_home container gets finishWithResult first, and the default back handling runs afterwards.
 */
package com.ixsavio.seller.bravo.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.brand.ui.BrandUploadConfirmationFragment;

public class UploadDocumentsConfirmationActivity extends SinglePaneActivity {

    @Override
    public void onBackPressed() {
        // Looks up the current fragment in the frame_home container.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.frame_home);
        // finishWithResult runs only when that fragment is a BrandUploadConfirmationFragment;
        // super.onBackPressed runs in every case.
        if (frag != null && frag instanceof BrandUploadConfirmationFragment) {
            ((BrandUploadConfirmationFragment) frag).finishWithResult();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarSubtitle(getString(R.string.title_upload_documents));
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.X);
    }

    @Override
    public Fragment createFragment() {
        Fragment fragment = new BrandUploadConfirmationFragment();
        // Extras pass straight through, so the fragment sees whatever keys the launcher put on the
        // intent.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

}
