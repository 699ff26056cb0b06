// Stand-in for Play Core 1.x's AppUpdateManager under its shortened name (not served): a() = completeUpdate.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.tasks.Task;

public interface b {
    Task<Void> a();
}
