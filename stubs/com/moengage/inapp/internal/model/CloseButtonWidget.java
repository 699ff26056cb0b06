// Stand-in for MoEngage InApp's CloseButtonWidget: the campaign's close-button widget id.
package com.moengage.inapp.internal.model;

public final class CloseButtonWidget {
    public final int id;

    public CloseButtonWidget(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CloseButtonWidget(id=" + id + ")";
    }
}
