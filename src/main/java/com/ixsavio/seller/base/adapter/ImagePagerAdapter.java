/*
 * Gives each image URL its own ImageCollageFragment page, passing the URL in the fragment's
 * arguments under "IMAGE_URL". The page count follows the size of the list given to the
 * constructor.
 */
package com.ixsavio.seller.base.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixsavio.seller.base.ImageCollageFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentPagerAdapter {


    private List<String> imageUrlList;

    public ImagePagerAdapter(FragmentManager fragmentManager,List<String> imageUrls) {
        super(fragmentManager);
        imageUrlList = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrlList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each page's URL is fixed into its arguments when the page is first created.
        Fragment fragment = new ImageCollageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL",imageUrlList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }


}
