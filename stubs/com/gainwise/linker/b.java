// Stand-in for the gainwise Linker library's link ordering (obfuscated b; not served): longer
// keywords come first, so they claim overlapping text before their shorter parts.
package com.gainwise.linker;

import java.util.Comparator;

public class b implements Comparator<a_2> {
    @Override
    public int compare(a_2 first, a_2 second) {
        return Integer.compare(second.d.length(), first.d.length());
    }
}
