/*
 * A WebView that acts as a nested-scrolling child, so a parent such as a collapsing app bar can
 * take part of each vertical drag. onTouchEvent offers every move to the parent both before and
 * after the page's share is worked out. It also keeps the touch coordinates in step as the view
 * itself is shifted. Every nested-scrolling call goes through one NestedScrollingChildHelper.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

/**
 * WebView for the horoscope pages that sits inside a collapsing app bar: vertical drags go first
 * to the nested-scrolling parent, and what the page does not scroll is handed back to it (the
 * same scheme as calculations' CustomWebViewSubLord).
 */
public class CustomWebView extends WebView implements NestedScrollingChild {
    public Fragment fragment;
    /**
     * How far the parent has shifted this view since the gesture began; it is added to every
     * copied event so the WebView sees steady coordinates.
     */
    private int nestedYOffset;
    private int lastMotionY;
    /**
     * Reused output arrays for the dispatch calls, with index 1 holding the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private final NestedScrollingChildHelper childHelper;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        childHelper = new NestedScrollingChildHelper(this);
        // The helper exists only from here on, so this is the call that actually turns nested
        // scrolling on.
        setNestedScrollingEnabled(true);
    }

    /** The fragment showing the page. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // A copy is adjusted and passed on, so the caller's event is never changed; the copy is
        // recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        int y = (int) ev.getY();
        event.offsetLocation(0, nestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, meaning the page should scroll down.
                int deltaY = lastMotionY - y;
                // The parent gets first claim; what it takes, such as collapsing the app bar, is
                // removed from the page's share, and its shift of the view is folded into the
                // offsets.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                lastMotionY = y - scrollOffset[1];
                int oldY = getScrollY();
                // The top is the only bound: with scrollY 10 and deltaY -30 the page can use -10,
                // and the remaining -20 goes to the parent, for instance to expand the app bar.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                // The WebView still scrolls itself through its own handler; the numbers above only
                // tell the parent what is left over.
                handled = super.onTouchEvent(event);
                break;
            default:
                // Up, cancel and every other action end the nested scroll.
                stopNestedScroll();
                handled = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Called from WebView's constructor chain before the helper exists.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(0);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
