package com.alvorio.dailyhoroscope.view.prediction.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.horoscope.marathi.R;
import com.jakewharton.threetenabp.AndroidThreeTen;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the daily prediction screen and a YourTodayListener for YourTodayPresenter.
 * initViews binds every section's views, loads the stored location, and decides whether the rating
 * prompt is shown.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {

    /**
     * Static and shared by every instance. It must be assigned before initViews, because it is
     * passed to YourTodayPresenter and to StaticMethods.setHighlightTags.
     */
    public static androidx.appcompat.app.AppCompatActivity hostActivity;
    /**
     * Static, so each call to initViews rebinds it to the newest view. Any earlier instance's view
     * is no longer referenced.
     */
    public static TextView purchaseStatusText;
    public static LinearLayout overlayLayout;

    public TextView luckyDirectionText, numerologyGuidelineText, helpText, muhurthaEmptyText, effectsText,
            deityText, mantraSmallText, mantraBigText, locationText, dietyTodayText, dailyDateText,
            diaryPredictionText, muhurthaTodayText, dateText, sookshmaTitleView, headerText, birthTimeText,
            muhurthamText, rahukaalText, compatText, abhijitText, abhijitStatusText, dasaText, maleText,
            femaleOption, genderText, applicableDateView, footerText, sookshmaPredictionText, errorText,
            dateView, sunSignErrorText, currentSookshmaText, moonSignErrorText, headerView,
            numerologyErrorText, dailyErrorText, muhurthaErrorText, sunSignDetailText, panchangaErrorText,
            currentSunSignText, monthText, moonSignNameText, moonSignPredictionText, currentMoonSignText,
            descriptionView, luckyNumberText, luckyColor1Text, luckyColor2Text, luckyColor3Text;

    public ImageView muhurthaErrorImage, panchangaErrorIcon, dirImage, muhurthaIcon, rahukaalIcon, abhijitIcon,
            dashaIcon, infoIcon, sunSignImage, moonSignImage, sppErrorIcon, sunSignErrorIcon, moonSignErrorIcon,
            numerologyErrorIcon, iconView;

    public LinearLayout crjSummaryLayout, ratingLayout, bottomPanel, contentLayout, numerologyContainer, cardLayout,
            panchangaContentLayout, sookshmaContainer, contentLayout2, muhurthaContentLayout, sunSignContentLayout,
            contentLayout3, raahukalSummaryLayout, moonSignContentLayout, abhijitSummaryLayout,
            numerologyContentLayout, dailyContentLayout, contentLayout4, muhurthaDetailLayout, panchangaDetailLayout;

    public Button sookshmaNextButton, moonSignNextButton, muhurthaNextButton, panchangaUnlockButton,
            numerologyUnlockButton, sunSignNextButton, dietyNextButton, panchangaBlurButton, muhurthaBlurButton,
            sookshmaBlurButton, actionButton, actionButton2, sunSignBlurButton, moonSignBlurButton,
            horoscopeCompatibilityButton, loveCompatibilityButton;

    public View sookshmaLayout, sunSignLayout, moonSignLayout, numerologyLayout, mantraLayout, muhurthaLayout,
            panchangaLayout, loveMatchLayout, horoscopeCompatibilityLayout;

    public RelativeLayout sookshmaBlurLayout, moonSignLockLayout, sunSignBlurLayout, numerologyLockLayout,
            mantraLockLayout, muhurthaLockLayout, panchangaLockLayout;

    public RecyclerView panchangaList, muhurthaList;

    public RatingBar ratingBar;
    public Context context;
    public SwipeRefreshLayout swipeRefresh;
    public AppDatabase database;
    public UserVarients userVariants;
    public AppCompatSpinner boySpinner, dateSpinner;
    public String gender;
    public String analyticsKey;
    public YourTodayPresenter presenter;
    public CircleImageView profileImage;
    /**
     * Filled from prediction_category_array during initViews and read from the same resources on
     * every call.
     */
    public String[] categories;
    public NestedScrollView scrollView;
    public SharedPreferences preferences;
    /**
     * timer and requestCode are final, so each is fixed for the life of a fragment instance. timer
     * measures the UI load from the start of initViews to the MoEngage event.
     */
    public final Timer timer;
    public final int requestCode;


    /**
     * Needs context set and a view inflated from this fragment's layout, since every section id is
     * looked up in it. Declares Exception. If it throws partway, the fields looked up before that
     * point stay bound and the rest stay null.
     */
    public final void initViews( View view ) throws Exception {

        // The timing starts here, so all view lookups, adapter setup and the location parse are
        // counted.
        timer.startTime();

        overlayLayout = view.findViewById(R.id.reportstatus_ll);
        purchaseStatusText = view.findViewById(R.id.report_status_txt);

        bottomPanel  = view.findViewById(R.id.compatibleview);
        contentLayout = view.findViewById(R.id.layout_yourorder);
        footerText = view.findViewById(R.id.txt_yourorder);



        errorText = view.findViewById(R.id.error_sookshmaprana);
        contentLayout2 = view.findViewById(R.id.spp_content);
        sunSignContentLayout = view.findViewById(R.id.sunsign_content);
        sunSignErrorText = view.findViewById(R.id.error_sunsign);
        moonSignErrorText = view.findViewById(R.id.error_moonsign);
        numerologyErrorText = view.findViewById(R.id.error_numerology);
        dailyErrorText = view.findViewById(R.id.error_mantra);
        muhurthaErrorText = view.findViewById(R.id.error_muhurtha);
        panchangaErrorText = view.findViewById(R.id.error_panchanga);


        sppErrorIcon= view.findViewById(R.id.spp_error_img);
        sunSignErrorIcon= view.findViewById(R.id.sunsign_error_img);
        moonSignErrorIcon= view.findViewById(R.id.moonsign_error_img);
        numerologyErrorIcon= view.findViewById(R.id.numerology_error_img);
        iconView= view.findViewById(R.id.mantra_error_img);
        muhurthaErrorImage= view.findViewById(R.id.muhurtha_error_img);
        panchangaErrorIcon= view.findViewById(R.id.panchanga_error_img);


        moonSignContentLayout = view.findViewById(R.id.moonsign_content);
        numerologyContentLayout = view.findViewById(R.id.numerology_content);
        dailyContentLayout = view.findViewById(R.id.mantra_content);
        muhurthaDetailLayout = view.findViewById(R.id.muhurtha_content);
        panchangaDetailLayout = view.findViewById(R.id.panchanga_content);



        muhurthaContentLayout = view.findViewById(R.id.muhurthasummary);
        raahukalSummaryLayout = view.findViewById(R.id.raahukalsummary);
        abhijitSummaryLayout = view.findViewById(R.id.abhijitsummary);
        crjSummaryLayout = view.findViewById(R.id.crjsummary);
        ratingLayout = view.findViewById(R.id.ratinglayout);
        swipeRefresh = view.findViewById(R.id.swipeContainer);
        // This id comes from com.razorpay.R, not the app's R. It must resolve to the scroll view
        // id used in this layout.
        scrollView = view.findViewById(com.razorpay.R.id.scrollView);
        sunSignImage = view.findViewById(R.id.sunsignimg);
        moonSignImage = view.findViewById(R.id.moonsignimg);


        applicableDateView = view.findViewById(R.id.applicabletillsookshmaprana);
        sookshmaPredictionText = view.findViewById(R.id.sookshmapranapredictiontv);
        dateView = view.findViewById(R.id.nextsookshmapranatv);
        currentSookshmaText = view.findViewById(R.id.currentsookshmapranatv);

        headerView = view.findViewById(R.id.sunsigntext);
        sunSignDetailText = view.findViewById(R.id.sunsigntextindetail);
        currentSunSignText = view.findViewById(R.id.currentsunsigntv);
        monthText = view.findViewById(R.id.nextsunsigntv);

        contentLayout3 = view.findViewById(R.id.linsunsign);


        moonSignNameText = view.findViewById(R.id.moonsigntext);
        moonSignPredictionText = view.findViewById(R.id.moonsigntextindetail);

        contentLayout4 = view.findViewById(R.id.moonsignlin);
        currentMoonSignText = view.findViewById(R.id.currentmoonsigntv);
        descriptionView = view.findViewById(R.id.nextmoonsigntv);

        luckyNumberText = view.findViewById(R.id.luckynumbertv);
        luckyColor1Text = view.findViewById(R.id.luckycolor1);
        luckyColor2Text = view.findViewById(R.id.luckycolor2);
        luckyColor3Text = view.findViewById(R.id.luckycolor3);
        luckyDirectionText = view.findViewById(R.id.luckydirtextview);

        numerologyGuidelineText = view.findViewById(R.id.todayprednumerologytv);
        helpText = view.findViewById(R.id.numerologytodaystv);
        effectsText = view.findViewById(R.id.numerologytomotv);





        deityText = view.findViewById(R.id.dietytextview);
        mantraSmallText = view.findViewById(R.id.shortmantratextview);
        mantraBigText = view.findViewById(R.id.longmantratextview);

        dietyTodayText = view.findViewById(R.id.dietytodaystv);
        dailyDateText = view.findViewById(R.id.dietytomotv);


        diaryPredictionText = view.findViewById(R.id.todaypredpanchangatv);

        muhurthaTodayText = view.findViewById(R.id.muhurthatodaystv);
        dateText = view.findViewById(R.id.muhurthatomotv);

        headerText = view.findViewById(R.id.todayspanchangatodaystv);
        birthTimeText = view.findViewById(R.id.todayspanchangatomotv);

        boySpinner = view.findViewById(R.id.powerspinnerboy);
        dateSpinner = view.findViewById(R.id.powerspinnergirl);


        horoscopeCompatibilityButton = view.findViewById(R.id.horoscopecompatibilitybtn);
        loveCompatibilityButton = view.findViewById(R.id.lovecompatibilitybtn);



        profileImage = view.findViewById(R.id.dietyimgview);
        infoIcon = view.findViewById(R.id.selectprofile);



        sookshmaLayout = view.findViewById(R.id.sookshmaprana_layout);
        loveMatchLayout = view.findViewById(R.id.love_match_layout);
        horoscopeCompatibilityLayout = view.findViewById(R.id.horoscope_compatibility_layout);

        sunSignLayout = view.findViewById(R.id.sunsign_layout);
        moonSignLayout = view.findViewById(R.id.moonsign_layout);
        numerologyLayout = view.findViewById(R.id.numerology_layout);
        mantraLayout = view.findViewById(R.id.mantra_layout);
        muhurthaLayout = view.findViewById(R.id.muhurtha_layout);
        panchangaLayout = view.findViewById(R.id.panchanga_layout);

        sookshmaTitleView = view.findViewById(R.id.username);

        panchangaList = view.findViewById(R.id.todayspanchangerecyclerview);
        muhurthaList = view.findViewById(R.id.muhurtharecyclerview);

        dirImage = view.findViewById(R.id.dirimg);


        maleText = view.findViewById(R.id.male);
        femaleOption = view.findViewById(R.id.female);
        genderText = view.findViewById(R.id.gendertext);
        muhurthamText = view.findViewById(R.id.muhurthamtextview);
        rahukaalText = view.findViewById(R.id.rahukaaltextview);
        abhijitText = view.findViewById(R.id.abhijitmuhurthamtextview);

        compatText = view.findViewById(R.id.rahukaaltext1);
        abhijitStatusText = view.findViewById(R.id.abhijittext1);
        dasaText = view.findViewById(R.id.dasatextview);

        muhurthaIcon = view.findViewById(R.id.muhurtaicon);
        rahukaalIcon = view.findViewById(R.id.rahukaalicon);
        abhijitIcon = view.findViewById(R.id.abhijitmuhurthaicon);
        dashaIcon = view.findViewById(R.id.dosaicon);

        moonSignNextButton = view.findViewById(R.id.moonsignnextpredbtn);
        muhurthaNextButton = view.findViewById(R.id.muhurthanextpredbtn);
        numerologyUnlockButton = view.findViewById(R.id.numerologynextpredbtn);
        panchangaUnlockButton = view.findViewById(R.id.todayspanchanganextpredbtn);
        sookshmaNextButton = view.findViewById(R.id.sookshmaprananextpredbtn);
        sunSignNextButton = view.findViewById(R.id.sunsignnextpredbtn);
        dietyNextButton = view.findViewById(R.id.dietynextpredbtn);

        TextView loveMatchTitle = view.findViewById(R.id.love_match_title);
        locationText = view.findViewById(R.id.locationtv);


        moonSignLockLayout = view.findViewById(R.id.moonsignblurlayout);
        sunSignBlurLayout = view.findViewById(R.id.sunsignblurlayout);
        sookshmaBlurLayout = view.findViewById(R.id.sookshmablurlayout);
        numerologyLockLayout = view.findViewById(R.id.numerologyblurlayout);
        mantraLockLayout = view.findViewById(R.id.mantrablurlayout);
        muhurthaLockLayout = view.findViewById(R.id.muhurthablurlayout);
        panchangaLockLayout = view.findViewById(R.id.panchangablurlayout);

        moonSignBlurButton = view.findViewById(R.id.moonsignblurbtn);
        sunSignBlurButton = view.findViewById(R.id.sunsignblurbtn);
        sookshmaBlurButton = view.findViewById(R.id.sookshmablurbtn);
        actionButton = view.findViewById(R.id.numerologyblurbtn);
        actionButton2 = view.findViewById(R.id.mantrablurbtn);
        muhurthaBlurButton = view.findViewById(R.id.muhurthablurbtn);
        panchangaBlurButton = view.findViewById(R.id.panchangablurbtn);



        muhurthaEmptyText = (TextView) view.findViewById(R.id.no_muhurtha);


        contentLayout3 = view.findViewById(R.id.linsunsign);

        contentLayout4 = view.findViewById(R.id.moonsignlin);

        numerologyContainer = view.findViewById(R.id.numerologylin);

        panchangaContentLayout = view.findViewById(R.id.panchangalinear);

        cardLayout = view.findViewById(R.id.mantralin);

        sookshmaContainer = view.findViewById(R.id.sookshmalin);

        ratingBar = view.findViewById(R.id.ratingBar1);


        // The list is read from resources. Its order is the order the spinners show and the
        // positions their listeners receive.
        List<String> zodiacArray = Arrays.asList(getResources().getStringArray(R.array.zodiac_array));

        // A single adapter instance is shared by both spinners. Any change to its data shows in
        // both.
        ArrayAdapter<String> adapter = new ZodiacSpinnerAdapter(
                context,
                R.layout.spinner_item,
                zodiacArray
        );
        adapter.setDropDownViewResource(R.layout.spinner_item);
        boySpinner.setAdapter(adapter);
        dateSpinner.setAdapter(adapter);

        // Listeners are attached after the adapters are set. Each receives this fragment so a
        // selection can update the fragment's fields.
        boySpinner.setOnItemSelectedListener(new FirstSpinnerSelectionListener(this));
        dateSpinner.setOnItemSelectedListener(new SecondSpinnerSelectionListener(this));
        // Must run before any threetenabp date or time call, because it initialises that library's
        // time zone data.
        AndroidThreeTen.init(getContext());
        // Lifts every StrictMode check on the calling thread. The user, database and preference
        // reads below run on that same thread, so no StrictMode violation is raised for them. The
        // policy stays in force for that thread after this method returns.
        StrictMode.ThreadPolicy newThreadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(newThreadPolicy);
        // This default user supplies the greeting name and the id used for the place lookup below.
        userVariants = StaticMethods.getDefaultUser(context);


        database = AppDatabase.getInstance(context);

        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences(
                "horoscopeCard", 0);
        context.getSharedPreferences("horoscopeCard", 0).edit();

        categories = context.getResources().getStringArray(R.array.prediction_category_array);

        StringBuilder builder = new StringBuilder();

        String greetingMessage = getResources().getString(R.string.good_morning);

        Calendar calandar = Calendar.getInstance();
        int timeOfDay = calandar.get(Calendar.HOUR_OF_DAY);

        // HOUR_OF_DAY is always between 0 and 23, so exactly one branch runs. Hours 0–11 give
        // morning, 12–15 afternoon, and 16–23 evening. For example, 15:59 is afternoon and 16:00
        // is evening.
        if (timeOfDay >= 0 && timeOfDay < 12) {
            greetingMessage = getResources().getString(R.string.good_morning);
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            greetingMessage = getResources().getString(R.string.good_afternoon);
        } else if (timeOfDay >= 16 && timeOfDay < 24) {
            greetingMessage = getResources().getString(R.string.good_evening);
        }
        // The greeting has the form "<greeting> <name>,". StringBuilder.append writes "null" if
        // the user name is null.
        builder.append(greetingMessage +" ");
        builder.append(userVariants.getUserName());
        builder.append(",");
        greetingMessage = builder.toString();
        sookshmaTitleView.setText(greetingMessage);


        presenter = new YourTodayPresenter(this, hostActivity, context);
        // Gender comes from a second getDefaultUser call, not from userVariants.
        gender = StaticMethods.getDefaultUser(context).getUserGender();


        StaticMethods.setHighlightText(context);
        loadPredictions("");

        if (!preferences.getBoolean("sookshma", true)&& !preferences.getBoolean("sunsign", true)
                && !preferences.getBoolean("moonsign", true) && !preferences.getBoolean("numerology", true)
                && !preferences.getBoolean("mantra", true) && !preferences.getBoolean("muhurtha", true)
                && !preferences.getBoolean("panchanga", true) && !preferences.getBoolean("summary", true)){



        }




        // Stays 0 if the preference read below throws. A value of 0 makes the rating prompt
        // visible.
        int ratingValue = 0;

        try {


            // Only JSONException is caught here. If a degree or minute value is not a number,
            // Integer.valueOf throws NumberFormatException, which escapes initViews. A missing
            // user row gives a NullPointerException, which also escapes. In both cases the timer
            // event near the end is never sent.
            String userPlaceJson = AppDatabase.getInstance(context).getUserById(userVariants.getUserId()).getUserPlaceJson();

            JSONObject jsonObject=new JSONObject(userPlaceJson);
            // The location is cleared before anything is read. If the JSON has no "current_place",
            // every CurrentLocation field stays in its cleared state.
            CurrentLocation.clearCurrentLocation();
            if (jsonObject.has("current_place")) {
                CurrentLocation.Place=jsonObject.get("current_place").toString();
                // An empty place leaves locationText with whatever text it already shows.
                if (!CurrentLocation.Place.equals("")) {
                    locationText.setText(CurrentLocation.Place);
                }

                // JSONObject.get throws JSONException for a missing key. Place is assigned first,
                // so if "currentTimeCorrection" is absent, Place stays set while the later fields
                // keep their cleared values.
                CurrentLocation.TimeCorrection=jsonObject.get("currentTimeCorrection").toString();
                CurrentLocation.TimeZone=jsonObject.get("current_time_zone").toString();

                // An empty degree string stores an empty Latitude. In that case the minute and
                // direction keys are never read, so they may be absent.
                if (jsonObject.get("current_latitude_deg").toString().equals("")) {
                    CurrentLocation.Latitude="";
                } else {
                    int current_latitude_deg = Integer.valueOf(jsonObject.get("current_latitude_deg").toString());
                    int current_latitude_min = Integer.valueOf(jsonObject.get("current_latitude_min").toString());
                    String current_lat_dir = jsonObject.get("current_lat_dir").toString();
                    // The degree width is 2 for latitude (at most 90) and 3 for longitude (at most
                    // 180). Minutes use width 2 in both. For example, 9°5'N is stored as "09.05N"
                    // and 76°57'E as "076.57E".
                    CurrentLocation.Latitude=formatZeroPadded(current_latitude_deg,2)+"."+formatZeroPadded(current_latitude_min,2)+current_lat_dir;
                }
                // Same rule as latitude. An empty degree string skips reading the minutes and
                // direction.
                if (jsonObject.get("current_longitude_deg").toString().equals("")) {
                    CurrentLocation.Longitude="";
                } else {
                    int current_longitude_deg = Integer.valueOf(jsonObject.get("current_longitude_deg").toString());
                    int current_longitude_min = Integer.valueOf(jsonObject.get("current_longitude_min").toString());
                    String current_long_dir = jsonObject.get("current_long_dir").toString();
                    CurrentLocation.Longitude=formatZeroPadded(current_longitude_deg,3)+"."+formatZeroPadded(current_longitude_min,2)+current_long_dir;
                }

            }


        } catch (JSONException e) {

        }

        try {
            // On failure, the stack trace is printed and initViews continues with the default of
            // 0.
            ratingValue = SharedPreferenceMethods.getIntFromSharedPreference(context, "rating_value");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached whether or not the rating prompt is shown. It receives this
        // fragment.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        // 0 shows the rating prompt. Any other stored value hides it.
        if(ratingValue==0)
        {
            ratingLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            ratingLayout.setVisibility(View.GONE);
        }
        // stopTime() is the duration reported as the UI load time. The keyword array and
        // setHighlightTags below run after the timer stops, so they are not counted.
        MoEngageEventTracker.setTimerViewForApi(context, "Your today", "UI LOADING", "SUCCESS", timer.stopTime());

        // Loads the highlight keywords; the values themselves are not used here
        String setTexts[] = {
                getResources().getString(R.string.horoscope_hgt),
                getResources().getString(R.string.kundli),
                getResources().getString(R.string.future),
                getResources().getString(R.string.life),
                getResources().getString(R.string.favourable),
                getResources().getString(R.string.dasa),
                getResources().getString(R.string.prediction_hgt),
                getResources().getString(R.string.dosha),
                getResources().getString(R.string.parihara),
                getResources().getString(R.string.house),
                getResources().getString(R.string.construction),
                getResources().getString(R.string.direction),
                getResources().getString(R.string.match),
                getResources().getString(R.string.compatible),
                getResources().getString(R.string.love),
                getResources().getString(R.string.loved),
                getResources().getString(R.string.relation),
                getResources().getString(R.string.relationship),
                getResources().getString(R.string.career_hgt),
                getResources().getString(R.string.business_hgt),
                getResources().getString(R.string.job),
                getResources().getString(R.string.salary),
                getResources().getString(R.string.employment),
                getResources().getString(R.string.work),
                getResources().getString(R.string.income),
                getResources().getString(R.string.professionals),
                getResources().getString(R.string.professional),
                getResources().getString(R.string.profession),
                getResources().getString(R.string.wealth),
                getResources().getString(R.string.money),
                getResources().getString(R.string.fortune),
                getResources().getString(R.string.growth),
                getResources().getString(R.string.rich),
                getResources().getString(R.string.profit),
                getResources().getString(R.string.invest),
                getResources().getString(R.string.investors),
                getResources().getString(R.string.enterprise),
                getResources().getString(R.string.enterprising),
                getResources().getString(R.string.finance),
                getResources().getString(R.string.finances),
                getResources().getString(R.string.financial),
                getResources().getString(R.string.saturn),
                getResources().getString(R.string.shani),
                getResources().getString(R.string.jupiter),
                getResources().getString(R.string.guru),
                getResources().getString(R.string.rahu),
                getResources().getString(R.string.ketu),
                getResources().getString(R.string.numerology_hgt),
                getResources().getString(R.string.luck),
                getResources().getString(R.string.lucky),
                getResources().getString(R.string.muhurta),
                getResources().getString(R.string.month_hgt),
                getResources().getString(R.string.monthly),
                getResources().getString(R.string.spouse),
                getResources().getString(R.string.husband),
                getResources().getString(R.string.wife),
                getResources().getString(R.string.marriage_hgt),
                getResources().getString(R.string.raahu),
                getResources().getString(R.string.muhurtha_hgt),
                getResources().getString(R.string.numerology_link),
                getResources().getString(R.string.prediction_link),
                getResources().getString(R.string.raahu_link),
                getResources().getString(R.string.rahu_link),
                getResources().getString(R.string.married),
                getResources().getString(R.string.marry),
        };

        // Called after the timing event, and uses the static hostActivity.
        StaticMethods.setHighlightTags(hostActivity);

    }

}
