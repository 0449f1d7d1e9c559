/*
 * Base activity for a paged intro tour. A subclass supplies the pages in addIntroPages and decides
 * what happens next in onLetsGetStarted. onCreate calls addIntroPages only after the adapter
 * exists. Pages go into a fragment list that the pager adapter reads directly. onCreate then
 * counts the pages once, builds one indicator dot per page when there are at least two, and wires
 * a page listener that enlarges the current dot and switches between a skip link and a start
 * button. A from_profile extra hides both controls and shows a toolbar whose up arrow closes the
 * tour.
 */
package com.ixsavio.seller.apptour;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.client.android.R;
import com.ixsavio.uimodule.views.AppFontButton;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class AppTour extends AppCompatActivity {

	private SlidePagerAdapter adapter;

	int smallDotSize;
	int largeDotSize;

	private LinearLayout dotsContainer;
	private int pageCount;
	private TextView[] dots;
	private boolean fromProfile;
	ArgbEvaluator evaluator = new ArgbEvaluator();

	private ViewPager viewPager;


	private AppFontButton letsGetStartedButton;
	private AppFontTextView skipTextView;

	private int currentPosition;


	private float density;

	private final ArrayList<Integer> pageTypes = new ArrayList<Integer>();

	/**
	 * Shared by reference with the pager adapter, so pages appended here become the adapter's
	 * items.
	 */
	private final List<Fragment> fragments = new Vector<Fragment>();

	int dotMarginDp = 4;
	private int smallDotDp = 8;
	private int largeDotDp = 13;
	private int dotMargin;

	private void showLetsGetStarted(){
		letsGetStartedButton.setVisibility(View.VISIBLE);
		skipTextView.setVisibility(View.INVISIBLE);
		letsGetStartedButton.setOnClickListener(continueClickListener);
		skipTextView.setOnClickListener(null);
	}

	private void setupPageListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				// With a single page no dots are created, so the dot array is touched only when
				// pageCount is above one.
				if (pageCount > 1) {
					// Resets every dot to the small style, then enlarges only the selected one.
					for (int i = 0 ; i < pageCount ; ++i) {
						dots[i].setBackgroundResource(R.drawable.dot_2);
						dots[i].setWidth(smallDotSize);
						dots[i].setHeight(smallDotSize);
					}
					dots[position].setBackgroundResource(R.drawable.dot_1);
					dots[position].setHeight(largeDotSize);
					dots[position].setWidth(largeDotSize);
				}
				if (!fromProfile) {
					// The last index shows the start button and every other page shows the skip
					// link; both call onLetsGetStarted.
					if (currentPosition == pageCount - 1) {
						showLetsGetStarted();
					}else  {
						showSkip();
					}					
				}
			}
		});

	}

	private void createDots() {
		dots = new TextView[pageCount];
		for (int i=0;i<pageCount;i++){
			dots[i] = new TextView(this);
            dots[i].setBackgroundResource(R.drawable.dot_2);
            dots[i].setHeight(smallDotSize);
            dots[i].setWidth(smallDotSize);
            dotsContainer.addView(dots[i]);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(dotMargin, 0, dotMargin, 0);
			dots[i].setLayoutParams(params);
		}
        // The pager opens on page 0, so the first dot starts enlarged; createDots is only called
        // when pageCount is above one, so index 0 exists.
        dots[0].setBackgroundResource(R.drawable.dot_1);
        dots[0].setHeight(largeDotSize);
        dots[0].setWidth(largeDotSize);
		// fromProfile is still false here during onCreate, because the extra is read later; the
		// profile branch then hides both controls.
		if (!fromProfile) {
            showSkip();
		}

	}

	private void showSkip() {
		letsGetStartedButton.setVisibility(View.INVISIBLE);
		skipTextView.setVisibility(View.VISIBLE);
		letsGetStartedButton.setOnClickListener(null);
		skipTextView.setOnClickListener(continueClickListener);
	}

	protected void addPageType(int pageType) {
		pageTypes.add(pageType);
	}

	public abstract void addIntroPages(Bundle savedInstanceState);

	public abstract void onLetsGetStarted();
	
	public void addPage(Fragment fragment) {
		fragments.add(fragment);
		addPageType(-1);
		// Needs adapter, so pages can only be added after onCreate has created it, as happens
		// inside addIntroPages.
		adapter.notifyDataSetChanged();
	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		density = getApplicationContext().getResources().getDisplayMetrics().density;
		// Converts dp to pixels, rounded to the nearest pixel: at density 2.0 the small dot is
		// (int)(16 + 0.5) = 16 px, and at density 1.5 the large dot is (int)(19.5 + 0.5) = 20 px.
		smallDotSize = (int)(smallDotDp * density + 0.5f);
		largeDotSize = (int)(largeDotDp * density + 0.5f);
		dotMargin = (int)(dotMarginDp * density + 0.5f);
		super.onCreate(savedInstanceState);

		setContentView(com.ixsavio.seller.R.layout.activity_app_tour);

		viewPager = (ViewPager) findViewById(com.ixsavio.seller.R.id.introViewPager);
		Toolbar toolBar = (Toolbar) findViewById(com.ixsavio.seller.R.id.toolbar);
		toolBar.setVisibility(View.GONE);

		findViewById(com.ixsavio.seller.R.id.separatorView);

		letsGetStartedButton = (AppFontButton) findViewById(com.ixsavio.seller.R.id.letsgetstarted_button);
		skipTextView = (AppFontTextView) findViewById(com.ixsavio.seller.R.id.skipTextView);
		dotsContainer = (LinearLayout) findViewById(com.ixsavio.seller.R.id.viewPagerCountDots);

		getResources().getColor(com.ixsavio.seller.R.color.white);
		getResources().getColor(com.ixsavio.seller.R.color.light_gray);


		adapter = new SlidePagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);

		addIntroPages(savedInstanceState);

		// Counted once, so the dots and the last-page check cover only the pages added during
		// addIntroPages.
		pageCount = fragments.size();

		if(pageCount>1){
			createDots();
		} else if (pageCount == 1) {
			showLetsGetStarted();
		}

		Bundle args = getIntent().getExtras();
		if (args != null) {
			fromProfile = getIntent().getExtras().getBoolean("from_profile");
			// Runs after the dot and button setup above, so for a profile launch these GONE
			// settings override whatever that setup showed.
			if (fromProfile) {

				letsGetStartedButton.setVisibility(View.GONE);
				skipTextView.setVisibility(View.GONE);
				toolBar.setVisibility(View.VISIBLE);
				setSupportActionBar(toolBar);
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			}
		}
		setupPageListener();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The up arrow is enabled only in the profile launch, and it closes the tour without
		// calling onLetsGetStarted.
		if (id != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		finish();
		return true;
	}

	private View.OnClickListener continueClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onLetsGetStarted();
		}
	};




}
