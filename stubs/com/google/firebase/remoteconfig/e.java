// Stand-in for e, R8's name for firebase-config's FirebaseRemoteConfig (not served), base of the
// FirebaseRemoteConfig stand-in, with the internals merged callbacks read: b = the
// A/B-testing manager, d = the fetched-config cache, e_3 = the activated-config cache, c = the executor
// activation runs on, l_2 = the rollouts publisher; h = a JSON array of experiment objects as a list of
// string maps.
package com.google.firebase.remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class e {
    public com.google.firebase.abt.b b;
    public com.google.firebase.remoteconfig.internal.f d;
    public com.google.firebase.remoteconfig.internal.f e_3;
    public java.util.concurrent.Executor c;
    public com.google.firebase.remoteconfig.internal.rollouts.c_2 l_2;

    public static List<Map<String, String>> h(JSONArray array) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = item.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, item.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
