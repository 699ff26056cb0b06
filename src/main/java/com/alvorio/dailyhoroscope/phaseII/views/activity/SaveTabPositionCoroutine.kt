/*
 * Saves the view pager's current page index under tabPosition in the private PagerPosition
 * preferences; apply writes it asynchronously.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import android.content.Context

internal fun LauncherActivity.saveTabPosition() {
  getSharedPreferences("PagerPosition", Context.MODE_PRIVATE).edit()
    .putInt("tabPosition", binding.viewPager.currentItem).apply()
}
