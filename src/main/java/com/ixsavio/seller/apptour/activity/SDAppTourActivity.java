/*
 * Concrete intro tour. It fills the base tour with one custom slide and three image-and-text
 * slides, sends the user to login when they tap skip or the start button, and reports its
 * lifecycle to SDApplication. The visible-activity count is raised in onCreate and lowered in
 * onDestroy. Lifecycle collection is resumed in onResume and paused in onStop.
 */
package com.ixsavio.seller.apptour.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.zxing.client.android.R;
import com.ixsavio.seller.SDApplication;
import com.ixsavio.seller.apptour.AppTour;
import com.ixsavio.seller.apptour.SlideFragment;
import com.ixsavio.seller.apptour.slides.CustomSlideFragment;
import com.ixsavio.seller.login.activity.LoginActivity;

public class SDAppTourActivity extends AppTour {

    @Override
    public void addIntroPages(Bundle savedInstanceState) {
        // Added first, so it is page 0 and gets the dot that starts enlarged.
        addPage(new CustomSlideFragment());
        // All three slides use the same dark grey for title and body; being non-zero, it replaces
        // the layout's default colors.
        SlideFragment informedSlide = SlideFragment.newInstance(R.drawable.beinformedbeincontrol,
                getString(com.ixsavio.seller.R.string.be_informed_controlled),getString(com.ixsavio.seller.R.string.be_informed_controlled_data),
                ContextCompat.getColor(this,com.ixsavio.seller.R.color.color_dark_grey),
                ContextCompat.getColor(this,com.ixsavio.seller.R.color.color_dark_grey));
        SlideFragment storeInPocketSlide = SlideFragment.newInstance(R.drawable.yourstoreinyourpocket,
                getString(com.ixsavio.seller.R.string.your_store_in_pocket),getString(com.ixsavio.seller.R.string.your_store_in_pocket_data),
                ContextCompat.getColor(this,com.ixsavio.seller.R.color.color_dark_grey),
                ContextCompat.getColor(this,com.ixsavio.seller.R.color.color_dark_grey));
        SlideFragment growthPartnerSlide = SlideFragment.newInstance(R.drawable.yourgrowthpartner,
                getString(com.ixsavio.seller.R.string.your_growth_partner),getString(com.ixsavio.seller.R.string.your_growth_partner_data),
                ContextCompat.getColor(this,com.ixsavio.seller.R.color.color_dark_grey),
                ContextCompat.getColor(this,com.ixsavio.seller.R.color.color_dark_grey));
        // Slides appear in the order they are added, not the order they are created: custom slide,
        // storeInPocketSlide, growthPartnerSlide, informedSlide.
        addPage(storeInPocketSlide);
        addPage(growthPartnerSlide);
        addPage(informedSlide);

    }

    @Override
    public void onLetsGetStarted() {
        // Finishing after starting login takes the tour off the back stack, so pressing back in
        // login does not reopen it.
        startActivity(new Intent(SDAppTourActivity.this,LoginActivity.class));
    	finish();
    }

   @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs addIntroPages, so all pages exist before the visible-activity
        // count is raised.
        super.onCreate(savedInstanceState);
        SDApplication.incrementVisibleActivities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDApplication.decrementVisibleActivities();
    }

  
    @Override
    protected void onResume() {
        super.onResume();
        SDApplication.resumeLifecycleCollection();
    }

    

    @Override
    protected void onStop() {
        super.onStop();
        SDApplication.pauseLifecycleCollection();
    }

}
