// Stand-in for MoEngage InApp's Evaluator: only its log tag is read (by its log lambda).
package com.moengage.inapp.internal;

public class Evaluator {
    public final String tag = "InApp_7.1.2_Evaluator";
}
