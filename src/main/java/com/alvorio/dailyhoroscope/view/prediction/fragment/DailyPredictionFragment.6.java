package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.horoscope.marathi.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows two prediction cards, sookshma and sun sign, each parsed from a JSON array response. Any
 * parse or lookup failure ends in the card's no-data state.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    /**
     * Static, so it is shared by every instance. Only the sookshma card reads it.
     */
    public static boolean isAllUnlocked;
    public Button sookshmaActionButton;
    public TextView titleText;
    public Button sunSignActionButton;
    public Button sookshmaSecondaryButton;
    public Button sunSignSecondaryButton;
    public Context context;
    public TextView subtitleText;
    public TextView infoText;
    public TextView detailText;
    public AppCompatSpinner dateSpinner;
    public YourTodayPresenter presenter;
    public RelativeLayout sookshmaLockedLayout;
    public LinearLayout bottomPanel;
    public LinearLayout purchasedPanel;
    public TextView applicableDateView;
    public RelativeLayout sunSignLockedLayout;
    public TextView sookshmaPredictionText;
    public TextView errorText;
    public TextView sunSignErrorText;
    public TextView headerView;
    public ImageView sunSignImage;
    public TextView messageText;
    public TextView sunSignDetailText;
    public LinearLayout sookshmaContentLayout;
    public LinearLayout sookshmaLayout;
    public LinearLayout sunSignLayout;
    public LinearLayout sunSignContentLayout;
    public ImageView sookshmaErrorIcon;
    public ImageView sunSignErrorIcon;
    public TextView captionText;
    public ImageView headerImage;
    public final Timer timer;
    public final int defaultPosition;
    public final HashMap<String, Boolean> loadedSections;


    public final void showSookshmaPrediction(int index, String resp) {
        JSONObject dataObject;
        try {
            JSONArray jsonArray = new JSONArray(resp);

            List<JSONObject> persistentJsonObjects = new ArrayList<>();

            // Iterate through the jsonArray and add non-error JSONObjects to the list
            for (int i = 1; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                if (!obj.has("error")) {
                    persistentJsonObjects.add(obj);
                }
            }
            int val = persistentJsonObjects.size();
            dataObject = jsonArray.getJSONObject(0);

            boolean isOrder=false;
            JSONObject predictionObject = null;
            String month = "";

            // An error in today's entry hides the whole section, even when a later index is asked
            // for.
            if (dataObject.has("error")) {
                String errorMessage = getResources().getString(R.string.no_data);
                showTextAndHideLayout(errorMessage, errorText, sookshmaLayout, sookshmaErrorIcon);
                hideButtons(sookshmaActionButton, sookshmaSecondaryButton);
                return;
            } else {
                sookshmaErrorIcon.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                sookshmaLayout.setVisibility(View.VISIBLE);
                if (index == 0) {
                    isOrder = dataObject.getBoolean("isPurchased");
                    predictionObject = dataObject.getJSONObject("Prediction");
                    String date = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                    // This pattern must match the string built above. A ParseException is caught
                    // below and shows no data.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date outPutDate = sdf.parse(date);

                    String todayTitleText = getResources().getString(R.string.string_today);
                    // Date.toString starts "EEE MMM dd", so the first 10 characters give, for
                    // example, "Mon Jan 05".
                    String sookshmaTitleTextValue = todayTitleText + " " + outPutDate.toString().substring(0, 10) + " ";
                        String preStringTextSookshma = getResources().getString(R.string.as_per_sookshma);
                        String sunSignTextValue = predictionObject.getString("Prediction");

                } else {
                    // Entries after position 0 that carry "error" were dropped from
                    // persistentJsonObjects, so index counts only the good ones: with element 1 in
                    // error, index 1 reads original element 2.
                    predictionObject  = persistentJsonObjects.get(index - 1).getJSONObject("Prediction");
                    isOrder = persistentJsonObjects.get(index - 1).getBoolean("isPurchased");
                    month = persistentJsonObjects.get(index - 1).getString("fromDate");

                    String str = predictionObject.getString("Prediction");
                    int val2 = str.length();
                    if (val2 > 0) {
                        // Set only for index above 0: true when the prediction text is non-empty,
                        // false otherwise.
                        loadedSections.put("sookshma", true);
                    } else {
                        loadedSections.put("sookshma", false);
                    }

                }
            }
            String dateString = predictionObject.getString("End");

            Date endDate;

            try {
                // Try to parse the date with seconds
                SimpleDateFormat sf_1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
                endDate = sf_1.parse(dateString);
            } catch (Exception e) {
                // A null endDate makes the format call below throw, so the section ends in the
                // no-data state.
                endDate = null;
            }

            // Today is always open; later entries need their own isPurchased flag or the shared
            // isAllUnlocked switch.
            if (index == 0 || (index > 0 && isOrder) || isAllUnlocked){
                sookshmaContentLayout.setVisibility(View.VISIBLE);
                sookshmaLockedLayout.setVisibility(View.GONE);
                SimpleDateFormat sf = new SimpleDateFormat("MMMM dd, hh:mm a", Locale.ENGLISH);
                String formattedDate = sf.format(endDate);
                applicableDateView.setText(getResources().getString(R.string.applicable) + " " + formattedDate);
                sookshmaPredictionText.setText(Html.fromHtml(predictionObject.getString("Prediction")));
                highlightKeywords(sookshmaPredictionText);
                new ProductEntry("Home Screen Your Today", "N/A",
                        "N/A", "N/A", "N/A", "N/A", "N/A",
                        "N/A", new androidx.appcompat.app.AppCompatActivity(), null);
                if (isOrder) {
                    // Purchased hides both buttons. Otherwise only the primary button is made
                    // visible, and the secondary one keeps its earlier state.
                    hideButtons(sookshmaActionButton, sookshmaSecondaryButton);
                } else {
                    sookshmaActionButton.setVisibility(View.VISIBLE);
                }
            } else {
                    sookshmaActionButton.setVisibility(View.VISIBLE);
                    sookshmaSecondaryButton.setVisibility(View.VISIBLE);
                    sookshmaContentLayout.setVisibility(View.GONE);
                    sookshmaLockedLayout.setVisibility(View.VISIBLE);
                    String sookshmaText = getResources().getString(R.string.sookshma_prediction);
                    // falls through to the no-data handling below
                    throw new NullPointerException();
                }

        } catch (Exception e) {
            String errorMessage = getResources().getString(R.string.no_data);
            showTextAndHideLayout(errorMessage, errorText, sookshmaLayout, sookshmaErrorIcon);
            hideButtons(sookshmaActionButton, sookshmaSecondaryButton);
        }
    }

    public final void showSunsignPrediction(int index, String resp) {
        JSONObject predictionObject = null;
        boolean isOrder = false;
        try {
            JSONArray jsonArray = new JSONArray(resp);

            JSONObject dataObject = jsonArray.getJSONObject(0);
            // Needs at least two elements. A shorter array throws here and lands in the no-data
            // handling.
            JSONObject dataObject2 = jsonArray.getJSONObject(1);

            // An error in either element hides the sun-sign section, whichever index was asked
            // for.
            if (dataObject.has("error") || dataObject2.has("error")) {
                String errorMessage = getResources().getString(R.string.no_data);
                showTextAndHideLayout(errorMessage, sunSignErrorText, sunSignLayout, sunSignErrorIcon);
                hideButtons(sunSignActionButton, sunSignSecondaryButton);
            } else {
                sunSignErrorText.setVisibility(View.GONE);
                sunSignErrorIcon.setVisibility(View.GONE);
                sunSignLayout.setVisibility(View.VISIBLE); // Ensure sunsign content is visible

                if (index == 0) {
                    predictionObject = dataObject.getJSONObject("Prediction");
                    isOrder = dataObject.getBoolean("isPurchased");
                    String date = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date outPutDate = sdf.parse(date);
                    String sunSignTitleText = getResources().getString(R.string.string_today) + " " +
                            outPutDate.toString().substring(0, 10) + " ";
                    String sunSignPrefix = getResources().getString(R.string.as_per_sunsign);
                    String sunSignText = Objects.toString(Html.fromHtml(predictionObject.getString("Prediction")));
                } else {
                    predictionObject = dataObject2.getJSONObject("Prediction");
                    isOrder = dataObject2.getBoolean("isPurchased");
                }

                // && binds tighter than ||. Only index 0, or index 1 when purchased, is shown.
                // Index 2 or higher also reads element 1 but always stays locked, and
                // isAllUnlocked is not checked here.
                if (index == 0 || index == 1 && isOrder){
                    sunSignContentLayout.setVisibility(View.VISIBLE);
                    sunSignLockedLayout.setVisibility(View.GONE);
                    // Only a JSONException from reading the text is caught here, so the card stays
                    // visible without it.
                    try {
                        sunSignDetailText.setText(Html.fromHtml(predictionObject.getString("Prediction"),
                                Html.FROM_HTML_MODE_COMPACT));
                        highlightKeywords(sunSignDetailText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sunSignImage.setBackgroundResource(presenter.getZodiacImage(predictionObject.getString("Value")));

                    // With an empty Value the header keeps whatever text it showed before.
                    if (!predictionObject.getString("Value").equals("")) {
                        SpannableStringBuilder str = new SpannableStringBuilder(presenter.getZodiacSign(predictionObject.getString("Value")));

                        str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        headerView.setText(str);
                        highlightKeywords(headerView);

                    }
                    // Sent even when Value is empty.
                    MoEngageEventTracker.setUserAttributeZodiacSign(context, predictionObject.getString("Value"));
                    ProductEntry productEntry = new ProductEntry("Sunsign", "N/A",
                            "N/A", "N/A", "N/A", "N/A", "N/A",
                            "N/A", new androidx.appcompat.app.AppCompatActivity(), null);
                    if (isOrder) {
                        hideButtons(sunSignActionButton, sunSignSecondaryButton);
                    } else {
                        sunSignActionButton.setVisibility(View.VISIBLE);
                    }

                }else {
                    sunSignContentLayout.setVisibility(View.GONE);
                    sunSignActionButton.setVisibility(View.VISIBLE);
                    sunSignSecondaryButton.setVisibility(View.VISIBLE);
                    sunSignLockedLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            String errorMessage = getResources().getString(R.string.no_data);
            showTextAndHideLayout(errorMessage, sunSignErrorText, sunSignLayout, sunSignErrorIcon);
            hideButtons(sunSignActionButton, sunSignSecondaryButton);
        }

    }

    public final void updateContentVisibility() {
        // The in-memory count from the launcher is checked first. The database is read only when
        // that count is zero or below.
        if(LauncherActivity.Companion.getInstance().orderCount>0){
            purchasedPanel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.GONE);
        }
        else if(OrderDatabase.getInstance(context).getOrderCount()>0){
            purchasedPanel.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.GONE);
        }
        else{
            purchasedPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
        }
    }
}
