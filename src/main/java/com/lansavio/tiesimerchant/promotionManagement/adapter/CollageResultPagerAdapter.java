/*
 * Builds the three result-list fragments for one joint buy, each created through its newInstance
 * with the id given to the constructor. The id is fixed for the adapter's life, so showing another
 * joint buy needs a new adapter.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansavio.tiesimerchant.promotionManagement.collage.CollageFailureFragment;
import com.lansavio.tiesimerchant.promotionManagement.collage.CollageOverFragment;
import com.lansavio.tiesimerchant.promotionManagement.collage.CollagingFragment;

/**
 * Groups of one joint buy: 0 Processing, 1 Over, 2 Failure; each page gets the jointBuyId.
 */
public class CollageResultPagerAdapter extends FragmentPagerAdapter {
    /**
     * Set once in the constructor and passed unchanged to whichever page is built.
     */
    private long jointBuyId;

    public CollageResultPagerAdapter(FragmentManager fm, long jointBuyId) {
        super(fm);
        this.jointBuyId = jointBuyId;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the three cases would stay null; getCount limits the pager to 0
        // through 2.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = CollagingFragment.newInstance(jointBuyId);
                break;
            case 1:
                fragment = CollageOverFragment.newInstance(jointBuyId);
                break;
            case 2:
                fragment = CollageFailureFragment.newInstance(jointBuyId);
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
