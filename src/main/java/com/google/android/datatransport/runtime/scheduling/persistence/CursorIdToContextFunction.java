/*
 * Reads the first column of a cursor's first row as the start of a TimeWindow whose end is the
 * windowEndMs fixed at construction.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

public final class CursorIdToContextFunction implements EventStore.DbFunction {
  public final long windowEndMs;

  public CursorIdToContextFunction(long windowEndMs) {
    this.windowEndMs = windowEndMs;
  }

  @Override // com.google.android.datatransport.runtime.scheduling.persistence.EventStore.DbFunction
  public final Object apply(Object obj) {
    Cursor cursor = (Cursor) obj;
    // The cursor is expected to have at least one row, and only that row's first column is used.
    cursor.moveToNext();
    return new TimeWindow(cursor.getLong(0), this.windowEndMs);
  }
}
