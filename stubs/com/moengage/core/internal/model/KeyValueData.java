// Stand-in for MoEngage's KeyValueData (core storage model): a stored key-value pair. Only named by the storage interface.
package com.moengage.core.internal.model;

public class KeyValueData {
}
