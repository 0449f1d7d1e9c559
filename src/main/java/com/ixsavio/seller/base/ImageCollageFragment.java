/*
 * Shows one image whose URL comes from the "IMAGE_URL" argument. onCreate stores the URL,
 * onCreateView inflates image_collage_fragment, and onViewCreated loads the stored URL into the
 * layout's GlideImageView with default_img as both placeholder and error image. The URL must be
 * read before the view is set up, because the load uses the stored field.
 */
package com.ixsavio.seller.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.client.android.R;
import com.ixsavio.uimodule.views.GlideImageView;

public class ImageCollageFragment extends BaseFragment {


  private String imageUrl;
  private GlideImageView collageImage;


  private void readArguments() {
    if(getArguments() != null) {
      // Without that argument imageUrl stays null and is passed to loadImage as is.
      imageUrl = getArguments().getString("IMAGE_URL", null);
    }
  }

  private void setupImageView(View view) {
    collageImage = (GlideImageView) view.findViewById(com.ixsavio.seller.R.id.netImageView);
    collageImage.setDefaultImageResId(com.google.zxing.client.android.R.drawable.default_img);
    collageImage.setErrorImageResId(com.google.zxing.client.android.R.drawable.default_img);
    collageImage.loadImage(this, imageUrl);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(com.ixsavio.seller.R.layout.image_collage_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupImageView(view);
  }
}
