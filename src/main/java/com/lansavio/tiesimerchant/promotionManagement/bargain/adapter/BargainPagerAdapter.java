/*
 * Supplies the three bargain list fragments to a tab pager, building each through its fragment's
 * newInstance with 0 as the argument whenever FragmentPagerAdapter asks for a position it does not
 * already hold.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainInitFragment;
import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainOnSaleFragment;
import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainOverFragment;

/**
 * Bargain tabs: 0 OnSale, 1 Init, 2 Over. The list pages take no id (newInstance ignores it).
 */
public class BargainPagerAdapter extends FragmentPagerAdapter {

    public BargainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions beyond 2 would stay null; getCount limits the pager to 0 through 2.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = BargainOnSaleFragment.newInstance(0);
                break;
            case 1:
                fragment = BargainInitFragment.newInstance(0);
                break;
            case 2:
                fragment = BargainOverFragment.newInstance(0);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem.
        return 3;
    }
}
