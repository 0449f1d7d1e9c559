/*
 * Hosts a RecommendationsStartSellingFragment in a single-pane screen with a back arrow. When
 * hasUnsavedChanges is true, pressing back opens a yes/no discard dialog instead of leaving. Only
 * the positive button closes the screen, using a slide-down exit animation.
 */
package com.ixsavio.seller.catalog.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.SinglePaneActivity;
import com.ixsavio.seller.catalog.fragments.RecommendationsStartSellingFragment;

public class AddProductDetailsActivity2 extends SinglePaneActivity implements MaterialDialog.SingleButtonCallback {

    /**
     * Nothing in this class sets the flag, so back leaves at once until another object sets it to
     * true.
     */
    public boolean hasUnsavedChanges;

    @Override
    public void onBackPressed() {
        if(hasUnsavedChanges){
            new MaterialDialog.Builder(this)
                    .content("Do you want to discard changes?")
                    .positiveText(getResources().getString(R.string.yes))
                    .negativeText(getResources().getString(R.string.no))
                    .onPositive(this)
                    .show();
        }
        else{
            super.onBackPressed();
        }
    }

    /**
     * This callback is registered only through onPositive, so it runs only on "yes"; the "no"
     * button just dismisses the dialog.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // The call goes to super rather than this.onBackPressed, which would reopen the dialog
        // because hasUnsavedChanges is still true.
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.ARROW);
        setActionBarSubtitle("Add Products");
    }

    @Override
    public Fragment createFragment() {
        return new RecommendationsStartSellingFragment();
    }

}
