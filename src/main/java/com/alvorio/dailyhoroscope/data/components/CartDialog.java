/*
 * Dialog whose whole content is one padded TextView holding the message.
 */
package com.alvorio.dailyhoroscope.data.components;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A plain message dialog over the cart (e.g. the coupon-applied notice); a tap outside closes it.
 */
public class CartDialog extends Dialog {

    public CartDialog(Context context, String message) {
        super(context);
        TextView text = new TextView(context);
        // This converts 24 dp to pixels: at density 2.0 the padding is 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(message);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
