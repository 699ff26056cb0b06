// Stand-in for kotlinx.coroutines' launch$default as R8 outlined it into androidx.core.content.res in the
// app's build (no library holds it): d(scope, context, block, mask) launches block in scope; mask bit 1
// leaves the context out, bit 2 takes the default start.
package androidx.core.content.res;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class g {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job d(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, block);
    }
}
