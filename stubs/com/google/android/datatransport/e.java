// Stand-in for transport-api's Priority under R8's name e (not served).
package com.google.android.datatransport;

public enum e {
    DEFAULT, VERY_LOW, HIGHEST
}
