/*
 * Serves fragments to a ViewPager from a list it keeps by reference, so the count and items follow
 * later changes to the caller's list once the adapter is notified.
 */
package com.ixsavio.seller.apptour;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SlidePagerAdapter extends FragmentPagerAdapter {
	
	private final List<Fragment> fragments;

	public SlidePagerAdapter(FragmentManager fm, final List<Fragment> updatedFragments) {
		super(fm);
		this.fragments = updatedFragments;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	
}
