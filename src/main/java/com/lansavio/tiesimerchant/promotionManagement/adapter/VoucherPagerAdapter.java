/*
 * Gives the voucher tab pager two pages, each a bare Fragment, which supplies no view of its own.
 */
package com.lansavio.tiesimerchant.promotionManagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Voucher tabs: 0 销售, 1 使失效. No voucher list endpoint exists, so both pages are empty.
 */
public class VoucherPagerAdapter extends FragmentPagerAdapter {

    public VoucherPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
            case 1:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must cover both cases in getItem, since a higher count would reach the null default.
        return 2;
    }
}
