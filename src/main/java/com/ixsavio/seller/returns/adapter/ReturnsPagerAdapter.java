/*
 * Supplies one returns list fragment per status tab to a view pager, passing it the tab's title,
 * the search text and the search field as arguments. The page count depends on whether search text
 * is present. Fragments are cached by position as weak references when they are created or
 * instantiated, and removed when their page is destroyed, so getExistingFragment can reach a live
 * tab.
 */
package com.ixsavio.seller.returns.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsavio.seller.dispute.details.ReturnsListFragment;
import com.ixsavio.seller.returns.ReturnStatusResources;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ReturnsPagerAdapter extends FragmentStatePagerAdapter {

	private Context context;
	private ReturnsListFragment currentFragment;
	/**
	 * Weak references let fragments be freed even while this map still has an entry for them.
	 */
	private HashMap<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
	private String searchText;
	private String searchField;

	public ReturnsPagerAdapter(Context context, FragmentManager fm, String searchText, String searchField) {
		super(fm);
		this.context = context;
		this.searchText = searchText;
		this.searchField = searchField;
	}

	@Override
	public int getCount() {
		// With search text present, the page count comes from the no-dispute title list.
		if(!TextUtils.isEmpty(searchText))
			return ReturnStatusResources.statusTitleIdsNoDispute.length;
		return ReturnStatusResources.statusTitleIds.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return context.getString(ReturnStatusResources.statusTitleIds[position]);
	}

	@Override
	public Fragment getItem(int position) {
		currentFragment = new ReturnsListFragment();
		Bundle args = new Bundle();
		args.putString("data_type", context.getString(ReturnStatusResources.statusTitleIds[position]));
		args.putString("Extra_Search", searchText);
		args.putString("key_search_field", searchField);
		currentFragment.setArguments(args);
		fragmentCache.put(position, new WeakReference<Fragment>(currentFragment));
		return currentFragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base adapter can return a fragment it already holds without calling getItem, so the
		// cache is refreshed here as well.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragmentCache.put(position, new WeakReference<Fragment>(fragment));
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragmentCache.remove(position);
		super.destroyItem(container, position, object);
	}

	/**
	 * Returns null when the position was never cached, its page was destroyed, or its fragment has
	 * been collected.
	 */
	public ReturnsListFragment getExistingFragment(int position) {
		if (fragmentCache.get(position) != null)
			return (ReturnsListFragment) fragmentCache.get(position).get();
		return null;
	}
}
