// Stand-in for MoEngage's lifecycle-listener registry (R8 name p): a_5 = the authorization handlers
// told about app background/foreground.
package com.moengage.core.internal.lifecycle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class p {
    public static final Set<com.moengage.core.internal.authorization.c_2> a_5 = new CopyOnWriteArraySet<>();
}
