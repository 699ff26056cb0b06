/*
 * Close-button listener for PdfActivity that finishes the activity and swaps in a custom scale and
 * translate animation pair.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.horoscope.marathi.R;

public final class PdfCloseListener implements View.OnClickListener {
    public final PdfActivity activity;

    public PdfCloseListener(PdfActivity pdfActivity) {
        this.activity = pdfActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
        // Called right after finish() so this animation pair replaces the default one for this
        // activity's closing transition.
        this.activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
