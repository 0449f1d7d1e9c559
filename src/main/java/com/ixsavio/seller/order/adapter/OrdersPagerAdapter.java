/*
 * Supplies the order tabs to a pager. The page count and titles come from the titles array, and
 * each page's fragment is built by OrdersFragment.createTabFragment for its position. setTitles
 * replaces the array without calling notifyDataSetChanged.
 */
package com.ixsavio.seller.order.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixsavio.seller.order.fragment.OrdersFragment;

public class OrdersPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private String[] titles;
    private OrdersFragment ordersFragment;

    public OrdersPagerAdapter(Context context, FragmentManager fm, OrdersFragment ordersFragment, String[] titles) {
        super(fm);
        this.ordersFragment = ordersFragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The tab count is the length of the titles array, so a null array throws here.
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment creation is delegated to the owning OrdersFragment for each tab position.
        return ordersFragment.createTabFragment(position);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;

    }

}
