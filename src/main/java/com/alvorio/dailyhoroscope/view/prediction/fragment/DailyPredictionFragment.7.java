package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.app.Activity;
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
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.MuhurthaTimeModel;
import com.alvorio.dailyhoroscope.model.PanchangaModel;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.consultancy.model.LuckyColorModel;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.prediction.adapter.MuhurthaAdapter;
import com.alvorio.dailyhoroscope.view.prediction.adapter.PanchangaAdapter;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that draws the daily sections: sookshma, sun sign, moon sign, numerology, mantra,
 * muhurtha and panchanga. A rewarded ad can open a non-today period of a section. Each section
 * uses a data layout, error text and icon, lock layout, and an unlock and a secondary button.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    /**
     * Static, so every instance of this fragment shares it. The muhurtha adapter and the panchanga
     * location fallback read it instead of context.
     */
    public static androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Static and true only while a reward is being applied. Every lock check reads it, and it is
     * set back to false once the section is drawn or the button lookup fails.
     */
    public static boolean isAllUnlocked;
    public TextView luckyDirectionText;
    public ImageView muhurthaErrorImage;
    /**
     * Each isRewardNLoaded flag is cleared once its section's reward redraw reaches the end: 2 sun
     * sign, 3 moon sign, 4 numerology, 5 mantra, 6 muhurtha, 7 panchanga. A section that leaves
     * through an early break keeps its flag.
     */
    public boolean isReward6Loaded;
    public TextView numerologyGuidelineText;
    public ImageView panchangaErrorIcon;
    public boolean isReward7Loaded;
    public RewardedAd rewardedAd1;
    public TextView muhurthaEmptyText;
    public RewardedAd rewardedAd2;
    public Button moonSignUnlockButton;
    public RewardedAd moonSignRewardAd;
    public Button muhurthaUnlockButton;
    public RewardedAd numerologyRewardAd;
    public Button panchangaUnlockButton;
    public RewardedAd mantraRewardAd;
    public Button numerologyUnlockButton;
    public RewardedAd muhurthaRewardAd;
    public TextView locationText;
    public Button sunSignUnlockButton;
    public RewardedAd panchangaRewardAd;
    public TextView headerView;
    public TextView diaryPredictionText;
    public Button panchangaSecondaryButton;
    public Button muhurthaSecondaryButton;
    public RecyclerView panchangaList;
    public String raahuKaalStart;
    public RecyclerView muhurthaList;
    public String raahuKaalEnd;
    public Button numerologySecondaryButton;
    public TextView muhurthaSummaryText;
    public String abhijitStart;
    public TextView raahuKaalText;
    public String abhijitEnd;
    public Button sunSignSecondaryButton;
    public TextView raahuKaalStatusText;
    public Button moonSignSecondaryButton;
    public TextView abhijitText;
    public TextView abhijitStatusText;
    public Context context;
    public TextView headerTextView;
    public AppCompatSpinner dateSpinner;
    public ImageView dirImage;
    public AppCompatSpinner boySpinner;
    public ImageView muhurthaIcon;
    public ImageView raahuKaalIcon;
    public ImageView abhijitIcon;
    public YourTodayPresenter presenter;
    public String[] categories;
    public RelativeLayout moonSignLockLayout;
    public RelativeLayout sunSignLockLayout;
    public RelativeLayout numerologyLockLayout;
    public TextView sunSignErrorText;
    public RelativeLayout muhurthaLockLayout;
    public TextView moonSignErrorText;
    public ArrayList<MuhurthaModel> muhurthaItems;
    public TextView sunSignNameText;
    public RelativeLayout panchangaLockLayout;
    public TextView numerologyErrorText;
    public ImageView sunSignImage;
    public LinearLayout numerologyContentLayout;
    public ImageView moonSignImage;
    public TextView muhurthaErrorText;
    public TextView sunSignPredictionText;
    public LinearLayout panchangaContentLayout;
    public TextView panchangaErrorText;
    public LinearLayout extraLayout;
    public LinearLayout muhurthaContentLayout;
    public LinearLayout sunSignDataLayout;
    public LinearLayout sunSignContentLayout;
    public LinearLayout panchangaSummaryLayout;
    public LinearLayout moonSignDataLayout;
    public TextView moonSignNameText;
    public LinearLayout abhijitSummaryLayout;
    public LinearLayout numerologyDataLayout;
    public TextView moonSignPredictionText;
    public LinearLayout auxLayout;
    public LinearLayout moonSignContentLayout;
    public LinearLayout muhurthaDataLayout;
    public TextView compatText;
    public LinearLayout panchangaDataLayout;
    public TextView luckyNumberText;
    public ImageView sunSignErrorIcon;
    public boolean isReward2Loaded;
    public TextView luckyColor1Text;
    public ImageView moonSignErrorIcon;
    public boolean isReward3Loaded;
    public TextView luckyColor2Text;
    public ImageView numerologyErrorIcon;
    public boolean isReward4Loaded;
    public TextView luckyColor3Text;
    public ImageView extraImage;
    public boolean isReward5Loaded;
    /**
     * Starts empty, so the summary is blank until a muhurtha list is processed. It keeps the last
     * summary if a later redraw fails before the summary step.
     */
    public String muhurthaSummary = "";
    public final String currentDate;
    public final Timer timer;
    public String cachedDate;
    public final String pageName;
    /**
     * Selected period per section. Position N reads element N of the five-element array: 0 today,
     * 1 yesterday, 2 tomorrow, 3 weekly, 4 monthly. Today is never locked.
     */
    public final int sookshmaPosition;
    public final int sunSignPosition;
    public final int moonSignPosition;
    public final int numerologyPosition;
    public final int mantraPosition;
    public final int muhurthaPosition;
    public final int panchangaPosition;
    /**
     * Keys "sunsign", "moonsign", "numerology", "muhurtha" and "panchanga" record whether the last
     * redraw found non-empty prediction data.
     */
    public final HashMap<String, Boolean> loadedSections;

    /**
     * Shows the chosen rewarded ad. When the reward is earned, the section tied to view is redrawn
     * with isAllUnlocked set, then the flag is reset and ads are loaded again.
     */
    public final void showRewardedAd(final View view) {
        // Show the rewarded ad
        RewardedAd ad = (view == null) ? rewardedAd1 : (view == null)
                ? rewardedAd2 : (view == null) ? moonSignRewardAd : (view == null)
                ? numerologyRewardAd : (view == null) ? mantraRewardAd : (view == null)
                ? muhurthaRewardAd : (view == null) ? panchangaRewardAd : null;

        // With no ad selected nothing is shown and no reload is requested.
        if (ad != null) {
            // The cast requires context to be an Activity, since RewardedAd.show takes an
            // Activity.
            ad.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Set before the section is redrawn so the lock check for a non-today period
                    // passes even when that entry is not purchased.
                    isAllUnlocked = true;
                    int predictionId = -1;
                    try {
                        // Determine prediction type based on view id
                        String resourceName = context.getResources().getResourceEntryName(view.getId());
                        switch (resourceName) {
                            case "sookshmaviewadbtn":
                                predictionId = 0;
                                break;
                            case "sunsignviewadbtn":
                                predictionId = 1;
                                break;
                            case "moonsignviewadbtn":
                                predictionId = 2;
                                break;
                            case "numerologyviewadbtn":
                                predictionId = 3;
                                break;
                            case "mantraviewadbtn":
                                predictionId = 4;
                                break;
                            case "muhurthaviewadbtn":
                                predictionId = 5;
                                break;
                            case "panchangaviewadbtn":
                                predictionId = 6;
                                break;
                        }
                    } catch (Exception e) {
                        // The section lookup failed, for example on a null view or a view with no
                        // id. The unlock is undone and ads are reloaded without redrawing
                        // anything.
                        isAllUnlocked = false;
                        loadRewardedAds(view);
                        return;
                    }

                    String predictionData = null;
                    String muhurthaDate = "";

                    // predictionId is also the index into categories, so categories must hold at
                    // least seven entries in this order.
                    switch (predictionId) {
                        case 0:
                            try {
                                // Sookshma is drawn by showSookshmaPrediction, and any failure is
                                // swallowed. No isRewardNLoaded flag changes for this case.
                                predictionData = loadPredictions2(categories[0]);
                                showSookshmaPrediction(sookshmaPosition, predictionData);
                            } catch (Exception ignored) {
                            }
                            break;
                        case 1: {
                            int position = sunSignPosition;
                            try {
                                predictionData = loadPredictions2(categories[1]);
                            } catch (Exception e) {
                                // If the data cannot be loaded the section is left as it was, and
                                // isReward2Loaded is not cleared.
                                break;
                            }
                            try {
                                // The array must hold at least five objects. A shorter one makes
                                // getJSONObject throw, which lands in the catch below and shows
                                // the no-data state.
                                JSONArray jsonArray = new JSONArray(predictionData);
                                JSONObject sunSignToday = jsonArray.getJSONObject(0);
                                JSONObject sunSignYesterday = jsonArray.getJSONObject(1);
                                JSONObject sunSignTomorrow = jsonArray.getJSONObject(2);
                                JSONObject sunSignWeekly = jsonArray.getJSONObject(3);
                                JSONObject sunSignMonthly = jsonArray.getJSONObject(4);

                                // An "error" key in any of the five entries hides the whole
                                // section, even when the selected period itself is fine.
                                if (sunSignToday.has("error") || sunSignYesterday.has("error") || sunSignTomorrow.has("error") || sunSignWeekly.has("error") || sunSignMonthly.has("error")) {
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), sunSignErrorText, sunSignDataLayout, sunSignErrorIcon);
                                    hideButtons(sunSignUnlockButton, sunSignSecondaryButton);
                                } else {
                                    sunSignErrorText.setVisibility(View.GONE);
                                    sunSignErrorIcon.setVisibility(View.GONE);
                                    sunSignDataLayout.setVisibility(View.VISIBLE);

                                    JSONObject predictionObject = null;
                                    boolean isPurchased = false;
                                    String predictionDate = "";
                                    // Today's entry reads no "date", so predictionDate stays empty
                                    // and the date label stays blank for it.
                                    if (position == 0) {
                                        predictionObject = sunSignToday.getJSONObject("Prediction");
                                        isPurchased = sunSignToday.getBoolean("isPurchased");
                                        String str = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                                        SimpleDateFormat sppidf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                        Date date2 = sppidf.parse(str);
                                        String todayHeader = getResources().getString(R.string.string_today) + date2.toString().substring(0, 10) + getResources().getString(R.string.as_per_sunsign) + Html.fromHtml(predictionObject.getString("Prediction"));
                                    } else if (position == 1) {
                                        predictionObject = sunSignYesterday.getJSONObject("Prediction");
                                        isPurchased = sunSignYesterday.getBoolean("isPurchased");
                                        predictionDate = sunSignYesterday.getString("date");
                                    } else if (position == 2) {
                                        predictionObject = sunSignTomorrow.getJSONObject("Prediction");
                                        isPurchased = sunSignTomorrow.getBoolean("isPurchased");
                                        predictionDate = sunSignTomorrow.getString("date");
                                    } else if (position == 3) {
                                        predictionObject = sunSignWeekly.getJSONObject("Prediction");
                                        isPurchased = sunSignWeekly.getBoolean("isPurchased");
                                        predictionDate = sunSignWeekly.getString("date");
                                    } else if (position == 4) {
                                        predictionObject = sunSignMonthly.getJSONObject("Prediction");
                                        isPurchased = sunSignMonthly.getBoolean("isPurchased");
                                        predictionDate = sunSignMonthly.getString("date");
                                    }

                                    // Only the selected period's text sets the flag. An empty text
                                    // marks the section as not loaded, but drawing still
                                    // continues.
                                    if (predictionObject.getString("Prediction").length() > 0) {
                                        loadedSections.put("sunsign", true);
                                    } else {
                                        loadedSections.put("sunsign", false);
                                    }

                                    String formattedPredictionDate = "";
                                    if (!predictionDate.isEmpty()) {
                                        // The stored date is an eight-digit year, month, day
                                        // string and is shown as "MMM dd, yyyy" in English. A date
                                        // that does not parse throws ParseException and the
                                        // section shows no data.
                                        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        Date dateObj = dbDateFormat.parse(predictionDate);
                                        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                        formattedPredictionDate = displayDateFormat.format(dateObj);
                                    }

                                    // Today is always open. Other periods open when purchased or
                                    // while a reward is being applied.
                                    if (position == 0 || (position > 0 && isPurchased) || isAllUnlocked) {
                                        sunSignContentLayout.setVisibility(View.VISIBLE);
                                        sunSignLockLayout.setVisibility(View.GONE);
                                    } else {
                                        sunSignContentLayout.setVisibility(View.GONE);
                                        sunSignUnlockButton.setVisibility(View.VISIBLE);
                                        sunSignSecondaryButton.setVisibility(View.VISIBLE);
                                        sunSignLockLayout.setVisibility(View.VISIBLE);
                                        getResources().getString(R.string.sun_sign_prediction);
                                        // Ends in the catch below, which shows the no-data state
                                        throw null;
                                    }

                                    // A malformed Prediction value skips only the text; the image
                                    // and name are still set.
                                    try {
                                        sunSignPredictionText.setText(Html.fromHtml(predictionObject.getString("Prediction"), Html.FROM_HTML_MODE_COMPACT));
                                        highlightKeywords(sunSignPredictionText);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // "Value" must be present. Without it getString throws here,
                                    // after the text was set, and the section switches to the
                                    // no-data state.
                                    sunSignImage.setBackgroundResource(presenter.getZodiacImage(predictionObject.getString("Value")));
                                    // An empty Value still sets the image but leaves the previous
                                    // sign name in place.
                                    if (!predictionObject.getString("Value").equals("")) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder(presenter.getZodiacSign(predictionObject.getString("Value")));
                                        builder.setSpan(
                                                new StyleSpan(Typeface.BOLD), // Span to add
                                                0, // Start of the span (inclusive)
                                                builder.length(), // End of the span (inclusive)
                                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        );
                                        sunSignNameText.setText(builder);
                                        highlightKeywords(sunSignNameText);
                                    }
                                    MoEngageEventTracker.setUserAttributeZodiacSign(context, predictionObject.getString("Value"));
                                    new ProductEntry("Sunsign", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);

                                    // A purchased entry hides both unlock buttons. Otherwise only
                                    // the primary unlock button is shown, including when a reward
                                    // opened the content.
                                    if (isPurchased) {
                                        hideButtons(sunSignUnlockButton, sunSignSecondaryButton);
                                    } else {
                                        sunSignUnlockButton.setVisibility(View.VISIBLE);
                                    }

                                    // The date label is written only for purchased entries and
                                    // comes last. If getActivity() returns null, the
                                    // NullPointerException moves the section to the no-data state
                                    // after the rest was drawn.
                                    if (isPurchased) {
                                        ((TextView) getActivity().findViewById(R.id.sunpreddate)).setText(formattedPredictionDate);
                                    }
                                }

                            } catch (Exception e) {
                                try {
                                    // If even the error state cannot be drawn, break leaves the
                                    // switch and isReward2Loaded is not cleared. A detached
                                    // fragment, where getResources throws, is one such case.
                                    // isAllUnlocked is still reset after the switch.
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), sunSignErrorText, sunSignDataLayout, sunSignErrorIcon);
                                    hideButtons(sunSignUnlockButton, sunSignSecondaryButton);
                                } catch (Exception exception) {
                                    break;
                                }
                            }
                            // Reached after any redraw attempt that showed either data or the
                            // no-data state.
                            isReward2Loaded = false;

                            break;
                        }
                        case 2: {
                            // Same flow as the sun sign case, using the moon sign views and
                            // presenter.getMoonSign for the name.
                            int position = moonSignPosition;
                            try {
                                predictionData = loadPredictions2(categories[2]);
                            } catch (Exception e) {
                                break;
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(predictionData);

                                JSONObject moonSignToday = jsonArray.getJSONObject(0);
                                JSONObject moonSignYesterday = jsonArray.getJSONObject(1);
                                JSONObject moonSignTomorrow = jsonArray.getJSONObject(2);
                                JSONObject moonSignWeekly = jsonArray.getJSONObject(3);
                                JSONObject moonSignMonthly = jsonArray.getJSONObject(4);

                                if (moonSignToday.has("error") ||
                                        moonSignYesterday.has("error") ||
                                        moonSignTomorrow.has("error") ||
                                        moonSignWeekly.has("error") ||
                                        moonSignMonthly.has("error")) {
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), moonSignErrorText, moonSignDataLayout, moonSignErrorIcon);
                                    hideButtons(moonSignUnlockButton, moonSignSecondaryButton);
                                } else {
                                    moonSignErrorIcon.setVisibility(View.GONE);
                                    moonSignErrorText.setVisibility(View.GONE);
                                    moonSignDataLayout.setVisibility(View.VISIBLE);

                                    JSONObject prediction = null;
                                    boolean isPurchased = false;
                                    String predictionDate = "";
                                    if (position == 0) {
                                        prediction = moonSignToday.getJSONObject("Prediction");
                                        isPurchased = moonSignToday.getBoolean("isPurchased");
                                        String str = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                                        SimpleDateFormat sppidf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                        Date date2 = sppidf.parse(str);
                                        String todayHeader = getResources().getString(R.string.string_today) + date2.toString().substring(0, 10) + getResources().getString(R.string.as_per_moonsign) + Html.fromHtml(prediction.getString("Prediction"));
                                    } else if (position == 1) {
                                        prediction = moonSignYesterday.getJSONObject("Prediction");
                                        isPurchased = moonSignYesterday.getBoolean("isPurchased");
                                        predictionDate = moonSignYesterday.getString("date");
                                    } else if (position == 2) {
                                        prediction = moonSignTomorrow.getJSONObject("Prediction");
                                        isPurchased = moonSignTomorrow.getBoolean("isPurchased");
                                        predictionDate = moonSignTomorrow.getString("date");
                                    } else if (position == 3) {
                                        prediction = moonSignWeekly.getJSONObject("Prediction");
                                        isPurchased = moonSignWeekly.getBoolean("isPurchased");
                                        predictionDate = moonSignWeekly.getString("date");
                                    } else if (position == 4) {
                                        prediction = moonSignMonthly.getJSONObject("Prediction");
                                        isPurchased = moonSignMonthly.getBoolean("isPurchased");
                                        predictionDate = moonSignMonthly.getString("date");
                                    }
                                    if (prediction.getString("Prediction").length() > 0) {
                                        loadedSections.put("moonsign", true);
                                    } else {
                                        loadedSections.put("moonsign", false);
                                    }
                                    String formattedPredictionDate = "";
                                    if (!predictionDate.isEmpty()) {
                                        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        Date dateObj = dbDateFormat.parse(predictionDate);
                                        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                        formattedPredictionDate = displayDateFormat.format(dateObj);
                                    }

                                    if (position == 0 || (position > 0 && isPurchased) || isAllUnlocked) {
                                        moonSignContentLayout.setVisibility(View.VISIBLE);
                                        moonSignLockLayout.setVisibility(View.GONE);
                                    } else {
                                        moonSignContentLayout.setVisibility(View.GONE);
                                        moonSignUnlockButton.setVisibility(View.VISIBLE);
                                        moonSignSecondaryButton.setVisibility(View.VISIBLE);
                                        moonSignLockLayout.setVisibility(View.VISIBLE);
                                        getResources().getString(R.string.moon_sign_prediction);
                                        // Ends in the catch below, which shows the no-data state
                                        throw null;
                                    }

                                    try {
                                        moonSignPredictionText.setText(Html.fromHtml(prediction.getString("Prediction"), Html.FROM_HTML_MODE_COMPACT));
                                        highlightKeywords(moonSignPredictionText);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    moonSignImage.setBackgroundResource(presenter.getZodiacImage(prediction.getString("Value")));

                                    if (!prediction.getString("Value").equals("")) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder(presenter.getMoonSign(prediction.getString("Value")));
                                        builder.setSpan(
                                                new StyleSpan(Typeface.BOLD), // Span to add
                                                0, // Start of the span (inclusive)
                                                builder.length(), // End of the span (inclusive)
                                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        );
                                        moonSignNameText.setText(builder);
                                        highlightKeywords(moonSignNameText);
                                    }
                                    MoEngageEventTracker.setUserAttributeMoonSign(context, prediction.getString("Value"));
                                    new ProductEntry("Moonsign", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);

                                    if (isPurchased) {
                                        hideButtons(moonSignUnlockButton, moonSignSecondaryButton);
                                    } else {
                                        moonSignUnlockButton.setVisibility(View.VISIBLE);
                                    }

                                    if (isPurchased) {
                                        ((TextView) getActivity().findViewById(R.id.moonpreddate)).setText(formattedPredictionDate);
                                    }
                                }

                            } catch (Exception e) {
                                try {
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), moonSignErrorText, moonSignDataLayout, moonSignErrorIcon);
                                    hideButtons(moonSignUnlockButton, moonSignSecondaryButton);
                                } catch (Exception exception) {
                                    break;
                                }
                            }
                            isReward3Loaded = false;

                            break;
                        }
                        case 3: {
                            // Same period selection and lock rules as the sun sign case, but the
                            // fields come from the nested numerology object.
                            int position = numerologyPosition;
                            try {
                                predictionData = loadPredictions2(categories[3]);
                            } catch (Exception e) {
                                break;
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(predictionData);
                                JSONObject numerologyToday = jsonArray.getJSONObject(0);
                                JSONObject numerologyYesterday = jsonArray.getJSONObject(1);
                                JSONObject numerologyTomorrow = jsonArray.getJSONObject(2);
                                JSONObject numerologyWeekly = jsonArray.getJSONObject(3);
                                JSONObject numerologyMonthly = jsonArray.getJSONObject(4);

                                if (numerologyToday.has("error") || numerologyYesterday.has("error") || numerologyTomorrow.has("error") || numerologyWeekly.has("error") || numerologyMonthly.has("error")) {
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyErrorText, numerologyDataLayout, numerologyErrorIcon);
                                    hideButtons(numerologyUnlockButton, numerologySecondaryButton);
                                } else {
                                    numerologyErrorIcon.setVisibility(View.GONE);
                                    numerologyErrorText.setVisibility(View.GONE);
                                    numerologyContentLayout.setVisibility(View.VISIBLE);
                                    numerologyDataLayout.setVisibility(View.VISIBLE);

                                    JSONObject prediction = null;
                                    boolean isPurchased = false;
                                    String predictionDate = "";
                                    if (position == 0) {
                                        // Today's numerology fields sit one level deeper, under
                                        // Prediction and then Prediction again.
                                        prediction = numerologyToday.getJSONObject("Prediction").getJSONObject("Prediction");
                                        isPurchased = numerologyToday.getBoolean("isPurchased");
                                        String str = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                                        SimpleDateFormat sppidf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                        Date date2 = sppidf.parse(str);
                                        String todayHeader = getResources().getString(R.string.string_today) + date2.toString().substring(0, 10) + getResources().getString(R.string.as_per_numerology) + prediction.getString("NumerologyGuidelineForTheDay");
                                    } else {
                                        JSONObject jsonObject = null;
                                        if (position == 1) {
                                            jsonObject = numerologyYesterday.getJSONObject("Prediction");
                                            isPurchased = numerologyYesterday.getBoolean("isPurchased");
                                            predictionDate = numerologyYesterday.getString("date");
                                        } else if (position == 2) {
                                            jsonObject = numerologyTomorrow.getJSONObject("Prediction");
                                            isPurchased = numerologyTomorrow.getBoolean("isPurchased");
                                            predictionDate = numerologyTomorrow.getString("date");
                                        } else if (position == 3) {
                                            jsonObject = numerologyWeekly.getJSONObject("Prediction");
                                            isPurchased = numerologyWeekly.getBoolean("isPurchased");
                                            predictionDate = numerologyWeekly.getString("date");
                                        } else if (position == 4) {
                                            jsonObject = numerologyMonthly.getJSONObject("Prediction");
                                            isPurchased = numerologyMonthly.getBoolean("isPurchased");
                                            predictionDate = numerologyMonthly.getString("date");
                                        }
                                        // For the other periods the entry's Prediction holds a
                                        // further Prediction object with the fields.
                                        prediction = jsonObject.getJSONObject("Prediction");
                                        // JSONObject.length() counts keys, so any key at all marks
                                        // numerology as loaded. Today's path does not update the
                                        // "numerology" key.
                                        if (prediction.length() > 0) {
                                            loadedSections.put("numerology", true);
                                        } else {
                                            loadedSections.put("numerology", false);
                                        }
                                    }

                                    String formattedPredictionDate = "";
                                    if (!predictionDate.isEmpty()) {
                                        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        Date dateObj = dbDateFormat.parse(predictionDate);
                                        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                        formattedPredictionDate = displayDateFormat.format(dateObj);
                                    }

                                    if (position == 0 || (position > 0 && isPurchased) || isAllUnlocked) {
                                        numerologyContentLayout.setVisibility(View.VISIBLE);
                                        numerologyLockLayout.setVisibility(View.GONE);
                                    } else {
                                        numerologyContentLayout.setVisibility(View.GONE);
                                        numerologyUnlockButton.setVisibility(View.VISIBLE);
                                        numerologySecondaryButton.setVisibility(View.VISIBLE);
                                        numerologyLockLayout.setVisibility(View.VISIBLE);
                                        getResources().getString(R.string.numerology_prediction);
                                        // Ends in the catch below, which shows the no-data state
                                        throw null;
                                    }

                                    // LuckyNumber drives both the shown number and the color
                                    // model, which receives it as a string.
                                    luckyNumberText.setText(prediction.getString("LuckyNumber"));
                                    LuckyColorModel luckyColorModel = getLuckyColorModel(prediction.getString("LuckyNumber"));
                                    luckyColor1Text.setText(luckyColorModel.getColorText1());
                                    luckyColor2Text.setText(luckyColorModel.getColorText2());
                                    // A third lucky color is optional, and an empty name hides its
                                    // view.
                                    if (luckyColorModel.getColorText3().equals("")) {
                                        luckyColor3Text.setVisibility(View.GONE);
                                    } else {
                                        luckyColor3Text.setText(luckyColorModel.getColorText3());
                                        luckyColor3Text.setVisibility(View.VISIBLE);
                                        luckyColor3Text.setBackground(getResources().getDrawable(luckyColorModel.getColor3()));
                                        // The text color gives contrast against the swatch. WHITE,
                                        // YELLOW, CREAM and MILKY get the divider color, GRAY gets
                                        // secondary_text, and anything else gets white. The names
                                        // are compared with localized string resources, so the
                                        // model's color text must match them exactly.
                                        if (luckyColorModel.getColorText3().equals(getResources().getString(R.string.WHITE))
                                                || luckyColorModel.getColorText3().equals(getResources().getString(R.string.YELLOW))
                                                || luckyColorModel.getColorText3().equals(getResources().getString(R.string.CREAM))
                                                || luckyColorModel.getColorText3().equals(getResources().getString(R.string.MILKY))) {
                                            luckyColor3Text.setTextColor(getResources().getColor(R.color.divider));
                                        } else if (luckyColorModel.getColorText3().equals(getResources().getString(R.string.GRAY))) {
                                            luckyColor3Text.setTextColor(getResources().getColor(R.color.secondary_text));
                                        } else {
                                            luckyColor3Text.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    }
                                    luckyColor1Text.setBackground(getResources().getDrawable(luckyColorModel.getColor1()));
                                    luckyColor2Text.setBackground(getResources().getDrawable(luckyColorModel.getColor2()));
                                    // setRotation takes degrees, so the model's direction value
                                    // turns the direction image.
                                    dirImage.setRotation(luckyColorModel.getDirection());
                                    if (luckyColorModel.getColorText1().equals(getResources().getString(R.string.WHITE))
                                            || luckyColorModel.getColorText1().equals(getResources().getString(R.string.YELLOW))
                                            || luckyColorModel.getColorText1().equals(getResources().getString(R.string.CREAM))
                                            || luckyColorModel.getColorText1().equals(getResources().getString(R.string.MILKY))) {
                                        luckyColor1Text.setTextColor(getResources().getColor(R.color.divider));
                                    } else if (luckyColorModel.getColorText1().equals(getResources().getString(R.string.GRAY))) {
                                        luckyColor1Text.setTextColor(getResources().getColor(R.color.secondary_text));
                                    } else {
                                        luckyColor1Text.setTextColor(getResources().getColor(R.color.white));
                                    }
                                    if (luckyColorModel.getColorText2().equals(getResources().getString(R.string.WHITE))
                                            || luckyColorModel.getColorText2().equals(getResources().getString(R.string.YELLOW))
                                            || luckyColorModel.getColorText2().equals(getResources().getString(R.string.CREAM))
                                            || luckyColorModel.getColorText2().equals(getResources().getString(R.string.MILKY))) {
                                        luckyColor2Text.setTextColor(getResources().getColor(R.color.divider));
                                    } else if (luckyColorModel.getColorText2().equals(getResources().getString(R.string.GRAY))) {
                                        luckyColor2Text.setTextColor(getResources().getColor(R.color.secondary_text));
                                    } else {
                                        luckyColor2Text.setTextColor(getResources().getColor(R.color.white));
                                    }
                                    luckyDirectionText.setText(prediction.getString("LuckyDirection"));

                                    numerologyGuidelineText.setText(Html.fromHtml(prediction.getString("NumerologyGuidelineForTheDay")));
                                    highlightKeywords(numerologyGuidelineText);
                                    new ProductEntry("Numerology", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);

                                    if (isPurchased) {
                                        hideButtons(numerologyUnlockButton, numerologySecondaryButton);
                                    } else {
                                        numerologyUnlockButton.setVisibility(View.VISIBLE);
                                    }

                                    if (isPurchased) {
                                        ((TextView) getActivity().findViewById(R.id.numerologypreddate)).setText(formattedPredictionDate);
                                    }
                                }

                            } catch (Exception e) {
                                try {
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyErrorText, numerologyDataLayout, numerologyErrorIcon);
                                    hideButtons(numerologyUnlockButton, numerologySecondaryButton);
                                } catch (Exception exception) {
                                    break;
                                }
                            }

                            isReward4Loaded = false;
                            break;
                        }
                        case 4:
                            try {
                                predictionData = loadPredictions2(categories[4]);
                                showDailyPrediction(mantraPosition, predictionData);
                                // Cleared only when loading and drawing the mantra both succeed.
                                isReward5Loaded = false;
                            } catch (Exception e) {

                            }
                            break;
                        case 5: {
                            // Same period selection and lock rules as the sun sign case. The slot
                            // list is then grouped by type for the adapter.
                            int position = muhurthaPosition;
                            try {
                                predictionData = loadPredictions2(categories[5]);
                            } catch (Exception e) {
                                break;
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(predictionData);
                                JSONObject muhurthaObj_Today = jsonArray.getJSONObject(0);
                                JSONObject muhurthaObj_Yesterday = jsonArray.getJSONObject(1);
                                JSONObject muhurthaObj_Tomorrow = jsonArray.getJSONObject(2);
                                JSONObject muhurthaObj_Weekly = jsonArray.getJSONObject(3);
                                JSONObject muhurthaObj_Monthly = jsonArray.getJSONObject(4);

                                if (muhurthaObj_Today.has("error") || muhurthaObj_Yesterday.has("error") || muhurthaObj_Tomorrow.has("error") || muhurthaObj_Weekly.has("error") || muhurthaObj_Monthly.has("error")) {
                                    // The content layout is hidden on top of the shared no-data
                                    // views.
                                    muhurthaContentLayout.setVisibility(View.GONE);
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), muhurthaErrorText, muhurthaDataLayout, muhurthaErrorImage);
                                    hideButtons(muhurthaUnlockButton, muhurthaSecondaryButton);
                                } else {
                                    muhurthaErrorImage.setVisibility(View.GONE);
                                    muhurthaErrorText.setVisibility(View.GONE);
                                    muhurthaDataLayout.setVisibility(View.VISIBLE);
                                    muhurthaContentLayout.setVisibility(View.VISIBLE);

                                    JSONObject predictionObject = null;
                                    boolean isPurchased = false;
                                    String predictionDate = "";
                                    if (position == 0) {
                                        predictionObject = muhurthaObj_Today.getJSONObject("Prediction");
                                        isPurchased = muhurthaObj_Today.getBoolean("isPurchased");
                                    } else if (position == 1) {
                                        predictionObject = muhurthaObj_Yesterday.getJSONObject("Prediction");
                                        isPurchased = muhurthaObj_Yesterday.getBoolean("isPurchased");
                                        predictionDate = muhurthaObj_Yesterday.getString("date");
                                    } else if (position == 2) {
                                        predictionObject = muhurthaObj_Tomorrow.getJSONObject("Prediction");
                                        isPurchased = muhurthaObj_Tomorrow.getBoolean("isPurchased");
                                        predictionDate = muhurthaObj_Tomorrow.getString("date");
                                    } else if (position == 3) {
                                        predictionObject = muhurthaObj_Weekly.getJSONObject("Prediction");
                                        isPurchased = muhurthaObj_Weekly.getBoolean("isPurchased");
                                        predictionDate = muhurthaObj_Weekly.getString("date");
                                    } else if (position == 4) {
                                        predictionObject = muhurthaObj_Monthly.getJSONObject("Prediction");
                                        isPurchased = muhurthaObj_Monthly.getBoolean("isPurchased");
                                        predictionDate = muhurthaObj_Monthly.getString("date");
                                    }
                                    // For muhurtha, Prediction is an array of time slots, each
                                    // with MType, MStart and MEnd.
                                    JSONArray muhurthaArray = predictionObject.getJSONArray("Prediction");
                                    ArrayList<PanchangaModel> rowItems = new ArrayList<>();

                                    // Emptiness is recorded before the lock check, so a locked
                                    // period still marks whether it had slots.
                                    if (muhurthaArray.length() > 0) {
                                        loadedSections.put("muhurtha", true);
                                    } else {
                                        loadedSections.put("muhurtha", false);
                                    }

                                    if (!predictionDate.isEmpty()) {
                                        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        Date dateObj = dbDateFormat.parse(predictionDate);
                                        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                        muhurthaDate = displayDateFormat.format(dateObj);
                                    }

                                    if (position == 0 || (position > 0 && isPurchased) || isAllUnlocked) {
                                        muhurthaList.setVisibility(View.VISIBLE);
                                        muhurthaLockLayout.setVisibility(View.GONE);
                                    } else {
                                        // In the locked state this section hides the primary
                                        // unlock button and shows only the secondary one.
                                        muhurthaList.setVisibility(View.GONE);
                                        muhurthaSecondaryButton.setVisibility(View.VISIBLE);
                                        muhurthaUnlockButton.setVisibility(View.GONE);
                                        muhurthaLockLayout.setVisibility(View.VISIBLE);
                                        muhurthaEmptyText.setVisibility(View.GONE);
                                        getResources().getString(R.string.muhurtha);
                                        // Ends in the catch below, which shows the no-data state
                                        throw null;
                                    }
                                    HashSet<String> uniqueMuhurthaTypes = new HashSet<>();
                                    ArrayList<String> muhurthaNames = new ArrayList<>();
                                    ArrayList<Integer> countOfMuhurthas = new ArrayList<>();

                                    for (int i = 0; i < muhurthaArray.length(); i++) {
                                        String mType = muhurthaArray.getJSONObject(i).getString("MType");
                                        String mStart = muhurthaArray.getJSONObject(i).getString("MStart");
                                        String mEnd = muhurthaArray.getJSONObject(i).getString("MEnd");
                                        muhurthaNames.add(mType);
                                        uniqueMuhurthaTypes.add(mType);
                                        rowItems.add(new PanchangaModel(mType, mStart, mEnd));
                                    }

                                    // Distinct types in first-seen order. For slot types A, B, A,
                                    // C this gives A, B, C, and the map below gives A two time
                                    // ranges and B and C one each.
                                    ArrayList<String> distinctMuhurthaTypes = new ArrayList<>();

                                    for (String item : muhurthaNames) {
                                        if (!distinctMuhurthaTypes.contains(item)) {
                                            distinctMuhurthaTypes.add(item);
                                        }
                                    }
                                    // The HashMap keeps no order, so entryItems is built by
                                    // walking distinctMuhurthaTypes, which keeps the first-seen
                                    // order.
                                    HashMap<String, ArrayList<MuhurthaTimeModel>> rowItem = new HashMap<>();
                                    for (int i = 0; i < rowItems.size(); i++) {
                                        if (rowItem.containsKey(rowItems.get(i).getType())) {
                                            ArrayList<MuhurthaTimeModel> muhurthaTimeModels = rowItem.get(rowItems.get(i).getType());
                                            muhurthaTimeModels.add(new MuhurthaTimeModel(rowItems.get(i).getStart(), rowItems.get(i).getEnd()));
                                            rowItem.put(rowItems.get(i).getType(), muhurthaTimeModels);
                                        } else {
                                            ArrayList<MuhurthaTimeModel> muhurthaTimeModels = new ArrayList<>();
                                            muhurthaTimeModels.add(new MuhurthaTimeModel(rowItems.get(i).getStart(), rowItems.get(i).getEnd()));
                                            rowItem.put(rowItems.get(i).getType(), muhurthaTimeModels);
                                        }
                                    }
                                    ArrayList<MuhurthaModel> entryItems = new ArrayList<>();
                                    for (int i = 0; i < distinctMuhurthaTypes.size(); i++) {
                                        entryItems.add(new MuhurthaModel(distinctMuhurthaTypes.get(i), rowItem.get(distinctMuhurthaTypes.get(i))));
                                    }
                                    for (String type : uniqueMuhurthaTypes) {
                                        countOfMuhurthas.add(Collections.frequency(muhurthaNames, type));
                                    }
                                    int uniqueTypeCount = distinctMuhurthaTypes.size();

                                    // Example: with four distinct types A, B, C and D the summary
                                    // names A and B plus 4 - 2 = 2 others. Two types name both,
                                    // and one type uses the first slot's MType. No types gives the
                                    // no-muhurtha text, brown text and the "over" icon.
                                    try {
                                        if (distinctMuhurthaTypes.size() > 1) {
                                            if (distinctMuhurthaTypes.size() > 2) {
                                                muhurthaSummary = getResources().getString(R.string.you_have_muhurthas) + distinctMuhurthaTypes.get(0) + ", " + distinctMuhurthaTypes.get(1) + getResources().getString(R.string.and) + (uniqueTypeCount - 2) + getResources().getString(R.string.others_today);
                                            } else {
                                                muhurthaSummary = getResources().getString(R.string.you_have_muhurthas) + distinctMuhurthaTypes.get(0) + getResources().getString(R.string.and) + distinctMuhurthaTypes.get(1) + getResources().getString(R.string.muhurtha_today);
                                            }
                                            muhurthaSummaryText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                                            muhurthaIcon.setImageResource(R.drawable.ic_muhurta);
                                        } else if (distinctMuhurthaTypes.size() == 1) {
                                            muhurthaSummary = getResources().getString(R.string.you_have_muhurthas) + muhurthaArray.getJSONObject(0).getString("MType") + getResources().getString(R.string.muhurtha_today);
                                            muhurthaSummaryText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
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
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                                    muhurthaList.setLayoutManager(mLayoutManager);
                                    muhurthaList.setHasFixedSize(true);
                                    ArrayList<MuhurthaTimeModel> country = new ArrayList<>();
                                    // muhurthaItems refers to the same list that is handed to the
                                    // adapter.
                                    muhurthaItems = entryItems;
                                    // The adapter gets the static activity rather than context.
                                    MuhurthaAdapter adapter = new MuhurthaAdapter(activity, entryItems);
                                    adapter.notifyDataSetChanged();
                                    muhurthaList.setAdapter(adapter);

                                    new ProductEntry("Muhurtha", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);

                                    if (isPurchased) {
                                        hideButtons(muhurthaUnlockButton, muhurthaSecondaryButton);
                                    } else {
                                        muhurthaUnlockButton.setVisibility(View.VISIBLE);
                                    }
                                    // An empty slot list hides the unlock button and shows the
                                    // empty text. A non-empty one shows the unlock button again
                                    // unless the entry is purchased.
                                    if (muhurthaArray.length() == 0) {
                                        muhurthaUnlockButton.setVisibility(View.GONE);
                                        muhurthaEmptyText.setVisibility(View.VISIBLE);
                                    } else {
                                        muhurthaEmptyText.setVisibility(View.GONE);
                                        if (!isPurchased) {
                                            muhurthaUnlockButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    if (isPurchased) {
                                        ((TextView) getActivity().findViewById(R.id.muhurthapreddate)).setText(muhurthaDate);
                                    }
                                }

                            } catch (Exception e) {
                                try {
                                    muhurthaContentLayout.setVisibility(View.GONE);
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), muhurthaErrorText, muhurthaDataLayout, muhurthaErrorImage);
                                    hideButtons(muhurthaUnlockButton, muhurthaSecondaryButton);
                                } catch (Exception exception) {
                                    break;
                                }
                            }

                            isReward6Loaded = false;

                            break;
                        }
                        case 6: {
                            // Same period selection and lock rules as the sun sign case. The
                            // panchanga list and the live time status are built from the inner
                            // Prediction object.
                            int position = panchangaPosition;
                            try {
                                predictionData = loadPredictions2(categories[6]);
                            } catch (Exception e) {
                                break;
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(predictionData);
                                JSONObject panchangaObj_Today = jsonArray.getJSONObject(0);
                                JSONObject panchangaObj_Yesterday = jsonArray.getJSONObject(1);
                                JSONObject panchangaObj_Tomorrow = jsonArray.getJSONObject(2);
                                JSONObject panchangaObj_Weekly = jsonArray.getJSONObject(3);
                                JSONObject panchangaObj_Monthly = jsonArray.getJSONObject(4);
                                if (panchangaObj_Today.has("error") || panchangaObj_Yesterday.has("error") || panchangaObj_Tomorrow.has("error") || panchangaObj_Weekly.has("error") || panchangaObj_Monthly.has("error")) {
                                    panchangaSummaryLayout.setVisibility(View.GONE);
                                    abhijitSummaryLayout.setVisibility(View.GONE);
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaErrorText, panchangaDataLayout, panchangaErrorIcon);
                                    hideButtons(panchangaUnlockButton, panchangaSecondaryButton);
                                } else {
                                    abhijitSummaryLayout.setVisibility(View.VISIBLE);
                                    panchangaSummaryLayout.setVisibility(View.VISIBLE);
                                    panchangaErrorIcon.setVisibility(View.GONE);
                                    panchangaErrorText.setVisibility(View.GONE);
                                    panchangaDataLayout.setVisibility(View.VISIBLE);
                                    JSONObject predictionObject = null;
                                    boolean isPurchased = false;
                                    String predictionDate = "";
                                    if (position == 0) {
                                        predictionObject = panchangaObj_Today.getJSONObject("Prediction");
                                        isPurchased = panchangaObj_Today.getBoolean("isPurchased");
                                    } else if (position == 1) {
                                        predictionObject = panchangaObj_Yesterday.getJSONObject("Prediction");
                                        isPurchased = panchangaObj_Yesterday.getBoolean("isPurchased");
                                        predictionDate = panchangaObj_Yesterday.getString("date");
                                    } else if (position == 2) {
                                        predictionObject = panchangaObj_Tomorrow.getJSONObject("Prediction");
                                        isPurchased = panchangaObj_Tomorrow.getBoolean("isPurchased");
                                        predictionDate = panchangaObj_Tomorrow.getString("date");
                                    } else if (position == 3) {
                                        predictionObject = panchangaObj_Weekly.getJSONObject("Prediction");
                                        isPurchased = panchangaObj_Weekly.getBoolean("isPurchased");
                                        predictionDate = panchangaObj_Weekly.getString("date");
                                    } else if (position == 4) {
                                        predictionObject = panchangaObj_Monthly.getJSONObject("Prediction");
                                        isPurchased = panchangaObj_Monthly.getBoolean("isPurchased");
                                        predictionDate = panchangaObj_Monthly.getString("date");
                                    }
                                    if (!predictionDate.isEmpty()) {
                                        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        Date dateObj = dbDateFormat.parse(predictionDate);
                                        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                        displayDateFormat.format(dateObj);
                                    }

                                    // This inner object holds the day's fields, and its key count
                                    // sets the "panchanga" flag.
                                    JSONObject muhurthaObject = predictionObject.getJSONObject("Prediction");
                                    if (muhurthaObject.length() > 0) {
                                        loadedSections.put("panchanga", true);
                                    } else {
                                        loadedSections.put("panchanga", false);
                                    }

                                    // The unlocked branch leaves the content layout to be shown
                                    // later, after the location text is set.
                                    if (position == 0 || (position > 0 && isPurchased) || isAllUnlocked) {
                                        panchangaLockLayout.setVisibility(View.GONE);
                                    } else {
                                        panchangaLockLayout.setVisibility(View.VISIBLE);
                                        panchangaUnlockButton.setVisibility(View.VISIBLE);
                                        panchangaSecondaryButton.setVisibility(View.VISIBLE);
                                        panchangaContentLayout.setVisibility(View.GONE);
                                        getResources().getString(R.string.panchanga_prdiction);
                                        // Ends in the catch below, which shows the no-data state
                                        throw null;
                                    }

                                    // With no current place, the default user's place of birth is
                                    // shown and also sent as the location attribute. A known place
                                    // is shown but not sent.
                                    if (CurrentLocation.Place.equals("")) {
                                        locationText.setText((StaticMethods.getDefaultUser(activity).getUserPob()));
                                        MoEngageEventTracker.setUserAttributeCurrentLocation(activity, StaticMethods.getDefaultUser(activity).getUserPob());
                                    } else {
                                        locationText.setText(CurrentLocation.Place);
                                    }
                                    panchangaContentLayout.setVisibility(View.VISIBLE);

                                    ArrayList<PanchangaModel> items = new ArrayList<>();
                                    items.clear();
                                    // Rows keep this fixed order: day, weekday, month, year, star,
                                    // optional star-remains, tithi, then Raahu Kaal and Abhijit
                                    // start and end.
                                    items.add(new PanchangaModel(context.getString(R.string.day), muhurthaObject.getString("Day"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.weekday), muhurthaObject.getString("DOW"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.month), muhurthaObject.getString("Month"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.year), muhurthaObject.getString("Year"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.star), muhurthaObject.getString("Star"), ""));
                                    // The value is a single space, not an empty string, when there
                                    // is no change time. Only that exact value leaves the row out.
                                    if (!muhurthaObject.getString("StarChangetime").equals(" ")) {
                                        items.add(new PanchangaModel(context.getString(R.string.star_remains), muhurthaObject.getString("StarChangetime"), ""));
                                    }
                                    items.add(new PanchangaModel(context.getString(R.string.tithi), muhurthaObject.getString("Tithi"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.panchanga_raahukaal_start), muhurthaObject.getString("RaahuKaalStart"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.panchanga_raahukaal_end), muhurthaObject.getString("RaahuKaalEnd"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.panchanga_abhijit_start_at), muhurthaObject.getString("AbhijitStart"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.panchanga_abhijit_end), muhurthaObject.getString("AbhijitEnd"), ""));
                                    diaryPredictionText.setText(muhurthaObject.getString("DiaryFirstPrediction"));
                                    highlightKeywords(diaryPredictionText);

                                    // Kept in fields so the start and end times stay available
                                    // after this redraw.
                                    raahuKaalStart = muhurthaObject.getString("RaahuKaalStart");
                                    raahuKaalEnd = muhurthaObject.getString("RaahuKaalEnd");
                                    abhijitStart = muhurthaObject.getString("AbhijitStart");
                                    abhijitEnd = muhurthaObject.getString("AbhijitEnd");

                                    // Live Raahu Kaal and Abhijit status is worked out only for
                                    // today. Other periods show just the list.
                                    if (position == 0) {
                                        Calendar mcurrentTime = Calendar.getInstance();
                                        // Formatting the current time and parsing it back drops
                                        // the date and the seconds. That puts all five values on
                                        // the same day, so they compare as times of day only.
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                        String currentTime = simpleDateFormat.format(mcurrentTime.getTime());
                                        Date srcStartTime = simpleDateFormat.parse(raahuKaalStart);
                                        Date srcEndTime = simpleDateFormat.parse(raahuKaalEnd);
                                        Date srcStartTimeAbhijit = simpleDateFormat.parse(abhijitStart);
                                        Date srcEndTimeAbhijit = simpleDateFormat.parse(abhijitEnd);
                                        Date lastTime = simpleDateFormat.parse(currentTime);

                                        // Times must be English "hh:mm a", such as "07:30 AM", or
                                        // parse throws and the section shows no data. Example: now
                                        // 10:15 AM with Raahu Kaal from 10:30 AM to 12:00 PM takes
                                        // this branch, 11:00 AM takes the next one, and 12:30 PM
                                        // the last. All tests are strict, so exactly at the start
                                        // or end minute no branch runs and the views keep what
                                        // they showed before.
                                        if (lastTime.before(srcStartTime)) {
                                            //raahukaal
                                            raahuKaalStatusText.setVisibility(View.GONE);
                                            String raahutext = String.format(context.getString(R.string.raahuKaal_will_start), raahuKaalStart, raahuKaalEnd);
                                            raahuKaalText.setText(raahutext);
                                            raahuKaalText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                                            raahuKaalIcon.setImageResource(R.drawable.ic_rahu);
                                            highlightKeywords(raahuKaalText);
                                        }
                                        if (lastTime.after(srcStartTime) && lastTime.before(srcEndTime)) {
                                            //rahukaal
                                            raahuKaalStatusText.setText(context.getString(R.string.now_rahu));
                                            raahuKaalStatusText.setBackgroundColor(getResources().getColor(R.color.red));
                                            String raahutext = String.format(context.getString(R.string.it_started), raahuKaalStart, raahuKaalEnd);
                                            raahuKaalText.setText(raahutext);
                                            raahuKaalText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                                            raahuKaalStatusText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                                            raahuKaalIcon.setImageResource(R.drawable.ic_rahu);
                                            highlightKeywords(raahuKaalText);
                                        }
                                        if (lastTime.after(srcEndTime)) {
                                            //raahukaal ends
                                            raahuKaalStatusText.setText(context.getString(R.string.today_rahukal_over));
                                            String raahutext = String.format(context.getString(R.string.it_was_from), raahuKaalStart, raahuKaalEnd);
                                            raahuKaalText.setText(raahutext);
                                            raahuKaalText.setTextColor(getResources().getColor(R.color.textbrown));
                                            raahuKaalStatusText.setTextColor(getResources().getColor(R.color.textbrown));
                                            raahuKaalIcon.setImageResource(R.drawable.ic_rahuover);
                                            highlightKeywords(raahuKaalText);
                                        }

                                        //abhijit
                                        if (lastTime.before(srcStartTimeAbhijit)) {
                                            abhijitStatusText.setVisibility(View.GONE);
                                            String abhijittext = String.format(context.getString(R.string.abhijit_muhurtha_start_at), abhijitStart, abhijitEnd);
                                            abhijitText.setText(abhijittext);
                                            highlightKeywords(abhijitText);
                                            abhijitText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                                            abhijitIcon.setImageResource(R.drawable.ic_abhijit);
                                        }
                                        if (lastTime.after(srcStartTimeAbhijit) && lastTime.before(srcEndTimeAbhijit)) {
                                            //abhijit start
                                            abhijitStatusText.setText(Html.fromHtml(context.getString(R.string.now_abhijit)));
                                            abhijitStatusText.setTextColor(getResources().getColor(R.color.green));
                                            String abhijittext = String.format(context.getString(R.string.it_started), abhijitStart, abhijitEnd);
                                            abhijitText.setText(abhijittext);
                                            abhijitText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                                            abhijitIcon.setImageResource(R.drawable.ic_abhijit);
                                            highlightKeywords(abhijitText);
                                        }
                                        if (lastTime.after(srcEndTimeAbhijit)) {
                                            //abhijit end
                                            abhijitStatusText.setText(context.getString(R.string.abhijit_over));
                                            String abhijittext = String.format(context.getString(R.string.it_was_from), abhijitStart, abhijitEnd);
                                            abhijitText.setText(abhijittext);
                                            abhijitText.setTextColor(getResources().getColor(R.color.textbrown));
                                            abhijitStatusText.setTextColor(getResources().getColor(R.color.textbrown));
                                            abhijitIcon.setImageResource(R.drawable.ic_abhijitover);
                                            highlightKeywords(abhijitText);
                                        }
                                    }

                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                                    panchangaList.setLayoutManager(mLayoutManager);
                                    panchangaList.setHasFixedSize(true);
                                    PanchangaAdapter adapter = new PanchangaAdapter(items);
                                    adapter.notifyDataSetChanged();
                                    panchangaList.setAdapter(adapter);

                                    new ProductEntry("Panchanga", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new androidx.appcompat.app.AppCompatActivity(), null);

                                    if (isPurchased) {
                                        hideButtons(panchangaUnlockButton, panchangaSecondaryButton);
                                    } else {
                                        panchangaUnlockButton.setVisibility(View.VISIBLE);
                                    }

                                }
                            } catch (Exception e) {
                                // The summary rows are hidden along with the data layout. The same
                                // break rule as the other sections applies if this fails.
                                try {
                                    abhijitSummaryLayout.setVisibility(View.GONE);
                                    panchangaSummaryLayout.setVisibility(View.GONE);
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaErrorText, panchangaDataLayout, panchangaErrorIcon);
                                    hideButtons(panchangaUnlockButton, panchangaSecondaryButton);
                                } catch (Exception exception) {
                                    break;
                                }
                            }

                            isReward7Loaded = false;
                            break;
                        }
                        default:
                            break;
                    }
                    // Runs after every successful button lookup, including the -1 default, so one
                    // reward only opens the section drawn in this call.
                    isAllUnlocked = false;
                    // Hands the same view back to loadRewardedAds once the reward has been
                    // applied.
                    loadRewardedAds(view);
                }
            });
        }
    }
}
