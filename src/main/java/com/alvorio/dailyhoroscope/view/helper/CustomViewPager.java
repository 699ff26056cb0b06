/*
 * A ViewPager that ignores all touch while paging is off, so the user cannot swipe between pages,
 * though code can still change the page.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager whose swiping can be switched off (ViewPagerStatusInterface.setViewPagerStatus). */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(Boolean enabled) {
        // A null value counts as disabled.
        this.pagingEnabled = enabled != null && enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits, so while disabled the pager neither consumes nor intercepts gestures and
        // they stay with the child views.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
