package com.alvorio.dailyhoroscope.view.prediction.fragment;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alvorio.dailyhoroscope.model.PanchangaModel;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.consultancy.model.LuckyColorModel;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.prediction.adapter.PanchangaAdapter;
import com.alvorio.horoscope.marathi.R;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that fills the daily sections (numerology, panchanga, Rahu Kaal, Abhijit, summaries)
 * from JSON responses and switches each between content, locked and no-data states.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    public static AppCompatActivity activity;
    public TextView luckyDirectionText;
    public TextView numerologyGuidelineText;
    public ImageView panchangaErrorIcon;
    public LinearLayout crjSummaryLayout;
    public Button panchangaUnlockButton;
    public TextView headerText;
    public Button numerologyUnlockButton;
    public TextView locationText;
    public TextView dietyTodayText;
    public TextView diaryPredictionText;
    public Button buttonSection4Alt;
    public Button buttonSection1Alt;
    public RecyclerView panchangaList;
    public String raahuKaalStart;
    public Button buttonSection7Alt;
    public String raahuKaalEnd;
    public Button actionButton;
    public String abhijitStart;
    public Button actionButton2;
    public TextView raahuKaalText;
    public String abhijitEnd;
    public TextView compatText;
    public TextView abhijitText;
    public TextView abhijitStatusText;
    public TextView dateText;
    public Context context;
    public TextView mantraBigText;
    public ImageView dirImage;
    public AppCompatSpinner dateSpinner;
    public ImageView raahuKaalIcon;
    public ImageView abhijitIcon;
    public RelativeLayout numerologyLockLayout;
    public RelativeLayout panchangaLockLayout;
    public TextView numerologyErrorText;
    public LinearLayout numerologyContentLayout;
    public LinearLayout panchangaContentLayout;
    public TextView panchangaErrorText;
    public LinearLayout contentLayout;
    public LinearLayout panchangaSummaryLayout;
    public LinearLayout abhijitSummaryLayout;
    public LinearLayout numerologySectionLayout;
    public LinearLayout panchangaSectionLayout;
    public TextView luckyNumberText;
    public TextView luckyColor1Text;
    public TextView luckyColor2Text;
    public ImageView numerologyErrorIcon;
    public TextView luckyColor3Text;
    public ImageView iconView;
    public final Timer timer;
    public String today;
    public final int requestCode;

    /**
     * Expects a JSON array with at least two objects: element 0 is read for position 0 and element
     * 1 for the other positions. Fewer than two elements, or any missing key, throws and ends in
     * the no-data state.
     */
    public final void showNumerologyPrediction(int mentorSilent, String m2HTML) {
        try {
            JSONArray m2RelativeLayout = new JSONArray(m2HTML);
            JSONObject m2Linear0 = m2RelativeLayout.getJSONObject(0);
            JSONObject m2Linear1 = m2RelativeLayout.getJSONObject(1);

            // An "error" key in either element marks the whole section as having no data, even if
            // the element in use is valid.
            if (!m2Linear0.has("error") && !m2Linear1.has("error")) {
                numerologyErrorIcon.setVisibility(View.GONE);
                numerologyErrorText.setVisibility(View.GONE);
                numerologyContentLayout.setVisibility(View.VISIBLE);
                numerologySectionLayout.setVisibility(View.VISIBLE);

                JSONObject m2ImageView;
                boolean m2CardView;

                if (mentorSilent == 0) {
                    // The numerology payload is nested twice under "Prediction".
                    m2ImageView = m2Linear0.getJSONObject("Prediction").getJSONObject("Prediction");
                    m2CardView = m2Linear0.getBoolean("isPurchased");
                    String enddate = org.threeten.bp.format.a_2.b().a(org.threeten.bp.f.u());
                    // This pattern must match the formatted string exactly, or ParseException
                    // sends the position-0 path to the no-data state.
                    Date get_enddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(enddate);
                    getResources().getString(R.string.string_today);
                    get_enddate.toString().substring(0, 10);
                    getResources().getString(R.string.as_per_numerology);
                    m2ImageView.getString("NumerologyGuidelineForTheDay");
                } else {
                    m2ImageView = m2Linear1.getJSONObject("Prediction").getJSONObject("Prediction");
                    m2CardView = m2Linear1.getBoolean("isPurchased");
                }

                // Position 0 always shows content. Position 1 shows it only when purchased. Any
                // other position always gets the lock layout.
                if (mentorSilent == 0 || (mentorSilent == 1 && m2CardView)) {
                    numerologyContentLayout.setVisibility(View.VISIBLE);
                    numerologyLockLayout.setVisibility(View.GONE);
                    luckyNumberText.setText(m2ImageView.getString("LuckyNumber"));
                    LuckyColorModel luck = getLuckyColorModel(m2ImageView.getString("LuckyNumber"));

                    luckyColor1Text.setText(luck.getColorText1());
                    luckyColor2Text.setText(luck.getColorText2());
                    // An empty third color means the luck model has only two colors, so that chip
                    // is hidden.
                    if (luck.getColorText3().equals("")) {
                        luckyColor3Text.setVisibility(View.GONE);
                    } else {
                        luckyColor3Text.setText(luck.getColorText3());
                        luckyColor3Text.setVisibility(View.VISIBLE);
                        luckyColor3Text.setBackground(getResources().getDrawable(luck.getColor3()));
                        // Text color is chosen by matching the localized color name. Light
                        // backgrounds (white, yellow, cream, milky) get the divider color, gray
                        // gets secondary text, and all others get white. A name that differs from
                        // the string resource falls through to white.
                        if (luck.getColorText3().equals(getResources().getString(R.string.WHITE)) || luck.getColorText3().equals(getResources().getString(R.string.YELLOW)) ||
                                luck.getColorText3().equals(getResources().getString(R.string.CREAM)) || luck.getColorText3().equals(getResources().getString(R.string.MILKY))) {
                            luckyColor3Text.setTextColor(getResources().getColor(R.color.divider));
                        } else if (luck.getColorText3().equals(getResources().getString(R.string.GRAY))) {
                            luckyColor3Text.setTextColor(getResources().getColor(R.color.secondary_text));
                        } else {
                            luckyColor3Text.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    luckyColor1Text.setBackground(getResources().getDrawable(luck.getColor1()));
                    luckyColor2Text.setBackground(getResources().getDrawable(luck.getColor2()));
                    // The direction value is applied as a rotation in degrees to the arrow image.
                    dirImage.setRotation(luck.getDirection());

                    if (luck.getColorText1().equals(getResources().getString(R.string.WHITE)) || luck.getColorText1().equals(getResources().getString(R.string.YELLOW)) ||
                            luck.getColorText1().equals(getResources().getString(R.string.CREAM)) || luck.getColorText1().equals(getResources().getString(R.string.MILKY))) {
                        luckyColor1Text.setTextColor(getResources().getColor(R.color.divider));
                    } else if (luck.getColorText1().equals(getResources().getString(R.string.GRAY))) {
                        luckyColor1Text.setTextColor(getResources().getColor(R.color.secondary_text));
                    } else {
                        luckyColor1Text.setTextColor(getResources().getColor(R.color.white));
                    }

                    if (luck.getColorText2().equals(getResources().getString(R.string.WHITE)) || luck.getColorText2().equals(getResources().getString(R.string.YELLOW)) ||
                            luck.getColorText2().equals(getResources().getString(R.string.CREAM)) || luck.getColorText2().equals(getResources().getString(R.string.MILKY))) {
                        luckyColor2Text.setTextColor(getResources().getColor(R.color.divider));
                    } else if (luck.getColorText2().equals(getResources().getString(R.string.GRAY))) {
                        luckyColor2Text.setTextColor(getResources().getColor(R.color.secondary_text));
                    } else {
                        luckyColor2Text.setTextColor(getResources().getColor(R.color.white));
                    }
                    luckyDirectionText.setText(m2ImageView.getString("LuckyDirection"));
                    // The guideline arrives as HTML markup, so it is rendered instead of being set
                    // as plain text.
                    numerologyGuidelineText.setText(Html.fromHtml(m2ImageView.getString("NumerologyGuidelineForTheDay")));
                    highlightKeywords(numerologyGuidelineText);
                    ProductEntry productEntry5 = new ProductEntry("Numerology", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                    // Position 0 shows content even when unpurchased, so the unlock button stays
                    // visible next to it in that case.
                    if (m2CardView) {
                        hideButtons(numerologyUnlockButton, actionButton);
                    } else {
                        numerologyUnlockButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    numerologyContentLayout.setVisibility(View.GONE);
                    numerologyUnlockButton.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.VISIBLE);
                    numerologyLockLayout.setVisibility(View.VISIBLE);
                }
            } else {
                showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyErrorText, numerologySectionLayout, numerologyErrorIcon);
                hideButtons(numerologyUnlockButton, actionButton);
            }
        } catch (Exception e) {
            // Any exception, including JSON or date parsing, falls back to the same no-data state
            // as an "error" key.
            showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyErrorText, numerologySectionLayout, numerologyErrorIcon);
            hideButtons(numerologyUnlockButton, actionButton);
        }
    }

    /**
     * Same two-element contract as the numerology handler. Here the rows sit one level deeper,
     * under "Prediction" inside the chosen element's "Prediction".
     */
    public final void showPanchangaPrediction(int mentorSilent, String m2HTML) {
        try {
            JSONArray m2RelativeLayout = new JSONArray(m2HTML);
            JSONObject m2Linear0 = m2RelativeLayout.getJSONObject(0);
            JSONObject m2Linear1 = m2RelativeLayout.getJSONObject(1);

            if (!m2Linear0.has("error") && !m2Linear1.has("error")) {
                abhijitSummaryLayout.setVisibility(View.VISIBLE);
                panchangaSummaryLayout.setVisibility(View.VISIBLE);
                panchangaErrorIcon.setVisibility(View.GONE);
                panchangaErrorText.setVisibility(View.GONE);
                panchangaSectionLayout.setVisibility(View.VISIBLE);
                JSONObject m2ImageView;
                boolean m2CardView;

                if (mentorSilent == 0) {
                    m2ImageView = m2Linear0.getJSONObject("Prediction");
                    m2CardView = m2Linear0.getBoolean("isPurchased");
                } else {
                    m2ImageView = m2Linear1.getJSONObject("Prediction");
                    m2CardView = m2Linear1.getBoolean("isPurchased");
                }

                // Lock layout visibility depends on the position and the purchase state
                if (mentorSilent == 0 || (mentorSilent == 1 && m2CardView)) {
                    panchangaLockLayout.setVisibility(View.GONE);
                    // An empty current place falls back to the default user's place of birth,
                    // which is also sent to MoEngage as the current location. A null Place throws
                    // and ends in the no-data state.
                    if (CurrentLocation.Place.equals("")) {
                        locationText.setText(StaticMethods.getDefaultUser(activity).getUserPob());
                        MoEngageEventTracker.setUserAttributeCurrentLocation(activity,
                                StaticMethods.getDefaultUser(activity).getUserPob());
                    } else {
                        locationText.setText(CurrentLocation.Place);
                    }

                    panchangaContentLayout.setVisibility(View.VISIBLE);

                    JSONObject m2ImageView1 = m2ImageView.getJSONObject("Prediction");

                    ArrayList<PanchangaModel> productList = new ArrayList<>();
                    productList.clear();
                    // The order of these adds is the order of the rows on screen.
                    productList.add(new PanchangaModel(
                            context.getString(R.string.day), m2ImageView1.getString("Day"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.weekday), m2ImageView1.getString("DOW"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.month), m2ImageView1.getString("Month"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.year), m2ImageView1.getString("Year"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.star), m2ImageView1.getString("Star"), ""));
                    // A single space in StarChangetime means the star does not change today, so
                    // that row is left out.
                    if (!m2ImageView1.getString("StarChangetime").equals(" ")) {
                        productList.add(new PanchangaModel(context.getString(R.string.star_remains), m2ImageView1.getString("StarChangetime"), ""));
                    }
                    productList.add(new PanchangaModel(
                            context.getString(R.string.tithi), m2ImageView1.getString("Tithi"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.panchanga_raahukaal_start), m2ImageView1.getString("RaahuKaalStart"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.panchanga_raahukaal_end), m2ImageView1.getString("RaahuKaalEnd"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.panchanga_abhijit_start_at), m2ImageView1.getString("AbhijitStart"), ""));
                    productList.add(new PanchangaModel(
                            context.getString(R.string.panchanga_abhijit_end), m2ImageView1.getString("AbhijitEnd"), ""));
                    diaryPredictionText.setText(m2ImageView1.getString("DiaryFirstPrediction"));
                    highlightKeywords(diaryPredictionText);

                    // The window strings are kept in fields after the rows are built, and only
                    // position 0 uses them below for the live status.
                    raahuKaalStart = m2ImageView1.getString("RaahuKaalStart");
                    raahuKaalEnd = m2ImageView1.getString("RaahuKaalEnd");

                    abhijitStart = m2ImageView1.getString("AbhijitStart");
                    abhijitEnd = m2ImageView1.getString("AbhijitEnd");
                    // Only the today position gets the live before/during/after status. For other
                    // positions the Rahu Kaal and Abhijit views are left as they were.
                    if (mentorSilent == 0) {

                        // The current time is formatted and parsed back with the same "hh:mm a"
                        // English pattern so that seconds are dropped and it lands on the same day
                        // as the parsed window times. Window strings must look like "07:30 AM";
                        // any other shape throws ParseException.
                        Calendar calendar = Calendar.getInstance();
                        DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        String watch = dateFormat.format(calendar.getTime());


                        // A parse failure here jumps to the catch before the adapter is set, so
                        // the whole panchanga section shows no data even though the rows were
                        // already built.
                        Date date1 = dateFormat.parse(raahuKaalStart);
                        Date date2 = dateFormat.parse(raahuKaalEnd);
                        Date date3 = dateFormat.parse(abhijitStart);
                        Date date4 = dateFormat.parse(abhijitEnd);
                        Date currentTime = dateFormat.parse(watch);
                        // Both sides are epoch-day times from the same pattern, so these checks
                        // compare only the minute of the day. When the current minute equals a
                        // boundary exactly, neither before nor after holds, and that branch leaves
                        // the view as it was.
                        if (currentTime.before(date1)) {
                            compatText.setVisibility(View.GONE);
                            // Each of these format strings takes two %s arguments, start then end.
                            String messageW = String.format(context.getString(R.string.raahuKaal_will_start), raahuKaalStart, raahuKaalEnd);
                            raahuKaalText.setText(messageW);
                            raahuKaalText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                            raahuKaalIcon.setImageResource(R.drawable.ic_rahu);
                            highlightKeywords(raahuKaalText);
                        }
                        // Within the window: the status label shows the "now" text and the started
                        // message.
                        if (currentTime.after(date1) && currentTime.before(date2)) {
                            compatText.setText(context.getString(R.string.now_rahu));
                            compatText.setBackgroundColor(getResources().getColor(R.color.red));
                            String messageW = String.format(context.getString(R.string.it_started), raahuKaalStart, raahuKaalEnd);
                            raahuKaalText.setText(messageW);
                            raahuKaalText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                            compatText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                            raahuKaalIcon.setImageResource(R.drawable.ic_rahu);
                            highlightKeywords(raahuKaalText);
                        }
                        // After the window ends, the over icon and brown text mark it as finished.
                        if (currentTime.after(date2)) {
                            compatText.setText(context.getString(R.string.today_rahukal_over));
                            String messageW = String.format(context.getString(R.string.it_was_from), raahuKaalStart, raahuKaalEnd);
                            raahuKaalText.setText(messageW);
                            raahuKaalText.setTextColor(getResources().getColor(R.color.textbrown));
                            compatText.setTextColor(getResources().getColor(R.color.textbrown));
                            raahuKaalIcon.setImageResource(R.drawable.ic_rahuover);
                            highlightKeywords(raahuKaalText);
                        }
                        // Abhijit uses the same three states as Rahu Kaal, based on its own start
                        // and end times.
                        if (currentTime.before(date3)) {
                            abhijitStatusText.setVisibility(View.GONE);
                            String m3Button1 = String.format(context.getString(R.string.abhijit_muhurtha_start_at), abhijitStart, abhijitEnd);
                            abhijitText.setText(m3Button1);
                            highlightKeywords(abhijitText);
                            abhijitText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                            abhijitIcon.setImageResource(R.drawable.ic_abhijit);
                        }
                        if (currentTime.after(date3) && currentTime.before(date4)) {
                            abhijitStatusText.setText(Html.fromHtml(context.getString(R.string.now_abhijit)));
                            abhijitStatusText.setTextColor(getResources().getColor(R.color.green));
                            String m3Button1 = String.format(context.getString(R.string.it_started), abhijitStart, abhijitEnd);
                            abhijitText.setText(m3Button1);
                            abhijitText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                            abhijitIcon.setImageResource(R.drawable.ic_abhijit);
                            highlightKeywords(abhijitText);
                        }
                        if (currentTime.after(date4)) {
                            abhijitStatusText.setText(context.getString(R.string.abhijit_over));
                            String m3Button1 = String.format(context.getString(R.string.it_was_from), abhijitStart, abhijitEnd);
                            abhijitText.setText(m3Button1);
                            abhijitText.setTextColor(getResources().getColor(R.color.textbrown));
                            abhijitStatusText.setTextColor(getResources().getColor(R.color.textbrown));
                            abhijitIcon.setImageResource(R.drawable.ic_abhijitover);
                            highlightKeywords(abhijitText);
                        }
                    }
                    LinearLayoutManager mLayoutManager1;
                    mLayoutManager1 = new LinearLayoutManager(context);
                    panchangaList.setLayoutManager(mLayoutManager1);
                    panchangaList.setHasFixedSize(true);
                    // A new adapter is built on every call, so the rows shown always match the
                    // latest response.
                    RecyclerView.Adapter<PanchangaAdapter.ViewHolder> adapter1 = new PanchangaAdapter(productList);
                    adapter1.notifyDataSetChanged();
                    panchangaList.setAdapter(adapter1);
                    ProductEntry productEntry5 = new ProductEntry("Panchanga", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                    // Purchased content hides both unlock buttons. Otherwise only the main unlock
                    // button is forced visible.
                    if (m2CardView) {
                        hideButtons(panchangaUnlockButton, buttonSection4Alt);
                    } else {
                        panchangaUnlockButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Locked state: content is hidden, and both unlock entry points are shown over
                    // the lock layout.
                    panchangaLockLayout.setVisibility(View.VISIBLE);
                    panchangaUnlockButton.setVisibility(View.VISIBLE);
                    buttonSection4Alt.setVisibility(View.VISIBLE);
                    panchangaContentLayout.setVisibility(View.GONE);
                }
            } else {
                // On an error response, both summary rows are hidden together with the section.
                panchangaSummaryLayout.setVisibility(View.GONE);
                abhijitSummaryLayout.setVisibility(View.GONE);
                showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaErrorText, panchangaSectionLayout, panchangaErrorIcon);
                hideButtons(panchangaUnlockButton, buttonSection4Alt);
            }
        } catch (Exception e) {
            abhijitSummaryLayout.setVisibility(View.GONE);
            panchangaSummaryLayout.setVisibility(View.GONE);
            showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaErrorText, panchangaSectionLayout, panchangaErrorIcon);
            hideButtons(panchangaUnlockButton, buttonSection4Alt);
        }
    }

    // Routes a response to the handler of the section at the given position
    public final void dispatchPrediction(int mentorSilent, String m2HTML) throws JSONException {
        // Every handler gets 0 as its first argument, so each section takes its first-element,
        // unlocked path. Any value outside 0 to 7 does nothing.
        if (mentorSilent == 0) {
            showPredictions(0, m2HTML);
        } else if (mentorSilent == 1) {
            showSunsignPrediction(0, m2HTML);
        } else if (mentorSilent == 2) {
            showMoonSignPrediction(0, m2HTML);
        } else if (mentorSilent == 3) {
            showNumerologyPrediction(0, m2HTML);
        } else if (mentorSilent == 4) {
            showPredictionResponse(0, m2HTML);
        } else if (mentorSilent == 5) {
            showMuhurthaList(0, m2HTML);
        } else if (mentorSilent == 6) {
            showPanchangaPrediction(0, m2HTML);
        } else if (mentorSilent == 7) {
            try {
                // For this position, element 0's "Prediction" holds a JSON object encoded as a
                // string, so it is read as a string and parsed again. When the key is absent the
                // summary is hidden instead.
                if (new JSONArray(m2HTML).getJSONObject(0).has("Prediction")) {
                    String crj = new JSONArray(m2HTML).getJSONObject(0).getString("Prediction");
                    crjSummaryLayout.setVisibility(View.VISIBLE);
                    showDasa(new JSONObject(new JSONArray(m2HTML).getJSONObject(0).getString("Prediction")));
                } else {
                    crjSummaryLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure to parse the array or the nested string also hides the summary; the
                // exception is only printed.
                crjSummaryLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }
}
