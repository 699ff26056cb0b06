// Stand-in for material's SideSheetBehavior (newer than the served material 1.6) as far as an R8-merged
// Runnable reads it: b = its settle runnable (a = target state, b = posted), i_2 = the drag helper
// (g() = still settling), h = the state, v(state) = set the state.
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public d i_2;
    public int h;

    public void v(int state) {
        h = state;
    }

    public static class d {
        public boolean g() {
            return false;
        }
    }

    public class b {
        public final SideSheetBehavior this$0 = SideSheetBehavior.this;
        public int a;
        public boolean b;

        public void a(int state) {
            this$0.v(state);
        }
    }
}
