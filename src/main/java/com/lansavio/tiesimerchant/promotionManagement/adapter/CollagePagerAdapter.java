/*
 * Supplies the three joint-buy list fragments to a tab pager, building a new fragment whenever
 * FragmentPagerAdapter asks for a position it does not already hold.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansavio.tiesimerchant.promotionManagement.collage.CollageFinishFragment;
import com.lansavio.tiesimerchant.promotionManagement.collage.CollageInitFragment;
import com.lansavio.tiesimerchant.promotionManagement.collage.CollageOnSaleFragment;

/**
 * Joint-buy tabs: 0 OnSale, 1 Init, 2 Over.
 */
public class CollagePagerAdapter extends FragmentPagerAdapter {

    public CollagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the three cases would leave null, but getCount keeps the pager from
        // asking for them.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new CollageOnSaleFragment();
                break;
            case 1:
                fragment = new CollageInitFragment();
                break;
            case 2:
                fragment = new CollageFinishFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 3;
    }
}
