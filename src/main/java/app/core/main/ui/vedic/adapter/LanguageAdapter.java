/*
 * A RecyclerView adapter over an untyped list of languages. Each row shows one entry's text, and a
 * tap stores that entry in the public selectedLanguage and starts PDFBrowser with the sample
 * report address that SampleReportHelper builds for that language.
 */
package app.core.main.ui.vedic.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.vedic.PDFBrowser;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;

import app.horoscope.core.ui.vedic.SampleReportHelper;

/**
 * The report languages: a tap picks one (selectedLanguage) and opens the sample report in it.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    private final Activity activity;
    private final ArrayList languages;
    private final String sku;
    private final UserVarients user;
    /**
     * Keeps its initial value until a row is tapped; each tap overwrites it with that row's
     * language.
     */
    public String selectedLanguage = "";

    public LanguageAdapter(Activity activity, ArrayList languages, String sku, UserVarients user) {
        this.activity = activity;
        this.languages = languages;
        this.sku = sku;
        this.user = user;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.language_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The list is untyped, so each entry is turned into text with String.valueOf; a null entry
        // shows as "null".
        final String language = String.valueOf(languages.get(position));
        holder.name.setText(language);
        holder.itemView.setOnClickListener(v -> {
            selectedLanguage = language;
            Intent intent = new Intent(activity, PDFBrowser.class);
            // The address goes under the PDFREPORTPATH key. A language shorter than three
            // characters gets SampleReportHelper's fallback code eng.
            intent.putExtra("PDFREPORTPATH", SampleReportHelper.getSampleReportUrl(language));
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            // The row layout must contain a view with id language_name, or name stays null and
            // setText fails when a row is bound.
            name = view.findViewById(R.id.language_name);
        }
    }
}
