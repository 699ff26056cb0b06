// Stand-in for MoEngage's DeviceConfig (core storage model): the device configuration. Only named by the storage interface.
package com.moengage.core.internal.model;

public class DeviceConfig {
}
