package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.MuhurthaTimeModel;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.horoscope.marathi.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Daily prediction fragment: sets up the section toolbars, builds and sends shared prediction text,
// and fills the prediction views from JSON.
public class DailyPredictionFragment extends Fragment implements YourTodayListener {

    public static androidx.appcompat.app.AppCompatActivity hostActivity;
    public final String yogaNames;
    public final String doshaName;
    public final int requestCode;
    public ImageView iconImageV;
    public LinearLayout cardLayout;
    public Button buttonSection1Alt;
    public TextView dateText;
    public TextView muhurthaTodayText;
    public TextView locationText;
    public Context context;
    public ArrayList<MuhurthaModel> muhurthaItems;
    public AppCompatSpinner dateSpinner;
    public TextView errorText;
    public Button actionButtonD1;
    public LinearLayout contentLayout2;
    public RelativeLayout containerLayoutE;
    public TextView luckyColor2Text;
    public LinearLayout containerLayoutO;
    public String gender;
    public TextView applicableDateView;
    public Button actionButton2;
    public boolean isDialogPending;
    public TextView messageTextH;
    public TextView currentMoonSignText;
    public ImageView iconView;
    public TextView dailyErrorText;
    public boolean isReward5Loaded;

    /**
     * Sets the title, overflow menu and click listener on each section toolbar. Each listener gets
     * this fragment and its own toolbar.
     */
    public final void setupToolbars(View rootView) {
        Toolbar sookshmaPranatoolbar = rootView.findViewById(R.id.sookshmapranatoolbar);
        // inflateMenu adds to the existing menu, so clearing first keeps repeated setup from
        // duplicating items.
        sookshmaPranatoolbar.getMenu().clear();
        sookshmaPranatoolbar.setTitle(getResources().getString(R.string.spp_title));
        sookshmaPranatoolbar.inflateMenu(R.menu.cardtoolbarmenu);
        sookshmaPranatoolbar.setOnMenuItemClickListener(new SookshmaPranaMenuItemListener(this, sookshmaPranatoolbar));
        Toolbar sunsigntoolbar = rootView.findViewById(R.id.sunsigntoolbar);
        sunsigntoolbar.getMenu().clear();
        sunsigntoolbar.setTitle(getResources().getString(R.string.sunsign));
        sunsigntoolbar.inflateMenu(R.menu.cardtoolbarmenu);
        sunsigntoolbar.setOnMenuItemClickListener(new SunsignMenuItemListener(this, sunsigntoolbar));
        Toolbar moonsigntoolbar = rootView.findViewById(R.id.moonsigntoolbar);
        moonsigntoolbar.getMenu().clear();
        moonsigntoolbar.setTitle(getResources().getString(R.string.moonsign));
        moonsigntoolbar.inflateMenu(R.menu.cardtoolbarmenu);
        moonsigntoolbar.setOnMenuItemClickListener(new MoonsignMenuItemListener(this, moonsigntoolbar));
        Toolbar numerologytoolbar = rootView.findViewById(R.id.numerologytoolbar);
        numerologytoolbar.getMenu().clear();
        numerologytoolbar.setTitle(getResources().getString(R.string.numerologyswitch));
        numerologytoolbar.inflateMenu(R.menu.cardtoolbarmenu);
        numerologytoolbar.setOnMenuItemClickListener(new NumerologyMenuItemListener(this, numerologytoolbar));
        Toolbar mantratoolbar = rootView.findViewById(R.id.mantratoolbar);
        mantratoolbar.getMenu().clear();
        mantratoolbar.setTitle(getResources().getString(R.string.manthrahomefrag));
        mantratoolbar.inflateMenu(R.menu.cardtoolbarmenu);
        mantratoolbar.setOnMenuItemClickListener(new ManthraMenuItemListener(this, mantratoolbar));
        Toolbar muhurthatoolbar = rootView.findViewById(R.id.muhurthatoolbar);
        muhurthatoolbar.getMenu().clear();
        muhurthatoolbar.setTitle(getResources().getString(R.string.muhurthahomefrag));
        muhurthatoolbar.inflateMenu(R.menu.cardtoolbarmenu);
        muhurthatoolbar.setOnMenuItemClickListener(new MuhurthasMenuItemListener(this, muhurthatoolbar));
        Toolbar todaysPanchangatoolbar = rootView.findViewById(R.id.todayspanchangatoolbar);
        todaysPanchangatoolbar.getMenu().clear();
        todaysPanchangatoolbar.setTitle(getResources().getString(R.string.panchangahomefrag));
        todaysPanchangatoolbar.inflateMenu(R.menu.cardtoolbarmenu);
        todaysPanchangatoolbar.setOnMenuItemClickListener(new PanchangaMenuItemListener(this, todaysPanchangatoolbar));
    }

