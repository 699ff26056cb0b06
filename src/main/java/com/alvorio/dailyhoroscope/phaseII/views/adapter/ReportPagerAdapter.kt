/*
 * Builds a three-tab pager in which each position maps to one report fragment and a tab title
 * filled from a string resource with the matching count. Positions 0, 1 and 2 mean the same page
 * in getCount, getPageTitle and getItem, so adding or reordering a tab means changing all three
 * together.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ComboReportFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.PremiumReportsFragment
import com.alvorio.dailyhoroscope.phaseII.views.fragment.TransitReportFragment
import com.alvorio.horoscope.marathi.R

class ReportPagerAdapter(
    fm: FragmentManager,
    val context: Context,
    val premiumCount: Int,
    val transitCount: Int,
    val moneySaverCount: Int,
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = 3

    /**
     * Each count is turned into a string before formatting, so the resource's placeholder receives
     * text; for example a premiumCount of 4 is passed as "4". Any position outside 0..2 gets a
     * null title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> String.format(context.resources.getString(R.string.premium_report), premiumCount.toString())
            1 -> String.format(context.resources.getString(R.string.transit_report), transitCount.toString())
            2 -> String.format(context.resources.getString(R.string.money_saver), moneySaverCount.toString())
            else -> null
        }
    }

    /**
     * Returns a new fragment each call; FragmentPagerAdapter only asks for one when it holds none
     * for that position yet.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PremiumReportsFragment()
            1 -> TransitReportFragment()
            2 -> ComboReportFragment()
            // getCount() is 3: the pager asks for no other position
            else -> throw IndexOutOfBoundsException("position $position")
        }
    }
}
