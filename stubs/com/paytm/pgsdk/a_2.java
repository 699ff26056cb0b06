// Stand-in for Paytm PG SDK's PaytmOrder (R8 name a_2): the order parameters.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final Map<String, String> a;

    public a_2(HashMap<String, String> params) {
        this.a = params;
    }
}
