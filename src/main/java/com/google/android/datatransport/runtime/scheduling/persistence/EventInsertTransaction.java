/*
 * Holds an owner and two captured values that its three methods cast to their own types. The
 * database function stores one event. It refuses when the database has reached the configured
 * size, finds or creates the transport context row, and inserts the event row with its payload
 * either inline or split into chunk rows. It then adds one metadata row per auto-metadata entry.
 * The Sentry callback binds a transaction only when none is bound, and the continuation activates
 * fetched remote config unless the fetch failed or matches the active fetch time.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.alvorio.dailyhoroscope.phaseII.views.activity.HoroscopeWebPriceCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class EventInsertTransaction implements EventStore.DbFunction, Continuation, Scope.IWithTransaction {
  public final Object owner;
  public final Object firstCapture;
  public final Object secondCapture;

  public EventInsertTransaction(Object owner, Object firstCapture, Object secondCapture) {
    this.owner = owner;
    this.firstCapture = firstCapture;
    this.secondCapture = secondCapture;
  }

  @Override // io.sentry.Scope.IWithTransaction
  public final void accept(ITransaction currentTransaction) {
    ActivityLifecycleIntegration activityLifecycleIntegration = (ActivityLifecycleIntegration) this.owner;
    IScope scope = (IScope) this.firstCapture;
    ITransaction transaction = (ITransaction) this.secondCapture;
    if (currentTransaction == null) {
      activityLifecycleIntegration.getClass();
      scope.setTransaction(transaction);
      return;
    }
    SentryOptions options = activityLifecycleIntegration.options;
    // When options is null the skip is silent.
    if (options != null) {
      options.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
    }
  }

  @Override // com.google.android.datatransport.runtime.scheduling.persistence.EventStore.DbFunction
  public final Object apply(Object obj) {
    Long result;
    EventStore eventStore = (EventStore) this.owner;
    EventInternal event = (EventInternal) this.firstCapture;
    TransportContext transportContext = (TransportContext) this.secondCapture;
    SQLiteDatabase db = (SQLiteDatabase) obj;
    // Database size in bytes is page count times page size; for example, 100 pages of 4096 bytes
    // gives 409600.
    long simpleQueryForLong = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
    EventStoreConfig config = eventStore.config;
    // At or above the limit nothing is written: one dropped event is recorded as CACHE_FULL under
    // its transport name, and -1 is returned instead of a row id.
    if (simpleQueryForLong >= config.getMaxStorageSizeInBytes()) {
      eventStore.recordLogEventDropped(1, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
      result = -1L;
    } else {
      // An existing context row is reused; otherwise a new row is inserted and its row id becomes
      // contextId.
      Long existingContextId = EventStore.getTransportContextId(db, transportContext);
      long contextId;
      if (existingContextId != null) {
        contextId = existingContextId;
      } else {
        ContentValues contentValues = new ContentValues();
        contentValues.put("backend_name", transportContext.getBackendName());
        contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
        // A newly created context starts with next_request_ms set to 0.
        contentValues.put("next_request_ms", (Integer) 0);
        // Extras are optional: when present they are stored as Base64 text, and when null the
        // column is left out.
        if (transportContext.getExtras() != null) {
          contentValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
        }
        contextId = db.insert("transport_contexts", null, contentValues);
      }
      int maxBlobSize = config.getMaxBlobByteSizePerRow();
      byte[] bytes = event.getEncodedPayload().bytes;
      // Payloads no larger than the per-row limit stay in the events row; larger ones leave an
      // empty payload there and go to event_payloads instead.
      boolean inline = bytes.length <= maxBlobSize;
      ContentValues contentValues2 = new ContentValues();
      contentValues2.put("context_id", Long.valueOf(contextId));
      contentValues2.put("transport_name", event.getTransportName());
      contentValues2.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
      contentValues2.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
      contentValues2.put("payload_encoding", event.getEncodedPayload().encoding.name);
      contentValues2.put("code", event.getCode());
      // Every new event starts at zero attempts.
      contentValues2.put("num_attempts", (Integer) 0);
      contentValues2.put("inline", Boolean.valueOf(inline));
      contentValues2.put("payload", inline ? bytes : new byte[0]);
      contentValues2.put("product_id", event.getProductId());
      long insert = db.insert("events", null, contentValues2);
      if (!inline) {
        // Payloads larger than one row are stored in numbered chunks.
        int chunkCount = (int) Math.ceil(((double) bytes.length) / ((double) maxBlobSize));
        for (int i = 1; i <= chunkCount; i++) {
          // Chunk i spans bytes (i-1)*max up to i*max, capped at the array length. With 2500 bytes
          // and max 1000, chunk 3 covers bytes 2000 to 2500, which is 500 bytes. sequence_num runs
          // 1..chunkCount in payload order.
          byte[] chunk = Arrays.copyOfRange(bytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bytes.length));
          ContentValues contentValues3 = new ContentValues();
          contentValues3.put("event_id", Long.valueOf(insert));
          contentValues3.put("sequence_num", Integer.valueOf(i));
          contentValues3.put("bytes", chunk);
          db.insert("event_payloads", null, contentValues3);
        }
      }
      // Each auto-metadata entry becomes its own row keyed by the new event id; an empty map adds
      // none.
      for (Map.Entry entry : Collections.unmodifiableMap(event.getAutoMetadata()).entrySet()) {
        ContentValues contentValues4 = new ContentValues();
        contentValues4.put("event_id", Long.valueOf(insert));
        contentValues4.put("name", (String) entry.getKey());
        contentValues4.put("value", (String) entry.getValue());
        db.insert("event_metadata", null, contentValues4);
      }
      result = Long.valueOf(insert);
    }
    return result;
  }

  @Override // com.google.android.gms.tasks.Continuation
  public final Object then(Task task) {
    FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.owner;
    Task fetchedTask = (Task) this.firstCapture;
    Task activatedTask = (Task) this.secondCapture;
    remoteConfig.getClass();
    // A failed fetch or a null fetched config resolves to false without activating anything.
    if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
      return Tasks.forResult(Boolean.FALSE);
    }
    ConfigContainer fetchedContainer = (ConfigContainer) fetchedTask.getResult();
    // If the activated task failed or holds null, activation goes ahead; the check below applies
    // only when an active config exists.
    if (activatedTask.isSuccessful()) {
      ConfigContainer activatedContainer = (ConfigContainer) activatedTask.getResult();
      // Equal fetch times mean the fetched config matches the active one, so false is returned.
      if (activatedContainer != null && fetchedContainer.fetchTime.equals(activatedContainer.fetchTime)) {
        return Tasks.forResult(Boolean.FALSE);
      }
    }
    // Otherwise the fetched container is written to the activated cache, and a callback built from
    // remoteConfig runs on its executor once that write completes.
    return remoteConfig.activatedConfigsCache.put(fetchedContainer).continueWith(remoteConfig.executor, new HoroscopeWebPriceCallback(remoteConfig));
  }
}
