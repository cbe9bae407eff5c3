/*
 * Supplies the three result pages of one bargain to a view pager. Each page's fragment is built
 * from the bargain id held since construction. Positions 0, 1 and 2 map to the in-progress,
 * finished and failed fragments, and getCount fixes the page count at three.
 */
package com.lansavio.tiesimerchant.promotionManagement.bargain.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainFailureFragment;
import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainFinishFragment;
import com.lansavio.tiesimerchant.promotionManagement.bargain.BargainIngFragment;

/**
 * Participants of one bargain: 0 Processing, 1 Over, 2 Failure; each page gets the bargainId.
 */
public class BargainResultPagerAdapter extends FragmentPagerAdapter {
    private long bargainId;

    public BargainResultPagerAdapter(FragmentManager fm, long bargainId) {
        super(fm);
        this.bargainId = bargainId;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 falls through the switch and returns null; getCount keeps the
        // pager from asking for one.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = BargainIngFragment.newInstance(bargainId);
                break;
            case 1:
                fragment = BargainFinishFragment.newInstance(bargainId);
                break;
            case 2:
                fragment = BargainFailureFragment.newInstance(bargainId);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
