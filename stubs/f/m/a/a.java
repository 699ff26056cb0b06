// Stand-in for Paytm PG SDK's PaytmOrder under an older build's renamed package (f.m.a, R8 name a): the order parameters.
package f.m.a;

import java.util.HashMap;
import java.util.Map;

public final class a {
    public final Map<String, String> a;

    public a(HashMap<String, String> params) {
        this.a = params;
    }
}
