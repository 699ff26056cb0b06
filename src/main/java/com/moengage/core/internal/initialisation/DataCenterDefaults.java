/*
 * Holds the constant default data center value, DATA_CENTER_1.
 */
package com.moengage.core.internal.initialisation;

import com.moengage.core.DataCenter;

public final class DataCenterDefaults {
    public static final DataCenter defaultDataCenter = DataCenter.DATA_CENTER_1;
}
