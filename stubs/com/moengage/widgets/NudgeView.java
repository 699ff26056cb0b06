// Stand-in for MoEngage's NudgeView: the layout slot where in-app nudges appear; none are served here,
// so it stays an empty frame.
package com.moengage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NudgeView extends FrameLayout {
    public NudgeView(Context context) {
        super(context);
    }

    public NudgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
