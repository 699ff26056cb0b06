// Stand-in for MoEngage's AttributeType (R8 name c_2).
package com.moengage.core.internal.model;

public enum c_2 { GENERAL, TIMESTAMP, LOCATION, DEVICE }