    /**
     * Builds the share text for one prediction card as title, body, footer and Play Store link,
     * then passes it to shortShareLink. The loading dialog is shown before any parsing.
     */
    public final void sharePrediction(String predictionType, String response, String predictionCardTitle, boolean isReward5) {
        String sharePrediction = "";
        String sharePredictionTitle;
        showLoadingDialog(hostActivity);

        // The footer and title come from resources, so they are ready before the JSON is read and
        // do not depend on it.
        String shareSubFooter = getResources().getString(R.string.share_footer);
        if (predictionType.equals("Muhurthas")) {
            sharePredictionTitle = String.format(getResources().getString(R.string.share_muhurtha), predictionCardTitle);
        } else if (predictionType.equals("Panchanga")) {
            sharePredictionTitle = String.format(getResources().getString(R.string.share_panchanga), predictionCardTitle);
        } else if (predictionType.equals("Horoscope Summary")) {
            sharePredictionTitle = String.format(getResources().getString(R.string.share_crj), predictionCardTitle);
        } else {
            sharePredictionTitle = String.format(getResources().getString(R.string.share_prediction), predictionCardTitle);
        }

        // A JSONException anywhere outside the summary branch ends here, so nothing is tracked or
        // shared.
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject predictionObject = null;
            // The summary always takes element 0. Every other type reads element 1's isPurchased
            // even when isReward5 is false, so the response must hold at least two objects or
            // sharing stops.
            if (predictionType.equals("Horoscope Summary")) {
                predictionObject = jsonArray.getJSONObject(0);
            } else {
                boolean isReward5Purchased = jsonArray.getJSONObject(1).getBoolean("isPurchased");
                // The reward-5 entry is shared only when the caller asks for it and it is marked
                // purchased; otherwise the free entry at 0 is used.
                if (isReward5 && isReward5Purchased) {
                    predictionObject = jsonArray.getJSONObject(1);
                } else {
                    predictionObject = jsonArray.getJSONObject(0);
                }
            }
            if (predictionType.equals("Sookshma-Prana prediction") || predictionType.equals("Sunsign prediction") || predictionType.equals("Moonsign prediction")) {
                // "Prediction" holds a JSON string whose own "Prediction" field is HTML.
                // Html.fromHtml(...).toString() keeps the text and drops the markup.
                JSONObject predObj = new JSONObject(predictionObject.get("Prediction").toString());
                sharePrediction = Html.fromHtml(predObj.get("Prediction").toString()).toString();
            } else if (predictionType.equals("Numerology prediction")) {
                JSONObject numerologyJsonObject = new JSONObject(predictionObject.get("Prediction").toString());
                JSONObject jasonNumerologyObject = new JSONObject(numerologyJsonObject.get("Prediction").toString());
                sharePrediction += context.getString(R.string.lucky_colour) + jasonNumerologyObject.get("LuckyColor") + "\n"
                        + context.getString(R.string.lucky_number) + jasonNumerologyObject.get("LuckyNumber") + "\n"
                        + context.getString(R.string.lucky_direction) + jasonNumerologyObject.get("LuckyDirection") + "\n\n"
                        + context.getString(R.string.prediction_txt) + jasonNumerologyObject.get("NumerologyGuidelineForTheDay");
            } else if (predictionType.equals("Manthra")) {
                JSONObject numerologyJsonObject = new JSONObject(predictionObject.get("Prediction").toString());
                JSONObject jasonNumerologyObject = new JSONObject(numerologyJsonObject.get("Prediction").toString());
                sharePrediction += context.getString(R.string.mantra_short) + jasonNumerologyObject.get("DietyMantraSmall") + "\n"
                        + "\n" + context.getString(R.string.mantra_long) + jasonNumerologyObject.get("DietyMantraBig") + "\n";
            } else if (predictionType.equals("Muhurthas")) {
                // The muhurtha text comes from muhurthaItems, not from the response. The response
                // is still parsed above, so it must be valid for this type too. Each type is
                // followed by one "start  end" line per time slot.
                for (int i = 0; i < muhurthaItems.size(); i++) {
                    sharePrediction += muhurthaItems.get(i).getType() + "\n";
                    for (int j = 0; j < muhurthaItems.get(i).getData().size(); j++) {
                        MuhurthaTimeModel td = muhurthaItems.get(i).getData().get(j);
                        sharePrediction += td.getStartTime() + "  " + td.getEndTime() + "\n";
                    }
                }
            } else if (predictionType.equals("Panchanga")) {
                JSONObject panchangaJsonObject = new JSONObject(predictionObject.get("Prediction").toString());
                JSONObject jasonPanchanga = new JSONObject(panchangaJsonObject.get("Prediction").toString());
                sharePrediction = context.getString(R.string.day) + jasonPanchanga.get("Day") + "\n"
                        + context.getString(R.string.weekday) + jasonPanchanga.get("DOW") + "\n"
                        + context.getString(R.string.month) + jasonPanchanga.get("Month") + "\n"
                        + context.getString(R.string.year) + jasonPanchanga.get("Year") + "\n"
                        + context.getString(R.string.star) + jasonPanchanga.get("Star") + "\n"
                        + context.getString(R.string.tithi) + jasonPanchanga.get("Tithi") + "\n"
                        + context.getString(R.string.panchanga_raahukaal_start) + jasonPanchanga.get("RaahuKaalStart") + "\n"
                        + context.getString(R.string.panchanga_raahukaal_end) + jasonPanchanga.get("RaahuKaalEnd") + "\n"
                        + context.getString(R.string.panchanga_abhijit_start_at) + jasonPanchanga.get("AbhijitStart") + "\n"
                        + context.getString(R.string.panchanga_abhijit_end) + jasonPanchanga.get("AbhijitEnd") + "\n"
                        + context.getString(R.string.today_prediction) + jasonPanchanga.get("DiaryFirstPrediction") + "\n";
                // A single space in StarChangetime means there is no star change, so the
                // star-remains line is left out.
                if (!jasonPanchanga.get("StarChangetime").equals(" ")) {
                    sharePrediction += context.getString(R.string.star_remains) + jasonPanchanga.get("StarChangetime") + "\n";
                }
            } else if (predictionType.equals("Horoscope Summary")) {
                try {
                    JSONObject dailyCrjJsonObject = new JSONObject(predictionObject.get("Prediction").toString());
                    // Only the number of entries in each Favourable array is shared, not the
                    // entries themselves.
                    JSONObject predictionObj = new JSONObject(dailyCrjJsonObject.getString("Favourable"));
                    JSONArray houseExcellentArray = new JSONArray(predictionObj.getString("House"));
                    JSONArray marrigeExcellentArray = new JSONArray(predictionObj.getString("Marriage"));
                    JSONArray careerExcellentArray = new JSONArray(predictionObj.getString("Career"));
                    JSONArray businessExcellentArray = new JSONArray(predictionObj.getString("Business"));
                    sharePrediction += context.getString(R.string.ihave);
                    // Opening phrase by case: with yogas only, it is ihave + yogas + yogas_and.
                    // With both, the dosha part is appended after "and". With a dosha only, ihave
                    // + dosha + dosha_horoscope. With neither, the counts follow ihave directly.
                    if (!yogaNames.equals("")) {
                        sharePrediction = sharePrediction + yogaNames + context.getString(R.string.yogas_and);
                    }
                    if (!yogaNames.equals("") && !doshaName.equals("")) {
                        sharePrediction = sharePrediction + context.getString(R.string.and) + doshaName + context.getString(R.string.dosha_horoscope);
                    } else if (yogaNames.equals("") && !doshaName.equals("")) {
                        sharePrediction = sharePrediction + doshaName + context.getString(R.string.dosha_horoscope);
                    }
                    // The my_horoscope and also_excellent_time lead-in is added only when a yoga
                    // or dosha was named. The plain branch puts a space before each of the
                    // marriage and house counts, which the other branch does not.
                    if (!yogaNames.equals("") || !doshaName.equals("")) {
                        sharePrediction = sharePrediction + context.getString(R.string.my_horoscope) + " " + context.getString(R.string.also_excellent_time) +
                                " " + context.getString(R.string.career) + careerExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods)
                                + " " + context.getString(R.string.marriage) + marrigeExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods) +
                                " " + context.getString(R.string.house_construction) + houseExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods)
                                + " " + context.getString(R.string.business) + " " + businessExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods);
                    } else {
                        sharePrediction = sharePrediction + " " + context.getString(R.string.career) + careerExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods)
                                + " " + context.getString(R.string.marriage) + " " + marrigeExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods)
                                + " " + context.getString(R.string.house_construction) + " " + houseExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods)
                                + " " + context.getString(R.string.business) + " " + businessExcellentArray.length() + " " + context.getString(R.string.excellent_time_periods);
                    }
                } catch (JSONException e) {
                    // An unreadable summary is still shared, without its text
                    e.printStackTrace();
                    sharePrediction = "";
                }
            }
            // The share event is recorded before the link is built, so it is logged even if link
            // shortening later fails.
            MoEngageEventTracker.setShareActions(context, "Your today", predictionType);
            com.google.firebase.appindexing.a_2.b(context).c(buildShareAction());
            // The store link is built from this app's own package name.
            shortShareLink(sharePredictionTitle + "\n\n" + sharePrediction + "\n\n" + shareSubFooter + " - https://play.google.com/store/apps/details?id=" + context.getPackageName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the Your Today card from a two-element array: 0 is the free prediction and 1 is the
     * extra one. Any exception, including a missing element or field, shows no_data and hides both
     * action buttons.
     */
    public final void showPredictions(int tabPos, String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject predictionObject_O = jsonArray.getJSONObject(0);
            JSONObject predictionObject_E = jsonArray.getJSONObject(1);
            // An "error" key in either element hides the whole card, even for the tab that does
            // not use that element.
            if (!predictionObject_O.has("error") && !predictionObject_E.has("error")) {
                iconImageV.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                contentLayout2.setVisibility(View.VISIBLE);
                boolean isPurchased;
                JSONObject predictionObject;

                if (tabPos == 0) {
                    isPurchased = predictionObject_O.getBoolean("isPurchased");
                    predictionObject = predictionObject_O.getJSONObject("Prediction");
                    // If this timestamp does not parse, the outer catch shows no_data for the
                    // whole card.
                    String today = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                    Date dateForTitle = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(today);
                    String titleSPP = getResources().getString(R.string.string_today);
                    titleSPP = dateForTitle.toString().substring(0, 10) + " - " + getResources().getString(R.string.as_per_sookshma) + " " + predictionObject.getString("Prediction");
                } else {
                    predictionObject = predictionObject_E.getJSONObject("Prediction");
                    isPurchased = predictionObject_E.getBoolean("isPurchased");
                }
                // Tab 0 always shows its text. Tab 1 shows text only when purchased; otherwise the
                // locked layout E and both buttons are shown.
                if (tabPos == 0 || (tabPos == 1 && isPurchased)) {
                    containerLayoutO.setVisibility(View.VISIBLE);
                    containerLayoutE.setVisibility(View.GONE);
                    String end = predictionObject.getString("End");
                    try {
                        // If End cannot be parsed or reformatted, the raw End string is shown
                        // unchanged after "applicable".
                        Date date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).parse(end);
                        end = new SimpleDateFormat("MMMM dd, hh:mm a", Locale.ENGLISH).format(date);
                    } catch (Exception e) {
                    }

                    applicableDateView.setText(getResources().getString(R.string.applicable) + " " + end);
                    // The prediction is HTML, rendered before keywords are highlighted in the same
                    // view.
                    messageTextH.setText(Html.fromHtml(predictionObject.getString("Prediction")));
                    highlightKeywords(messageTextH);
                    ProductEntry todayEntry = new ProductEntry("Home Screen Your Today", "N/A",
                            "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(),null);
                    // Purchased content needs no buy actions. Unpurchased tab 0 shows only the
                    // first action button.
                    if (isPurchased) {
                        hideButtons(actionButtonD1, buttonSection1Alt);
                    } else {
                        actionButtonD1.setVisibility(View.VISIBLE);
                    }
                } else {
                    actionButtonD1.setVisibility(View.VISIBLE);
                    buttonSection1Alt.setVisibility(View.VISIBLE);
                    containerLayoutO.setVisibility(View.GONE);
                    containerLayoutE.setVisibility(View.VISIBLE);
                }
            } else {
                showTextAndHideLayout(getResources().getString(R.string.no_data), errorText, contentLayout2, iconImageV);
                hideButtons(actionButtonD1, buttonSection1Alt);
            }
        } catch (Exception e) {
            showTextAndHideLayout(getResources().getString(R.string.no_data), errorText, contentLayout2, iconImageV);
            hideButtons(actionButtonD1, buttonSection1Alt);
        }
    }

}
