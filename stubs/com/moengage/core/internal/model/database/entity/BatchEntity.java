// Stand-in for MoEngage's BatchEntity (core storage model): a stored data batch row. Only named by the storage interface.
package com.moengage.core.internal.model.database.entity;

public class BatchEntity {
}
