/*
 * Holds an owner and one captured value that its three methods cast to their own types. The
 * database function loads up to one batch of pending events for a context, fills any space left
 * with the context's events at other priorities, and reads their metadata in one query. It then
 * rebuilds each event with that metadata attached. The Sentry callback clears a scope's
 * transaction only when it is the listener's active one. The Rx action records a dismiss for
 * non-test messages and notifies every registered dismiss listener.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddCallbackHandler;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.horoscope.LoadUrlRunnable;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.DeveloperListenerManager;
import com.google.firebase.inappmessaging.internal.DismissMetricsListener;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;

import io.reactivex.functions.Action;
import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class PendingEventLoader implements EventStore.DbFunction, Action, Scope.IWithTransaction {
  public final Object owner;
  public final Object capture;

  public PendingEventLoader(Object owner, Object capture) {
    this.owner = owner;
    this.capture = capture;
  }

  @Override // io.sentry.Scope.IWithTransaction
  public final void accept(ITransaction currentTransaction) {
    SentryGestureListener gestureListener = (SentryGestureListener) this.owner;
    IScope scope = (IScope) this.capture;
    // The comparison is by identity, so any other transaction on the scope is left in place.
    if (currentTransaction == gestureListener.activeTransaction) {
      scope.clearTransaction();
    }
  }

  @Override // com.google.android.datatransport.runtime.scheduling.persistence.EventStore.DbFunction
  public final Object apply(Object obj) {
    EventStore eventStore = (EventStore) this.owner;
    TransportContext transportContext = (TransportContext) this.capture;
    SQLiteDatabase db = (SQLiteDatabase) obj;
    EventStoreConfig config = eventStore.config;
    // The context's own priority is loaded first and may fill the whole batch.
    ArrayList events = eventStore.loadEvents(db, transportContext, config.getLoadBatchSize());
    // Fill the rest of the batch with events of the other priorities.
    for (Priority priority : Priority.values()) {
      // The starting priority is skipped because its events were already loaded.
      if (priority != transportContext.getPriority()) {
        // This is the space left in the batch; for example, a batch size of 200 with 150 loaded
        // leaves 50, and at 0 or below the loop stops early.
        int remaining = config.getLoadBatchSize() - events.size();
        if (remaining <= 0) {
          break;
        }
        events.addAll(eventStore.loadEvents(db, transportContext.withPriority(priority), remaining));
      }
    }
    HashMap hashMap = new HashMap();
    // Builds a clause such as event_id IN (4,7,9) from the loaded ids in list order, with commas
    // between ids but none after the last.
    StringBuilder sb = new StringBuilder("event_id IN (");
    for (int i = 0; i < events.size(); i++) {
      sb.append(((PersistedEvent) events.get(i)).getId());
      if (i < events.size() - 1) {
        sb.append(',');
      }
    }
    sb.append(')');
    // A single query fetches metadata for all loaded events; hashMap is then read below as event
    // id mapped to a set of Metadata.
    EventStore.tryWithCursor(db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new UserAddCallbackHandler(hashMap));
    ListIterator listIterator = events.listIterator();
    while (listIterator.hasNext()) {
      PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
      // Events with no metadata rows are kept exactly as loaded.
      if (hashMap.containsKey(persistedEvent.getId())) {
        AutoValue_EventInternal.Builder builder = persistedEvent.getEvent().toBuilder();
        for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(persistedEvent.getId())) {
          builder.addMetadata(metadata.key, metadata.value);
        }
        // set replaces the element in place, which keeps list order, id and context while swapping
        // in the event with its metadata added.
        listIterator.set(new AutoValue_PersistedEvent(persistedEvent.getId(), persistedEvent.getTransportContext(), builder.build()));
      }
    }
    return events;
  }

  @Override // io.reactivex.functions.Action
  public final void run() {
    DisplayCallbacksImpl displayCallbacks = (DisplayCallbacksImpl) this.owner;
    FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.capture;
    MetricsLoggerClient metricsLoggerClient = displayCallbacks.metricsLoggerClient;
    metricsLoggerClient.getClass();
    InAppMessage inAppMessage = displayCallbacks.inAppMessage;
    // Test messages skip the installation-id lookup and the fiam_dismiss event, but developer
    // dismiss listeners are still notified below.
    if (!inAppMessage.campaignMetadata.isTestMessage) {
      metricsLoggerClient.firebaseInstallations.getId().addOnSuccessListener(metricsLoggerClient.blockingExecutor, new DismissMetricsListener(metricsLoggerClient, inAppMessage, dismissType));
      metricsLoggerClient.logEventAsync(inAppMessage, "fiam_dismiss", false);
    }
    DeveloperListenerManager listenerManager = metricsLoggerClient.developerListenerManager;
    // Each registered dismiss listener is handed to the manager's background executor rather than
    // being called on this thread.
    for (DeveloperListenerManager.DismissExecutorAndListener registration : (Collection<DeveloperListenerManager.DismissExecutorAndListener>) listenerManager.registeredDismissListeners.values()) {
      registration.getClass();
      listenerManager.backgroundExecutor.execute(new LoadUrlRunnable(1, registration, inAppMessage));
    }
  }
}
