// Stand-in for MoEngage's AttributeEntity (core storage model): a stored user attribute row. Only named by the storage interface.
package com.moengage.core.internal.model.database.entity;

public class AttributeEntity {
}
