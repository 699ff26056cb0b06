/*
 * Three stateless callbacks. A JSON parser hands off to the report transform's element parser. A
 * database function turns the throwable it receives into a SynchronizationException about a db
 * open timeout. A task continuation ignores its task and yields 403.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class DbOpenTimeoutHandler implements EventStore.DbFunction, CrashlyticsReportJsonTransform.ObjectParser, Continuation {
  @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser
  public final Object parse(JsonReader jsonReader) {
    return CrashlyticsReportJsonTransform.parseElement(jsonReader);
  }

  @Override // com.google.android.datatransport.runtime.scheduling.persistence.EventStore.DbFunction
  public final Object apply(Object obj) {
    // The argument becomes the cause, so the failure that stopped the open is kept in the stack
    // trace.
    throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
  }

  @Override // com.google.android.gms.tasks.Continuation
  public final Object then(Task task) {
    // Reads the processor's static lock before returning the fixed result code.
    Object lock = FcmBroadcastProcessor.lock;
    return 403;
  }
}
