/*
 * Builds the pages of a ViewPager. When size is 1, every position gets a basic-data fragment.
 * Otherwise positions 0, 1 and 2 get the basic-data, qualification-submission and account-setting
 * fragments, all created with the same is_edit flag. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page through getItem.
 */
package com.lansavio.tiesimerchant.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lansavio.tiesimerchant.my.AccountSettingFragment;
import com.lansavio.tiesimerchant.my.BasicDataFragment;
import com.lansavio.tiesimerchant.my.QualificationSubmissionFragment;

public class AptitudePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count returned by getCount; the value 1 also switches getItem to its single-page
     * branch.
     */
    private int size;
    private FragmentManager fm;
    private boolean is_edit;//false 审核中，true 重新编辑

    public AptitudePagerAdapter(FragmentManager fm, int size,boolean is_edit) {
        super(fm);
        this.fm=fm;
        this.size = size;
        this.is_edit=is_edit;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
            // With one page, the position is ignored and no switch is needed.
            if (1==size){
                fragment = BasicDataFragment.newInstance(is_edit);
            }else {
                // A position other than 0, 1 or 2 matches no case and returns null.
                switch (position) {
                    case 0:
                        fragment = BasicDataFragment.newInstance(is_edit);
                        break;
                    case 1:
                        fragment = QualificationSubmissionFragment.newInstance(is_edit);
                        break;
                    case 2:
                        fragment = AccountSettingFragment.newInstance(is_edit);
                        break;
                }
            }
        return fragment;
    }

    @Override
    public int getCount() {
        return size;
    }
    @Override
    public int getItemPosition(Object object) {
        // forces pages to be recreated on notifyDataSetChanged
        return POSITION_NONE;
    }
}
