/*
 * Handles a tap on a subscription row's subscribe button. It logs a click event tagged with the
 * plan's sku name, then passes that sku name and the plan's current cost to the adapter's
 * listener. The button is disabled for the length of that synchronous work and enabled again
 * afterwards.
 */
package com.alvorio.dailyhoroscope.view.subscription;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionAdapter.SubscriptionViewHolder holder;
    public final SubscriptionAdapter host;
    public final SubscriptionMode mode;
    /**
     * Used only to get a Context for the event call.
     */
    public final View view;

    public SubscriptionClickListener(SubscriptionAdapter.SubscriptionViewHolder subscriptionViewHolder, View view, SubscriptionMode subscriptionMode, SubscriptionAdapter subscriptionAdapter) {
        this.holder = subscriptionViewHolder;
        this.view = view;
        this.mode = subscriptionMode;
        this.host = subscriptionAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SubscriptionAdapter.SubscriptionViewHolder subscriptionViewHolder = this.holder;
        TextView button = subscriptionViewHolder.subscribeButton;
        // The button is enabled again only after setSubscriptionItem returns, so a second tap
        // cannot reach the listener while the first one is still being handled.
        button.setEnabled(false);
        View view2 = this.view;
        Context context = view2.getContext();
        SubscriptionMode subscriptionMode = this.mode;
        MoEngageEventTracker.setButtonClickActions(context, "Subscribe Now", "Subscription screen", "InAppBilling", subscriptionMode.getSkuname());
        String skuname = subscriptionMode.getSkuname();
        String curcost = subscriptionMode.getCurcost();
        // The purchase step belongs to whatever listener the adapter returns, and this class only
        // supplies the sku name and cost.
        this.host.getListener().setSubscriptionItem(skuname, curcost);
        button.setEnabled(true);
    }
}
