/*
 * Clickable text span for a report fragment. Tapping it starts YourOrdersActivity from the
 * fragment, and drawing replaces the default link look with parsed background and text colors and
 * no underline.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;

public final class YourOrdersSpan extends ClickableSpan {
    public final BaseReportFragment fragment;

    public YourOrdersSpan(BaseReportFragment baseReportFragment) {
        this.fragment = baseReportFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.context;
        fragment.startActivity(new Intent(context, YourOrdersActivity.class));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Calls super first so that the values set below override its defaults.
        super.updateDrawState(textPaint);
        textPaint.bgColor = Color.parseColor("#FFEECF");
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor("#A8000000"));
    }
}
