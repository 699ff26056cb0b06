// Stand-in for MoEngage's AnalyticsData (core storage model): the stored analytics session state. Only named by the storage interface.
package com.moengage.core.internal.model.analytics;

public class AnalyticsData {
}
