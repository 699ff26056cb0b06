// Stand-in for a Runnable that R8 merged into androidx.appcompat.widget in the app's build (no library
// holds it). Mode 2, posted as the reward-points screen hands over to home: hides that screen's
// progress overlay (its binding.progressLayout, read by name so the stand-in needs no app class).
package androidx.appcompat.widget;

import android.view.View;

public final class n1 implements Runnable {
    private final Object target;
    private final int mode;

    public n1(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode != 2) {
            return;
        }
        try {
            Object binding = target.getClass().getField("binding").get(target);
            ((View) binding.getClass().getField("progressLayout").get(binding)).setVisibility(View.GONE);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
