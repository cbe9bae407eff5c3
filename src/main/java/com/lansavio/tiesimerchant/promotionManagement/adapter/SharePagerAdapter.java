/*
 * Supplies the three red-packet list fragments to a tab pager, creating a new one whenever
 * FragmentPagerAdapter asks for a position it does not already hold.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansavio.tiesimerchant.promotionManagement.share.ShareFinishFragment;
import com.lansavio.tiesimerchant.promotionManagement.share.ShareOverFragment;
import com.lansavio.tiesimerchant.promotionManagement.share.ShareSendFragment;

/**
 * Red-packet tabs: 0 Process, 1 Init, 2 Over.
 */
public class SharePagerAdapter extends FragmentPagerAdapter {

    public SharePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the three cases would stay null; getCount keeps the pager from asking
        // for them.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ShareSendFragment();
                break;
            case 1:
                fragment = new ShareFinishFragment();
                break;
            case 2:
                fragment = new ShareOverFragment();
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
