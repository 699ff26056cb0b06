// Stand-in for MoEngage's ReportsData (core storage model): the stored reports data. Only named by the storage interface.
package com.moengage.core.internal.model.reports;

public class ReportsData {
}
