/*
 * Adds nothing to CustomWebView; the wealth tab gets the same nested scrolling under its own class
 * name.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.util.AttributeSet;

/** The nested-scrolling page view of the wealth horoscope tab (see CustomWebView). */
public class CustomWebViewWealth extends CustomWebView {

    public CustomWebViewWealth(Context context) {
        super(context);
    }

    public CustomWebViewWealth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
