// Stand-in for MoEngage's KeyStoreEntity (core storage model): a stored key-store row. Only named by the storage interface.
package com.moengage.core.internal.model.database.entity;

public class KeyStoreEntity {
}
