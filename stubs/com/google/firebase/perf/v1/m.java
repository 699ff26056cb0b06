// Stand-in for m, R8's name for firebase-perf's TraceMetric proto (not served), with its builder b:
// u = name, s = start, t = duration, p = copy-on-write, n = build; J and L add subtraces and a session.
package com.google.firebase.perf.v1;

import java.util.ArrayList;
import java.util.List;

public final class m {
    public String name = "";
    public long start;
    public long duration;
    public final List<m> subtraces = new ArrayList<>();
    public final List<k> sessions = new ArrayList<>();

    public static b Y() {
        return new b();
    }

    public static void J(m metric, Iterable subtraces) {
        for (Object o : subtraces) {
            metric.subtraces.add((m) o);
        }
    }

    public static void L(m metric, k session) {
        metric.sessions.add(session);
    }

    public static final class b {
        public m e_3 = new m();

        public b u(String name) {
            e_3.name = name;
            return this;
        }

        public b s(long start) {
            e_3.start = start;
            return this;
        }

        public b t(long duration) {
            e_3.duration = duration;
            return this;
        }

        public void p() {
        }

        public m n() {
            return e_3;
        }
    }
}
