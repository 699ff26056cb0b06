// Stand-in for MoEngage's RemoteConfigData (core storage model): the stored remote configuration. Only named by the storage interface.
package com.moengage.core.internal.model;

public class RemoteConfigData {
}
