/*
 * Full-screen viewer for an image whose URL arrives in the "IMAGE_URL" extra, shown in a ViewPager
 * with a circle page indicator. onCreate reads the extra first, then sets up a toolbar with an X
 * icon, then builds the pager. The pager must come last because its list is built from imageUrl.
 * Only one URL is ever added, so the indicator stays hidden and is not bound to the pager.
 */
package com.ixsavio.seller.base.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.adapter.ImagePagerAdapter;
import com.ixsavio.uimodule.views.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ImageCollageActivity extends BaseActivity {

    /**
     * Stays null when the intent has no extras or no "IMAGE_URL".
     */
    private String imageUrl;
    private List<String> imageUrls;

    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private ImagePagerAdapter pagerAdapter;

    /**
     * Returns early and leaves imageUrl null if the intent or its extras are missing.
     */
    private void readIntentExtras() {

        // Checking for non null action.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        // Reading data from intent.
        imageUrl = getIntent().getExtras().getString("IMAGE_URL", null);
    }

    private void setupToolbar() {

        // Setting up action bar.
        setupActionBar();

        // Initializing menu drawable for action bar.
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.X);

        // Setting subtitle.
        setActionBarSubtitle("");
    }

    private void setupViewPager() {

        // Storing the image URL in array list.
        imageUrls = new ArrayList<>();
        // The list always holds exactly this one entry, even when it is null.
        imageUrls.add(imageUrl);

        // Setting up view pager adapter.
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);

        // Binding to view pager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);

        // Finding circle page indicator
        pageIndicator = (CirclePageIndicator) findViewById(R.id.pagerIndicator);

        // Reading screen density
        final float density = getResources().getDisplayMetrics().density;

        // Setting circle page indicator colors and dimensions
        pageIndicator.setFillColor(ContextCompat.getColor(ImageCollageActivity.this, R.color.page_indicator_dark_grey));
        pageIndicator.setPageColor(ContextCompat.getColor(ImageCollageActivity.this, R.color.page_indicator_light_grey));
        pageIndicator.setStrokeColor(ContextCompat.getColor(ImageCollageActivity.this, R.color.page_indicator_dark_grey));
        // Values are scaled by screen density: at density 2.0, the stroke is 0.2 px and the radius
        // is 8 px.
        pageIndicator.setStrokeWidth(density * 0.1f);
        pageIndicator.setRadius(density * 4);
        pageIndicator.setSelected(true);

        // If only one Image is available. Don't show indicator
        if (imageUrls.size() <= 1) {
            // INVISIBLE rather than GONE, so the indicator keeps its space in the layout.
            pageIndicator.setVisibility(View.INVISIBLE);
        }

        if (viewPager != null) {
            // Binding the indicator with view pager
            if (imageUrls.size() > 1) {
                // Only bound when there is more than one page.
                pageIndicator.setViewPager(viewPager);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_collage);

        // Reading all data from intent extras.
        readIntentExtras();

        // Setting up toolbar.
        setupToolbar();

        // Setting up view pager.
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button behaves like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
