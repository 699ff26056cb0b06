// Stand-in for b, R8's name for firebase-abt's experiment manager (not served): c = replace all
// experiments with the given ones.
package com.google.firebase.abt;

import java.util.List;
import java.util.Map;

public interface b {
    void c(List<Map<String, String>> experiments) throws AbtException;
}
