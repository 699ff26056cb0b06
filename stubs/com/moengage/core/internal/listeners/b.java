// Stand-in for MoEngage's job-complete listener (R8 name b).
package com.moengage.core.internal.listeners;

public interface b {
    void a(com.moengage.core.internal.model.q jobMeta);
}
