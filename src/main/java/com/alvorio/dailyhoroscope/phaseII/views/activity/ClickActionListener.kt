/*
 * Handles a click in one of two modes chosen by an integer type. Type 0 casts the target to the
 * cart screen and leaves it for a screen picked from the first selected product type. Any other
 * type casts the target to a View and finishes the activity hosting it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.LauncherActivity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.view.prediction.activity.CouplesReportActivity
import com.alvorio.dailyhoroscope.view.prediction.activity.CouplesReportUpdateTask
import com.alvorio.horoscope.marathi.R

class ClickActionListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as CartActivity
                // Only the first selected type decides the destination. "CU" opens the couples
                // report, and every other type, or an empty selection, opens the launcher.
                val intent: Intent = if (activity.selectedTypes.isNotEmpty()) {
                    if (activity.selectedTypes.first() == "CU") {
                        // When the couples report has a handler set, fresh report data is fetched
                        // and an update task is posted to it before the new screen starts.
                        if (CouplesReportActivity.handler != null) {
                            val couplesReportActivity = CouplesReportActivity.fetchReportData()
                            CouplesReportActivity.reportData = couplesReportActivity
                            CouplesReportActivity.handler!!.post(CouplesReportUpdateTask())
                        }
                        Intent(activity, CouplesReportActivity::class.java)
                    } else {
                        if (activity.selectedTypes.first() == "SM") {
                            // An "SM" selection stores a compatibility-purchase flag in shared
                            // preferences before going home.
                            SharedPreferenceMethods.setBoolean(activity, "isCompatibilityPurchase", true)
                        }
                        Intent(activity, LauncherActivity::class.java)
                    }
                } else {
                    Intent(activity, LauncherActivity::class.java)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The home screen's reload flag: its next onResume re-runs the profile check.
                try {
                    LauncherActivity.reloadPending = true
                } catch (e: Exception) {}
                activity.startActivity(intent)
                activity.finish()
                // The transition override comes after startActivity and finish so that it applies
                // to this switch.
                activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
            }
            else -> {
                ((target as View).context as Activity).finish()
            }
        }
    }
}
