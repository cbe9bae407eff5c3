/*
 * Supplies the two pages of a goods tab pager with their titles; every position other than 1 falls
 * back to the on-sale page.
 */
package com.lansavio.tiesimerchant.shop.shopManagement.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansavio.tiesimerchant.shop.shopManagement.OffGoodsFragment;
import com.lansavio.tiesimerchant.shop.shopManagement.OnGoodsFragment;

/**
 * Page 0 lists the goods on sale (上架中), page 1 the goods off sale (已下架).
 */
public class GoodsListPagerAdapter extends FragmentPagerAdapter {

    public GoodsListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the page yet, so each
        // call builds a fresh instance.
        if (1 == position) {
            return new OffGoodsFragment();
        }
        return new OnGoodsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return 1 == position ? "已下架" : "上架中";
    }
}
