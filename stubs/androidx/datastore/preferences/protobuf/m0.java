// Stand-in for an R8-merged helper placed in androidx datastore's package (m0; no library holds it): c
// builds a Bundle holding one string (the billing flow's request bundle).
package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

public final class m0 {
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
