/*
 * Four unrelated callbacks share one class that holds two untyped references, owner and capture.
 * Each interface method casts them to the types it expects, so an instance only works for the
 * method that matches what it was built with. The database function reports whether any event row
 * exists for a transport context. The in-app display method shows a message only when none is
 * active, the Rx action replaces a cached impressions list, and the task continuation removes a
 * pending token request from a deduplicator.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.messaging.RequestDeduplicator;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.Maybe;
import io.reactivex.functions.Action;

public final class ContextHasEventsQuery implements EventStore.DbFunction, FirebaseInAppMessagingDisplay, Action, Continuation {
  public final Object owner;
  public final Object capture;

  public ContextHasEventsQuery(Object owner, Object capture) {
    this.owner = owner;
    this.capture = capture;
  }

  @Override // com.google.android.datatransport.runtime.scheduling.persistence.EventStore.DbFunction
  public Object apply(Object obj) {
    EventStore eventStore = (EventStore) this.owner;
    TransportContext transportContext = (TransportContext) this.capture;
    SQLiteDatabase db = (SQLiteDatabase) obj;
    eventStore.getClass();
    Long contextId = EventStore.getTransportContextId(db, transportContext);
    // A context with no row of its own can have no events, so false is returned without running
    // the event query.
    if (contextId == null) {
      return Boolean.FALSE;
    }
    // SELECT 1 with LIMIT 1 makes this an existence check that stops at the first match; the
    // context id is bound as a string argument.
    Cursor rawQuery = eventStore.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
    // The cursor is closed in finally even when moveToNext throws.
    try {
      return Boolean.valueOf(rawQuery.moveToNext());
    } finally {
      rawQuery.close();
    }
  }

  @Override // com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
  public void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks displayCallbacks) {
    com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay display = (com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) this.owner;
    Activity activity = (Activity) this.capture;
    // Only one message is shown at a time: the incoming message and its callbacks are stored and
    // shown only when no message is held, otherwise the trigger is logged and dropped.
    if (display.inAppMessage == null) {
      display.headlessInAppMessaging.getClass();
      display.inAppMessage = inAppMessage;
      display.callbacks = displayCallbacks;
      display.showActiveFiam(activity);
      return;
    }
    com.paytm.pgsdk.Logger.log("Active FIAM exists. Skipping trigger");
  }

  @Override // io.reactivex.functions.Action
  public void run() {
    ImpressionStorageClient storageClient = (ImpressionStorageClient) this.owner;
    CampaignImpressionList impressions = (CampaignImpressionList) this.capture;
    storageClient.getClass();
    // The cached Maybe is replaced by one that emits this list to each subscriber.
    storageClient.cachedImpressionsMaybe = Maybe.just(impressions);
  }

  @Override // com.google.android.gms.tasks.Continuation
  public Object then(Task task) {
    RequestDeduplicator deduplicator = (RequestDeduplicator) this.owner;
    String str = (String) this.capture;
    // The entry for this key is removed while holding the deduplicator's monitor, and the task is
    // then passed through unchanged as the result.
    synchronized (deduplicator) {
      deduplicator.getTokenRequests.remove(str);
    }
    return task;
  }
}
