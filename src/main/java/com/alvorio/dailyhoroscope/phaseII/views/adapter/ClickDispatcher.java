/*
 * One click listener class that serves several views, choosing its action by the kind number given
 * at construction. For kind 0, first is a ComboAdapter and second is the ComboResponse whose
 * details open. For every other kind, first is a b3 and second is a list of actions, and each
 * action is handled in list order.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.moengage.inapp.internal.engine.b3;
import com.moengage.inapp.internal.engine.x1;

import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ComboAdapter) this.first).showComboDetails((ComboResponse) this.second);
                return;
            default:
                // first and second must match the kind. A mismatch throws ClassCastException at
                // these casts when the view is clicked.
                b3 engine = (b3) this.first;
                List<com.moengage.inapp.model.actions.a_2> list = (List) this.second;
                com.moengage.inapp.internal.a_2 actionHandler = new com.moengage.inapp.internal.a_2(engine.l, engine.n_2);
                for (com.moengage.inapp.model.actions.a_2 action : list) {
                    x1 actionLog = new x1(action);
                    engine.n_2.d.b(actionLog);
                    actionHandler.n(engine.m, engine.d_3, action);
                }
                return;
        }
    }
}
