// Stand-in for MoEngage's NetworkState (core storage model): the stored network state. Only named by the storage interface.
package com.moengage.core.internal.model.network;

public class NetworkState {
}
