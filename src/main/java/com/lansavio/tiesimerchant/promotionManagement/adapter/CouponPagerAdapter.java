/*
 * Supplies the three coupon list fragments to a tab pager, creating a new one whenever
 * FragmentPagerAdapter asks for a position it does not already hold.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansavio.tiesimerchant.promotionManagement.coupon.CouponFinishFragment;
import com.lansavio.tiesimerchant.promotionManagement.coupon.CouponOverFragment;
import com.lansavio.tiesimerchant.promotionManagement.coupon.CouponSendFragment;

/**
 * Coupon tabs: 0 Process, 1 Init, 2 Over.
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the three cases would stay null; getCount keeps the pager from asking
        // for them.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new CouponSendFragment();
                break;
            case 1:
                fragment = new CouponFinishFragment();
                break;
            case 2:
                fragment = new CouponOverFragment();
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
