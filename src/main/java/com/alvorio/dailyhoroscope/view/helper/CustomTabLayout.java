/*
 * A TabLayout with only the two standard view constructors and no behaviour of its own, so layouts
 * can inflate it by this class name.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The TabLayout the report pages use with CustomViewPager. */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
