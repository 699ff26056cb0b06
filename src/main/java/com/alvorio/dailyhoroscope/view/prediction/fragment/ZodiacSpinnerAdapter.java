/*
 * A plain ArrayAdapter over the sign names: the given row layout resource renders each string, and
 * no behaviour is added.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;
import java.util.List;

// Rows of the two zodiac spinners of the love-match card.
public final class ZodiacSpinnerAdapter extends ArrayAdapter<String> {

    public ZodiacSpinnerAdapter(Context context, int resource, List<String> signs) {
        super(context, resource, signs);
    }
}
