/*
 * Holds an owner and two captured values that each of its two methods casts to its own types. The
 * Sentry callback binds a transaction to a scope only if the scope has none yet, and otherwise
 * logs at debug level. The database function runs a cleanup sequence: a compiled statement, then a
 * query whose cursor goes to a function built from the event store, then deletion of events with
 * many attempts.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

public final class EventCleanupTransaction implements EventStore.DbFunction, Scope.IWithTransaction {
  public final Object owner;
  public final Object firstCapture;
  public final Object secondCapture;

  public EventCleanupTransaction(Object owner, Object firstCapture, Object secondCapture) {
    this.owner = owner;
    this.firstCapture = firstCapture;
    this.secondCapture = secondCapture;
  }

  @Override // io.sentry.Scope.IWithTransaction
  public final void accept(ITransaction currentTransaction) {
    SentryGestureListener gestureListener = (SentryGestureListener) this.owner;
    IScope scope = (IScope) this.firstCapture;
    ITransaction transaction = (ITransaction) this.secondCapture;
    // A null current transaction means the scope has none bound, so the captured one is set.
    if (currentTransaction == null) {
      gestureListener.getClass();
      scope.setTransaction(transaction);
      return;
    }
    gestureListener.options.getLogger().log(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", transaction.getName());
  }

  @Override // com.google.android.datatransport.runtime.scheduling.persistence.EventStore.DbFunction
  public final Object apply(Object obj) {
    EventStore eventStore = (EventStore) this.owner;
    String str = (String) this.firstCapture;
    String str2 = (String) this.secondCapture;
    SQLiteDatabase db = (SQLiteDatabase) obj;
    eventStore.getClass();
    // Both captured strings are SQL: the first is executed as a statement and the second is run as
    // a query, neither with bound arguments.
    db.compileStatement(str).execute();
    EventStore.tryWithCursor(db.rawQuery(str2, null), new androidx.core.app.IndexedFunction(eventStore, 1));
    // Runs last, so any row still at 16 or more attempts after the previous two steps is removed.
    db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
    return null;
  }
}
