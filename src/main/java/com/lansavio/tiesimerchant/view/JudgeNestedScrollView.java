/*
 * Lets a vertical NestedScrollView share gestures with horizontally scrolling children by
 * deciding, move by move, whether to intercept.
 */
package com.lansavio.tiesimerchant.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * NestedScrollView that can leave its touches to the children: with needScroll false it never
 * intercepts, and a mostly horizontal drag is always left to them (the pager under it).
 */
public class JudgeNestedScrollView extends NestedScrollView {
    private boolean isNeedScroll = true;
    private float xDistance, yDistance, xLast, yLast;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN starts a new gesture: the travel totals restart from zero and the
                // start point is recorded, and the event still reaches super below so the scroll
                // view sees the gesture begin.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // The totals add up absolute travel, not net displacement: moves of (+5, +2) then
                // (-5, +2) give x 10 and y 4, so the gesture counts as horizontal though it ends
                // where it started.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance) {
                    return false;
                }
                return isNeedScroll && super.onInterceptTouchEvent(ev);
        }
        return isNeedScroll && super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }
}
