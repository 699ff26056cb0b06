/*
 * Adds nothing to CustomWebView; the career tab gets the same nested scrolling under its own class
 * name.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.util.AttributeSet;

/** The nested-scrolling page view of the career horoscope tab (see CustomWebView). */
public class CustomWebViewCareer extends CustomWebView {

    public CustomWebViewCareer(Context context) {
        super(context);
    }

    public CustomWebViewCareer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
