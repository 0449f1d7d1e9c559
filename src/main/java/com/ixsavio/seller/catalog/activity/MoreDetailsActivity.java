/*
 * Shows a product's title, attributes, image and a bulleted list of extra details, all taken from
 * intent extras. onCreate binds the views before populateViews, which reads the intent and fills
 * them. It adds one inflated row per detail string. Tapping the image opens ImageCollageActivity
 * with the same image URL.
 */
package com.ixsavio.seller.catalog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.base.activity.ImageCollageActivity;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.uimodule.views.AppFontTextView;
import com.ixsavio.uimodule.views.GlideImageView;

import java.util.ArrayList;

public class MoreDetailsActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout detailsList;
    private AppFontTextView titleView;
    private AppFontTextView attributeView;
    private GlideImageView productImage;
    /**
     * Rows are appended from this list, and readIntent adds to it without clearing it first.
     */
    private ArrayList<String> details = new ArrayList<>();
    private String productName;
    private String productAttrs;
    private String imageUrl;

    @Override
    public void onClick(View v) {
        // Only the product image registers this listener, so other view ids do nothing.
        switch (v.getId()){
            case R.id.ivProductIcon:
                openImageCollage();
                break;
        }
    }

    private void populateViews(){
        readIntent();
        for(String bulletTitle : details){
            // Each detail string gets its own row view, added to detailsList in intent order.
            LinearLayout bulletPoint = (LinearLayout)getLayoutInflater().inflate(R.layout.row_bullet_points, null);
            AppFontTextView title = (AppFontTextView)bulletPoint.findViewById(R.id.tvDetailsText);
            title.setText(bulletTitle);
            detailsList.addView(bulletPoint);
        }

        titleView.setText(productName);
        attributeView.setText(productAttrs);
        // The same drawable serves as the placeholder while loading and as the image shown on
        // error.
        productImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
        productImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
        productImage.loadImage(MoreDetailsActivity.this, imageUrl);
        productImage.setOnClickListener(MoreDetailsActivity.this);

    }

    private void readIntent(){
        productName = getIntent().getStringExtra("product_name");
        productAttrs = getIntent().getStringExtra("product_attrs");
        // The "product_more_details" extra is required, because addAll needs a non-null list.
        details.addAll(getIntent().getStringArrayListExtra("product_more_details"));
        imageUrl = getIntent().getStringExtra("product_img_url");
    }

    private void bindViews() {
        detailsList = (LinearLayout) findViewById(R.id.llDetailsList);
        // The image view is looked up inside the card_more_details layout rather than across the
        // whole screen.
        productImage = (GlideImageView) ((RelativeLayout) findViewById(R.id.card_more_details)).findViewById(R.id.ivProductIcon);
        titleView = (AppFontTextView)findViewById(R.id.tvProductTitle);
        attributeView = (AppFontTextView)findViewById(R.id.tvProductAttribute);
    }

    private void openImageCollage() {
        Intent imageCollageActIntent = new Intent(this, ImageCollageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL", imageUrl);
        imageCollageActIntent.putExtras(bundle);
        startActivity(imageCollageActIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_details);
        setupActionBar();
        ProductAnalyticsTracker.trackMoreDetail();
        String title = "More Details";
        getSupportActionBar().setSubtitle(title);
        bindViews();
        initMenuDrawable();
        // The menu icon is shown as an X, not an arrow.
        setMenuIconState(MaterialMenuDrawable.IconState.X);
        populateViews();
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
		return super.onOptionsItemSelected(item);
	}
}
