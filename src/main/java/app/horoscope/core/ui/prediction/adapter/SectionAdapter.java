/*
 * Builds every row in code instead of from a layout. onCreateViewHolder makes an empty vertical
 * column, and onBindViewHolder fills it again with TextViews through addLine, one for each
 * non-empty line of the SectionModel.
 */
package app.horoscope.core.ui.prediction.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.SectionModel;

import java.util.List;

/**
 * The features screen's sections: a heading, the section's title, one line per feature and the
 * subtitle; empty title or subtitle lines are left out.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
    public final Activity activity;
    public final List<SectionModel> sections;

    public SectionAdapter(Activity activity, List<SectionModel> sections) {
        this.activity = activity;
        this.sections = sections;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // This turns 16 dp into pixels; with a density of 2.0 the sides get 32 px and the top and
        // bottom get 16 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding / 2, padding, padding / 2);
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionViewHolder(column);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        SectionModel section = sections.get(position);
        // A recycled column still holds the previous section's lines, so those are removed before
        // new ones are added.
        holder.column.removeAllViews();
        addLine(holder.column, section.getName(), Typeface.BOLD);
        addLine(holder.column, section.getTitle(), Typeface.BOLD);
        for (String feature : section.getFeatures()) {
            // The bullet is added before addLine's check, so an empty feature still gives a line
            // that holds only the bullet.
            addLine(holder.column, "\u2022 " + feature, Typeface.NORMAL);
        }
        addLine(holder.column, section.getSubtitle(), Typeface.ITALIC);
    }

    private void addLine(LinearLayout column, String text, int style) {
        // Null or empty text adds no view, so a missing name, title or subtitle leaves no blank
        // gap.
        if (text == null || text.isEmpty()) {
            return;
        }
        TextView line = new TextView(activity);
        line.setText(text);
        // A null typeface together with a style lets the platform use its default family in that
        // style.
        line.setTypeface(null, style);
        column.addView(line);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout column;

        SectionViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder always passes in the LinearLayout it
            // built.
            column = (LinearLayout) view;
        }
    }
}
