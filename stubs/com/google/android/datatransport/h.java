// Stand-in for transport-api's Transport under R8's name h (not served).
package com.google.android.datatransport;

public interface h {
}
