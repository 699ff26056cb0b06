// Stand-in for g, R8's name for firebase-config's ConfigContainer (not served): d = its A/B-test
// experiments.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class g {
    public JSONArray d;
}
