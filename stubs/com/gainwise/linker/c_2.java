// Stand-in for the gainwise Linker library's clickable span (obfuscated c; not served): tells the
// listener which text was tapped and draws the link in its colour, underlined when asked.
package com.gainwise.linker;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class c_2 extends ClickableSpan {
    public d a;
    public String b;
    public boolean c;
    public int d;

    @Override
    public void onClick(View view) {
        if (a != null) {
            a.a(b);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(d);
        paint.setUnderlineText(c);
    }
}
