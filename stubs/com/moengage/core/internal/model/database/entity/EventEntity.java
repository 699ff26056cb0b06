// Stand-in for MoEngage's EventEntity (core storage model): a stored event row. Only named by the storage interface.
package com.moengage.core.internal.model.database.entity;

public class EventEntity {
}
