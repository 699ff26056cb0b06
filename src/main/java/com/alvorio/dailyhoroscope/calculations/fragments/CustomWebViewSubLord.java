/*
 * Makes a WebView act as a nested scrolling child so a scrolling parent can take part of each
 * vertical drag, and reports overscroll to the attached SubLordFragment. onTouchEvent turns each
 * move into a pre-scroll offer to the parent, the view's own scroll, and a report of the leftover
 * distance, handing WebView a shifted copy of the event. NestedScrollingChildHelper does the
 * parent lookup and dispatch behind every NestedScrollingChild method. setFragment needs to run
 * before the first touch or overscroll reaches the view, since both paths call fragment.
 */
package com.alvorio.dailyhoroscope.calculations.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import app.shared.ui.fragment.sublord.SubLordFragment;

public class CustomWebViewSubLord extends WebView implements NestedScrollingChild {
    /**
     * Sum of window shifts reported by the parent during the current gesture; reset to 0 on
     * ACTION_DOWN and applied to every later copied event.
     */
    public int nestedYOffset;
    /**
     * Y of the previous event, corrected by the parent's shift so the next delta does not count
     * that shift as finger movement.
     */
    public int lastMotionY;
    /**
     * Out-arrays reused across calls; index 1 holds the vertical value the helper writes back.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    public NestedScrollingChildHelper childHelper;
    public SubLordFragment fragment;

    public CustomWebViewSubLord(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper must exist before setNestedScrollingEnabled below, which delegates to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public void setFragment(SubLordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Marks the fragment overscrolled whenever WebView reaches a scroll edge; the flag is
        // cleared again at the next ACTION_DOWN.
        fragment.setOverScrolled(true);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = false;
        // The copy carries the offset accumulated by the nested scrolling parent; ev stays as given.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = ev.getActionMasked();
        // 0 is ACTION_DOWN, so the offset is reset before the switch below handles the same event.
        if (action == 0) {
            nestedYOffset = 0;
            fragment.setOverScrolled(false);
        }
        int y = (int) ev.getY();
        // Shift the copy by the distance already consumed by the nested scrolling parent
        event.offsetLocation(0, nestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                fragment.setOverScrolled(false);
                // The original event is passed here; nestedYOffset is 0 at this point, so the copy
                // would carry the same position.
                flag = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting, cancelling or adding a finger ends the nested scroll before WebView
                // sees the event.
                stopNestedScroll();
                flag = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: with lastMotionY 500 and y 470, deltaY is 30
                // and the content should scroll 30 px down.
                int deltaY = lastMotionY - y;
                // The parent may take part first: if it consumes 10 of the 30, deltaY becomes 20
                // and its window shift is added to the copy and to nestedYOffset.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                lastMotionY = y - scrollOffset[1];
                int oldY = getScrollY();
                // Clamped at 0 only at the top: with oldY 15 and deltaY -40, newScrollY is 0,
                // dyConsumed -15 and dyUnconsumed -25, which is offered to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                // The leftover is reported after the view's own part; any parent shift is again
                // taken off lastMotionY and added to the copy.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                // WebView scrolls from the shifted copy, which is then returned to the pool.
                flag = super.onTouchEvent(event);
                event.recycle();
                break;
        }
        // Actions not listed above leave flag false, so the event is reported as not handled.
        return flag;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Type 0 is ViewCompat.TYPE_TOUCH, so only a touch-driven nested scroll is started; flings
        // go through the separate fling dispatchers.
        return childHelper.startNestedScroll(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(0);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Stops any running nested scroll before switching the flag
        childHelper.setNestedScrollingEnabled(enabled);
    }
}
