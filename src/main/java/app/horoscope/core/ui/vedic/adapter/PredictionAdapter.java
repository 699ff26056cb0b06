/*
 * A RecyclerView adapter over a fixed list of Prediction. Each card is inflated from
 * prediction_card_item, and both its title and its text are rendered from HTML.
 */
package app.horoscope.core.ui.vedic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.view.vedic.Model.Prediction;
import com.alvorio.horoscope.marathi.R;

import java.util.List;

/**
 * The predictions of one horoscope section: title and HTML text per card.
 */
public class PredictionAdapter extends RecyclerView.Adapter<PredictionAdapter.Holder> {
    private final Context context;
    private final List<Prediction> predictions;

    public PredictionAdapter(Context context, List<Prediction> predictions) {
        this.context = context;
        this.predictions = predictions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the stored context and not attached to the parent, because RecyclerView
        // adds the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.prediction_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Prediction prediction = predictions.get(position);
        // With String.valueOf, a null title or html is shown as the text "null" instead of
        // throwing. Flag 0 is HtmlCompat's legacy mode, which separates block elements with blank
        // lines.
        holder.title.setText(HtmlCompat.fromHtml(String.valueOf(prediction.getTitle()), 0));
        holder.text.setText(HtmlCompat.fromHtml(String.valueOf(prediction.getHtml()), 0));
    }

    @Override
    public int getItemCount() {
        return predictions.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        Holder(View view) {
            super(view);
            // The card layout must contain prediction_title and prediction_text, or binding runs
            // into null views.
            title = view.findViewById(R.id.prediction_title);
            text = view.findViewById(R.id.prediction_text);
        }
    }
}
