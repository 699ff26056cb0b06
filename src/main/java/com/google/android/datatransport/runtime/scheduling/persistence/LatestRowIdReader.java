/*
 * Four stateless callbacks. A JSON parser hands off to the report transform's entry parser. A
 * database function reads a single long from a cursor. A component factory builds the performance
 * instance from the container, and a task continuation ignores its task and yields -1.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.io.IOException;

public final class LatestRowIdReader implements EventStore.DbFunction, CrashlyticsReportJsonTransform.ObjectParser, Continuation, ComponentFactory {
  @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser
  public Object parse(JsonReader jsonReader) throws IOException {
    return CrashlyticsReportJsonTransform.parseEntry(jsonReader);
  }

  @Override // com.google.android.datatransport.runtime.scheduling.persistence.EventStore.DbFunction
  public Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    // Returns the first column of the first row, or 0 when the cursor is empty, so an empty result
    // looks the same as a stored 0.
    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
  }

  @Override // com.google.firebase.components.ComponentFactory
  public Object create(ComponentContainer container) {
    // The container supplies the dependencies, and the registrar's static method does the
    // construction.
    return FirebasePerfRegistrar.providesFirebasePerformance(container);
  }

  @Override // com.google.android.gms.tasks.Continuation
  public Object then(Task task) {
    // Reads the processor's static lock before returning the fixed result code.
    Object lock = FcmBroadcastProcessor.lock;
    return -1;
  }
}
