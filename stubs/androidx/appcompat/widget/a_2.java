// Stand-in for a, an R8-merged lambda placed in androidx.appcompat.widget in the app's build (no library
// holds it), used as Sentry's before-send callback: the event is sent as it is.
package androidx.appcompat.widget;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

public final class a_2 implements SentryOptions.BeforeSendCallback {
    @Override
    public SentryEvent execute(SentryEvent event, Hint hint) {
        return event;
    }
}
