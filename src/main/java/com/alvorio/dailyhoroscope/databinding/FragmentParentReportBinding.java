/*
 * Holds the report hub's progress bar, tabs and pager as fields. It performs no lookup and stores
 * its arguments unchecked, so the caller must pass views from one inflated fragment_parent_report
 * tree.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.view.helper.CustomTabLayout;
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager;

/**
 * View holder for the reports hub (fragment_parent_report): the progress bar, the tabs and the
 * pager of the report lists. ReportFragment looks the views up and builds it.
 */
public final class FragmentParentReportBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressReport;

  public final CustomTabLayout tabsHoroscope;

  public final CustomViewPager viewPagerHoro;

  public FragmentParentReportBinding(ConstraintLayout rootView, ProgressBar progressReport,
      CustomTabLayout tabsHoroscope, CustomViewPager viewPagerHoro) {
    this.rootView = rootView;
    this.progressReport = progressReport;
    this.tabsHoroscope = tabsHoroscope;
    this.viewPagerHoro = viewPagerHoro;
  }
}
