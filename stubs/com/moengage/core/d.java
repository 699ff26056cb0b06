// Stand-in for MoEngage's Properties under its R8 name (d).
package com.moengage.core;

public final class d extends Properties {
}
