// Stand-in for Android-SpinKit's SpinKitView (JitPack only, not on the registry): a progress bar that
// shows the indeterminate drawable it is given.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    /**
     * Reads no SpinKit style or colour attributes, unlike the library's SpinKitView, which builds
     * its sprite from them.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
