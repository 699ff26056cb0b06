// Stand-in for MoEngage InApp's Action (R8 name a_2): a = action type.
package com.moengage.inapp.model.actions;

public class a_2 {
    public final String a;

    public a_2(String actionType) {
        this.a = actionType;
    }
}
