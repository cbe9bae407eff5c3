/*
 * Stacks a pager, a row of dots and a page-count label in one RelativeLayout and keeps them in
 * step through showPage, which the pager calls on every page selection. setPages swaps the data
 * list and rebuilds pages and dots. The adapter reads mDatas and holderCreator directly, so both
 * must be set before the pager needs pages. Auto-turning is a Runnable that reposts itself while
 * turning is true; touches and window attach or detach pause or resume it.
 */
package com.lansavio.tiesimerchant.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavio.tiesimerchant.utils.DensityUtil;
import com.lansavio.tiesimerchant.view.convenientbanner.holder.CBViewHolderCreator;
import com.lansavio.tiesimerchant.view.convenientbanner.holder.Holder;
import com.lansavio.tiesimerchant.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: pages built by Holders, turning on its own every turningTime ms (paused while
 * touched), with indicator dots or a "current/total" tip.
 */
public class ConvenientBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private BannerViewPager viewPager;
    private LinearLayout loPageTurningPoint;
    private TextView tv_page_tip;
    /**
     * Never null: setPages turns a null list into an empty one, and getCount and the tip both read
     * its size.
     */
    private List<?> mDatas = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    /**
     * Set by setPageIndicator; dots exist only after that call, so showPage reads this array only
     * when mPointViews is not empty.
     */
    private int[] page_indicatorId;
    private ArrayList<ImageView> mPointViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private BannerPagerAdapter pageAdapter = new BannerPagerAdapter();
    private long autoTurningTime;
    /**
     * turning says whether the task is scheduled right now; canTurn, set only by startTurning,
     * records that auto-turning was asked for, so a released touch restarts it.
     */
    private boolean turning;
    private boolean canTurn;
    private boolean pointViewVisible = true;
    private boolean tipViewVisible;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page and wraps: with 3 pages, page 2 goes to (2 + 1) % 3 = 0; with one
            // page or none it only reschedules.
            if (turning && mDatas.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
            }
            if (turning) {
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        viewPager.setAdapter(pageAdapter);
        // Every selection, whether by swipe, timer or setCurrentItem, refreshes the dots and the
        // tip.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = DensityUtil.dip2px(8);
        addView(loPageTurningPoint, pointParams);

        tv_page_tip = new TextView(context);
        tv_page_tip.setTextColor(0xFFFFFFFF);
        tv_page_tip.setTextSize(12);
        tv_page_tip.setBackgroundColor(0x66000000);
        tv_page_tip.setPadding(DensityUtil.dip2px(8), DensityUtil.dip2px(2), DensityUtil.dip2px(8), DensityUtil.dip2px(2));
        tv_page_tip.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        tipParams.addRule(ALIGN_PARENT_RIGHT);
        tipParams.rightMargin = DensityUtil.dip2px(24);
        tipParams.bottomMargin = DensityUtil.dip2px(8);
        addView(tv_page_tip, tipParams);
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<?> datas) {
        this.holderCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<>() : datas;
        pageAdapter.notifyDataSetChanged();
        // Jumps back to the first page without animation, since the old position may not exist in
        // the new list.
        viewPager.setCurrentItem(0, false);
        // Dots built earlier match the old list's size, so they are rebuilt for the new list when
        // an indicator was already set.
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        showPage(0);
        return this;
    }

    /**
     * Dots, one per page; ids[0] is the unselected image and ids[1] the selected one.
     */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        // One dot per current item: called before setPages while the list is empty, it makes no
        // dots until setPages rebuilds them.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(DensityUtil.dip2px(4), 0, DensityUtil.dip2px(4), 0);
            pointView.setImageResource(i == viewPager.getCurrentItem() ? page_indicatorId[1] : page_indicatorId[0]);
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        // Kept because showPage applies this visibility again on every page change.
        pointViewVisible = visible;
        loPageTurningPoint.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setTipViewVisible(boolean visible) {
        tipViewVisible = visible;
        // Refreshes at once so the tip appears or hides without waiting for a page change.
        showPage(viewPager.getCurrentItem());
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams layoutParams = (LayoutParams) loPageTurningPoint.getLayoutParams();
        // Passing 0 removes the rule, which is what a null align does; CENTER_HORIZONTAL is the
        // only value that adds it.
        layoutParams.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        loPageTurningPoint.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Spaces the pages apart and lets the neighbours show at both sides.
     */
    public ConvenientBanner setMargin() {
        int side = DensityUtil.dip2px(20);
        viewPager.setPadding(side, 0, side, 0);
        // With clipping off, neighbouring pages draw into the 20 dp side padding and peek in at
        // each edge, and the page margin leaves 10 dp between pages.
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(DensityUtil.dip2px(10));
        return this;
    }

    public ConvenientBanner setManualPageable(boolean manualPageable) {
        // Only touch paging is switched off; the timer still turns pages through setCurrentItem.
        viewPager.canScroll = manualPageable;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        // Stopping first removes the pending task, so repeated calls never leave two copies
        // posted.
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first turn comes one full interval after the call, not at once.
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    private void stopTurning() {
        turning = false;
        // canTurn stays set, so the next touch release starts turning again.
        removeCallbacks(adSwitchTask);
    }

    private void showPage(int position) {
        for (int i = 0; i < mPointViews.size(); i++) {
            mPointViews.get(i).setImageResource(i == position ? page_indicatorId[1] : page_indicatorId[0]);
        }
        // The tip counts from 1, so position 0 of 3 items shows 1/3; with no items it is hidden.
        if (tipViewVisible && mDatas.size() > 0) {
            tv_page_tip.setVisibility(VISIBLE);
            tv_page_tip.setText((position + 1) + "/" + mDatas.size());
        } else {
            tv_page_tip.setVisibility(GONE);
        }
        loPageTurningPoint.setVisibility(pointViewVisible ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // A press pauses turning, and a release, cancel or outside touch restarts it with a fresh
        // full delay, but only once startTurning has been called; the event then goes on to the
        // children as usual.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                stopTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the callbacks while detached but leaves turning set, so onAttachedToWindow can
        // resume them.
        removeCallbacks(adSwitchTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a reattach from posting the task twice.
        if (turning) {
            removeCallbacks(adSwitchTask);
            postDelayed(adSwitchTask, autoTurningTime);
        }
    }

    /**
     * Builds a new Holder and view for each position on demand; nothing is reused between
     * positions.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder holder = (Holder) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // The view itself is returned as the page key, matching the identity check in
            // isViewFromObject.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Marking every page stale makes notifyDataSetChanged destroy and rebuild all pages,
            // so setPages shows new data even at unchanged positions.
            return POSITION_NONE;
        }
    }

    /**
     * A ViewPager whose swiping can be switched off (setManualPageable).
     */
    private static class BannerViewPager extends ViewPager {
        /**
         * Package access lets the outer class flip it directly in setManualPageable.
         */
        boolean canScroll = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll && super.onTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return canScroll && super.onInterceptTouchEvent(ev);
        }
    }
}
