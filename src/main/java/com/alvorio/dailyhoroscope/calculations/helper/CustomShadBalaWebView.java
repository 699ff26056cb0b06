/*
 * A WebView that acts as an AndroidX nested-scrolling child, so a scrolling parent can take
 * vertical drag distance both before and after the page scrolls itself. Every nested-scrolling
 * call goes through one NestedScrollingChildHelper made in the constructor. On the down event,
 * onTouchEvent starts a vertical nested scroll. It splits each move between the parent and the web
 * view, and it stops the nested scroll when a finger lifts or the gesture is cancelled. The
 * ScrollFragment given to setFragment is told whenever the page over-scrolls, and the flag is
 * cleared at each new gesture.
 */
package com.alvorio.dailyhoroscope.calculations.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import app.main.core.calculations.fragment.ScrollFragment;

import java.util.concurrent.atomic.AtomicInteger;

public class CustomShadBalaWebView extends WebView implements NestedScrollingChild {
    /**
     * Must be set through setFragment before any touch or overscroll reaches this view, since
     * onTouchEvent and onOverScrolled both call it directly.
     */
    public ScrollFragment fragment;
    /**
     * Y of the previous event, less the window shift the parent caused, so the next move's delta
     * measures only finger travel.
     */
    public int lastTouchY;
    public NestedScrollingChildHelper nestedScrollHelper;
    /**
     * Output arrays reused by every dispatch call; index 1 holds the vertical value.
     */
    public final int[] consumedOffset;
    public final int[] offsetInWindow;

    /**
     * Total vertical shift of this view in the window during the current gesture; it is added to
     * each copied event's location and reset to 0 on every down event.
     */
    public int scrollOffset;

    public CustomShadBalaWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        offsetInWindow = new int[2];
        consumedOffset = new int[2];
        // Built before setNestedScrollingEnabled is called, because that override delegates to the
        // helper.
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public void setFragment(ScrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.nestedScrollHelper.hasNestedScrollingParent();
    }


    @Override
    public boolean isNestedScrollingEnabled() {
        return this.nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Set whenever WebView reports reaching a scroll edge; onTouchEvent clears it again on the
        // next down event.
        fragment.setOverScrolled(true);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    // Hands vertical drags to the nested scrolling parent before and after the web view scrolls.
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = false;
        // The copy carries the offset accumulated by the nested scrolling parent; motionEvent stays
        // as given.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN: a new gesture discards the previous gesture's offset before the
        // copy is shifted below.
        if (actionMasked == 0) {
            scrollOffset = 0;
            fragment.setOverScrolled(false);
        }
        int y = (int)motionEvent.getY();
        event.offsetLocation(0f, ((float)scrollOffset));
        switch (actionMasked) {
            case 0: {
                lastTouchY = y;
                // Asks ancestors to cooperate on the vertical axis; dispatch calls during moves
                // reach a parent only if one accepted here.
                this.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                fragment.setOverScrolled(false);
                result = super.onTouchEvent(motionEvent);
                break;
            }
            // ACTION_MOVE. Example: last Y 500 and current Y 480 give deltaY 20, a scroll toward
            // lower content; if the parent takes 5 first, 15 is left for the web view.
            case 2: {
                int deltaY = lastTouchY - y;
                // Arrays are passed by position: offsetInWindow receives the parent's consumed
                // amounts and consumedOffset receives this view's window shift.
                if(dispatchNestedPreScroll(0, deltaY, offsetInWindow, consumedOffset)) {
                    deltaY -= offsetInWindow[1];
                    scrollOffset = scrollOffset + consumedOffset[1];
                    event.offsetLocation(0f, ((float)consumedOffset[1]));
                }
                // Subtracting the window shift keeps the next delta from counting the view's own
                // movement as finger travel.
                lastTouchY = y - consumedOffset[1];
                int oldY = getScrollY();
                // Only the top edge is clamped: at scrollY 0 a deltaY of -15 gives newScrollY 0,
                // dyConsumed 0 and dyUnconsumed -15, which is offered to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if(dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, consumedOffset)) {
                    lastTouchY = lastTouchY - consumedOffset[1];
                    scrollOffset = scrollOffset + consumedOffset[1];
                    event.offsetLocation(0f, ((float)consumedOffset[1]));
                }
                // The shifted copy, not the raw event, drives WebView scrolling, and it is
                // recycled right after.
                result = super.onTouchEvent(event);
                event.recycle();
                break;
            }
            // ACTION_UP, ACTION_CANCEL, ACTION_POINTER_DOWN and ACTION_POINTER_UP all end the
            // nested scroll.
            case 1:
            case 3:
            case 5:
            case 6: {
                stopNestedScroll();
                result = super.onTouchEvent(event);
                break;
            }
        }
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The helper stops any running nested scroll before the flag changes.
        this.nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Type 0 is ViewCompat.TYPE_TOUCH, the same type stopNestedScroll uses.
        return this.nestedScrollHelper.startNestedScroll(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        this.nestedScrollHelper.stopNestedScroll(0);
    }
}
