/*
 * Forwards a tap to ComboAdapter.showComboDetails with the combo it was built for, which is the
 * same call ClickDispatcher kind 0 makes for the whole row.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;

public final class ComboDetailsClickListener implements View.OnClickListener {
    public final ComboAdapter adapter;
    public final ComboResponse response;

    public ComboDetailsClickListener(ComboAdapter comboAdapter, ComboResponse combo) {
        this.adapter = comboAdapter;
        this.response = combo;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.showComboDetails(this.response);
    }
}
