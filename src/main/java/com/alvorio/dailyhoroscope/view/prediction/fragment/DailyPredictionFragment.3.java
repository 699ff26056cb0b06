package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.MuhurthaTimeModel;
import com.alvorio.dailyhoroscope.model.PanchangaModel;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.prediction.adapter.MuhurthaAdapter;
import com.alvorio.horoscope.marathi.R;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the daily mantra, moon sign and muhurtha cards from JSON responses. Each method switches
 * its section to the no-data state when parsing fails.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    public static boolean isAllUnlocked;
    public static androidx.appcompat.app.AppCompatActivity activity;
    public RecyclerView muhurthaList;
    public ArrayList<MuhurthaModel> muhurthaItems;
    public Context context;
    public TextView dailyDateText, moonSignNameText, muhurthaErrorText, locationText,
            moonSignErrorText, moonSignPredictionText, dailyErrorText, luckyColor2Text, diaryPredictionText,
            muhurthaEmptyText;
    public ImageView moonSignImage, muhurthaErrorImage, moonSignErrorIcon, iconView;
    public Button moonSignActionButton, muhurthaActionButton, mantraActionButton;

    public CircleImageView profileImage;
    /**
     * Kept between calls, so a failed summary build leaves the last built text in place.
     */
    public String cachedDate, muhurthaSummary = "";
    public final int requestCode;

    public YourTodayPresenter presenter;
    /**
     * Records per section whether data exists; only "mantra" is written in this file.
     */
    public final HashMap<String, Boolean> loadedSections;

    public LinearLayout moonSignLayout, muhurthaContentLayout, muhurthaSectionLayout, moonSignContentLayout,
            cardLayout;
    public LinearLayout dailyContentLayout, contentLayout2;
    public RelativeLayout moonSignLockLayout, mantraLockLayout, muhurthaLockLayout;

    public TextView muhurthaSummaryText;
    public ImageView muhurthaIcon;

    public TextView mantraSmallText, mantraBigText, deityText;

    public Button buttonSection3Alt, buttonSection4Alt, buttonSection7Alt;
    public ImageView sunSignImage;
    public Button actionButton2;

    public AppCompatSpinner dateSpinner;

    public final Timer timer;

    public final void showDailyPrediction(int selectedDateIndex, String response) {

        String dateValue = "";
        JSONArray jsonArray;
        try {


            // The response must be an array of at least five objects, one per selectable day, with
            // index 0 for the current day. A shorter array throws here and the catch shows the
            // no-data state.
            jsonArray = new JSONArray(response);
            JSONObject object1 = jsonArray.getJSONObject(0);
            JSONObject object2 = jsonArray.getJSONObject(1);
            JSONObject object3 = jsonArray.getJSONObject(2);
            JSONObject object4 = jsonArray.getJSONObject(3);
            JSONObject object5 = jsonArray.getJSONObject(4);
            // An "error" key on any of the five days hides the whole section, even when the
            // selected day has data.
            if (object1.has("error") || object2.has("error") || object3.has("error") || object4.has("error")
                    || object5.has("error")) {
                showTextAndHideLayout(getResources().getString(R.string.no_data),
                        dailyErrorText, dailyContentLayout, iconView);
                hideButtons(mantraActionButton, actionButton2);
            } else {
                iconView.setVisibility(View.GONE);
                dailyErrorText.setVisibility(View.GONE);
                dailyContentLayout.setVisibility(View.VISIBLE);
                JSONObject PredictionObj = null;
                boolean b = false;
                // An index outside 0 to 4 leaves PredictionObj null, so reading it below throws
                // and the section falls to no-data.
                if (selectedDateIndex == 0) {
                    PredictionObj = object1.getJSONObject("Prediction");

                    b = object1.getBoolean("isPurchased");
                } else if (selectedDateIndex == 1) {
                    PredictionObj = object2.getJSONObject("Prediction");
                    dateValue = object2.getString("date");

                    b = object2.getBoolean("isPurchased");
                } else if (selectedDateIndex == 2) {
                    PredictionObj = object3.getJSONObject("Prediction");
                    dateValue = object3.getString("date");

                    b = object3.getBoolean("isPurchased");
                } else if (selectedDateIndex == 3) {
                    PredictionObj = object4.getJSONObject("Prediction");
                    dateValue = object4.getString("date");

                    b = object4.getBoolean("isPurchased");
                } else if (selectedDateIndex == 4) {
                    PredictionObj = object5.getJSONObject("Prediction");
                    dateValue = object5.getString("date");

                    b = object5.getBoolean("isPurchased");
                }
                String dateText = "";
                // Day 0 never reads "date", so its date text stays empty. Other days must carry an
                // eight-digit "yyyyMMdd" value, or the parse throws and the section shows no-data.
                if (!dateValue.isEmpty()) {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                            Locale.ENGLISH);
                    Date tempDate = sdf.parse(dateValue);
                    // Locale.ENGLISH keeps the abbreviated month name in English whatever the
                    // device locale is.
                    sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                    dateText = sdf.format(tempDate);
                }
                // The mantra fields sit one level deeper, under Prediction.Prediction. The loaded
                // flag is recorded before the lock check, so locked days also report whether
                // mantra data exists.
                JSONObject jsonobject1 = PredictionObj.getJSONObject("Prediction");
                if (jsonobject1.length() > 0) {
                    loadedSections.put("mantra", true);
                } else {
                    loadedSections.put("mantra", false);
                }
                // Day 0 is always shown; later days need the entry's isPurchased flag or the
                // static isAllUnlocked switch. The moon sign and muhurtha sections do not consult
                // isAllUnlocked.
                if (selectedDateIndex == 0 || (selectedDateIndex > 0 && b) || isAllUnlocked) {


                    cardLayout.setVisibility(View.VISIBLE);
                    mantraLockLayout.setVisibility(View.GONE);
                    deityText.setText(jsonobject1.getString("Deity"));
                    mantraSmallText.setText(jsonobject1.getString("DietyMantraSmall"));
                    mantraBigText.setText(jsonobject1.getString("DietyMantraBig"));
                    highlightKeywords(mantraSmallText);
                    highlightKeywords(mantraBigText);
                    Drawable profileImage1;
                    // DeityID takes precedence over the deity name as the key for the icon lookup.
                    if (jsonobject1.has("DeityID")) {
                        profileImage1 = getResources().getDrawable(getDeityIcon(jsonobject1.getString("DeityID")));
                    } else {
                        profileImage1 = getResources().getDrawable(getDeityIcon(jsonobject1.getString("Deity")));
                    }
                    profileImage.setImageDrawable(profileImage1);
                    ProductEntry entry = new ProductEntry("Mantra", "N/A", "N/A", "N/A", "N/A", "N/A",
                            "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);

                    // When the day is purchased, both buttons are hidden. Otherwise only
                    // mantraActionButton is shown and actionButton2 keeps its current visibility.
                    if (b) {
                        hideButtons(mantraActionButton, actionButton2);
                    } else {
                        mantraActionButton.setVisibility(View.VISIBLE);
                    }
                    if (b) {
                        ((TextView) getActivity().findViewById(R.id.mantrapreddate)).setText(dateText);
                    }
                } else {
                    cardLayout.setVisibility(View.GONE);
                    mantraActionButton.setVisibility(View.VISIBLE);
                    actionButton2.setVisibility(View.VISIBLE);

                    mantraLockLayout.setVisibility(View.VISIBLE);
                    getResources().getString(R.string.manthra);
                    // a locked mantra ends in the no-data state of the catch below
                    throw new NullPointerException();
                }
            }
        } catch (Exception e) {
            showTextAndHideLayout(getResources().getString(R.string.no_data),
                    dailyErrorText, dailyContentLayout, iconView);
            hideButtons(mantraActionButton, actionButton2);
        }
    }

    public final void showMoonSignPrediction(int selectedDateIndex, String response) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonobject1 = jsonArray.getJSONObject(0);
            JSONObject jsonobject2 = jsonArray.getJSONObject(1);

            // Only the first two entries are read: index 0 is the current day and every other
            // index uses the second entry.
            if (jsonobject1.has("error") || jsonobject2.has("error")) {
                showTextAndHideLayout(getResources().getString(R.string.no_data),
                        moonSignErrorText, moonSignContentLayout, moonSignErrorIcon);
                hideButtons(moonSignActionButton, buttonSection3Alt);
            } else {
                moonSignErrorIcon.setVisibility(View.GONE);
                moonSignErrorText.setVisibility(View.GONE);
                moonSignContentLayout.setVisibility(View.VISIBLE);

                JSONObject PredictionObj = null;
                String date = "", baseDate = "";
                boolean b = false;
                if (selectedDateIndex == 0) {
                    PredictionObj = jsonobject1.getJSONObject("Prediction");
                    b = jsonobject1.getBoolean("isPurchased");
                    // This string must parse as "yyyy-MM-dd HH:mm:ss". If it does not, the
                    // ParseException reaches the outer catch and the current day's moon sign shows
                    // no-data.
                    baseDate = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date tempDate = sdf.parse(baseDate);
                    String todayText = getResources().getString(R.string.string_today);
                    baseDate = tempDate.toString();
                    baseDate = baseDate.substring(0, 10);
                    baseDate = baseDate + " " + todayText;
                    String asperstartofmonth = getResources().getString(R.string.as_per_moonsign);
                    date = baseDate + ", " + asperstartofmonth + "<b>" + Html.fromHtml(PredictionObj.getString("Prediction")) + "</b>.";
                } else {
                    PredictionObj = jsonobject2.getJSONObject("Prediction");
                    b = jsonobject2.getBoolean("isPurchased");
                }

                // Only index 0, or index 1 when purchased, is unlocked. Any higher index always
                // shows the lock.
                if (selectedDateIndex == 0 || (selectedDateIndex == 1 && b)) {

                    moonSignLayout.setVisibility(View.VISIBLE);
                    moonSignLockLayout.setVisibility(View.GONE);
                    // A bad prediction text is only logged, so the sign image and name still
                    // render. A missing "Value" key, however, throws to the outer catch.
                    try {
                        moonSignPredictionText.setText(Html.fromHtml(PredictionObj.getString("Prediction"), Html.FROM_HTML_MODE_COMPACT));
                        highlightKeywords(moonSignPredictionText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    moonSignImage.setBackgroundResource(presenter
                            .getZodiacImage(PredictionObj.getString("Value")));
                    // An empty Value skips the sign name, but the image lookup and the user
                    // attribute below still receive the empty string.
                    if (!PredictionObj.getString("Value").equals("")) {
                        SpannableStringBuilder defaultText = new SpannableStringBuilder(
                                presenter.getMoonSign(PredictionObj.getString("Value")));
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        defaultText.setSpan(boldSpan, 0, defaultText.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        moonSignNameText.setText(defaultText);
                        highlightKeywords(moonSignNameText);
                    }
                    // The attribute is sent every time an unlocked moon sign prediction is
                    // displayed.
                    MoEngageEventTracker.setUserAttributeMoonSign(context, PredictionObj.getString("Value"));
                    ProductEntry entry = new ProductEntry("Moonsign", "N/A", "N/A", "N/A", "N/A", "N/A",
                            "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);
                    if (b) {
                        hideButtons(moonSignActionButton, buttonSection3Alt);
                    } else {
                        moonSignActionButton.setVisibility(View.VISIBLE);
                    }

                } else {

                    moonSignLayout.setVisibility(View.GONE);
                    moonSignActionButton.setVisibility(View.VISIBLE);
                    buttonSection3Alt.setVisibility(View.VISIBLE);

                    moonSignLockLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            showTextAndHideLayout(getResources().getString(R.string.no_data),
                    moonSignErrorText, moonSignContentLayout, moonSignErrorIcon);
            hideButtons(moonSignActionButton, buttonSection3Alt);
        }
    }

    /**
     * Same two-entry layout as the moon sign response. Each entry's Prediction object holds an
     * array of MType, MStart and MEnd items.
     */
    public final void showMuhurthaList(int selectedDateIndex, String response) {
        try {

            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonobject1 = jsonArray.getJSONObject(0);
            JSONObject jsonobject2 = jsonArray.getJSONObject(1);
            if (jsonobject1.has("error") || jsonobject2.has("error")) {
                // The content layout is hidden separately because the helper call receives only
                // the section layout.
                muhurthaContentLayout.setVisibility(View.GONE);
                showTextAndHideLayout(getResources().getString(R.string.no_data),
                        muhurthaErrorText, muhurthaSectionLayout, muhurthaErrorImage);
                hideButtons(muhurthaActionButton, buttonSection7Alt);
            } else {
                muhurthaErrorImage.setVisibility(View.GONE);
                muhurthaErrorText.setVisibility(View.GONE);
                muhurthaSectionLayout.setVisibility(View.VISIBLE);
                muhurthaContentLayout.setVisibility(View.VISIBLE);
                JSONObject PredictionObj = null;
                JSONArray predictionArray = null;
                boolean b = false;
                if (selectedDateIndex == 0) {
                    PredictionObj = jsonobject1.getJSONObject("Prediction");
                    b = jsonobject1.getBoolean("isPurchased");
                } else {
                    PredictionObj = jsonobject2.getJSONObject("Prediction");
                    b = jsonobject2.getBoolean("isPurchased");
                }
                // The array is read before the lock check, so a missing array gives no-data even
                // for a locked day.
                predictionArray = PredictionObj.getJSONArray("Prediction");

                String startText = "";
                String endText = "";
                ArrayList<String> typesList = new ArrayList<>();
                ArrayList<PanchangaModel> panchangaModels = new ArrayList<>();

                if (selectedDateIndex == 0 || (selectedDateIndex == 1 && b)) {

                    Set<String> stethicset = new HashSet<String>();
                    ArrayList<String> arl = new ArrayList<String>();
                    ArrayList<Integer> countList = new ArrayList<Integer>();
                    muhurthaList.setVisibility(View.VISIBLE);
                    muhurthaLockLayout.setVisibility(View.GONE);

                    for (int i = 0; i < predictionArray.length(); i++) {
                        String mtype = predictionArray.getJSONObject(i).getString("MType");

                        startText = predictionArray.getJSONObject(i).getString("MStart");
                        endText = predictionArray.getJSONObject(i).getString("MEnd");
                        arl.add(mtype);
                        stethicset.add(mtype);
                        panchangaModels.add(new PanchangaModel(mtype, startText, endText));
                    }


                    // typesList keeps each MType once, in order of first appearance. For types A,
                    // B, A this gives [A, B].
                    for (String s : arl) {
                        if (!typesList.contains(s)) {
                            typesList.add(s);
                        }
                    }
                    // This groups every start and end pair under its MType, in response order. For
                    // A, B, A, type A gets two time ranges and B gets one.
                    HashMap<String, ArrayList<MuhurthaTimeModel>> hasmap = new HashMap<>();
                    for (int i = 0; i < panchangaModels.size(); i++) {

                        if (hasmap.containsKey(panchangaModels.get(i).getType())) {
                            ArrayList<MuhurthaTimeModel> timeList = hasmap.get(panchangaModels.get(i).getType());
                            timeList.add(new MuhurthaTimeModel(panchangaModels.get(i).getStart(), panchangaModels.get(i).getEnd()));
                            hasmap.put(panchangaModels.get(i).getType(), timeList);
                        } else {
                            ArrayList<MuhurthaTimeModel> timeList = new ArrayList<>();
                            timeList.add(new MuhurthaTimeModel(panchangaModels.get(i).
                                    getStart(), panchangaModels.get(i).getEnd()));

                            hasmap.put(panchangaModels.get(i).getType(), timeList);

                        }

                    }

                    ArrayList<MuhurthaModel> muhurthaModels = new ArrayList<>();

                    for (int i = 0; i < typesList.size(); i++) {
                        MuhurthaModel muhurthaModel = new MuhurthaModel(typesList.get(i),
                                hasmap.get(typesList.get(i)));
                        muhurthaModels.add(muhurthaModel);
                    }

                    Iterator<String> it = stethicset.iterator();

                    while (it.hasNext()) {
                        int temp = Collections.frequency(arl, it.next());
                        countList.add(temp);
                    }

                    int noOfMuhurthas = typesList.size();
                    // A failure in building the summary is only logged. The text then shows the
                    // previous muhurthaSummary and the list is still filled.
                    try {
                        // With more than two types, the first two are named and the rest are
                        // counted; five types name two and add 3 others. With exactly two, both
                        // are named. With one, the first entry's MType is used, which equals
                        // typesList.get(0).
                        if (typesList.size() > 1) {
                            if (typesList.size() > 2) {
                                muhurthaSummary = getResources().getString(R.string.you_have_muhurthas) +
                                        typesList.get(0) + ", " + typesList.get(1) +
                                        getResources().getString(R.string.and) + (noOfMuhurthas - 2) +
                                        getResources().getString(R.string.others_today);
                            } else {
                                muhurthaSummary = getResources().getString(R.string.you_have_muhurthas) +
                                        typesList.get(0) + getResources().getString(R.string.and)
                                        + typesList.get(1) + getResources().getString(R.string.muhurtha_today);
                            }
                            muhurthaSummaryText.setTextColor(getResources().
                                    getColor(R.color.textcolorhometabbrowinish));
                            muhurthaIcon.setImageResource(R.drawable.ic_muhurta);
                        } else if (typesList.size() == 1) {
                            muhurthaSummary = getResources().getString(R.string.you_have_muhurthas)
                                    + predictionArray.getJSONObject(0).getString("MType")
                                    + getResources().getString(R.string.muhurtha_today);
                            muhurthaSummaryText.setTextColor(getResources().
                                    getColor(R.color.textcolorhometabbrowinish));
                            muhurthaIcon.setImageResource(R.drawable.ic_muhurta);
                        } else {
                            muhurthaSummary = getResources().getString(R.string.you_have_no_muhurtha);
                            muhurthaSummaryText.setTextColor(getResources().getColor(R.color.textbrown));
                            muhurthaIcon.setImageResource(R.drawable.ic_muhurtaover);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    muhurthaSummaryText.setText(muhurthaSummary);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

                    muhurthaList.setLayoutManager(linearLayoutManager);
                    muhurthaList.setHasFixedSize(true);
                    muhurthaItems = new ArrayList<>();
                    muhurthaItems = muhurthaModels;
                    MuhurthaAdapter muhurthaAdapter = new MuhurthaAdapter(activity, muhurthaModels);
                    muhurthaAdapter.notifyDataSetChanged();


                    muhurthaList.setAdapter(muhurthaAdapter);
                    ProductEntry entry = new ProductEntry("Muhurtha", "N/A", "N/A", "N/A", "N/A",
                            "N/A", "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);

                    if (b) {
                        hideButtons(muhurthaActionButton, buttonSection7Alt);
                    } else {
                        muhurthaActionButton.setVisibility(View.VISIBLE);
                    }

                    // An empty array overrides the purchase result above: the action button is
                    // hidden and the empty message is shown. A non-empty, unpurchased list shows
                    // the button again.
                    if (predictionArray.length() == 0) {
                        muhurthaActionButton.setVisibility(View.GONE);
                        muhurthaEmptyText.setVisibility(View.VISIBLE);
                    } else {
                        muhurthaEmptyText.setVisibility(View.GONE);
                        if (!b) {
                            muhurthaActionButton.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The locked state offers only buttonSection7Alt and hides the main action
                    // button.
                    muhurthaEmptyText.setVisibility(View.GONE);
                    buttonSection7Alt.setVisibility(View.VISIBLE);
                    muhurthaActionButton.setVisibility(View.GONE);
                    muhurthaList.setVisibility(View.GONE);
                    muhurthaLockLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            muhurthaContentLayout.setVisibility(View.GONE);
            showTextAndHideLayout(getResources().getString(R.string.no_data),
                    muhurthaErrorText, muhurthaSectionLayout, muhurthaErrorImage);
            hideButtons(muhurthaActionButton, buttonSection7Alt);

        }
    }

}
