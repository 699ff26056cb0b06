/*
 * Turns the features API response into the language choices for ConfirmProfileActivity's spinner,
 * then preselects one and shows the report details. The list is written straight into the
 * activity's languages field and the adapter is rebuilt around it. For report code CMLT,
 * onLanguagesLoaded runs before showReportDetails. A response without availableLanguages keeps
 * whatever list the activity already held.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.alvorio.dailyhoroscope.data.network.FeaturesApiListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.marathi.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LanguageListListener implements FeaturesApiListener.FeaturesResultListener {
    public final ConfirmProfileActivity activity;

    public LanguageListListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        // This runs before parsing, so the loading view is hidden even when the response later
        // fails to parse.
        if (activity.loadingView != null && activity.loadingView.getVisibility() == View.VISIBLE)
            activity.loadingView.setVisibility(View.GONE);
        // Any exception is caught and logged, which skips the spinner setup and
        // showReportDetails.
        try {
            // The current language from StaticMethods is used both to fill the list and to pick
            // the default selection.
            String language = StaticMethods.getLanguage(activity);
            JSONObject jsonObjectLang = new JSONObject(response);
            if (jsonObjectLang.has("availableLanguages")) {
                activity.languages = new ArrayList<>();
                activity.languages.clear();
                JSONArray availLang = jsonObjectLang.getJSONArray("availableLanguages");
                // An empty array yields languages only for CMLT: English unless it is already the
                // current language, plus the current language unless it is Odia, Bengali or
                // Marathi. Other report codes get an empty list.
                if (availLang.length() == 0) {
                    if (activity.reportCode.equals("CMLT")) {
                        if (!language.equals("English"))
                            activity.languages.add("English");
                        if (!language.equals("Odia") && !language.equals("Bengali") && !language.equals("Marathi"))
                            activity.languages.add(language);
                    }
                } else {
                    // Every entry adds the same fallback languages whatever its name, with Marathi
                    // added first when listed; e.g. ["Tamil","Marathi"] for CMLT gives Hindi,
                    // English, Marathi, Hindi, English.
                    for (int j = 0; j < availLang.length(); j++) {
                        if (availLang.getString(j).equals("Marathi")) {
                            activity.languages.add("Marathi");
                            if (activity.reportCode.equals("CMLT"))
                                activity.languages.add("Hindi");
                            activity.languages.add("English");
                        } else {
                            if (activity.reportCode.equals("CMLT"))
                                activity.languages.add("Hindi");
                            activity.languages.add("English");
                        }
                    }
                    // The LinkedHashSet drops repeats but keeps first-seen order, so the example
                    // above becomes Hindi, English, Marathi.
                    Set<String> uniqueElement = new LinkedHashSet<>(activity.languages);
                    activity.languages = new ArrayList<>(uniqueElement);
                    // For CMLT, the current language is appended unless it is Odia, Bengali or
                    // already present, and English is ensured; e.g. current Gujarati turns Hindi,
                    // English, Marathi into Hindi, English, Marathi, Gujarati.
                    if (activity.reportCode.equals("CMLT")) {
                        if (!activity.languages.contains(language) && (!language.equals("Odia") && !language.equals("Bengali")))
                            activity.languages.add(language);
                        if (!language.equals("English") && !activity.languages.contains("English"))
                            activity.languages.add("English");
                    }
                }
            }
            activity.languageAdapter = new ArrayAdapter<>(activity,
                    R.layout.horoscope_style_spinner_text_view, activity.languages);
            activity.languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.languageSpinner.setAdapter(activity.languageAdapter);

            // A saved reportLanguage is matched against the first three letters of each name in
            // upper case, e.g. Marathi matches MAR; with no match the selection is left unchanged.
            if (activity.reportBundle.containsKey("reportLanguage")) {
                for (String str : activity.languages) {
                    if (str.substring(0, 3).toUpperCase().equals(activity.reportBundle.getString("reportLanguage"))) {
                        activity.languageSpinner.setSelection(activity.languages.indexOf(str));
                        break;
                    }
                }
            } else {
                // Otherwise the current language is preselected when it is listed, else the first
                // entry.
                if (activity.languages.contains(language))
                    activity.languageSpinner.setSelection(activity.languages.indexOf(language));
                else
                    activity.languageSpinner.setSelection(0);
            }

            if (activity.reportCode.equals("CMLT"))
                activity.onLanguagesLoaded();
            activity.showReportDetails(activity.reportBundle);
        } catch (Exception e) {
            Log.e("LanguageListListener", "Failed to load the language list", e);
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
