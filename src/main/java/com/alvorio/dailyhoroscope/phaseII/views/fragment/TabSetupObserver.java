/*
 * Observer that builds the report pager when a value arrives. It links the static
 * ReportFragment.binding's tab layout to its view pager and installs a ReportPagerAdapter built
 * from the owner's child fragment manager, the owner's context and three integers. It then calls
 * ReportFragment.syncPager, registers a TabPositionListener and draws dividers between tabs.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.alvorio.dailyhoroscope.phaseII.views.adapter.ReportPagerAdapter;
import com.alvorio.dailyhoroscope.view.helper.CustomTabLayout;
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager;

public final class TabSetupObserver implements Observer {
    public final ReportFragment owner;
    public final Integer initialTab;
    public final Integer initialOffset;

    public TabSetupObserver(ReportFragment reportFragment, Integer initialTab, Integer initialOffset) {
        this.owner = reportFragment;
        this.initialTab = initialTab;
        this.initialOffset = initialOffset;
    }

    @Override
    public final void onChanged(Object obj) {

        // Null inputs become 0. For example, initialTab null, initialOffset 5 and a value of 2
        // give an adapter built with 0, 5 and 2.
        int i_int = 0;
        Integer initialTab = this.initialTab;
        int i = initialTab == null ? 0 : initialTab;
        Integer initialOffset = this.initialOffset;
        if (initialOffset != null) {
            i_int = initialOffset;
        }
        Integer num = (Integer) obj;
        int i4 = num == null ? 0 : num;
        ReportFragment.binding.tabsHoroscope.setupWithViewPager(ReportFragment.binding.viewPagerHoro);
        ReportFragment.binding.viewPagerHoro.setAdapter(new ReportPagerAdapter(this.owner.getChildFragmentManager(), this.owner.context, i, i_int, i4));
        // Keeps three pages on each side of the current one alive, so switching among nearby tabs
        // does not rebuild them.
        ReportFragment.binding.viewPagerHoro.setOffscreenPageLimit(3);

        ReportFragment.syncPager();

        ReportFragment.binding.tabsHoroscope.addOnTabSelectedListener(new TabPositionListener());

        View childAt = null;
        // Dividers are added only when the tab layout's first child is a LinearLayout.
        CustomTabLayout customTabLayout = ReportFragment.binding != null ? ReportFragment.binding.tabsHoroscope : null;
        if (customTabLayout != null) {
            childAt = customTabLayout.getChildAt(0);
        }
        if (childAt instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) childAt;
            // Mode 2 is LinearLayout's middle-divider mode, which draws dividers only between
            // children. The divider drawable is 2 by 1 pixels with 10 pixels of padding.
            linearLayout.setShowDividers(2);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#F3F3F3"));
            gradientDrawable.setSize(2, 1);
            linearLayout.setDividerPadding(10);
            linearLayout.setDividerDrawable(gradientDrawable);
        }
    }
}
