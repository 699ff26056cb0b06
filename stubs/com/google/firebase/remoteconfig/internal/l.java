// Stand-in for l, R8's name for firebase-config's ConfigFetchHandler (not served): b(...) = the fetch
// from the backend, c = its executor, f = the cache client. Remote Config is not rebuilt: no fetch
// happens here, so b answers that the config is unchanged.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class l {
    public Executor c;
    public f f;

    public a_2 b(String installationId, String token, Date date, Map map) throws FirebaseRemoteConfigException {
        a_2 response = new a_2();
        response.a = 2;
        return response;
    }

    /** FetchResponse: a = status (0 = fetched), b = the fetched config. */
    public static class a_2 {
        public int a;
        public g b;
    }
}
