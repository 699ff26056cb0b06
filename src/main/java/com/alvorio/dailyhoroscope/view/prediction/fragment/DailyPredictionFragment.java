package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.database.OrderDatabase;
import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.MuhurthaModel;
import com.alvorio.dailyhoroscope.model.MuhurthaTimeModel;
import com.alvorio.dailyhoroscope.model.PanchangaModel;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.utils.StringListMapType;
import com.alvorio.dailyhoroscope.phaseII.views.activity.AccountDeletionClickListener;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.MixedClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener2;
import com.alvorio.dailyhoroscope.phaseII.views.activity.NavigationClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PredictionClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PredictionTabClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SettingsClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SwitchClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.CurrentLocation;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.compatibility.CompatabilityProfileSelection;
import com.alvorio.dailyhoroscope.view.consultancy.model.LuckyColorModel;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.dailyhoroscope.view.prediction.adapter.MuhurthaAdapter;
import com.alvorio.dailyhoroscope.view.prediction.adapter.PanchangaAdapter;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ApiDataProcess;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.internal.zzb;
import com.google.firebase.appindexing.internal.zzc;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen showing the daily prediction sections, each with a lock, reward and subscribe control.
 * The static fields (activity, instance, loadingDialog, overlayLayout, purchaseStatusText) are
 * read by the static helpers below, so those helpers throw if called before the fields are set.
 */
public class DailyPredictionFragment extends Fragment implements YourTodayListener {
    /**
     * Static, so every instance of this fragment shares it. The muhurtha adapter and the panchanga
     * location fallback read it instead of context.
     * Static, so every instance of this fragment shares one host activity and one loading dialog.
     * These statics are shared by all instances. onAttach overwrites activity and instance, so
     * they point to the most recently attached fragment.
     * Static and shared by every instance. It must be assigned before initViews, because it is
     * passed to YourTodayPresenter and to StaticMethods.setHighlightTags.
     */
    public static AppCompatActivity activity;
    /**
     * Set to this fragment in every onAttach and returned by configure. It stays null until the
     * first attach, so a configure call made before any attach returns null while still storing
     * the page type and data.
     */
    public static DailyPredictionFragment instance;
    /**
     * Created lazily by showLoadingDialog from whichever activity is passed first.
     * dismissLoadingDialog only hides it, and the callback of fetchPredictionData sets it back to
     * null, so the next show builds a fresh dialog for the current activity.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Set by configure and read once in onViewCreated. 0 shares pageData's sharableContent, 1
     * starts the purchase of its sku, 2 buys an sku at a given price and 4 scrolls to a card
     * position. 6 or 12 choose the subscription sku when the launcher's category_id is 31.
     */
    public static String pageType = "";
    /**
     * JSON text paired with pageType. onViewCreated ignores types 0, 1, 2 and 4 while it is empty,
     * so a type without data falls through to the later checks of that chain.
     */
    public static String pageData = "";
    /**
     * Bound in initViews to the report status line. updatePurchaseStatus writes the delivered or
     * processing message into it, so it must be bound before that static helper runs.
     */
    public static TextView purchaseStatusText;
    /**
     * Bound in initViews. onResume and updatePurchaseStatus toggle it, green for delivered reports
     * and purple for reports being processed, and a click on it opens the orders screen through
     * openOrders.
     */
    public static LinearLayout overlayLayout;
    /**
     * Static, so it is shared by every instance. Only the sookshma card reads it.
     * Static and true only while a reward is being applied. Every lock check reads it, and it is
     * set back to false once the section is drawn or the button lookup fails.
     */
    public static boolean isAllUnlocked;
    public TextView luckyColorText;
    public ImageView labelImage;
    /**
     * When true at the moment the slot-6 ad finishes loading, all cards are redrawn through
     * refreshPrediction. clearRewardedAd and the muhurtha branch of the reward handler set it back
     * to false.
     */
    public boolean isReward6Loaded;
    public TextView luckyGemText;
    public ImageView infoIcon;
    /**
     * Loaded flag of slot 7, the panchanga ad. It is checked when that ad arrives, and cleared on
     * a failed load or after a panchanga reward redraw.
     */
    public boolean isReward7Loaded;
    public TextView luckyDirectionText;
    public LinearLayout contentLayout;
    /**
     * Slot 1, shown by the sookshma reward button. Slot 1 has no loaded flag, so its arrival never
     * triggers a redraw of the cards.
     */
    public RewardedAd rewardedAd1;
    public TextView mantraBigText;
    public LinearLayout summaryLayout;
    public Button sunSignRewardButton;
    /**
     * Slot 2, shown by the sun-sign reward button. It is filled and emptied only through
     * setRewardedAd and clearRewardedAd.
     */
    public RewardedAd rewardedAd2;
    public TextView mantraSmallText;
    public View sunSignLockView;
    public Button moonSignRewardButton;
    /**
     * Slot 3, shown by the moon-sign reward button.
     */
    public RewardedAd moonSignRewardAd;
    public TextView compatibilityText;
    public View moonSignLockView;
    public Button muhurthaRewardButton;
    /**
     * Slot 4, shown by the numerology reward button.
     */
    public RewardedAd numerologyRewardAd;
    public TextView numerologyGuidelineText;
    public View muhurthaLockView;
    public Button panchangaRewardButton;
    /**
     * Slot 5, shown by the mantra reward button (dailyViewButton).
     */
    public RewardedAd mantraRewardAd;
    public TextView horoscopeText;
    public View panchangaLockView;
    public Button numerologyRewardButton;
    /**
     * Slot 6, shown by the muhurtha reward button.
     */
    public RewardedAd muhurthaRewardAd;
    public TextView diaryPredictionText;
    public View numerologyLockView;
    public Button mantraRewardButton;
    /**
     * Slot 7, shown by the panchanga reward button. rewardSlot also maps any unrecognised view to
     * this slot.
     */
    public RewardedAd panchangaRewardAd;
    public TextView muhurthaSummaryText;
    public View mantraLockView;
    public Button dashaRewardButton;
    public TextView dasaText;
    public View dashaLockView;
    public TextView deityText;
    public View adMarkerView;
    public RatingBar ratingBar;
    public Button sunSignSubscribeButton;
    public View dividerView;
    public Button moonSignSubscribeButton;
    /**
     * Gets a new LinearLayoutManager and a new MuhurthaAdapter on every muhurtha redraw, so it
     * only ever reflects the response drawn last.
     */
    public RecyclerView muhurthaList;
    public String userName;
    public Button muhurthaSubscribeButton;
    /**
     * Gets a new PanchangaAdapter on every panchanga redraw. The rows are label and value pairs
     * built from the day's panchanga object.
     */
    public RecyclerView panchangaList;
    public String birthDate;
    public Button panchangaSubscribeButton;
    public TextView genderText;
    public String birthTime;
    public Button numerologySubscribeButton;
    public TextView femaleOptionText;
    public String birthPlace;
    public Button mantraSubscribeButton;
    public TextView maleOptionText;
    public String gender;
    public Button dashaSubscribeButton;
    public TextView descriptionText;
    public LatLng latLng;
    public TextView abhijitText;
    public TextView birthTimeText;
    public View rootView;
    public TextView currentSunSignText;
    public TextView headerTitleText;
    public Context context;
    public TextView currentMoonSignText;
    public TextView errorText;
    public SwipeRefreshLayout swipeRefresh;
    public TextView numerologyErrorText;
    public TextView applicableDateText;
    public AppDatabase database;
    public TextView monthText;
    public TextView loveMatchDetailText;
    /**
     * The default profile, read in initViews before loadPredictions. loadPredictions2 treats a
     * null profile or a user id of 0 as no profile and returns the profile-not-set array.
     * buyProduct and SaveLocationTask reassign it, and FetchPanchangaTask composes its request
     * inputs from it.
     */
    public UserVarients userVariants;
    public AppCompatSpinner dateSpinner;
    public ImageView directionImage;
    public HandleAnonymousLogin anonymousLogin;
    public AppCompatSpinner boySpinner;
    // The signs chosen in the love-match card's spinners (First/SecondSpinnerSelectionListener).
    public String firstSign = "";
    public String secondSign = "";
    public ImageView abhijitIcon;
    /**
     * Built only by the first-step branch of purchaseProduct, as the current milliseconds, a dash
     * and the server user id. buyProduct builds its own local order id instead.
     */
    public String orderId;
    public String profileId;
    public ImageView muhurthaIcon;
    /**
     * Language code recorded by the first-step branch of purchaseProduct. It is also passed to the
     * Google account linking call in onActivityResult.
     */
    public String languageCode;
    public Button retryButton;
    public ImageView dashaIcon;
    /**
     * The sku of the purchase in progress. purchaseProduct sets it before asking the price API,
     * which receives it together with the coupon code.
     */
    public String selectedSku;
    public Button shareButton;
    public ImageView panchangaErrorIcon;
    /**
     * Created in initViews before loadPredictions, because the sign name, zodiac image and dasa
     * lookups inside the renderers call it. It also answers getProductDetails.
     */
    public YourTodayPresenter presenter;
    public CircleImageView profileImage;
    public ImageView moonSignErrorIcon;
    /**
     * Category keys from R.array.prediction_category_array. The array position is the card
     * position used by dispatchPrediction: 0 is fetched for sookshma, 1 and 2 for the two sign
     * cards, and 7 for the crj summary in loadPredictions.
     */
    public String[] categories;
    /**
     * Owned by showProgressWindow and dismissProgressWindow. onResume also checks that it exists
     * and is hidden before it reshows the loading dialog for a pending fetch.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout sunSignLockLayout;
    public LinearLayout luckyLayout;
    public NestedScrollView scrollView;
    public RelativeLayout moonSignLockLayout;
    public LinearLayout abhijitLayout;
    public TextView dailyErrorText;
    public RelativeLayout muhurthaLockLayout;
    public TextView horoscopeDetailText;
    /**
     * The horoscopeCard preferences, read once in initViews.
     */
    public SharedPreferences preferences;
    public TextView headerText;
    public RelativeLayout panchangaLockLayout;
    public TextView dailyDateText;
    public TextView locationText;
    public RelativeLayout numerologyLockLayout;
    public TextView applicableFromText;
    public TextView dateText;
    public RelativeLayout mantraLockLayout;
    public TextView applicableToText;
    /**
     * The grouped muhurthas of the muhurtha card drawn last. The Muhurthas share text is built
     * from this list rather than from the response, so it reflects whichever day was drawn most
     * recently.
     */
    public ArrayList<MuhurthaModel> muhurthaItems;
    public TextView messageText;
    public RelativeLayout dashaLockLayout;
    public TextView panchangaDateText;
    public ImageView sunSignImage;
    public LinearLayout sunSignContentLayout;
    public TextView muhurthaDateText;
    public ImageView moonSignImage;
    public LinearLayout moonSignContentLayout;
    public TextView moonSignDateText;
    public ViewPager viewPager;
    public TextView sunSignErrorText;
    public LinearLayout muhurthaContentLayout;
    public TextView sunSignDateText;
    public TextView sunSignDetailText;
    public LinearLayout panchangaContentLayout;
    public LinearLayout sunSignFooterLayout;
    /**
     * Created in onViewCreated with the shared timer. It supplies the current date-time for
     * sookshma lookups and the next-day date for daily lookups.
     */
    public ApiDataProcess apiDataProcess;
    public TextView moonSignErrorText;
    public LinearLayout numerologyContentLayout;
    public LinearLayout moonSignFooterLayout;
    public LinearLayout cardLayout;
    public LinearLayout mantraContentLayout;
    public LinearLayout muhurthaFooterLayout;
    public TextView moonSignNameText;
    public LinearLayout dashaContentLayout;
    public LinearLayout panchangaFooterLayout;
    public TextView moonSignPredictionText;
    public LinearLayout numerologyFooterLayout;
    public LinearLayout ratingLayout;
    public LinearLayout mantraFooterLayout;
    public TextView muhurthaErrorText;
    public LinearLayout dashaFooterLayout;
    public TextView currentSookshmaText;
    public ImageView numerologyErrorIcon;
    public TextView dietyTodayText;
    public ImageView muhurthaErrorIcon;
    public boolean isReward2Loaded;
    public TextView panchangaErrorText;
    public ImageView sunSignErrorIcon;
    public boolean isReward3Loaded;
    public TextView effectsText;
    public ImageView mantraIcon;
    public boolean isReward4Loaded;
    public TextView luckyNumberText;
    public ImageView numerologyIcon;
    public boolean isReward5Loaded;
    /**
     * 0 makes purchaseProduct and loadProductPrice skip the price lookup, sending the user to
     * sign-in or the subscription list. onViewCreated sets 1 for a pageType 1 purchase, which
     * turns on the priced flow.
     */
    public int currentStep = 0;
    /**
     * Locale.ENGLISH keeps the eight-digit year-month-day output in ASCII digits whatever the
     * device locale is. SimpleDateFormat keeps mutable state, so this shared instance should stay
     * on one thread.
     * Pattern for dates like 20240131. Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale, which matters because the result is also placed in SQL.
     * Locale.ENGLISH keeps yyyyMMdd parsing and formatting in ASCII digits whatever the device
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    /**
     * Holds the price field of the last in-depth purchase dialog that showInDepthPurchaseDialog
     * parsed.
     */
    public String cachedDate = "";
    public final String screenName;
    /**
     * Started in initViews. stopTime feeds the UI-loading event at the end of initViews and the
     * screen-time event sent in onPause.
     */
    public final Timer timer;
    /**
     * Dosha text used by the Horoscope Summary share. When it and yogaNames are both empty, only
     * the counts of excellent periods are shared.
     */
    public String doshaName;
    public final String analyticsKey;
    public final String reportType;
    /**
     * Guards the loading and progress dialogs so that they only open while it is true. onResume
     * and setMenuVisibility(true) set it, while onDestroy and setMenuVisibility(false) clear it.
     */
    public boolean isAttached;
    /**
     * True while a fetch started by fetchPredictionData or FetchPanchangaTask is running. onResume
     * reshows the loading dialog for it only under narrow conditions.
     */
    public boolean isDialogPending;
    /**
     * Logs the purchase-attempt event in handlePredictionClick, with the install source, the
     * screen name and the category.
     */
    public final FirebaseTracker firebaseTracker;
    public final int sunSignRequestCode;
    public final int moonSignRequestCode;
    public final int muhurthaRequestCode;
    public final int panchangaRequestCode;
    public final int numerologyRequestCode;
    public final int mantraRequestCode;
    public final int dashaRequestCode;
    /**
     * Records per section whether data exists; only "mantra" is written in this file.
     * Keys "sunsign", "moonsign", "numerology", "muhurtha" and "panchanga" record whether the last
     * redraw found non-empty prediction data.
     */
    public final HashMap<String, Boolean> loadedSections;
    public final int requestCode;
    public LinearLayout contentLayout2;
    public RelativeLayout containerLayout;
    public TextView muhurthaEmptyText;
    public LinearLayout dailyContentLayout;
    public ImageView iconView;
    public TextView luckyColor2Text;
    public TextView helpText;
    public Button actionButton1;
    public Button actionButton2;
    public TextView dateView;
    public String currentDasa;
    public final String currentDate;
    public ImageView muhurthaErrorImage;
    public Button moonSignActionButton;
    public Button muhurthaActionButton;
    public Button mantraActionButton;
    public String muhurthaSummary = "";
    public LinearLayout moonSignLayout;
    public LinearLayout muhurthaSectionLayout;
    public Button buttonSection3Alt;
    public Button buttonSection4Alt;
    public Button buttonSection7Alt;
    public LinearLayout crjSummaryLayout;
    public Button panchangaUnlockButton;
    public Button numerologyUnlockButton;
    public Button buttonSection1Alt;
    public String raahuKaalStart;
    public String raahuKaalEnd;
    public Button actionButton;
    public String abhijitStart;
    public TextView raahuKaalText;
    public String abhijitEnd;
    public TextView compatText;
    public TextView abhijitStatusText;
    public ImageView dirImage;
    public ImageView raahuKaalIcon;
    public LinearLayout panchangaSummaryLayout;
    public LinearLayout abhijitSummaryLayout;
    public LinearLayout numerologySectionLayout;
    public LinearLayout panchangaSectionLayout;
    public TextView luckyColor1Text;
    public TextView luckyColor3Text;
    public String today;
    public final String yogaNames;
    public ImageView iconImageV;
    public TextView muhurthaTodayText;
    public Button actionButtonD1;
    public RelativeLayout containerLayoutE;
    public LinearLayout containerLayoutO;
    public TextView applicableDateView;
    public TextView messageTextH;
    public Button sookshmaActionButton;
    public TextView titleText;
    public Button sunSignActionButton;
    public Button sookshmaSecondaryButton;
    public Button sunSignSecondaryButton;
    public TextView subtitleText;
    public TextView infoText;
    public TextView detailText;
    public RelativeLayout sookshmaLockedLayout;
    public LinearLayout bottomPanel;
    public LinearLayout purchasedPanel;
    public RelativeLayout sunSignLockedLayout;
    public TextView sookshmaPredictionText;
    public TextView headerView;
    public LinearLayout sookshmaContentLayout;
    public LinearLayout sookshmaLayout;
    public LinearLayout sunSignLayout;
    public ImageView sookshmaErrorIcon;
    public TextView captionText;
    public ImageView headerImage;
    public final int defaultPosition;
    public Button moonSignUnlockButton;
    public Button muhurthaUnlockButton;
    public Button sunSignUnlockButton;
    public Button panchangaSecondaryButton;
    public Button muhurthaSecondaryButton;
    public Button numerologySecondaryButton;
    public TextView raahuKaalStatusText;
    public Button moonSignSecondaryButton;
    public TextView headerTextView;
    public TextView sunSignNameText;
    public TextView sunSignPredictionText;
    public LinearLayout extraLayout;
    public LinearLayout sunSignDataLayout;
    public LinearLayout moonSignDataLayout;
    public LinearLayout numerologyDataLayout;
    public LinearLayout auxLayout;
    public LinearLayout muhurthaDataLayout;
    public LinearLayout panchangaDataLayout;
    public ImageView extraImage;
    public final String pageName;
    /**
     * The day index each card is redrawn with after a reward. The constructor fixes all seven
     * positions at 0, so a reward always redraws the first item of the card's array.
     */
    public final int sookshmaPosition;
    public final int sunSignPosition;
    public final int moonSignPosition;
    public final int numerologyPosition;
    public final int mantraPosition;
    public final int muhurthaPosition;
    public final int panchangaPosition;
    public Button upgradeButton;
    public Button subscribeButton;
    public Button renewButton;
    public TextView annualYearTodayText;
    public Button offerButton;
    public Button unlockButton;
    public TextView maintextView;
    public Button buttonSubscribe1;
    public Button buttonSection1;
    public Button buttonSection7;
    public Button buttonSection6;
    public TextView moonSignLabel;
    public Button buttonSubscribe2;
    public TextView sunSignLabel;
    public Button buttonSection4;
    public Button buttonSection5;
    public TextView Abhijit_text;
    public TextView Abhijit_text1;
    public TextView maleOption;
    public TextView dateText1;
    public TextView femaleOption;
    public TextView monthText2;
    public Button buttonSection2;
    public Button buttonSection3;
    public ImageView helpIcon;
    public LinearLayout footerLayout;
    public TextView descriptionView;
    public RelativeLayout sookshmaLockLayout;
    public RelativeLayout luckyLockLayout;
    public RelativeLayout horoscopeLockLayout;
    public LinearLayout optionsLayout;
    public LinearLayout orderListLayout;
    public final String currentMonth;
    public final String currentYear;
    public ImageView panchangaIcon;
    public Button sookshmaUnlockButton;
    public View sookshmaSectionView;
    public View sunSignSectionView;
    public Button dailyUnlockButton;
    public View moonSignSectionView;
    public View numerologySectionView;
    public View mantraSectionView;
    public View muhurthaSectionView;
    public View panchangaSectionView;
    public Button panchangaViewButton;
    public Button dailyViewButton;
    public Button sookshmaViewButton;
    public Button numerologyViewButton;
    public Button muhurthaViewButton;
    public Button moonSignViewButton;
    public Button sunSignViewButton;
    /**
     * The coordinates of the place just picked. They are also copied to
     * CurrentSelectedStaticVariables.selectedLatLong, and passed to the time-zone step.
     */
    public LatLng currentLatLng;
    public String userId;
    public TextView sookshmaText;
    public TextView sunSignText;
    public TextView moonSignText;
    public TextView loginText;
    public TextView numerologyText;
    public TextView dailyText;
    public TextView muhurthaText;
    public TextView panchangaText;
    public LinearLayout numerologyLayout;
    public LinearLayout dailyLayout;
    public LinearLayout muhurthaLayout;
    public LinearLayout panchangaLayout;
    public ImageView sookshmaIcon;
    public ImageView sunSignIcon;
    public ImageView moonSignIcon;
    public ImageView dailyIcon;
    public Button purchaseButton;
    public TextView headerTextX;
    public LinearLayout contentLayout3;
    /**
     * The sku shown in the in-depth purchase dialog. loadProductPrice asks the price of this sku
     * and looks up its stored coupon.
     */
    public String loginCredentialD;
    public TextView sookshmaTitleView;
    public TextView muhurthamText;
    public TextView rahukaalText;
    public TextView maleText;
    public TextView footerText;
    public ImageView rahukaalIcon;
    public ImageView sppErrorIcon;
    public LinearLayout numerologyContainer;
    public LinearLayout sookshmaContainer;
    public LinearLayout raahukalSummaryLayout;
    public LinearLayout contentLayout4;
    public LinearLayout muhurthaDetailLayout;
    public LinearLayout panchangaDetailLayout;
    public Button sookshmaNextButton;
    public Button moonSignNextButton;
    public Button muhurthaNextButton;
    public Button sunSignNextButton;
    public Button dietyNextButton;
    public Button panchangaBlurButton;
    public Button muhurthaBlurButton;
    public Button sookshmaBlurButton;
    public Button sunSignBlurButton;
    public Button moonSignBlurButton;
    public Button horoscopeCompatibilityButton;
    public Button loveCompatibilityButton;
    public View mantraLayout;
    public View loveMatchLayout;
    public View horoscopeCompatibilityLayout;
    public RelativeLayout sookshmaBlurLayout;
    public RelativeLayout sunSignBlurLayout;
    private static final String EMPTY_STRING = "";
    /**
     * Toasted by SaveLocationTask when the profile update returns 0.
     */
    private static final String UNABLE_TO_SAVE_CURRENT_LOCATION = "Unable to save current location, Please try again";
    /**
     * Status strings that FetchPanchangaTask passes from its background step to onPostExecute,
     * which acts only on success.
     */
    private static final String SUCCESS = "success";
    private static final String ERROR = "error";
    public Button changeLocationButton;
    public LinearLayout predictionLayout;
    public LinearLayout locationLayout;
    public TextView dayText;
    public final String currentDateKey;

    /**
     * Fixes every final field. The request codes and card positions are 0, the analytics and date
     * strings are empty, and each instance gets its own Timer and FirebaseTracker.
     */
    public DailyPredictionFragment() {
        this.screenName = "predictionTab";
        // Handler() binds to the looper of the constructing thread, so the fragment must be
        // constructed on a thread that has a looper, such as the main thread.
        this.timer = new Timer(new Handler());
        this.doshaName = "";
        this.analyticsKey = "";
        this.reportType = "";
        this.isAttached = false;
        this.isDialogPending = false;
        new ArrayList<>();
        this.firebaseTracker = new FirebaseTracker();
        this.sunSignRequestCode = 0;
        this.moonSignRequestCode = 0;
        this.muhurthaRequestCode = 0;
        this.panchangaRequestCode = 0;
        this.numerologyRequestCode = 0;
        this.mantraRequestCode = 0;
        this.dashaRequestCode = 0;
        // Filled by the renderers with whether the last redraw of a card found prediction data,
        // keyed by section name.
        this.loadedSections = new HashMap<>();
        this.requestCode = 0;
        this.currentDate = "";
        this.currentDateKey = "";
        this.currentMonth = "";
        this.currentYear = "";
        this.yogaNames = "";
        this.pageName = "";
        this.sookshmaPosition = 0;
        this.sunSignPosition = 0;
        this.moonSignPosition = 0;
        this.numerologyPosition = 0;
        this.mantraPosition = 0;
        this.muhurthaPosition = 0;
        this.panchangaPosition = 0;
        this.defaultPosition = 0;
    }

    /**
     * Stores the page type and data in the statics for the next onViewCreated, and returns the
     * most recently attached instance, which is null before any attach. Both values are read only
     * in onViewCreated, so setting them after the view exists has no effect until a view is
     * created again.
     */
    public static synchronized DailyPredictionFragment configure(String type, String data) {

        pageType = type;
        pageData = data;
        return instance;
    }

    /**
     * Builds the one-element array of {error: true, message} that stands for data still being
     * fetched. Renderers test element 0 for an error key. Those that read element 1 throw on this
     * one-element array, and their catch shows the no-data state either way.
     */
    public static String apiErrorResponse() throws JSONException {
        JSONObject errorObject = new JSONObject();
        errorObject.put("error", "true");
        errorObject.put("message", "API call not completed");
        JSONArray errorArray = new JSONArray();
        errorArray.put(errorObject);
        return errorArray.toString();
    }

    /**
     * The same one-element error array as apiErrorResponse, with the Profile not set message.
     * loadPredictions2 returns it when there is no default profile or no stored crj data.
     */
    public static String profileNotSetResponse() throws JSONException {
        JSONObject errorObject = new JSONObject();
        errorObject.put("error", "true");
        errorObject.put("message", "Profile not set");
        JSONArray errorArray = new JSONArray();
        errorArray.put(errorObject);
        return errorArray.toString();
    }

    /**
     * Returns the sharableContent string from pageData. Text that is not a JSON object, or lacks
     * the key, gives the empty result with the error swallowed, so onViewCreated simply skips
     * sharing.
     */
    public static String extractSharableContent(String jsonString) {
        String sharableContent = "";
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("sharableContent")) {
                sharableContent = json.getString("sharableContent");
            }
        } catch (Exception e) {
            // Handle exception silently or log if needed
        }
        return sharableContent;
    }

    /**
     * Builds the app-indexing action that sharePrediction ends through FirebaseUserActions each
     * time a card is shared. It is named Your Today, with a fixed site address and an empty extras
     * bundle.
     */
    public static zzc buildShareAction() {
        Bundle params = new Bundle();
        Preconditions.checkNotNull("Your Today");
        Preconditions.checkNotNull("https://www.app.example/");
        Preconditions.checkNotNull("Your Today", "setObject is required before calling build().");
        Preconditions.checkNotNull("https://www.app.example/", "setObject is required before calling build().");
        String urlString = "ShareAction";
        String name = "Your Today";
        String url = "https://www.app.example/";
        return new zzc(urlString, name, url, null, new zzb(true), null, params);
    }

    /**
     * Shows the report-status banner from two stored values: a count of delivered reports and a
     * JSON status of reports in progress. An empty status with a count of 0 or less hides it. An
     * empty or {} status shows the delivered message and clears the stored status, and any other
     * status is parsed and counted as processing. The statics activity, overlayLayout and
     * purchaseStatusText must already be set.
     */
    public static void updatePurchaseStatus(int count, String status) {
        String message = "";

        if (status.equals("") && count <= 0) {
            overlayLayout.setVisibility(View.GONE);
        } else {
            // The stored sku whose product label names a single delivered report.
            String reportSku = SharedPreferenceMethods.getFromSharedPreference(activity, "purchase_report_status_sku");

            if (status.equals("") || status.equals("{}")) {
                if (count > 0) {
                    overlayLayout.setVisibility(View.VISIBLE);
                    overlayLayout.setBackgroundColor(activity.getResources().getColor(R.color.green_500));

                    // One delivered report names its product; more show the count, so a count of 3
                    // formats report_are_delivered with 3.
                    if (count == 1) {
                        message = String.format(
                                activity.getString(R.string.report_is_delivered),
                                StaticMethods.getSkuProducts(activity, reportSku)
                        );
                    } else {
                        message = String.format(
                                activity.getString(R.string.report_are_delivered),
                                String.valueOf(count)
                        );
                    }
                } else {
                    // Nothing delivered: the banner hides, the stored count is removed, and the
                    // message stays empty for the setText below.
                    overlayLayout.setVisibility(View.GONE);
                    SharedPreferenceMethods.removeIntegerSharedPreference(activity, "purchase_report_status_count");
                }
                // Reached on both the delivered and the nothing-delivered paths, so an empty or {}
                // status is never kept in preferences.
                SharedPreferenceMethods.removeSharedPreference(activity, "purchase_report_status");

            } else {
                // Gson parses the status into a HashMap from key to a list of status strings; a
                // malformed status throws out of this method.
                com.google.common.reflect.d listMapType = new StringListMapType();
                HashMap<String, ArrayList<String>> statusMap = (HashMap<String, ArrayList<String>>)
                        new Gson().fromJson(status, TypeToken.get(listMapType.d));
                overlayLayout.setVisibility(View.VISIBLE);
                overlayLayout.setBackgroundColor(activity.getResources().getColor(R.color.purple_500));

                int totalCount = 0;
                String singleProcessingStatus = "";

                // Counts reports: a list containing CMLT counts once, however long, while any
                // other list counts each element. For {a:[X,Y], b:[CMLT,Z]} the total is 2 + 1 =
                // 3, giving report_are_processed with 3.
                for (Map.Entry<String, ArrayList<String>> entry : statusMap.entrySet()) {
                    ArrayList<String> statusList = entry.getValue();
                    if (statusList.contains("CMLT")) {
                        totalCount++;
                    } else {
                        totalCount += statusList.size();
                    }

                    // Only a map with a single key can name one product: CMLT if present,
                    // otherwise the one status of a one-element list. That status string, not the
                    // map key, is what getSkuProducts receives below.
                    if (statusMap.size() == 1 && (statusList.contains("CMLT") || statusList.size() == 1)) {
                        if (statusList.contains("CMLT")) {
                            singleProcessingStatus = "CMLT";
                        } else if (statusList.size() == 1) {
                            singleProcessingStatus = statusList.get(0);
                        }
                    }
                }

                // With two or more keys, such as {a:[X], b:[]}, the total can be 1 while
                // singleProcessingStatus is still empty, and that empty value is what gets passed
                // for the label.
                if (totalCount == 1) {
                    String skuLabel = StaticMethods.getSkuProducts(activity, singleProcessingStatus);
                    message = String.format(activity.getString(R.string.report_is_processed), skuLabel);
                } else {
                    message = String.format(activity.getString(R.string.report_are_processed), String.valueOf(totalCount));
                }
            }

            purchaseStatusText.setText(message);
        }
    }

    /**
     * Pads with leading zeros to at least length digits, in ASCII whatever the locale: (7, 2)
     * gives 07 and (77, 3) gives 077. Longer numbers are not cut, so (1234, 3) gives 1234, and a
     * negative number keeps its sign inside the width, which is why callers pass absolute values.
     */
    public static String formatZeroPadded(int number, int length) {
        String format = "%0" + length + "d";
        return String.format(Locale.ENGLISH, format, number);
    }

    /**
     * Parses a time-zone JSON response and the picked coordinates into the CurrentLocation
     * statics, in the degree-minute form that SaveLocationTask later slices by position. A
     * geocoder failure only leaves Region unchanged. All exceptions are printed and swallowed
     * here, so callers never see a failure.
     */
    public static void applyLocationData(String jsonResponse, LatLng latLng, Context context) {
        try {
            JSONObject json = new JSONObject(jsonResponse);
            // getDouble and getString throw on a missing key, jumping to the outer catch before
            // any CurrentLocation field has been written.
            double dstOffset = json.getDouble("dstOffset");
            String timeZoneId = json.getString("timeZoneId");
            String timezone = json.getString("timezone");

            // The int cast truncates toward zero, so -33.87 gives -33. The minutes then use
            // absolute values and always come out non-negative.
            int roundedLng = (int) latLng.longitude;
            int roundedLat = (int) latLng.latitude;
            // Minutes are the dropped fraction times 60, truncated: longitude 77.59 gives (77.59 -
            // 77) * 60 = 35.4, kept as 35; latitude -33.87 gives 0.87 * 60 = 52.2, kept as 52.
            int minutesLng = ((int) ((Math.abs(latLng.longitude) - Math.abs(roundedLng)) * 60));
            int minutesLat = ((int) ((Math.abs(latLng.latitude) - Math.abs(roundedLat)) * 60));

            // Latitude 0 counts as N, but longitude 0 counts as W, since only the longitude test
            // uses <=.
            String latitudeDirection = latLng.latitude < 0 ? "S" : "N";
            String longitudeDirection = latLng.longitude <= 0 ? "W" : "E";

            // dstOffset arrives in seconds and is stored in hours: 3600 becomes 1.0 and 0 becomes
            // 0.0.
            CurrentLocation.TimeCorrection = String.valueOf(dstOffset / 3600.0);
            CurrentLocation.TimeZone = timezone;
            CurrentLocation.TimeZoneId = timeZoneId;
            // Degrees and minutes followed by the hemisphere letter
            CurrentLocation.Longitude = formatZeroPadded(Math.abs(roundedLng), 3) + "." +
                    formatZeroPadded(Math.abs(minutesLng), 2) + longitudeDirection;
            // Latitude uses two degree digits and longitude three, so the example coordinates
            // become 33.52S and 077.35E. SaveLocationTask and initViews rely on these fixed
            // widths.
            CurrentLocation.Latitude = formatZeroPadded(Math.abs(roundedLat), 2) + "." +
                    formatZeroPadded(Math.abs(minutesLat), 2) + latitudeDirection;

            // Only the admin area of the first address is kept, as CurrentLocation.Region.
            // getFromLocation blocks, which fits the background step of FetchPanchangaTask that
            // calls this. A device without a geocoder leaves Region as it was.
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (addresses.size() > 0) {
                        addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        CurrentLocation.Region = state;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A card's no-data state: the message and its icon shown, the content layout gone. Callers
     * pair it with hideButtons so that the card's unlock controls vanish too.
     */
    public static void showTextAndHideLayout(String message, TextView textView, LinearLayout layout, ImageView imageView) {
        textView.setText(message);
        textView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
    }

    /**
     * Stores a loaded ad in the slot for the code: 1 sookshma, 2 sun sign, 3 moon sign, 4
     * numerology, 5 mantra, 6 muhurtha and 7 panchanga, matching rewardSlot. Other codes are
     * ignored.
     */
    public static void setRewardedAd(DailyPredictionFragment fragment, int rewardCode, RewardedAd ad) {
        switch (rewardCode) {
            case 1:
                fragment.rewardedAd1 = ad;
                break;
            case 2:
                fragment.rewardedAd2 = ad;
                break;
            case 3:
                fragment.moonSignRewardAd = ad;
                break;
            case 4:
                fragment.numerologyRewardAd = ad;
                break;
            case 5:
                fragment.mantraRewardAd = ad;
                break;
            case 6:
                fragment.muhurthaRewardAd = ad;
                break;
            case 7:
                fragment.panchangaRewardAd = ad;
                break;
        }
    }

    /**
     * Empties a slot after a failed load. For slots 2 to 7 it also clears the loaded flag, so a
     * later arrival does not redraw the cards; slot 1 has no such flag.
     */
    public static void clearRewardedAd(DailyPredictionFragment fragment, int rewardCode) {
        switch (rewardCode) {
            case 1:
                fragment.rewardedAd1 = null;
                break;
            case 2:
                fragment.rewardedAd2 = null;
                fragment.isReward2Loaded = false;
                break;
            case 3:
                fragment.moonSignRewardAd = null;
                fragment.isReward3Loaded = false;
                break;
            case 4:
                fragment.numerologyRewardAd = null;
                fragment.isReward4Loaded = false;
                break;
            case 5:
                fragment.mantraRewardAd = null;
                fragment.isReward5Loaded = false;
                break;
            case 6:
                fragment.muhurthaRewardAd = null;
                fragment.isReward6Loaded = false;
                break;
            case 7:
                fragment.panchangaRewardAd = null;
                fragment.isReward7Loaded = false;
                break;
        }
    }

    /**
     * Shows an HTML tooltip under the toolbar's second child: full width with side margins, a top
     * arrow aligned to that child, cream background, near-opaque, fading in.
     */
    public static void showTooltipBalloon(Context context, Toolbar toolbar, String tooltipText) {
        // Sizes are in dp; the builder converts them to pixels.
        Balloon balloon = new Balloon.Builder(context)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowSize(25)
                .setPadding(10)
                .setMarginLeft(20)
                .setMarginRight(20)
                .setText(tooltipText)
                .setTextColor(ContextCompat.getColor(context, R.color.black))
                .setTextIsHtml(true)
                .setTextSize(15.0f)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.cream))
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setCornerRadius(4.0f)
                .setAlpha(0.9f)
                .setWidthRatio(1.0f)
                .build();
        // The toolbar must have at least two children. Otherwise the anchor is null and showing
        // throws.
        View icon = toolbar.getChildAt(1);
        // Posting waits until the icon has been laid out, so the balloon is placed against its
        // measured bounds.
        icon.post(() -> balloon.showAlignBottom(icon));
    }

    /**
     * Hides the shared loading dialog if it is showing, without nulling it, so showLoadingDialog
     * reuses the same instance. Any exception, such as one from a dialog whose window is gone, is
     * printed and swallowed.
     */
    public static void dismissLoadingDialog() {
        try {
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Hides a card's two purchase controls; callers pass the unlock button first and the blur
     * button second.
     */
    public static void hideButtons(Button firstButton, Button secondButton) {
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
    }

    /**
     * Starts a purchase of skuCode. On step 0 it records an order id, the language and the sku,
     * then goes straight to handleSubscriptionResponse, which signs in or opens the subscription
     * list. On later steps it asks the price API and passes the answer to the same handler, and
     * without a network it shows the retry prompt on the launcher's layout.
     */
    public final void purchaseProduct(final String skuCode) {
        if (currentStep == 0) {
            // The first step goes on without a price lookup
            orderId = System.currentTimeMillis() + "-" + StaticMethods.GetServerUserId(context);
            languageCode = StaticMethods.getLanguageCode(context);
            selectedSku = skuCode;
            handleSubscriptionResponse("");
        } else if (StaticMethods.isNetworkAvailable(context)) {
            selectedSku = "";
            // isAuthenticated is true only for an anonymous Firebase user, so isRegular, sent as
            // the string true or false, is true for both signed-in users and users with no
            // account.
            boolean isAuthenticated = FirebaseAuth.getInstance().getCurrentUser() != null &&
                    FirebaseAuth.getInstance().getCurrentUser().isAnonymous();
            boolean isRegular = !isAuthenticated;
            selectedSku = skuCode;

            // A stored coupon for the sku is sent; with none stored, Flat0 is sent as the coupon.
            String couponCode = StaticMethods.getProductCoupon(context, skuCode).equals("") ?
                    "Flat0" : StaticMethods.getProductCoupon(context, selectedSku);

            // The callback both hands the price response to handleSubscriptionResponse and logs a
            // Subscribe Now buy action for the sku.
            PriceApiResponseListener.PriceResponseCallback callback = new PriceApiResponseListener.PriceResponseCallback() {
                @Override
                public final void onSuccess(String response) {
                    handleSubscriptionResponse(response);
                    MoEngageEventTracker.setBuyNowActions(context, skuCode, "Subscribe Now");
                }
            };

            new PriceApiResponseListener(callback).getProductPriceResponse(
                    activity,
                    selectedSku,
                    couponCode,
                    "Flat0",
                    String.valueOf(isRegular)
            );

        } else {
            StaticMethods.retry(context, LauncherActivity.Companion.getInstance().parentLayout);
        }
    }

    /**
     * Does nothing when there is no network. A non-null view reloads only the slot of that card's
     * reward-ad button; a null view loads slots 1 to 7.
     */
    public final void loadRewardedAds(View view) {
        // Does nothing offline. Every callback below dismisses the shared loading dialog, whether
        // the ad loaded or failed, so a dialog opened before the load is closed by the first
        // callback to arrive.
        if (StaticMethods.isNetworkAvailable(context)) {

            // Reloads only the slot that rewardSlot gives for the button; used after a reward has
            // been applied or after the button lookup failed.
            if (view != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context,"",
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                setRewardedAd(DailyPredictionFragment.this, rewardSlot(view), rewardedAd);
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                clearRewardedAd(DailyPredictionFragment.this, rewardSlot(view));
                                dismissLoadingDialog();
                            }
                        });


            } else {
                // A null view, as in onCreateView, starts seven independent loads whose callbacks
                // may arrive in any order.
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context,"",
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                setRewardedAd(DailyPredictionFragment.this, 1, rewardedAd);

                                dismissLoadingDialog();

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                clearRewardedAd(DailyPredictionFragment.this, 1);

                                dismissLoadingDialog();

                            }
                        });
                AdRequest adRequest2 = new AdRequest.Builder().build();
                RewardedAd.load(context,"",adRequest2, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        setRewardedAd(DailyPredictionFragment.this, 2, rewardedAd);

                        dismissLoadingDialog();
                        // When the slot's loaded flag is set at arrival, every card is redrawn
                        // through refreshPrediction; otherwise the ad is only stored.
                        if (isReward2Loaded) {
                            refreshPrediction(null);
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        clearRewardedAd(DailyPredictionFragment.this, 2);
                        dismissLoadingDialog();
                    }
                });
                AdRequest adRequest3 = new AdRequest.Builder().build();
                RewardedAd.load(context, "",adRequest3, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        setRewardedAd(DailyPredictionFragment.this, 3, rewardedAd);
                        dismissLoadingDialog();
                        if (isReward3Loaded) {
                            refreshPrediction(null);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        clearRewardedAd(DailyPredictionFragment.this, 3);

                        dismissLoadingDialog();

                    }
                });
                AdRequest adRequest4 = new AdRequest.Builder().build();
                RewardedAd.load(context, "",adRequest4, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        setRewardedAd(DailyPredictionFragment.this, 4, rewardedAd);
                        dismissLoadingDialog();
                        if (isReward4Loaded) {
                            refreshPrediction(null);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        clearRewardedAd(DailyPredictionFragment.this, 4);
                        dismissLoadingDialog();
                    }
                });
                AdRequest adRequest5 = new AdRequest.Builder().build();
                RewardedAd.load(context,"",adRequest5, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        setRewardedAd(DailyPredictionFragment.this, 5, rewardedAd);
                        // Slot 5 redraws before dismissing the dialog, unlike the other slots, but
                        // the dialog still closes afterwards.
                        if (isReward5Loaded) {
                            refreshPrediction(null);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        clearRewardedAd(DailyPredictionFragment.this, 5);
                        dismissLoadingDialog();
                    }
                });

                AdRequest adRequest6 = new AdRequest.Builder().build();
                RewardedAd.load(context,"",adRequest6, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        setRewardedAd(DailyPredictionFragment.this, 6, rewardedAd);
                        dismissLoadingDialog();
                        if (isReward6Loaded) {
                            refreshPrediction(null);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        clearRewardedAd(DailyPredictionFragment.this, 6);
                        dismissLoadingDialog();
                    }
                });

                AdRequest adRequest7 = new AdRequest.Builder().build();
                RewardedAd.load(context,"",adRequest7, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        setRewardedAd(DailyPredictionFragment.this, 7, rewardedAd);
                        dismissLoadingDialog();
                        if (isReward7Loaded) {
                            refreshPrediction(null);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        clearRewardedAd(DailyPredictionFragment.this, 7);
                        dismissLoadingDialog();
                    }
                });

            }

        }
    }

    /**
     * Opens the orders screen with the open-translate and close-scale animation; reached from a
     * tap on the report-status banner.
     */
    public final void openOrders() {
        Intent intent = new Intent(activity, YourOrdersActivity.class);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    /**
     * Routes a purchase step. On step 0 the argument is ignored: an anonymous user gets the Google
     * sign-in dialog and anyone else the subscription list. Later steps parse the price response;
     * if userSignedInStatus is the string true, its pricing value, serialized back to text by
     * getString, and its sku go to purchaseSku, and otherwise sign-in is asked. A malformed
     * response is printed and nothing opens.
     */
    public final void handleSubscriptionResponse(String from) {
        try {
            if (currentStep == 0) {
                if (FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous()) {
                    StaticMethods.dialogSignInGoogle(context, anonymousLogin, "TodayContent");
                } else {
                    startActivity(new Intent(activity, SubscriptionList.class));
                }
            } else {
                JSONObject subObject = new JSONObject(from);
                String userSignedIn = subObject.getString(
                        "userSignedInStatus");
                if (userSignedIn.equals("true")) {
                    String pricing = subObject.getString("pricing");
                    String sku = subObject.getString("sku");
                    purchaseSku(pricing, sku);
                } else {
                    StaticMethods.dialogSignInGoogle(context, anonymousLogin, "TodayContent");
                }
            }
        } catch (JSONException e12) {
            e12.printStackTrace();
        }
    }

    public final void scrollToView(View view){
        // getTop is measured from the view's parent, so the position matches only when that parent
        // is the scroll view's content. Posted: called from onViewCreated, the views are laid out
        // only after it returns.
        scrollView.post(() -> scrollView.scrollTo(0, view.getTop()));
        view.isFocusableInTouchMode();
        view.isFocusable();
        view.requestFocus();
        view.isFocusableInTouchMode();
        view.isFocusable();
    }

    /**
     * Buys an sku from a deep link. A one-time product copies the default user into the purchase
     * profile and requests a payment hash for the today page. A subscription opens the
     * subscription list, and anything else is added to the cart with the given price.
     */
    public final void buyProduct(String sku, String pricing) {
        StaticMethods.pickCountryCode(context);

        // A local order id of the current milliseconds, a dash and the server user id; the orderId
        // field is left untouched.
        String orderId = System.currentTimeMillis() + "-" + StaticMethods.GetServerUserId(context);
        MoEngageEventTracker.setBuyNowActions(activity, sku, "Highlighted Text");
        final Set<String> OneTimePurchase1stSkuAr = StaticMethods.getInappProducts(activity);
        final Set<String> SubscriptionProducts1stSkuAr = StaticMethods.getSubscriptionProducts(activity);
        if (OneTimePurchase1stSkuAr.contains(sku)) {
            userVariants = StaticMethods.getDefaultUser(context);
            // The default user becomes the profile the purchase is made for (User_Temp_table),
            // which a horoscope page reloaded after the purchase reads.
            database.clearUsers();
            database.addUser(userVariants);
            String languageCode = StaticMethods.getLanguageCode(context);
            SharedPreferenceMethods.removeBoolean(context, "consultancyPurchase");
            StaticMethods.callGetHash(context, sku, orderId,
                    languageCode, "today",
                    currentDate, 0);
        } else if (SubscriptionProducts1stSkuAr.contains(sku)) {
            startActivity(new Intent(activity, SubscriptionList.class));
        } else {
            AddtoCartListener addtoCartListener = new AddtoCartListener();
            addtoCartListener.AddtoCartListener(activity, context, activity.findViewById(R.id.interneterror), sku, pricing, false, "buy_now");
        }
    }

    /**
     * Finds the dasa period in force and writes it to the dasa line. Entries are scanned in order:
     * each entry that has already ended writes the no_dasa text and the over icon. The first entry
     * ending after today overwrites that with the current dasa and stops the scan. So if every
     * period has ended the last state is no_dasa, and an entry ending today counts as ended.
     */
    public final void showDasa(JSONObject dashObj) {
        JSONArray onj = null;
        try {
            // Dasa is stored as a string holding a JSON array. A missing key or a bad array leaves
            // onj null, and the method returns with the line unchanged.
            String js = dashObj.getString("Dasa");
            onj = new JSONArray(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (onj == null) {
            return;
        }

        for (int i = 0; i < onj.length(); i++) {
            try {
                String dasajs = onj.getJSONObject(i).getString("To");

                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat df2 = new SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH);
                // Formatting today and parsing it back drops the time of day, so the comparison is
                // by calendar day only.
                String currentDate = df.format(new Date());

                Date date1 = df.parse(dasajs);
                Date date2 = df.parse(currentDate);
                String date3 = df2.format(date1);

                if ((date1).after(date2)) {
                    // A numeric LordID is preferred; otherwise the Lord name is passed to
                    // presenter.getDasa.
                    if (onj.getJSONObject(i).has("LordID")) {
                        int lordID = onj.getJSONObject(i).getInt("LordID");
                        currentDasa = presenter.getDasa(String.valueOf(lordID));
                    } else {
                        currentDasa = presenter.getDasa(onj.getJSONObject(i).getString("Lord"));
                    }
                    String text = String.format(getResources().getString(R.string.you_are_going_through), currentDasa, presenter.getDasaMonth(dasajs));
                    dasaText.setText(text);
                    highlightKeywords(dasaText);
                    dasaText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                    Drawable myImage = requireActivity().getDrawable(R.drawable.ic_dasha);
                    dashaIcon.setImageDrawable(myImage);
                    MoEngageEventTracker.setUserAttributeDasa(context, currentDasa);
                    break;
                } else {
                    dasaText.setText(getResources().getString(R.string.no_dasa));
                    dasaText.setTextColor(getResources().getColor(R.color.textbrown));
                    Drawable myImage = requireActivity().getDrawable(R.drawable.ic_dashaover);
                    dashaIcon.setImageDrawable(myImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Turns every keyword from AppConstants.KEYWORDS found in the view's text into a clickable
     * dark-orange span. Matching is case-insensitive on the trimmed text and each occurrence is
     * linked once. An occurrence whose start falls inside a range already taken by an earlier
     * keyword is skipped. The view gets the trimmed, spanned copy, so a second call derives its
     * spans from that new text.
     */
    public final void highlightKeywords(TextView text) {
        String boldText = text.getText().toString().toLowerCase().trim();

        // Build one link per keyword, skipping keywords already in the list
        ArrayList<com.gainwise.linker.a_2> links = new ArrayList<>();
        // Keywords that differ only in case or surrounding spaces are added once; later duplicates
        // are skipped by the labelled continue.
        keywords:
        for (String keyword : AppConstants.KEYWORDS) {
            for (com.gainwise.linker.a_2 existing : links) {
                if (existing.d.toLowerCase().trim().equals(keyword.toLowerCase().trim())) {
                    continue keywords;
                }
            }
            String trimmedKeyword = keyword.trim();
            com.gainwise.linker.a_2 newLink = new com.gainwise.linker.a_2();
            newLink.f = Color.BLUE;
            newLink.g = true;
            newLink.d = trimmedKeyword;
            newLink.e = new ArrayList<>();
            links.add(newLink);
        }
        Log.i("LinkerLib", "addList finished");
        for (com.gainwise.linker.a_2 link : links) {
            link.g = true;
        }
        // Every link takes the dark-orange colour, replacing the blue set while the list was
        // built.
        int hightlightColor = ContextCompat.getColor(context, R.color.darkorange);
        for (com.gainwise.linker.a_2 link : links) {
            link.f = hightlightColor;
        }
        com.gainwise.linker.d linkClickListener = new com.gainwise.linker.d() {};

        String displayText = text.getText().toString().trim();
        SpannableString spannable = new SpannableString(displayText);
        // Sorting with the library comparator decides which keyword claims an overlapping range
        // first.
        Collections.sort(links, new com.gainwise.linker.b());
        // Ranges already linked, so that keywords never overlap
        ArrayList<com.gainwise.linker.e> usedRanges = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            ArrayList<com.gainwise.linker.e> indexList = links.get(i).e;
            String word = links.get(i).d.toLowerCase();
            Log.i("Linkeroo33", "word " + word);
            // A negative start index makes indexOf search from position 0.
            int searchFrom = -2;
            int lastIndex = 0;
            while (searchFrom != -1) {
                int indexOf = boldText.toLowerCase().indexOf(word.toLowerCase(), searchFrom);
                // The loop ends when no further match exists or the same index comes back. Example
                // on the text a lucky luck, if lucky is handled first: lucky takes 2 to 7, luck
                // found at 2 starts inside that range and is skipped, and its next match at 8
                // takes 8 to 12.
                if (indexOf == -1 || lastIndex == indexOf) {
                    break;
                }
                int end = word.length() + indexOf;
                com.gainwise.linker.e range = new com.gainwise.linker.e();
                range.a = indexOf;
                range.b = end;
                // The very first range accepted in the whole call is added without any overlap
                // check.
                if (usedRanges.size() == 0) {
                    usedRanges.add(range);
                    indexList.add(range);
                    searchFrom = word.length() + indexOf;
                    continue;
                }
                int size = usedRanges.size();
                int j = 0;
                int checked = 0;
                // Scans the used ranges. checked becomes 1 after the first non-overlapping range,
                // so reaching the end adds the range, while a start inside any used range leaves
                // it out. Only the start index is tested, not the end.
                while (true) {
                    if (j >= size) {
                        if (checked != 0) {
                            indexList.add(range);
                            usedRanges.add(range);
                        }
                        break;
                    }
                    if (indexOf >= usedRanges.get(j).a
                            && indexOf < usedRanges.get(j).b) {
                        break;
                    }
                    j++;
                    checked = 1;
                }
                searchFrom = word.length() + indexOf;
                lastIndex = indexOf;
            }
            String linkText = links.get(i).d;
            ArrayList<com.gainwise.linker.e> ranges = links.get(i).e;
            Log.i("LinkerLib", "indexList size: " + ranges.size());
            for (int k = 0; k < ranges.size(); k++) {
                boolean underlined = links.get(i).g;
                int color = links.get(i).f;
                com.gainwise.linker.c_2 span = new com.gainwise.linker.c_2();
                span.b = linkText;
                span.a = linkClickListener;
                span.c = underlined;
                span.d = color;
                spannable.setSpan(span, ranges.get(k).a, ranges.get(k).b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Highlight colour 0 is transparent, so tapping a link does not tint the text. The
        // movement method is what makes the spans respond to taps.
        text.setHighlightColor(0);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Draws the mantra card on the dispatch path (position 4) and on the deity tabs, for pos 0,
     * today, or pos 1, the next day. Today is always shown. The next day shows only when
     * purchased; otherwise the card hides and its lock layout and both buttons show. Any error
     * element or exception ends in the no-data state.
     */
    public final void showPredictionResponse(int pos, String from) {

        try {
            JSONArray array = new JSONArray(from);

            // Both elements must exist; a one-element error array throws here into the no-data
            // catch.
            JSONObject jsonObject1 = array.getJSONObject(0);
            JSONObject jsonObject2 = array.getJSONObject(1);

            if (jsonObject1.has("error") || jsonObject2.has("error")) {
                showTextAndHideLayout(getResources().getString(R.string.no_data), dailyErrorText, dailyContentLayout, iconView);
                hideButtons(actionButton1, actionButton2);
            } else {
                iconView.setVisibility(View.GONE);
                dailyErrorText.setVisibility(View.GONE);
                dailyContentLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject;
                boolean isPurchased;
                // Any pos other than 0 reads the second element, but only pos 1 can unlock it
                // below.
                if (pos == 0) {
                    jsonObject = jsonObject1.getJSONObject("Prediction");
                    isPurchased = jsonObject1.getBoolean("isPurchased");
                }
                else {
                    jsonObject = jsonObject2.getJSONObject("Prediction");
                    isPurchased = jsonObject2.getBoolean("isPurchased");
                }

                if ((pos == 0 || (pos == 1 && isPurchased))) {
                    cardLayout.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.GONE);
                    // The mantra fields sit two levels deep, under Prediction.Prediction.
                    JSONObject prediction = jsonObject.getJSONObject("Prediction");

                    deityText.setText(prediction.getString("Deity"));
                    mantraSmallText.setText(prediction.getString("DietyMantraSmall"));
                    mantraBigText.setText(prediction.getString("DietyMantraBig"));

                    highlightKeywords(mantraSmallText);
                    highlightKeywords(mantraBigText);

                    // DeityID is preferred over the Deity name. Either goes through getDeityIcon,
                    // and an unmatched value yields resource 0, which throws into the no-data
                    // catch.
                    Drawable deityDrawable = prediction.has("DeityID") ?
                            getResources().getDrawable(getDeityIcon(prediction.getString("DeityID"))) :
                            getResources().getDrawable(getDeityIcon(prediction.getString("Deity")));
                    profileImage.setImageDrawable(deityDrawable);

                    ProductEntry product = new ProductEntry("Mantra", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);
                    // Purchased hides both controls; otherwise the unlock button stays visible
                    // beside the content.
                    if (isPurchased) {
                        hideButtons(actionButton1, actionButton2);
                    } else {
                        actionButton1.setVisibility(View.VISIBLE);
                    }
                } else {
                    cardLayout.setVisibility(View.GONE);
                    actionButton1.setVisibility(View.VISIBLE);
                    actionButton2.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception e) {
            showTextAndHideLayout(getResources().getString(R.string.no_data), dailyErrorText, dailyContentLayout, iconView);
            hideButtons(actionButton1, actionButton2);
        }
    }

    /**
     * Draws the mantra card from a five-element array (indices 0 to 4) when a mantra reward is
     * applied. Index 0 is always shown, while later indices need isPurchased or the static
     * isAllUnlocked. Fewer than five elements, an error in any of them, or a locked card all end
     * in the no-data state.
     */
    public final void showDailyPrediction(int selectedDateIndex, String response) {

        String dateValue = "";
        JSONArray jsonArray;
        try {


            jsonArray = new JSONArray(response);
            JSONObject object1 = jsonArray.getJSONObject(0);
            JSONObject object2 = jsonArray.getJSONObject(1);
            JSONObject object3 = jsonArray.getJSONObject(2);
            JSONObject object4 = jsonArray.getJSONObject(3);
            JSONObject object5 = jsonArray.getJSONObject(4);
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
                // Only elements 1 to 4 carry a date, in yyyyMMdd, which is reformatted as MMM dd,
                // yyyy for the purchased date label; index 0 leaves the label text empty.
                if (!dateValue.isEmpty()) {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                            Locale.ENGLISH);
                    Date tempDate = sdf.parse(dateValue);
                    sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                    dateText = sdf.format(tempDate);
                }
                // A non-empty Prediction object records mantra as loaded, before the lock decision
                // is made.
                JSONObject jsonobject1 = PredictionObj.getJSONObject("Prediction");
                if (jsonobject1.length() > 0) {
                    loadedSections.put("mantra", true);
                } else {
                    loadedSections.put("mantra", false);
                }
                if (selectedDateIndex == 0 || (selectedDateIndex > 0 && b) || isAllUnlocked) {


                    cardLayout.setVisibility(View.VISIBLE);
                    mantraLockLayout.setVisibility(View.GONE);
                    deityText.setText(jsonobject1.getString("Deity"));
                    mantraSmallText.setText(jsonobject1.getString("DietyMantraSmall"));
                    mantraBigText.setText(jsonobject1.getString("DietyMantraBig"));
                    highlightKeywords(mantraSmallText);
                    highlightKeywords(mantraBigText);
                    Drawable profileImage1;
                    if (jsonobject1.has("DeityID")) {
                        profileImage1 = getResources().getDrawable(getDeityIcon(jsonobject1.getString("DeityID")));
                    } else {
                        profileImage1 = getResources().getDrawable(getDeityIcon(jsonobject1.getString("Deity")));
                    }
                    profileImage.setImageDrawable(profileImage1);
                    ProductEntry entry = new ProductEntry("Mantra", "N/A", "N/A", "N/A", "N/A", "N/A",
                            "N/A", "N/A", new AppCompatActivity(), null);

                    if (b) {
                        hideButtons(mantraActionButton, actionButton2);
                    } else {
                        mantraActionButton.setVisibility(View.VISIBLE);
                    }
                    // The date label lives in the activity's view tree, not this fragment's, so
                    // getActivity must be non-null here.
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

    /**
     * Draws the moon-sign card for index 0, today, or a purchased index 1. The sign value picks
     * the zodiac image and, when non-empty, a bold sign name from presenter.getMoonSign; it is
     * also sent as the moon-sign user attribute. An error element or exception shows no data.
     */
    public final void showMoonSignPrediction(int selectedDateIndex, String response) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonobject1 = jsonArray.getJSONObject(0);
            JSONObject jsonobject2 = jsonArray.getJSONObject(1);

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
                    baseDate = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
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

                // Index 2 or higher never unlocks here and shows the locked layout.
                if (selectedDateIndex == 0 || (selectedDateIndex == 1 && b)) {

                    moonSignLayout.setVisibility(View.VISIBLE);
                    moonSignLockLayout.setVisibility(View.GONE);
                    // A bad Prediction text is printed, and the rest of the card is still drawn.
                    try {
                        moonSignPredictionText.setText(Html.fromHtml(PredictionObj.getString("Prediction"), Html.FROM_HTML_MODE_COMPACT));
                        highlightKeywords(moonSignPredictionText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // getZodiacImage runs even for an empty Value; only the name line is skipped
                    // in that case.
                    moonSignImage.setBackgroundResource(presenter
                            .getZodiacImage(PredictionObj.getString("Value")));
                    if (!PredictionObj.getString("Value").equals("")) {
                        SpannableStringBuilder defaultText = new SpannableStringBuilder(
                                presenter.getMoonSign(PredictionObj.getString("Value")));
                        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                        defaultText.setSpan(boldSpan, 0, defaultText.length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        moonSignNameText.setText(defaultText);
                        highlightKeywords(moonSignNameText);
                    }
                    MoEngageEventTracker.setUserAttributeMoonSign(context, PredictionObj.getString("Value"));
                    ProductEntry entry = new ProductEntry("Moonsign", "N/A", "N/A", "N/A", "N/A", "N/A",
                            "N/A", "N/A", new AppCompatActivity(), null);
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
     * Draws the muhurtha card from Prediction.Prediction, an array of MType, MStart and MEnd
     * entries, for index 0 or a purchased index 1. Entries are grouped by type in first-seen
     * order, and a summary line names the groups. The grouped list feeds both MuhurthaAdapter and
     * muhurthaItems, and an empty array shows the empty text and hides the unlock button.
     */
    public final void showMuhurthaList(int selectedDateIndex, String response) {
        try {

            JSONArray jsonArray = new JSONArray(response);
            JSONObject jsonobject1 = jsonArray.getJSONObject(0);
            JSONObject jsonobject2 = jsonArray.getJSONObject(1);
            // The summary row is hidden before the no-data state, since showTextAndHideLayout only
            // hides the detail layout.
            if (jsonobject1.has("error") || jsonobject2.has("error")) {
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
                // Read before the lock check, so a missing array fails into no-data even for a
                // locked day.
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


                    // typesList keeps each type once, in order of first appearance: entries A, B,
                    // A give [A, B].
                    for (String s : arl) {
                        if (!typesList.contains(s)) {
                            typesList.add(s);
                        }
                    }
                    // Times are collected per type: A 6-7, B 9-10 and A 15-16 become A with two
                    // ranges and B with one.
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

                    // Summary forms: four types A, B, C, D read as A, B and 2 others; two types
                    // read A and B; one type is named alone; none shows the no-muhurtha text in
                    // brown with the over icon.
                    int noOfMuhurthas = typesList.size();
                    try {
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
                    // muhurthaItems now holds this day's groups, which the share text reads later.
                    muhurthaItems = new ArrayList<>();
                    muhurthaItems = muhurthaModels;
                    MuhurthaAdapter muhurthaAdapter = new MuhurthaAdapter(activity, muhurthaModels);
                    muhurthaAdapter.notifyDataSetChanged();


                    muhurthaList.setAdapter(muhurthaAdapter);
                    ProductEntry entry = new ProductEntry("Muhurtha", "N/A", "N/A", "N/A", "N/A",
                            "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                    if (b) {
                        hideButtons(muhurthaActionButton, buttonSection7Alt);
                    } else {
                        muhurthaActionButton.setVisibility(View.VISIBLE);
                    }

                    // Overrides the purchase branch above: an empty list hides the unlock button
                    // even when not purchased, and a non-empty unpurchased list shows it.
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
                    // Locked next day: only the secondary button and the lock layout show, and the
                    // unlock button is hidden.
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

    /**
     * Draws the numerology card for index 0 or a purchased index 1 from Prediction.Prediction:
     * lucky number, colours, direction and the day's guideline. Colours come from
     * getLuckyColorModel, which gives no drawables for numbers outside 1 to 9, so such a number
     * throws into the no-data state.
     */
    public final void showNumerologyPrediction(int mentorSilent, String m2HTML) {
        try {
            JSONArray m2RelativeLayout = new JSONArray(m2HTML);
            JSONObject m2Linear0 = m2RelativeLayout.getJSONObject(0);
            JSONObject m2Linear1 = m2RelativeLayout.getJSONObject(1);

            if (!m2Linear0.has("error") && !m2Linear1.has("error")) {
                numerologyErrorIcon.setVisibility(View.GONE);
                numerologyErrorText.setVisibility(View.GONE);
                numerologyContentLayout.setVisibility(View.VISIBLE);
                numerologySectionLayout.setVisibility(View.VISIBLE);

                JSONObject m2ImageView;
                boolean m2CardView;

                if (mentorSilent == 0) {
                    m2ImageView = m2Linear0.getJSONObject("Prediction").getJSONObject("Prediction");
                    m2CardView = m2Linear0.getBoolean("isPurchased");
                    String enddate = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
                    Date get_enddate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(enddate);
                    getResources().getString(R.string.string_today);
                    get_enddate.toString().substring(0, 10);
                    getResources().getString(R.string.as_per_numerology);
                    m2ImageView.getString("NumerologyGuidelineForTheDay");
                } else {
                    m2ImageView = m2Linear1.getJSONObject("Prediction").getJSONObject("Prediction");
                    m2CardView = m2Linear1.getBoolean("isPurchased");
                }

                // Index 0 always unlocks, index 1 only when purchased, and any higher index stays
                // locked.
                if (mentorSilent == 0 || (mentorSilent == 1 && m2CardView)) {
                    numerologyContentLayout.setVisibility(View.VISIBLE);
                    numerologyLockLayout.setVisibility(View.GONE);
                    luckyNumberText.setText(m2ImageView.getString("LuckyNumber"));
                    // The lucky number alone picks up to three colours and the arrow angle.
                    LuckyColorModel luck = getLuckyColorModel(m2ImageView.getString("LuckyNumber"));

                    luckyColor1Text.setText(luck.getColorText1());
                    luckyColor2Text.setText(luck.getColorText2());
                    // An empty third colour hides its chip; only numbers 2 and 7 have a third
                    // colour.
                    if (luck.getColorText3().equals("")) {
                        luckyColor3Text.setVisibility(View.GONE);
                    } else {
                        luckyColor3Text.setText(luck.getColorText3());
                        luckyColor3Text.setVisibility(View.VISIBLE);
                        luckyColor3Text.setBackground(getResources().getDrawable(luck.getColor3()));
                        // Light chips (white, yellow, cream and milky) get the dark divider colour
                        // for text, gray gets the secondary text colour, and every other colour
                        // gets white, so the label stays readable on its chip.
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
                    // The direction arrow is rotated by the number's angle, for example 270
                    // degrees for 2.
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
                    numerologyGuidelineText.setText(Html.fromHtml(m2ImageView.getString("NumerologyGuidelineForTheDay")));
                    highlightKeywords(numerologyGuidelineText);
                    ProductEntry productEntry5 = new ProductEntry("Numerology", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                    // Purchased hides the unlock and blur buttons; otherwise the unlock button
                    // shows beside the content.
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
            showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyErrorText, numerologySectionLayout, numerologyErrorIcon);
            hideButtons(numerologyUnlockButton, actionButton);
        }
    }

    /**
     * Draws the panchanga card for index 0 or a purchased index 1: a labelled list of the day's
     * values, the diary prediction and, for today, the Raahu Kaal and Abhijit status lines. It
     * also stores the four period times in fields. An error element or exception hides both
     * summary rows and shows no data.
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
                    // Without a picked place, the location line shows the default user's place of
                    // birth, and that value is also sent as the current-location attribute.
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
                    // The star-change row is left out only when its value is exactly a single
                    // space.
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

                    // Kept in fields as hh:mm a text, the format the status comparison below
                    // parses.
                    raahuKaalStart = m2ImageView1.getString("RaahuKaalStart");
                    raahuKaalEnd = m2ImageView1.getString("RaahuKaalEnd");

                    abhijitStart = m2ImageView1.getString("AbhijitStart");
                    abhijitEnd = m2ImageView1.getString("AbhijitEnd");
                    // The live status lines are computed for today only; the next day leaves them
                    // as they were.
                    if (mentorSilent == 0) {

                        Calendar calendar = Calendar.getInstance();
                        DateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                        // Now is formatted and re-parsed with the same hh:mm a pattern, so all
                        // five values share one base day and compare by minute. At the exact start
                        // or end minute neither before nor after holds, and that line is not
                        // updated. Example: Raahu Kaal 10:30 AM to 12:00 PM at 11:15 AM takes the
                        // started branch with the red badge.
                        String watch = dateFormat.format(calendar.getTime());


                        Date date1 = dateFormat.parse(raahuKaalStart);
                        Date date2 = dateFormat.parse(raahuKaalEnd);
                        Date date3 = dateFormat.parse(abhijitStart);
                        Date date4 = dateFormat.parse(abhijitEnd);
                        Date currentTime = dateFormat.parse(watch);
                        if (currentTime.before(date1)) {
                            // In this method the Raahu Kaal badge is compatText, which is bound to
                            // the same view as raahuKaalStatusText.
                            compatText.setVisibility(View.GONE);
                            String messageW = String.format(context.getString(R.string.raahuKaal_will_start), raahuKaalStart, raahuKaalEnd);
                            raahuKaalText.setText(messageW);
                            raahuKaalText.setTextColor(getResources().getColor(R.color.textcolorhometabbrowinish));
                            raahuKaalIcon.setImageResource(R.drawable.ic_rahu);
                            highlightKeywords(raahuKaalText);
                        }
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
                        if (currentTime.after(date2)) {
                            compatText.setText(context.getString(R.string.today_rahukal_over));
                            String messageW = String.format(context.getString(R.string.it_was_from), raahuKaalStart, raahuKaalEnd);
                            raahuKaalText.setText(messageW);
                            raahuKaalText.setTextColor(getResources().getColor(R.color.textbrown));
                            compatText.setTextColor(getResources().getColor(R.color.textbrown));
                            raahuKaalIcon.setImageResource(R.drawable.ic_rahuover);
                            highlightKeywords(raahuKaalText);
                        }
                        // Abhijit uses the same three windows, before, during and after, with a
                        // green badge while it lasts.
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
                    // A new adapter on each redraw, so the list shows only this response's rows.
                    RecyclerView.Adapter<PanchangaAdapter.PanchangaViewHolder> adapter1 = new PanchangaAdapter(productList);
                    adapter1.notifyDataSetChanged();
                    panchangaList.setAdapter(adapter1);
                    ProductEntry productEntry5 = new ProductEntry("Panchanga", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                    if (m2CardView) {
                        hideButtons(panchangaUnlockButton, buttonSection4Alt);
                    } else {
                        panchangaUnlockButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    panchangaLockLayout.setVisibility(View.VISIBLE);
                    panchangaUnlockButton.setVisibility(View.VISIBLE);
                    buttonSection4Alt.setVisibility(View.VISIBLE);
                    panchangaContentLayout.setVisibility(View.GONE);
                }
            } else {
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
        // Position 0 is drawn by showPredictions, 1 sun sign, 2 moon sign, 3 numerology, 4 mantra,
        // 5 muhurtha, 6 panchanga and 7 the dasa summary, each with day 0. Any other position is
        // ignored.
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
                // The dasa data is the crj item's Prediction, serialized to text by getString and
                // parsed again; without it the summary row is hidden.
                if (new JSONArray(m2HTML).getJSONObject(0).has("Prediction")) {
                    String crj = new JSONArray(m2HTML).getJSONObject(0).getString("Prediction");
                    crjSummaryLayout.setVisibility(View.VISIBLE);
                    showDasa(new JSONObject(new JSONArray(m2HTML).getJSONObject(0).getString("Prediction")));
                } else {
                    crjSummaryLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                crjSummaryLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }
    // Daily prediction fragment: sets up the section toolbars, builds and sends shared prediction text,
    // and fills the prediction views from JSON.

    public final void setupToolbars(View rootView) {
        Toolbar sookshmaPranatoolbar = rootView.findViewById(R.id.sookshmapranatoolbar);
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
     * Builds a plain-text share message for one card and sends it through the chooser. The title
     * depends on the type and the body is read from the response. The second element is used only
     * when isReward5 is set and that element is purchased. Any response other than Horoscope
     * Summary with fewer than two elements, or a malformed body, ends in the catch and nothing is
     * shared.
     */
    public final void sharePrediction(String predictionType, String response, String predictionCardTitle, boolean isReward5) {
        String sharePrediction = "";
        String sharePredictionTitle;
        // The loading dialog opened here is closed by sharePrediction(String) once the chooser has
        // been started.
        showLoadingDialog(activity);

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

        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject predictionObject = null;
            // Horoscope Summary responses hold a single element, so only they skip the purchase
            // check on element 1.
            if (predictionType.equals("Horoscope Summary")) {
                predictionObject = jsonArray.getJSONObject(0);
            } else {
                boolean isReward5Purchased = jsonArray.getJSONObject(1).getBoolean("isPurchased");
                if (isReward5 && isReward5Purchased) {
                    predictionObject = jsonArray.getJSONObject(1);
                } else {
                    predictionObject = jsonArray.getJSONObject(0);
                }
            }
            if (predictionType.equals("Sookshma-Prana prediction") || predictionType.equals("Sunsign prediction") || predictionType.equals("Moonsign prediction")) {
                JSONObject predObj = new JSONObject(predictionObject.get("Prediction").toString());
                // Sign and sookshma texts are HTML; fromHtml strips the tags for plain-text
                // sharing.
                sharePrediction = Html.fromHtml(predObj.get("Prediction").toString()).toString();
            } else if (predictionType.equals("Numerology prediction")) {
                JSONObject numerologyJsonObject = new JSONObject(predictionObject.get("Prediction").toString());
                JSONObject jasonNumerologyObject = new JSONObject(numerologyJsonObject.get("Prediction").toString());
                // The answer has no colour: the card's colours come from the lucky number.
                LuckyColorModel luck = getLuckyColorModel(jasonNumerologyObject.getString("LuckyNumber"));
                // Example for lucky number 2: the lucky_colour label followed by the white, cream
                // and blue names, then the number, the direction and the guideline on their own
                // lines.
                sharePrediction += context.getString(R.string.lucky_colour) + luck.getColorText1() + ", " + luck.getColorText2()
                        + (luck.getColorText3().equals("") ? "" : ", " + luck.getColorText3()) + "\n"
                        + context.getString(R.string.lucky_number) + jasonNumerologyObject.get("LuckyNumber") + "\n"
                        + context.getString(R.string.lucky_direction) + jasonNumerologyObject.get("LuckyDirection") + "\n\n"
                        + context.getString(R.string.prediction_txt) + jasonNumerologyObject.get("NumerologyGuidelineForTheDay");
            } else if (predictionType.equals("Manthra")) {
                JSONObject numerologyJsonObject = new JSONObject(predictionObject.get("Prediction").toString());
                JSONObject jasonNumerologyObject = new JSONObject(numerologyJsonObject.get("Prediction").toString());
                sharePrediction += context.getString(R.string.mantra_short) + jasonNumerologyObject.get("DietyMantraSmall") + "\n"
                        + "\n" + context.getString(R.string.mantra_long) + jasonNumerologyObject.get("DietyMantraBig") + "\n";
            } else if (predictionType.equals("Muhurthas")) {
                // Muhurthas come from muhurthaItems, the groups drawn last, not from the response:
                // one type line, then a start and end line per period.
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
                // Appended after the prediction line, and only when the value is not a single
                // space.
                if (!jasonPanchanga.get("StarChangetime").equals(" ")) {
                    sharePrediction += context.getString(R.string.star_remains) + jasonPanchanga.get("StarChangetime") + "\n";
                }
            } else if (predictionType.equals("Horoscope Summary")) {
                try {
                    JSONObject dailyCrjJsonObject = new JSONObject(predictionObject.get("Prediction").toString());
                    JSONObject predictionObj = new JSONObject(dailyCrjJsonObject.getString("Favourable"));
                    JSONArray houseExcellentArray = new JSONArray(predictionObj.getString("House"));
                    JSONArray marrigeExcellentArray = new JSONArray(predictionObj.getString("Marriage"));
                    JSONArray careerExcellentArray = new JSONArray(predictionObj.getString("Career"));
                    JSONArray businessExcellentArray = new JSONArray(predictionObj.getString("Business"));
                    // The summary starts with the ihave text, adds yoga and dosha phrases when
                    // they are present, then the counts of excellent periods for career, marriage,
                    // house construction and business, such as 3, 1, 0 and 2.
                    sharePrediction += context.getString(R.string.ihave);
                    if (!yogaNames.equals("")) {
                        sharePrediction = sharePrediction + yogaNames + context.getString(R.string.yogas_and);
                    }
                    if (!yogaNames.equals("") && !doshaName.equals("")) {
                        sharePrediction = sharePrediction + context.getString(R.string.and) + doshaName + context.getString(R.string.dosha_horoscope);
                    } else if (yogaNames.equals("") && !doshaName.equals("")) {
                        sharePrediction = sharePrediction + doshaName + context.getString(R.string.dosha_horoscope);
                    }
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
                    // The emptied body still goes out below with the title and footer.
                    sharePrediction = "";
                }
            }
            // Tracking runs before the share intent, so it is logged even if the user then cancels
            // the chooser.
            MoEngageEventTracker.setShareActions(context, "Your today", predictionType);
            FirebaseUserActions.getInstance(context).end(buildShareAction());
            shortShareLink(sharePredictionTitle + "\n\n" + sharePrediction + "\n\n" + shareSubFooter + " - https://play.google.com/store/apps/details?id=" + context.getPackageName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the sookshma card on the dispatch and tab paths, for index 0 or a purchased index 1,
     * showing the period's end and its HTML prediction. An error element or exception shows no
     * data in the sookshma error views.
     */
    public final void showPredictions(int tabPos, String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject predictionObject_O = jsonArray.getJSONObject(0);
            JSONObject predictionObject_E = jsonArray.getJSONObject(1);
            if (!predictionObject_O.has("error") && !predictionObject_E.has("error")) {
                iconImageV.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                contentLayout2.setVisibility(View.VISIBLE);
                boolean isPurchased;
                JSONObject predictionObject;

                if (tabPos == 0) {
                    isPurchased = predictionObject_O.getBoolean("isPurchased");
                    predictionObject = predictionObject_O.getJSONObject("Prediction");
                    String today = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
                    Date dateForTitle = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(today);
                    String titleSPP = getResources().getString(R.string.string_today);
                    titleSPP = dateForTitle.toString().substring(0, 10) + " - " + getResources().getString(R.string.as_per_sookshma) + " " + predictionObject.getString("Prediction");
                } else {
                    predictionObject = predictionObject_E.getJSONObject("Prediction");
                    isPurchased = predictionObject_E.getBoolean("isPurchased");
                }
                // containerLayoutO and containerLayoutE are the content and lock layouts of the
                // sookshma card.
                if (tabPos == 0 || (tabPos == 1 && isPurchased)) {
                    containerLayoutO.setVisibility(View.VISIBLE);
                    containerLayoutE.setVisibility(View.GONE);
                    // End is read as yyyy-MM-dd hh:mm:ss and shown as MMMM dd, hh:mm a; text that
                    // does not parse is shown as it came.
                    String end = predictionObject.getString("End");
                    try {
                        Date date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).parse(end);
                        end = new SimpleDateFormat("MMMM dd, hh:mm a", Locale.ENGLISH).format(date);
                    } catch (Exception e) {
                    }

                    applicableDateView.setText(getResources().getString(R.string.applicable) + " " + end);
                    messageTextH.setText(Html.fromHtml(predictionObject.getString("Prediction")));
                    highlightKeywords(messageTextH);
                    ProductEntry todayEntry = new ProductEntry("Home Screen Your Today", "N/A",
                            "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(),null);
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

    /**
     * Draws the sookshma card after a reward, from an array whose element 0 is the current period
     * and whose later elements are following periods. Later elements with an error key are
     * dropped, so index n reads the n-th remaining one. Index 0, or a purchased or reward-unlocked
     * index, draws the content; only an error in element 0 shows no data directly.
     */
    public final void showSookshmaPrediction(int index, String resp) {
        JSONObject dataObject;
        try {
            JSONArray jsonArray = new JSONArray(resp);

            List<JSONObject> persistentJsonObjects = new ArrayList<>();

            // Iterate through the jsonArray and add non-error JSONObjects to the list
            for (int i = 1; i < jsonArray.length(); i++) {
                // Element 0 is checked separately below; only the later elements are filtered
                // here.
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
                    String date = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date outPutDate = sdf.parse(date);

                    String todayTitleText = getResources().getString(R.string.string_today);
                    String sookshmaTitleTextValue = todayTitleText + " " + outPutDate.toString().substring(0, 10) + " ";
                        String preStringTextSookshma = getResources().getString(R.string.as_per_sookshma);
                        String sunSignTextValue = predictionObject.getString("Prediction");

                } else {
                    // Index 1 with no valid following period throws IndexOutOfBounds into the
                    // no-data catch, and a following period must also carry fromDate.
                    predictionObject  = persistentJsonObjects.get(index - 1).getJSONObject("Prediction");
                    isOrder = persistentJsonObjects.get(index - 1).getBoolean("isPurchased");
                    month = persistentJsonObjects.get(index - 1).getString("fromDate");

                    String str = predictionObject.getString("Prediction");
                    int val2 = str.length();
                    if (val2 > 0) {
                        loadedSections.put("sookshma", true);
                    } else {
                        loadedSections.put("sookshma", false);
                    }

                }
            }
            String dateString = predictionObject.getString("End");

            Date endDate;

            // An End that does not parse leaves endDate null, and formatting it below then throws
            // into the no-data catch.
            try {
                // Try to parse the date with seconds
                SimpleDateFormat sf_1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
                endDate = sf_1.parse(dateString);
            } catch (Exception e) {
                endDate = null;
            }

            // isAllUnlocked lets every index pass while a reward is being applied.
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
                        "N/A", new AppCompatActivity(), null);
                if (isOrder) {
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
            JSONObject dataObject2 = jsonArray.getJSONObject(1);

            // Either element carrying an error key shows no data and hides both controls.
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
                    String date = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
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

                // && binds tighter than ||, so this reads as index 0, or index 1 and purchased.
                if (index == 0 || index == 1 && isOrder){
                    sunSignContentLayout.setVisibility(View.VISIBLE);
                    sunSignLockedLayout.setVisibility(View.GONE);
                    try {
                        sunSignDetailText.setText(Html.fromHtml(predictionObject.getString("Prediction"),
                                Html.FROM_HTML_MODE_COMPACT));
                        highlightKeywords(sunSignDetailText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The image is set even for an empty Value; only the name line is skipped
                    // then.
                    sunSignImage.setBackgroundResource(presenter.getZodiacImage(predictionObject.getString("Value")));

                    if (!predictionObject.getString("Value").equals("")) {
                        SpannableStringBuilder str = new SpannableStringBuilder(presenter.getZodiacSign(predictionObject.getString("Value")));

                        str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        headerView.setText(str);
                        highlightKeywords(headerView);

                    }
                    MoEngageEventTracker.setUserAttributeZodiacSign(context, predictionObject.getString("Value"));
                    ProductEntry productEntry = new ProductEntry("Sunsign", "N/A",
                            "N/A", "N/A", "N/A", "N/A", "N/A",
                            "N/A", new AppCompatActivity(), null);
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

    /**
     * Shows the orders panel when the launcher has a purchase count or the order database holds
     * orders, and the compatibility panel otherwise. The launcher instance must exist, or the call
     * throws into the catch in onResume.
     */
    public final void updateContentVisibility() {
        if(LauncherActivity.Companion.getInstance().purchaseCount>0){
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

    /**
     * Shows the rewarded ad loaded for the tapped card button; with no ad in that slot nothing
     * happens. On reward it sets isAllUnlocked, redraws that card from fresh data at the card's
     * fixed position, clears the static flag again and reloads the slot for the button. The
     * context must be an Activity for the cast below.
     */
    public final void showRewardedAd(final View view) {
        // Show the rewarded ad
        RewardedAd ad = (view == sookshmaViewButton) ? rewardedAd1 : (view == sunSignViewButton)
                ? rewardedAd2 : (view == moonSignViewButton) ? moonSignRewardAd : (view == numerologyViewButton)
                ? numerologyRewardAd : (view == dailyViewButton) ? mantraRewardAd : (view == muhurthaViewButton)
                ? muhurthaRewardAd : (view == panchangaViewButton) ? panchangaRewardAd : null;

        // The ad is matched to the button by identity, so the view must be one of the seven reward
        // buttons bound in refreshViews.
        if (ad != null) {
            ad.show((Activity) context, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    isAllUnlocked = true;
                    int predictionId = -1;
                    // The card is identified by the button's resource entry name. A view without
                    // an id throws here, which resets the unlock flag and reloads the ad without
                    // any redraw.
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
                        isAllUnlocked = false;
                        loadRewardedAds(view);
                        return;
                    }

                    String predictionData = null;
                    String muhurthaDate = "";

                    // An unmatched name leaves predictionId at -1, which falls to the default and
                    // redraws nothing.
                    switch (predictionId) {
                        case 0:
                            try {
                                // Sookshma and mantra reuse their renderers; the other cards are
                                // redrawn inline against five-element arrays for today, yesterday,
                                // tomorrow, weekly and monthly items.
                                predictionData = loadPredictions2(categories[0]);
                                showSookshmaPrediction(sookshmaPosition, predictionData);
                            } catch (Exception ignored) {
                            }
                            break;
                        case 1: {
                            int position = sunSignPosition;
                            // A failed read leaves the case before isReward2Loaded is cleared; the
                            // flag reset and reload after the switch still run.
                            try {
                                predictionData = loadPredictions2(categories[1]);
                            } catch (Exception e) {
                                break;
                            }
                            try {
                                JSONArray jsonArray = new JSONArray(predictionData);
                                JSONObject sunSignToday = jsonArray.getJSONObject(0);
                                JSONObject sunSignYesterday = jsonArray.getJSONObject(1);
                                JSONObject sunSignTomorrow = jsonArray.getJSONObject(2);
                                JSONObject sunSignWeekly = jsonArray.getJSONObject(3);
                                JSONObject sunSignMonthly = jsonArray.getJSONObject(4);

                                // Any of the five elements with an error key shows no data in the
                                // data layout and hides both controls.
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
                                    if (position == 0) {
                                        predictionObject = sunSignToday.getJSONObject("Prediction");
                                        isPurchased = sunSignToday.getBoolean("isPurchased");
                                        String str = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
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

                                    // The loaded flag reflects whether the chosen item has
                                    // prediction text, recorded before the lock check.
                                    if (predictionObject.getString("Prediction").length() > 0) {
                                        loadedSections.put("sunsign", true);
                                    } else {
                                        loadedSections.put("sunsign", false);
                                    }

                                    String formattedPredictionDate = "";
                                    if (!predictionDate.isEmpty()) {
                                        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                                        Date dateObj = dbDateFormat.parse(predictionDate);
                                        SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                                        formattedPredictionDate = displayDateFormat.format(dateObj);
                                    }

                                    // With isAllUnlocked true while the reward is applied, every
                                    // position passes this check.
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

                                    try {
                                        sunSignPredictionText.setText(Html.fromHtml(predictionObject.getString("Prediction"), Html.FROM_HTML_MODE_COMPACT));
                                        highlightKeywords(sunSignPredictionText);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    sunSignImage.setBackgroundResource(presenter.getZodiacImage(predictionObject.getString("Value")));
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
                                    new ProductEntry("Sunsign", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                                    if (isPurchased) {
                                        hideButtons(sunSignUnlockButton, sunSignSecondaryButton);
                                    } else {
                                        sunSignUnlockButton.setVisibility(View.VISIBLE);
                                    }

                                    // The purchased date label in the activity's tree is set only
                                    // for purchased items, and position 0 writes an empty label.
                                    if (isPurchased) {
                                        ((TextView) getActivity().findViewById(R.id.sunpreddate)).setText(formattedPredictionDate);
                                    }
                                }

                            } catch (Exception e) {
                                // If showing the error state itself fails, the case is left before
                                // the loaded flag is cleared.
                                try {
                                    showTextAndHideLayout(getResources().getString(R.string.no_data), sunSignErrorText, sunSignDataLayout, sunSignErrorIcon);
                                    hideButtons(sunSignUnlockButton, sunSignSecondaryButton);
                                } catch (Exception exception) {
                                    break;
                                }
                            }
                            isReward2Loaded = false;

                            break;
                        }
                        case 2: {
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
                                        String str = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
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
                                    new ProductEntry("Moonsign", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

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
                                        // Today's item is read two levels deep at once. The other
                                        // positions go through jsonObject first, and only they
                                        // record the numerology loaded flag.
                                        prediction = numerologyToday.getJSONObject("Prediction").getJSONObject("Prediction");
                                        isPurchased = numerologyToday.getBoolean("isPurchased");
                                        String str = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(org.threeten.bp.LocalDateTime.now());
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
                                        prediction = jsonObject.getJSONObject("Prediction");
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

                                    luckyNumberText.setText(prediction.getString("LuckyNumber"));
                                    LuckyColorModel luckyColorModel = getLuckyColorModel(prediction.getString("LuckyNumber"));
                                    luckyColor1Text.setText(luckyColorModel.getColorText1());
                                    luckyColor2Text.setText(luckyColorModel.getColorText2());
                                    if (luckyColorModel.getColorText3().equals("")) {
                                        luckyColor3Text.setVisibility(View.GONE);
                                    } else {
                                        luckyColor3Text.setText(luckyColorModel.getColorText3());
                                        luckyColor3Text.setVisibility(View.VISIBLE);
                                        luckyColor3Text.setBackground(getResources().getDrawable(luckyColorModel.getColor3()));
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
                                    new ProductEntry("Numerology", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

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
                                isReward5Loaded = false;
                            } catch (Exception e) {

                            }
                            break;
                        case 5: {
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
                                    JSONArray muhurthaArray = predictionObject.getJSONArray("Prediction");
                                    ArrayList<PanchangaModel> rowItems = new ArrayList<>();

                                    // muhurthaDate is declared outside the switch and is set only
                                    // for the dated positions 1 to 4.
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

                                    // A locked position hides the unlock button and shows only the
                                    // secondary one, then throws into the no-data catch.
                                    if (position == 0 || (position > 0 && isPurchased) || isAllUnlocked) {
                                        muhurthaList.setVisibility(View.VISIBLE);
                                        muhurthaLockLayout.setVisibility(View.GONE);
                                    } else {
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

                                    ArrayList<String> distinctMuhurthaTypes = new ArrayList<>();

                                    for (String item : muhurthaNames) {
                                        if (!distinctMuhurthaTypes.contains(item)) {
                                            distinctMuhurthaTypes.add(item);
                                        }
                                    }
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
                                    muhurthaItems = entryItems;
                                    MuhurthaAdapter adapter = new MuhurthaAdapter(activity, entryItems);
                                    adapter.notifyDataSetChanged();
                                    muhurthaList.setAdapter(adapter);

                                    new ProductEntry("Muhurtha", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                                    if (isPurchased) {
                                        hideButtons(muhurthaUnlockButton, muhurthaSecondaryButton);
                                    } else {
                                        muhurthaUnlockButton.setVisibility(View.VISIBLE);
                                    }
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

                                    // The panchanga values sit under Prediction.Prediction, held
                                    // here in muhurthaObject.
                                    JSONObject muhurthaObject = predictionObject.getJSONObject("Prediction");
                                    if (muhurthaObject.length() > 0) {
                                        loadedSections.put("panchanga", true);
                                    } else {
                                        loadedSections.put("panchanga", false);
                                    }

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

                                    // Same location fallback as showPanchangaPrediction: the
                                    // picked place, or else the default user's place of birth.
                                    if (CurrentLocation.Place.equals("")) {
                                        locationText.setText((StaticMethods.getDefaultUser(activity).getUserPob()));
                                        MoEngageEventTracker.setUserAttributeCurrentLocation(activity, StaticMethods.getDefaultUser(activity).getUserPob());
                                    } else {
                                        locationText.setText(CurrentLocation.Place);
                                    }
                                    panchangaContentLayout.setVisibility(View.VISIBLE);

                                    ArrayList<PanchangaModel> items = new ArrayList<>();
                                    items.clear();
                                    items.add(new PanchangaModel(context.getString(R.string.day), muhurthaObject.getString("Day"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.weekday), muhurthaObject.getString("DOW"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.month), muhurthaObject.getString("Month"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.year), muhurthaObject.getString("Year"), ""));
                                    items.add(new PanchangaModel(context.getString(R.string.star), muhurthaObject.getString("Star"), ""));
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

                                    raahuKaalStart = muhurthaObject.getString("RaahuKaalStart");
                                    raahuKaalEnd = muhurthaObject.getString("RaahuKaalEnd");
                                    abhijitStart = muhurthaObject.getString("AbhijitStart");
                                    abhijitEnd = muhurthaObject.getString("AbhijitEnd");

                                    // Live status lines only for position 0, as in
                                    // showPanchangaPrediction, but here the Raahu Kaal badge is
                                    // written through raahuKaalStatusText.
                                    if (position == 0) {
                                        Calendar mcurrentTime = Calendar.getInstance();
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                        String currentTime = simpleDateFormat.format(mcurrentTime.getTime());
                                        Date srcStartTime = simpleDateFormat.parse(raahuKaalStart);
                                        Date srcEndTime = simpleDateFormat.parse(raahuKaalEnd);
                                        Date srcStartTimeAbhijit = simpleDateFormat.parse(abhijitStart);
                                        Date srcEndTimeAbhijit = simpleDateFormat.parse(abhijitEnd);
                                        Date lastTime = simpleDateFormat.parse(currentTime);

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

                                    new ProductEntry("Panchanga", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);

                                    if (isPurchased) {
                                        hideButtons(panchangaUnlockButton, panchangaSecondaryButton);
                                    } else {
                                        panchangaUnlockButton.setVisibility(View.VISIBLE);
                                    }

                                }
                            } catch (Exception e) {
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
                    // Cleared after every case, so later redraws obey the purchase checks again.
                    isAllUnlocked = false;
                    // The slot is reloaded for the same button, so each reward needs a freshly
                    // loaded ad.
                    loadRewardedAds(view);
                }
            });
        }
    }

    /**
     * Shows the shared loading dialog, creating it on first use from the given activity. Both
     * steps need isAttached, so a page that is not visible never opens it. Back cancels it but
     * outside touches do not, and any exception, such as one from a finished activity, is
     * swallowed.
     */
    public final void showLoadingDialog(AppCompatActivity activity) {
        try {
            if (isAttached) {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(activity);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage(activity.getString(R.string.please_wait));
                }
            }
            if (isAttached) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Offers the rating sheet when the stored rating flag is still the string false and the open
     * count hits the remote-config schedule: exactly the first interval, or any later multiple of
     * the progressive interval. With intervals 5 and 3 it shows at counts 5, 6, 9, 12 and so on.
     * Non-numeric intervals throw NumberFormatException out to the catch in onResume, which then
     * skips the view refresh that follows.
     */
    public final void checkAppRating() throws Exception {
        SharedPreferences sPLatest = context.getSharedPreferences("sharedPreferenceHoroscope", Context.MODE_PRIVATE);
        String rating = sPLatest.getString("rating", "false");
        if (Objects.equals(rating, "false")) {
            int appOpenCount = SharedPreferenceMethods.getIntFromSharedPreference(context, "app_open_count");
            int first_interval = Integer.parseInt(StaticMethods.getAppRemoteConfig().getString("ask_rating_interval"));
            int progressive_interval = Integer.parseInt(StaticMethods.getAppRemoteConfig().getString("ask_rating_progressive_interval"));

            if (appOpenCount == first_interval || (appOpenCount > first_interval && (appOpenCount % progressive_interval) == 0)) {
                Context context2 = context;
                BottomSheetDialog mBottomSheetDialog2 = new BottomSheetDialog(context2);
                mBottomSheetDialog2.setContentView(R.layout.rating_playstore);
                TextView caption = mBottomSheetDialog2.findViewById(R.id.caption);
                TextView header = mBottomSheetDialog2.findViewById(R.id.header);
                AppCompatButton maybe_later_btn = mBottomSheetDialog2.findViewById(R.id.may_be_later_btn);
                AppCompatButton ok_btn = mBottomSheetDialog2.findViewById(R.id.ok_btn);
                header.setVisibility(View.GONE);
                caption.setText(R.string.ask_for_rating);
                maybe_later_btn.setText(R.string.str_later);

                maybe_later_btn.setOnClickListener(new RatingLaterClickListener(mBottomSheetDialog2));

                ok_btn.setOnClickListener(new RatingOkClickListener(this, mBottomSheetDialog2));
                mBottomSheetDialog2.setCancelable(false);
                mBottomSheetDialog2.setCanceledOnTouchOutside(false);
                mBottomSheetDialog2.show();

                // The stored open count is raised by one only on the path where the sheet was
                // shown.
                SharedPreferenceMethods.setIntToSharedPreference(context, "app_open_count", appOpenCount + 1);

            }
        }
    }

    /**
     * Wires the purchase, subscription and next-prediction buttons. It runs on every onResume
     * after refreshViews, so each call replaces the previous listeners rather than adding more.
     */
    public final void setButtonListeners() {
        unlockButton.setOnClickListener(new UnlockClickListener(this));

        subscribeButton.setOnClickListener(new SubscribeClickListener(this, 1));

        renewButton.setOnClickListener(new RenewClickListener(this));

        numerologyUnlockButton.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.SupportClickListener(this, 1));

        // The other cards' Next prediction buttons switch their card as its next tab does.
        sookshmaNextButton.setOnClickListener(new DateClickListener(this));
        // The sun-sign and muhurtha next buttons draw the next day exactly as their next tabs do,
        // through switchTab.
        sunSignNextButton.setOnClickListener(v -> switchTab(1, 1, sunSignLayout, monthText, currentSunSignText));
        moonSignNextButton.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.PredictionClickListener(this, 2));
        dietyNextButton.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.ProfileClickListener(this, 1));
        muhurthaNextButton.setOnClickListener(v -> switchTab(5, 1, muhurthaLayout, dateText, muhurthaTodayText));

        horoscopeCompatibilityButton.setOnClickListener(v -> startActivity(new Intent(context, CompatabilityProfileSelection.class)));

        panchangaUnlockButton.setOnClickListener(new PanchangaUnlockClickListener(this));

        upgradeButton.setOnClickListener(new UpgradeClickListener(this, 1));

        offerButton.setOnClickListener(new OfferClickListener(this));

        buttonSubscribe2.setOnClickListener(new SubscriptionClickListener(this, 1));

        buttonSection5.setOnClickListener(new ReportClickListener(this));

        buttonSection1.setOnClickListener(new CategoryClickListener(this, 1));

        buttonSection6.setOnClickListener(new PurchaseActionClickListener(this, 1));

        buttonSubscribe1.setOnClickListener(new PanchangaPurchaseClickListener(this));

        buttonSection7.setOnClickListener(new SookshmaPurchaseClickListener(this));

        actionButton2.setOnClickListener(new MantraSubscriptionClickListener(this));

        buttonSection4.setOnClickListener(new DetailsClickListener(this));
    }

    /**
     * Starts a prediction download only when the stored API call date differs from the start date
     * that ApiDataProcess gives. The pending flag and loading dialog cover the download.
     */
    public final void fetchPredictionData() {
        if (!CurrentSelectedStaticVariables.apiCallDate.equals(ApiDataProcess.getStartDate())) {
            isDialogPending = true;
            if (isAttached) {
                showLoadingDialog(activity);
            }
            new ApiDataProcess(new ApiDataProcess.DataProcessListener() {
                @Override
                public void onDataProcessed() {
                    // The callback clears the pending flag, then dismisses and nulls the shared
                    // dialog, so a later call builds a new one.
                    isDialogPending = false;
                    if (isAttached) {
                        dismissLoadingDialog();
                        loadingDialog = null;
                    }
                }
            }, activity, null).checkPredictionData(activity, null);
        }
    }

    /**
     * Toasts the place-picker error: 5 for no result, 6 for an API failure, and anything else as
     * cancelled.
     */
    public final void showPlaceError(int placeErrorCode) {
        if (placeErrorCode == 5) {
            Toast.makeText(context,
                    getResources().getString(R.string.place_result_error),
                    Toast.LENGTH_SHORT).show();
        } else if (placeErrorCode == 6) {
            Toast.makeText(context,
                    getResources().getString(R.string.place_api_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context,
                    getResources().getString(R.string.place_cancelled),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the product-details progress window opened by showProgressWindow; a failure while
     * dismissing is printed.
     */
    @Override
    public final void dismissProgressWindow(Context context) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the finished text through the system share chooser and closes the loading dialog that
     * sharePrediction opened.
     */
    public final void sharePrediction(String summary) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, summary);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, null));
        dismissLoadingDialog();
    }

    /**
     * Checks that the next day's or the next period's data is stored before starting a purchase of
     * category, which doubles as the sku. Sookshma needs a stored period after the current one,
     * and a one-time product needs the next day's row for that category. Anything else is bought
     * straight away, and missing data shows the no-data error on the launcher's root layout.
     */
    public final void handlePredictionClick(String category) throws Exception {
        firebaseTracker.track(activity, FirebaseTracker.MCA_PURCHASE_ATTEMPT,
                new String[]{firebaseTracker.getInstallSource(activity), "scr_predictions", category});

        boolean isDataPresent = false;
        if (category.equals("sookshma_predictions")) {
            SQLiteOpenHelper helper = database;
            String currentDate = apiDataProcess.getCurrentDate();
            // Find the end of the sookshma period that contains the current date
            Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM userSookshmaPrana", null);
            String sookshmaEndDate = "";
            // Columns 2 and 3 are a row's start and end and column 4 its JSON; the current date
            // must lie inside, edges included.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    try {
                        Date startDate = format.parse(cursor.getString(2));
                        Date endDate = format.parse(cursor.getString(3));
                        Date current = format.parse(currentDate);
                        if (!startDate.after(current) && !endDate.before(current)) {
                            sookshmaEndDate = new JSONObject(cursor.getString(4)).getString("End");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            // Check that a period following the current one is stored
            Cursor nextCursor = helper.getReadableDatabase().rawQuery("SELECT * FROM userSookshmaPrana", null);
            // A second pass finds the row containing that end and sets isDataPresent when a row
            // after it can be reached. If no current period was found, parsing the empty end fails
            // on every row and the purchase is refused.
            if (nextCursor != null && nextCursor.getCount() > 0) {
                if (nextCursor.moveToFirst()) {
                    do {
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        try {
                            Date startDate = format.parse(nextCursor.getString(2));
                            Date endDate = format.parse(nextCursor.getString(3));
                            Date periodEnd = format.parse(sookshmaEndDate);
                            if (!startDate.after(periodEnd) && !endDate.before(periodEnd)) {
                                isDataPresent = nextCursor.moveToPosition(nextCursor.getPosition() + 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (nextCursor.moveToNext());
                }
                if (!nextCursor.isClosed()) {
                    nextCursor.close();
                }
                if (isDataPresent) {
                    purchaseProduct(category);
                    return;
                }
            }
            StaticMethods.noDataError(context, LauncherActivity.Companion.getInstance().rootLayout);
        } else if (StaticMethods.getInappProducts(activity).contains(category)) {
            SQLiteOpenHelper helper = database;
            // The day after the start date, as the yyyyMMdd string stored in the table's date
            // column.
            String tomorrowDate = apiDataProcess.getDate(1, dateFormat.parse(ApiDataProcess.getStartDate()));
            Cursor cursor = helper.getReadableDatabase()
                    .rawQuery("SELECT * FROM userDailyHoroscope WHERE date = " + tomorrowDate + " AND category = ?",
                            new String[]{category});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                isDataPresent = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (isDataPresent) {
                purchaseProduct(category);
            } else {
                StaticMethods.noDataError(context, LauncherActivity.Companion.getInstance().rootLayout);
            }
        } else {
            // Categories that are neither sookshma nor one-time products skip the stored-data
            // check.
            purchaseProduct(category);
        }
    }

    /**
     * Installs the listeners on the card tabs, summary texts, gender switch and location line. It
     * runs on every onResume, so each listener set here replaces the one before.
     */
    public final void setupViews(View rootView) {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh redraws every card only when online, and the spinner stops
                // either way.
                if (StaticMethods.isNetworkAvailable(context)) {
                    try {
                        loadPredictions("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                swipeRefresh.setRefreshing(false);
            }
        });


        getResources().getStringArray(R.array.zodiac_array);

        // The default user's gender picks which half of the love-match switch starts highlighted;
        // any value other than Male highlights the female half.
        if (StaticMethods.getDefaultUser(context).getUserGender().equals("Male")) {
            maleOption.setBackground(getResources().getDrawable(R.drawable.bg_pink_left_curved));
            femaleOption.setBackground(getResources().getDrawable(R.drawable.linrightcurvedpurple));
            genderText.setText(R.string.her_sunsign_is);
        } else {
            femaleOption.setBackground(getResources().getDrawable(R.drawable.bg_pink_right_curved));
            maleOption.setBackground(getResources().getDrawable(R.drawable.linleftcurvedpurple));
            genderText.setText(R.string.his_sunsign_is);
        }

        maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a gender resets both sign spinners to their first entry.
                gender = "Male";
                maleOption.setBackgroundResource(R.drawable.bg_pink_left_curved);
                femaleOption.setBackgroundResource(R.drawable.linrightcurvedpurple);
                genderText.setText(R.string.her_sunsign_is);
                try {
                    boySpinner.setSelection(0);
                    dateSpinner.setSelection(0);
                } catch (Exception ignored) {
                }
            }
        });

        femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = "Female";
                maleOption.setBackgroundResource(R.drawable.linleftcurvedpurple);
                femaleOption.setBackgroundResource(R.drawable.linleftcurvedpink);
                genderText.setText(R.string.his_sunsign_is);
                try {
                    boySpinner.setSelection(0);
                    dateSpinner.setSelection(0);
                } catch (Exception ignored) {
                }
            }
        });

        currentMoonSignText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.ActionClickListener(this, 1));

        moonSignLabel.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener(this, 2));

        optionsLayout.setOnClickListener(new MixedClickListener(this, 2));

        sunSignLabel.setOnClickListener(new SettingsClickListener(this, 1));

        birthTimeText.setOnClickListener(new AccountDeletionClickListener(this, 1));

        abhijitSummaryLayout.setOnClickListener(new SwitchClickListener(this, 1));

        Abhijit_text.setOnClickListener(new MultiActionClickListener2(this, 2));

        abhijitStatusText.setOnClickListener(new AbhijitClickListener(this, 1));

        buttonSection3.setOnClickListener(new LoveMatchClickListener(this, rootView));

        buttonSection2.setOnClickListener(new BuyClickListener(this));

        helpIcon.setOnClickListener(new PredictionActionClickListener(this, 1));

        AppConstants appConstants = AppConstants.INSTANCE;

        effectsText.setOnClickListener(new EffectsClickListener(this));

        currentSunSignText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.MultiClickListener(this, 1));

        moonSignNameText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.MoonSignClickListener(this, 1));

        headerText.setOnClickListener(new HeaderClickListener(this, 0));

        luckyNumberText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.LuckyNumberClickListener(this, 1));

        descriptionView.setOnClickListener(new PredictionClickListener(this, 2));

        luckyColor3Text.setOnClickListener(new LuckyColorClickListener(this));

        luckyDirectionText.setOnClickListener(new com.alvorio.dailyhoroscope.view.prediction.activity.SupportClickListener(this, 1));

        muhurthaTodayText.setOnClickListener(new MuhurthaClickListener(this));

        maintextView.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.ProfileClickListener(this, 1));

        Abhijit_text1.setOnClickListener(new PredictionTabClickListener(this, 1));

        dateView.setOnClickListener(new DateClickListener(this));

        dateText1.setOnClickListener(new NavigationClickListener(this, 1));

        monthText2.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityNavClickListener(this, 2));

        // The tabs that no listener class shows: sookshma's current period, tomorrow's sun sign,
        // today's numerology and deity, tomorrow's muhurthas.
        currentSookshmaText.setOnClickListener(v -> switchTab(0, 0, sookshmaLayout, currentSookshmaText, dateView));
        monthText.setOnClickListener(v -> switchTab(1, 1, sunSignLayout, monthText, currentSunSignText));
        helpText.setOnClickListener(v -> switchTab(3, 0, numerologyLayout, helpText, effectsText));
        dietyTodayText.setOnClickListener(v -> switchTab(4, 0, mantraLayout, dietyTodayText, dailyDateText));
        dateText.setOnClickListener(v -> switchTab(5, 1, muhurthaLayout, dateText, muhurthaTodayText));

        annualYearTodayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location line is disabled while the place picker is open; onActivityResult
                // re-enables it through locationText, which is bound to the same view.
                if (StaticMethods.isNetworkAvailable(context)) {
                    annualYearTodayText.setEnabled(false);
                    Intent intent = new Intent(context, SolarPlacesActivity.class);
                    intent.putExtra("navFrom", "CurrentCity");
                    startActivityForResult(intent, 101);
                } else {
                    StaticMethods.retry(context, v);
                }
            }
        });

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrders();
            }
        });

        footerLayout.setOnClickListener(new ContainerClickListener(this));

        footerText.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.activity.DialogNavClickListener(this, 2));
    }

    /**
     * A card's tab as the tab listeners switch it: the card of categories[category] redrawn for the
     * day (0 today or the current period, 1 the next), scrolled to, and the tab marked selected
     * over its partner.
     */
    public final void switchTab(int category, int day, View card, TextView tab, TextView partner) {
        try {
            String response = loadPredictions2(categories[category]);
            // Any category other than 0, 1, 3 or 4 is drawn as muhurtha; the listeners pass only 5
            // for that case.
            if (category == 0) {
                showPredictions(day, response);
            } else if (category == 1) {
                showSunsignPrediction(day, response);
            } else if (category == 3) {
                showNumerologyPrediction(day, response);
            } else if (category == 4) {
                showPredictionResponse(day, response);
            } else {
                showMuhurthaList(day, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scrolling and tab styling still run when the data read fails.
        scrollToView(card);
        // Animates the weights from the partner tab to the chosen tab before colouring them as
        // selected and unselected.
        StaticMethods.viewWeightAnimationHelper(partner, tab);
        tab.setBackgroundColor(ContextCompat.getColor(context, R.color.applegreen));
        tab.setTextColor(ContextCompat.getColor(context, R.color.white));
        tab.setSelected(true);
        partner.setBackgroundColor(ContextCompat.getColor(context, R.color.btnprediction));
        partner.setTextColor(ContextCompat.getColor(context, R.color.applegreen));
        partner.setSelected(false);
    }

    /**
     * Opens the progress window, then asks the presenter for the product's features.
     */
    @Override
    public final void getProductDetails(String product) {
        showProgressWindow(context);
        presenter.getProductFeatures(product);
    }

    /**
     * Shows the price dialog for a product from the price API's pricing JSON. Every amount must be
     * an integer string: payable = basePrice - (defaultDiscount + appDiscount + couponDiscount),
     * for example 299 - (50 + 20 + 0) = 229. A missing field is a JSONException and no dialog is
     * shown; a non-integer amount throws NumberFormatException, which this method does not catch.
     */
    public final void purchaseSku(String skuDetails, String product) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_purchase);
            TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
            TextView basePriceView = dialog.findViewById(R.id.txtreportprice);
            TextView defaultDiscountView = dialog.findViewById(R.id.txtpromotional);
            TextView appDiscountView = dialog.findViewById(R.id.txtdiscount);
            TextView totalPriceView = dialog.findViewById(R.id.txtpayable);
            TextView couponView = dialog.findViewById(R.id.coupondiscount);
            LinearLayout couponLayout = dialog.findViewById(R.id.couponlayout);

            JSONObject productObject = new JSONObject(skuDetails);
            Set<String> inappProducts = StaticMethods.getInappProducts(context);
            String skuDescription = StaticMethods.getSkuProducts(context, product);
            String buyNow = context.getString(R.string.buy) + skuDescription;
            String buytomorrow = context.getString(R.string.buy_tomorrow) + "" + skuDescription;

            // One-time mantra, panchanga and numerology purchases get the buy-tomorrow title;
            // every other product gets the buy-now title.
            if (inappProducts.contains(product)) {
                if (product.equals("mantra") || (product.equals("panchanga") || product.equals("numerology"))) {
                    dialogTitle.setText(buytomorrow);
                } else {
                    dialogTitle.setText(buyNow);
                }
            } else {
                dialogTitle.setText(buyNow);
            }

            String defaultDiscount = "-" + productObject.getString("defaultDiscount");
            String appDiscount = "-" + productObject.getString("appDiscount");
            basePriceView.setText(productObject.getString("basePrice"));
            defaultDiscountView.setText(defaultDiscount);
            appDiscountView.setText(appDiscount);

            // The coupon row hides only when couponDiscount is present and exactly 0; a missing
            // key throws on the other path.
            if (productObject.has("couponDiscount") && productObject.getString("couponDiscount").equals("0")) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                couponView.setText("-" + productObject.getString("couponDiscount"));
            }

            int amount = Integer.parseInt(productObject.getString("basePrice")) - (Integer.parseInt(productObject.getString("defaultDiscount")) +
                    Integer.parseInt(productObject.getString("appDiscount")) + Integer.parseInt(productObject.getString("couponDiscount")));

            totalPriceView.setText(String.valueOf(amount));
            Button confirmButton = dialog.findViewById(R.id.btnpayment);
            confirmButton.setOnClickListener(new PaymentClickListener(this, product, amount, dialog));

            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests all seven rewarded ads before inflating, so they can load while the view is built;
     * an inflation failure returns no view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            loadRewardedAds(null);
            return inflater.inflate(R.layout.homefrag, container, false);
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handles only request code 9001 (Google sign-in for linking the anonymous account), 101
     * (place picker) and 11 (place autocomplete). Any other code is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The analytics instance needs the static activity, which onAttach has already set.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A successful sign-in logs the conversion and links the anonymous account; a failed
            // one closes the link dialog and logs the failure.
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                Bundle googleBundle = new Bundle();
                googleBundle.putString("item_name", "Anonymous converted to Google Account");
                firebaseAnalytics.logEvent("anonymous_to_google_converted", googleBundle);

                // Makes sure the shared link dialog exists before checking whether it is showing.
                if (StaticMethods.progressDialogGoogleLink == null) {
                    StaticMethods.showProgressDialogGoogleLink(activity);
                }
                // A separate wait dialog is shown only when the shared one is not visible. It
                // closes with back but not with an outside touch, and becomes the shared dialog
                // that the linking call dismisses.
                if (!StaticMethods.progressDialogGoogleLink.isShowing()) {
                    ProgressDialog waitDialog = ProgressDialog.show(context, null, context.getResources().getString(R.string.please_wait), false, true);
                    waitDialog.setCancelable(true);
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.show();
                    StaticMethods.progressDialogGoogleLink = waitDialog;
                }
                // linkWithCredentials receives the shared dialog so that it can be dismissed when
                // linking finishes.
                anonymousLogin.linkWithCredentials(acct, activity, userId, userName, languageCode, StaticMethods.progressDialogGoogleLink);
            } else {
                Dialog progressDialogGoogleLink = StaticMethods.progressDialogGoogleLink;
                if (progressDialogGoogleLink != null && progressDialogGoogleLink.isShowing()) {
                    StaticMethods.progressDialogGoogleLink.dismiss();
                }
                Bundle sentfromHome = new Bundle();
                sentfromHome.putString("item_name", "link with google failed");
                firebaseAnalytics.logEvent("anonymous_login_linking_failed", sentfromHome);
            }
        } else if (requestCode == 101 || requestCode == 11) {
            // The autocomplete overlay (request 11) answers RESULT_OK with a Place; it takes the
            // same steps as the picker's code 4.
            if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                data.putExtra("ADDRESS", place.getAddress());
                data.putExtra("LAT_LNG", place.getLatLng().latitude + "," + place.getLatLng().longitude);
                resultCode = 4;
            }
            if (resultCode == 0) { //User cancelled the operation
                showPlaceError(0);
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "User cancelled error");
            } else if (resultCode == 5) { //place not found
                showPlaceError(5);
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Place not found error");
            } else if (resultCode == 7) { //internet error
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current Location", "Internet error");
                // Reopens the place autocomplete overlay. Its result returns with request code 11.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields)
                        .build(context);
                startActivityForResult(intent, 11);
            } else if (resultCode == 6) {//failed API Error
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Failed API error");
                showPlaceError(6);
            } else if (resultCode == 4) {
                MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Success");
                if (data != null) {
                    showLoadingDialog(activity);
                    String address = data.getStringExtra("ADDRESS");
                    if (!address.equals("")) {
                        String latitude = data.getStringExtra("LAT_LNG");
                        CurrentLocation.Place = address;
                        if (StaticMethods.isNetworkAvailable(context)) {
                            if (latitude != null && !latitude.isEmpty() && !address.isEmpty()) {
                                // LAT_LNG is latitude,longitude text; a value without a comma
                                // throws out of this result handler.
                                String[] latLongs = latitude.split(",");
                                double doubleLatitude = Double.parseDouble(latLongs[0]);
                                double doubleLongitude = Double.parseDouble(latLongs[1]);

                                // The pick is kept both in this fragment and in the shared static
                                // selection.
                                CurrentSelectedStaticVariables.selectedLatLong = currentLatLng = new LatLng(doubleLatitude, doubleLongitude);

                                // Addresses ending in India skip the time-zone request and use a
                                // fixed time-zone JSON, applied in the background by
                                // FetchPanchangaTask.
                                if (address.endsWith("India")) {
                                    LatLng latLngPlace = currentLatLng;
                                    try {
                                        new FetchPanchangaTask("{" +
                                                " \"dstOffset\" : 0," +
                                                " \"rawOffset\" : 19800," +
                                                " \"status\" : \"OK\"," +
                                                " \"timeZoneId\" : \"Asia/Calcutta\"," +
                                                " \"timeZoneName\" : \"India Standard Time\"," +
                                                " \"timezone\":\"05.30E\"" +
                                                "}", latLngPlace).execute(new String[0]);
                                    } catch (Exception e) {
                                        CurrentLocation.clearCurrentLocation();
                                        dismissLoadingDialog();
                                        e.printStackTrace();
                                    }
                                } else {
                                    LatLng latLngPlace = currentLatLng;
                                    UserVarients userVariants = StaticMethods.getDefaultUser(activity);
                                    // The time-zone query's timestamp is the default user's birth
                                    // date and time, converted from milliseconds to seconds.
                                    long millis = AddtoCartListener.getMilliFromDate(userVariants.getUserDob(), userVariants.getUserTob());

                                    String docRefId = "https://api.timezone-service.example/placesapi/timezoneapi.php?" + "location=" + latLngPlace.latitude + "," + latLngPlace.longitude + "&" + "timestamp=" + (millis / 1000) + "&" + "key=" + "" + "&platform=" + "android";

                                    // TimezoneResponseListener receives the response for these
                                    // coordinates.
                                    VolleyClientHelper volleyClient = new VolleyClientHelper(new TimezoneResponseListener(this, latLngPlace));
                                    volleyClient.getData(context, docRefId, new HashMap<>());
                                }
                            }
                        } else {
                            // Offline: the half-set location is cleared, the dialog closed and a
                            // retry prompt shown on the location line.
                            CurrentLocation.clearCurrentLocation();
                            dismissLoadingDialog();
                            StaticMethods.retry(context, locationText);
                        }
                        MoEngageEventTracker.setUserAttributeCurrentLocation(activity, CurrentLocation.Place);
                    } else {
                        showPlaceError(5);
                        MoEngageEventTracker.setFieldViewActionsForReg(context, "Your Today", "Current location", "Place not ");
                    }
                }
            }
            // Re-enables the location line after any place result, undoing the disable made when
            // the picker opened.
            locationText.setEnabled(true);
        }
    }

    /**
     * Stores the context and, when it is an AppCompatActivity, the static activity, then makes
     * this the static instance. A later attach of another instance replaces both statics.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        instance = this;
    }

    /**
     * Builds the screen: finds the view pager in the activity, creates the data and login helpers,
     * records the reward date, binds views and draws the cards in initViews, then acts on the
     * deep-link page type. An initViews failure is printed and the deep-link step still runs.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        viewPager = getActivity().findViewById(R.id.viewPager);
        apiDataProcess = new ApiDataProcess(timer);
        anonymousLogin = new HandleAnonymousLogin();
        SharedPreferenceMethods.setToSharedPreference(activity, "reward_updated_date", StaticMethods.getCurrentPurchaseDate());
        try {
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The launcher's extras carry the notification's category_id.
        final Bundle bundle = getActivity() != null && getActivity().getIntent().getExtras() != null
                ? getActivity().getIntent().getExtras() : new Bundle();

        String categoryId = bundle.containsKey("category_id") ? bundle.getString("category_id") : "";

        // The branches form one chain: pageType 0 with data shares, 1 with data starts a purchase,
        // then category_id 31 opens a subscription, then 4 scrolls and 2 buys. A type whose data
        // is empty falls through to the later checks.
        if (pageType.equals("0") && (!pageData.equals(""))) {
            String sharetext = extractSharableContent(pageData);
            if (!extractSharableContent(pageData).equals("")) {
                sharePrediction(sharetext);
            }
        } else if (pageType.equals("1") && !pageData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(pageData);
                if (jsonObject.has("sku")) {
                    // Step 1 makes handlePredictionClick fetch the price instead of jumping
                    // straight to the subscription list.
                    currentStep = 1;
                    handlePredictionClick(jsonObject.getString("sku"));
                }
            } catch (Exception ignored) {
            }
        } else if (categoryId.equals("31")) {
            try {
                String sku_updates = "dailypredictions_1month";
                // pageType 6 picks the six-month sku, 12 the yearly one, and anything else the
                // one-month sku.
                if (Objects.equals(pageType, "6")) {
                    sku_updates = "dailypredictions_6month";
                } else if (Objects.equals(pageType, "12")) {
                    sku_updates = "dailypredictions_1year";
                }
                Intent intent = new Intent(activity, SubscriptionList.class).putExtra("sku", sku_updates);
                context.startActivity(intent);

            } catch (Exception ignored) {
            }
        } else if (pageType.equals("4") && (!pageData.equals(""))) {
            try {
                // Positions 1 to 7 pick a card; any other position leaves the sookshma card as the
                // target.
                View scrollTarget = sookshmaSectionView;
                JSONObject jsonObject = new JSONObject(pageData);
                if (jsonObject.has("position")) {
                    switch (Integer.parseInt(jsonObject.getString("position"))) {
                        case 1:
                            scrollTarget = sookshmaSectionView;
                            break;
                        case 2:
                            scrollTarget = sunSignSectionView;
                            break;
                        case 3:
                            scrollTarget = moonSignSectionView;
                            break;
                        case 4:
                            scrollTarget = numerologySectionView;
                            break;
                        case 5:
                            scrollTarget = mantraSectionView;
                            break;
                        case 6:
                            scrollTarget = muhurthaSectionView;
                            break;
                        case 7:
                            scrollTarget = panchangaSectionView;
                            break;
                    }
                    scrollToView(scrollTarget);
                }
            } catch (Exception ignored) {
            }
        } else if (pageType.equals("2") && (!pageData.equals(""))) {
            try {
                JSONObject jsonObject = new JSONObject(pageData);
                if (jsonObject.has("sku") && jsonObject.has("price")) {
                    // The price is stored before buyProduct runs, so the purchase uses the price
                    // from the link.
                    StaticMethods.setProductPrice(jsonObject.getString("sku"), jsonObject.getString("price"));
                    buyProduct(jsonObject.getString("sku"), jsonObject.getString("price"));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Date keys for one lookup: sookshma needs only the current date-time, while daily categories
     * need the start date and the next day, both in yyyyMMdd.
     */
    public final String[] getRequestDates(String sectionType) throws ParseException {
        if (sectionType.equals("sookshma_predictions")) {
            return new String[]{apiDataProcess.getCurrentDate()};
        }
        String requestDate1 = ApiDataProcess.getStartDate();
        String requestDate2 = apiDataProcess.getDate(1, dateFormat.parse(ApiDataProcess.getStartDate()));
        return new String[]{requestDate1, requestDate2};
    }

    /**
     * Maps a deity name or a numeric id 1 to 7 to its drawable. Every check runs, so when the text
     * is part of more than one deity string the last match wins. No match returns 0, and
     * getDrawable(0) then throws into the caller's no-data catch.
     */
    public final int getDeityIcon(String deityId) {
        int iconId = 0;
        if (getResources().getString(R.string.lord_surya).contains(deityId) || deityId.equals("1")) {
            iconId = R.drawable.godsurya;
        }
        if (getResources().getString(R.string.lord_shiva).contains(deityId) || deityId.equals("2")) {
            iconId = R.drawable.godshiva;
        }
        if (getResources().getString(R.string.lord_hanuman).contains(deityId) || deityId.equals("3")) {
            iconId = R.drawable.godhanuman;
        }
        if (getResources().getString(R.string.lord_krishna).contains(deityId) || deityId.equals("4")) {
            iconId = R.drawable.godkrishna;
        }
        // Id 7 maps to Ayyappa before 5 and 6 are tested, so the checks are not in id order.
        if (getResources().getString(R.string.lord_ayyappa).contains(deityId) || deityId.equals("7")) {
            iconId = R.drawable.godayyappa;
        }
        if (getResources().getString(R.string.lord_vishnu).contains(deityId) || deityId.equals("5")) {
            iconId = R.drawable.godvishnu;
        }
        if (getResources().getString(R.string.goddess_mahalakshmi).contains(deityId) || deityId.equals("6")) {
            iconId = R.drawable.godlaxmi;
        }
        return iconId;
    }

    /**
     * Fetches and draws cards for a section key. The empty key draws every category, crj only the
     * dasa summary, sookshma_predictions the sookshma card, sun_sign_prediction both sign cards,
     * and predictions positions 3 to 6. An error is signalled by an error key in element 0 of a
     * response.
     */
    public final void loadPredictions(String sectionType) throws Exception {
        String jsonResponse;
        switch (sectionType) {
            case "": {
                // The first category whose response starts with an error stops the loop and puts
                // the seven cards into no-data, including those already drawn. An error at
                // position 3, after positions 0 to 2 were drawn, leaves all seven cards showing no
                // data.
                for (int i = 0; i < categories.length; i++) {
                    jsonResponse = fetchPrediction(categories[i]);
                    if (new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                        hideButtons(sookshmaUnlockButton, sookshmaViewButton);
                        hideButtons(moonSignUnlockButton, moonSignViewButton);
                        hideButtons(sunSignUnlockButton, sunSignViewButton);
                        hideButtons(panchangaUnlockButton, panchangaViewButton);
                        hideButtons(muhurthaUnlockButton, muhurthaViewButton);
                        hideButtons(numerologyUnlockButton, numerologyViewButton);
                        hideButtons(dailyUnlockButton, dailyViewButton);

                        showTextAndHideLayout(getResources().getString(R.string.no_data), sookshmaText, sookshmaLayout, sookshmaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), muhurthaText, muhurthaLayout, muhurthaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), moonSignText, moonSignLayout, moonSignIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), sunSignText, sunSignLayout, sunSignIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), dailyText, dailyLayout, dailyIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyText, numerologyLayout, numerologyIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaText, panchangaLayout, panchangaIcon);
                        break;
                    }
                    dispatchPrediction(i, jsonResponse);
                }
                break;
            }
            case "crj": {
                jsonResponse = fetchPrediction(categories[7]);

                // Only a response without an error reaches the dasa summary; otherwise the summary
                // row keeps its previous state.
                if (!new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                    dispatchPrediction(7, jsonResponse);
                }
                break;
            }
            case "sookshma_predictions": {
                jsonResponse = fetchPrediction(categories[0]);

                if (!new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                    dispatchPrediction(0, jsonResponse);
                } else {
                    hideButtons(sookshmaUnlockButton, sookshmaViewButton);
                    showTextAndHideLayout(getResources().getString(R.string.no_data), sookshmaText, sookshmaLayout, sookshmaIcon);
                }
                break;
            }
            case "sun_sign_prediction": {

                jsonResponse = fetchPrediction(categories[1]);

                if (!new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                    dispatchPrediction(1, jsonResponse);
                    // The moon-sign response is drawn without its own error check; its renderer
                    // shows no data if it has one.
                    jsonResponse = fetchPrediction(categories[2]);
                    dispatchPrediction(2, jsonResponse);
                } else {
                    hideButtons(moonSignUnlockButton, moonSignViewButton);
                    hideButtons(sunSignUnlockButton, sunSignViewButton);

                    showTextAndHideLayout(getResources().getString(R.string.no_data), moonSignText, moonSignLayout, moonSignIcon);
                    showTextAndHideLayout(getResources().getString(R.string.no_data), sunSignText, sunSignLayout, sunSignIcon);
                }
                break;
            }
            case "predictions":
                // Position 0 lies outside this loop, so the predictions key never redraws the
                // sookshma card.
                for (int i = 1; i < categories.length; i++) {
                    // indices 1, 2 and 7 are loaded by the sun sign and crj sections
                    if (i == 1 || i == 2 || i == 7) {
                        continue;
                    }
                    jsonResponse = fetchPrediction(categories[i]);
                    if (new JSONArray(jsonResponse).getJSONObject(0).has("error")) {
                        hideButtons(panchangaUnlockButton, panchangaViewButton);
                        hideButtons(muhurthaUnlockButton, muhurthaViewButton);
                        hideButtons(numerologyUnlockButton, numerologyViewButton);
                        hideButtons(dailyUnlockButton, dailyViewButton);

                        showTextAndHideLayout(getResources().getString(R.string.no_data), muhurthaText, muhurthaLayout, muhurthaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), dailyText, dailyLayout, dailyIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), panchangaText, panchangaLayout, panchangaIcon);
                        showTextAndHideLayout(getResources().getString(R.string.no_data), numerologyText, numerologyLayout, numerologyIcon);
                        break;
                    }
                    dispatchPrediction(i, jsonResponse);
                }
                break;
        }
    }

    /**
     * Stops dialogs from opening once the fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        isAttached = false;
    }

    /**
     * Logs the time measured by the timer as the screen view on every pause.
     */
    @Override
    public final void onPause() {
        super.onPause();
        MoEngageEventTracker.setScreenViewActions(context, "Your Today", timer.stopTime(), "Home Screen");
    }

    /**
     * Refreshes the status banner, panels and rating offer, rebinds views and listeners, and
     * reloads the cards when another screen asked for it. Everything sits in one try, so a failure
     * early in the list skips the rest, and isAttached is set to true at the end in every case.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            String purchaseStage = SharedPreferenceMethods.getFromSharedPreference(activity, "purchase_report_status");
            int purchaseCount = SharedPreferenceMethods.getIntFromSharedPreference(activity, "purchase_report_status_count");
            // Both stored values empty hides the banner without calling updatePurchaseStatus.
            if (purchaseStage.equals("") && purchaseCount <= 0) {
                overlayLayout.setVisibility(View.GONE);
            } else {
                updatePurchaseStatus(purchaseCount, purchaseStage);
            }
            if (SharedPreferenceMethods.getBoolean(activity, "profileSwitchyourToday")) {
                SharedPreferenceMethods.removeBoolean(activity, "profileSwitchyourToday");
            }

            updateContentVisibility();
            checkAppRating();
            refreshViews(rootView);
            setupViews(rootView);
            setButtonListeners();

            // The dialog is reshown only when a fetch is pending, the fragment is attached, the
            // loading dialog exists but is hidden, and the progress window exists and is hidden.
            if (isDialogPending) {
                if (isAttached) {
                    if (loadingDialog != null) {
                        if (!loadingDialog.isShowing()) {
                            if (progressDialog != null) {
                                if (!progressDialog.isShowing()) {
                                    showLoadingDialog(activity);
                                }
                            }
                        }
                    }
                }
            }

            // isAttached is set first so that the dialogs a reload opens are allowed, and the flag
            // is removed before loading so a failure does not repeat it.
            if (SharedPreferenceMethods.getBoolean(context, "isApiCallNeeded")) {
                isAttached = true;
                SharedPreferenceMethods.removeBoolean(context, "isApiCallNeeded");
                loadPredictions("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        isAttached = true;
    }

    /**
     * Maps a lucky number 1 to 9 to colour names, chip drawables and a compass angle. Any other
     * key, such as 10, returns empty names, drawable ids of 0 and angle 0.
     */
    public final LuckyColorModel getLuckyColorModel(String key) {
        String literal = "";
        String literal2 = "";
        String literal3 = "";
        float rotationAngle = 0.0f;
        int drawableResId = 0;
        int drawableResId2 = 0;
        int drawableResId3 = 0;
        String resourceString;
        // String.hashCode of a one-character string is its char code, so 1 to 9 hash to 49 to 57;
        // the equals checks reject other strings that share those codes.
        switch (key.hashCode()) {
            case 49:
                if (key.equals("1")) {
                    resourceString = getResources().getString(R.string.PINK);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.ORANGE);
                    literal2 = resourceString;
                    rotationAngle = 45f;
                    drawableResId3 = R.drawable.lucky_pink;
                    drawableResId2 = R.drawable.lucky_orange;
                }
                break;
            case 50:
                if (key.equals("2")) {
                    resourceString = getResources().getString(R.string.WHITE);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.CREAM);
                    literal2 = resourceString;
                    resourceString = getResources().getString(R.string.BLUE);
                    literal3 = resourceString;
                    rotationAngle = 270f;
                    drawableResId3 = R.drawable.lucky_white;
                    drawableResId2 = R.drawable.lucky_cream;
                    drawableResId = R.drawable.lucky_blue;
                }
                break;
            case 51:
                if (key.equals("3")) {
                    resourceString = getResources().getString(R.string.YELLOW);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.GREEN);
                    literal2 = resourceString;
                    rotationAngle = 0f;
                    drawableResId3 = R.drawable.lucky_yellow;
                    drawableResId2 = R.drawable.lucky_green;
                }
                break;
            case 52:
                if (key.equals("4")) {
                    resourceString = getResources().getString(R.string.MILKY);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.GRAY);
                    literal2 = resourceString;
                    rotationAngle = 45f;
                    drawableResId3 = R.drawable.lucky_milky;
                    drawableResId2 = R.drawable.lucky_grey;
                }
                break;
            case 53:
                if (key.equals("5")) {
                    resourceString = getResources().getString(R.string.GREEN);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.BLACK);
                    literal2 = resourceString;
                    rotationAngle = 315f;
                    drawableResId3 = R.drawable.lucky_green;
                    drawableResId2 = R.drawable.lucky_black;
                }
                break;
            case 54:
                if (key.equals("6")) {
                    resourceString = getResources().getString(R.string.WHITE);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.BLUE);
                    literal2 = resourceString;
                    rotationAngle = 90f;
                    drawableResId3 = R.drawable.lucky_white;
                    drawableResId2 = R.drawable.lucky_blue;
                }
                break;
            case 55:
                if (key.equals("7")) {
                    resourceString = getResources().getString(R.string.PINK);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.YELLOW);
                    literal2 = resourceString;
                    resourceString = getResources().getString(R.string.GREEN);
                    literal3 = resourceString;
                    rotationAngle = 270f;
                    drawableResId3 = R.drawable.lucky_pink;
                    drawableResId2 = R.drawable.lucky_yellow;
                    drawableResId = R.drawable.lucky_green;
                }
                break;
            case 56:
                if (key.equals("8")) {
                    resourceString = getResources().getString(R.string.BLACK);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.GREEN);
                    literal2 = resourceString;
                    rotationAngle = 225f;
                    drawableResId3 = R.drawable.lucky_black;
                    drawableResId2 = R.drawable.lucky_green;
                }
                break;
            case 57:
                if (key.equals("9")) {
                    resourceString = getResources().getString(R.string.RED);
                    literal = resourceString;
                    resourceString = getResources().getString(R.string.YELLOW);
                    literal2 = resourceString;
                    rotationAngle = 135f;
                    drawableResId3 = R.drawable.lucky_red;
                    drawableResId2 = R.drawable.lucky_yellow;
                }
                break;
            default:
                break;
        }
        // The argument order pairs drawableResId3 with the first colour and drawableResId with the
        // third, so getColor1 gives the first chip's drawable.
        return new LuckyColorModel(literal, literal2, literal3, drawableResId3, drawableResId2, drawableResId, rotationAngle);
    }

    /**
     * Reads one category's prediction JSON from local storage without any network access. crj
     * comes from shared preferences, today_offer from remote config, sookshma from the
     * userSookshmaPrana table and every other category from userDailyHoroscope. Missing data
     * starts a background fetch and returns the pending error array, and no profile returns the
     * profile-not-set array.
     */
    public final String loadPredictions2(String predictionType) throws Exception {
        String predictionResult = "";
        switch (predictionType) {
            case "crj":
                // Without stored crj data the profile-not-set array is returned; otherwise one
                // item dated with the current date.
                if (SharedPreferenceMethods.getFromSharedPreference(context, "crjData").equals("")) {
                    String predictionJson = getEmptyPredictionJson();
                    predictionResult = predictionJson;
                } else {
                    JSONArray predictionArray = new JSONArray();
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("date",  apiDataProcess.getCurrentDate());
                    itemObject.put("Prediction", new JSONObject(SharedPreferenceMethods.getFromSharedPreference(context, "crjData")));
                    predictionArray.put(itemObject);
                    predictionResult = predictionArray.toString();
                }
                break;
            case "today_offer":
                JSONArray offersArray = StaticMethods.getAppRemoteConfig().getJSONArray("today_offers");
                JSONObject firstOffer = offersArray.getJSONObject(0);
                // Reading the offers also resets the stored coupons and keeps only the first
                // offer's coupon, under that offer's sku.
                StaticMethods.setclearProductCoupon(context);
                StaticMethods.setProductCoupon(context, firstOffer.getString("sku"), firstOffer.getString("couponcode"));
                predictionResult = offersArray.toString();
                break;
            case "sookshma_predictions":
                if (userVariants != null && userVariants.getUserId() != 0L) {
                    // Missing sookshma rows, or a free report not yet updated, trigger a fetch and
                    // return the pending array.
                    if (database.isSookshmaDataMissing()) {
                        refreshPredictions();
                        predictionResult = getPendingPredictionJson();
                    } else if (!SharedPreferenceMethods.getBoolean(context, "isFreeReportUpdated")) {
                        refreshPredictions();
                        predictionResult = getPendingPredictionJson();
                    } else {
                        String[] sookshmaDates = getPredictionDates("sookshma_predictions");
                        SQLiteOpenHelper helper = database;
                        String dateString = sookshmaDates[0];
                        DateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                        JSONArray sookshmaArray = new JSONArray();
                        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM userSookshmaPrana", null);
                        boolean isPurchased = false;
                        // Row of the period that contains the requested date; the next row is the following period
                        int position = 0;
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    try {
                                        Date startDate = dateTimeFormat.parse(cursor.getString(2));
                                        Date endDate = dateTimeFormat.parse(cursor.getString(3));
                                        Date requestedDate = dateTimeFormat.parse(dateString);
                                        // The row whose start and end enclose the requested date,
                                        // edges included, becomes element 0, with the date in both
                                        // forms, and the scan stops there.
                                        if (!startDate.after(requestedDate) && !endDate.before(requestedDate)) {
                                            JSONObject itemObject = new JSONObject();
                                            JSONObject predictionObject = new JSONObject(cursor.getString(4));
                                            predictionObject.put("date", dayFormat.format(dateTimeFormat.parse(dateString)));
                                            itemObject.put("date", dateString);
                                            itemObject.put("Prediction", predictionObject);
                                            // Sookshma counts as purchased only with an active
                                            // coupon purchase or subscription.
                                            if (SharedPreferenceMethods.getBoolean(AppDatabase.appContext, Constants.COUPON_PURCHASE_ACTIVE)
                                                    || SharedPreferenceMethods.getBoolean(AppDatabase.appContext, Constants.SUBSCRIPTION_ACTIVE)) {
                                                isPurchased = true;
                                            }
                                            itemObject.put("isPurchased", isPurchased);
                                            sookshmaArray.put(itemObject);
                                            position = cursor.getPosition();
                                            break;
                                        }
                                    } catch (Exception e) {
                                        // A row whose dates do not parse adds an error element,
                                        // and the scan continues.
                                        sookshmaArray.put(AppDatabase.errorPrediction());
                                    }
                                } while (cursor.moveToNext());
                            }
                        } else {
                            sookshmaArray.put(AppDatabase.errorPrediction());
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (sookshmaArray.length() == 0) {
                            sookshmaArray.put(AppDatabase.errorPrediction());
                        }
                        try {
                            Cursor nextCursor = helper.getReadableDatabase().rawQuery("SELECT * FROM userSookshmaPrana", null);
                            if (nextCursor != null && nextCursor.getCount() > 0) {
                                AppConstants constants = AppConstants.INSTANCE;
                                // The row after the match becomes element 1, dated with its own
                                // Start. When nothing matched, position stays 0 and row 1 is used.
                                if (nextCursor.moveToPosition(position + 1)) {
                                    JSONObject itemObject = new JSONObject();
                                    JSONObject predictionObject = new JSONObject(nextCursor.getString(4));
                                    predictionObject.put("date", predictionObject.getString("Start"));
                                    itemObject.put("date", predictionObject.getString("Start"));
                                    itemObject.put("Prediction", predictionObject);
                                    itemObject.put("isPurchased", isPurchased);
                                    sookshmaArray.put(itemObject);
                                } else {
                                    sookshmaArray.put(AppDatabase.errorPrediction());
                                }
                            } else {
                                sookshmaArray.put(AppDatabase.errorPrediction());
                            }
                            if (nextCursor != null) {
                                nextCursor.close();
                            }
                        } catch (Exception e) {
                            AppConstants constants = AppConstants.INSTANCE;
                            if (sookshmaArray.length() == 1) {
                                sookshmaArray.put(AppDatabase.errorPrediction());
                            }
                        }
                        predictionResult = sookshmaArray.toString();
                        JSONArray predictionArray = new JSONArray(predictionResult);
                        // An error in either of the first two elements also asks for a fetch, but
                        // the array is still returned for drawing.
                        if (predictionArray.getJSONObject(0).has("error") || predictionArray.getJSONObject(1).has("error")) {
                            refreshPredictions();
                        }
                    }
                } else {
                    String loggedOutPrediction = getEmptyPredictionJson();
                    predictionResult = loggedOutPrediction;
                }
                break;
            default:
                UserVarients userData = userVariants;
                if (userData != null && userData.getUserId() != 0L) {
                    // An empty daily table triggers a fetch and returns the pending array.
                    Cursor cursor = database.getReadableDatabase().rawQuery("SELECT count(*) FROM userDailyHoroscope", null);
                    cursor.moveToFirst();
                    int count = cursor.getInt(0);
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                    if (count <= 0) {
                        refreshPredictions();
                        return getPendingPredictionJson();
                    } else {
                        String[] dailyDates = getPredictionDates(predictionType);
                        String dailyPrediction = buildPredictionArray(dailyDates, predictionType);
                        return dailyPrediction;
                    }
                } else {
                    String dailyPrediction = getEmptyPredictionJson();
                    return dailyPrediction;
                }
        }
        return predictionResult;
    }

    /**
     * Builds the daily array for type from one row per date. isPurchased is computed once, from
     * the category's active purchase, a purchase on the first date, a coupon or a subscription,
     * and is applied to every item.
     */
    public final String buildPredictionArray(String[] dates, String type) throws JSONException, ParseException {
        boolean isPurchased = StaticMethods.isPredictionPurchaseActive(AppDatabase.appContext, type)
                || StaticMethods.isPredictionPurchased(AppDatabase.appContext, type, dates[0], 1)
                || SharedPreferenceMethods.getBoolean(AppDatabase.appContext, Constants.COUPON_PURCHASE_ACTIVE)
                || SharedPreferenceMethods.getBoolean(AppDatabase.appContext, Constants.SUBSCRIPTION_ACTIVE);
        String json = "";

        JSONArray resultArray = new JSONArray();

        JSONObject itemObj = null;
        SQLiteDatabase db = database.getWritableDatabase();
        for (int i = 0; i < dates.length; i++) {
            // The date is placed in the SQL text, so it must be the plain yyyyMMdd digits from
            // getRequestDates; the category goes in as a bound argument.
            Cursor cursor = db.rawQuery("SELECT * FROM userDailyHoroscope WHERE date = " + dates[i] +
                    " AND category = ?", new String[]{type});

            // A missing row replaces everything collected so far with one error element, and later
            // dates are still appended: a missing first date with a present second gives [error,
            // item].
            if (cursor == null || cursor.getCount() == 0) {
                resultArray = new JSONArray();
                resultArray.put(AppDatabase.errorPrediction());
            } else {
                if (cursor != null && cursor.moveToFirst()) {
                    String dbDate = dates[i];
                    itemObj = new JSONObject();
                    itemObj.put("date", dbDate);
                    // Column 4 holds the row's prediction JSON.
                    itemObj.put("Prediction", new JSONObject(cursor.getString(4)));
                    itemObj.put("isPurchased", isPurchased);
                    resultArray.put(itemObj);
                } else {
                    resultArray = new JSONArray();
                    resultArray.put(AppDatabase.errorPrediction());
                }

            }

            if (cursor != null) {
                cursor.close();
            }
        }

        json = resultArray.toString();


        JSONArray finalArray = new JSONArray(json);
        // Reading element 1 of a one-element array throws JSONException out of this method, before
        // refreshPredictions runs, to the caller.
        if (finalArray.getJSONObject(0).has("error") || finalArray.getJSONObject(1).has("error")) {
            refreshPredictions();
        }
        return json;
    }

    /**
     * When a pager adapter calls this as pages change, isAttached follows it, so the dialogs open
     * only for the current page.
     */
    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.isAttached = menuVisible;
    }

    /**
     * Shows the network error toast anchored on the scroll view.
     */
    @Override
    public final void showError() {
        StaticMethods.showCustomToast(activity, scrollView, context.getString(R.string.network_error));
    }

    /**
     * Shows the in-depth product dialog from the presenter's product JSON: details, features,
     * price and an image loaded asynchronously by Coil. The sku is kept in loginCredentialD for
     * loadProductPrice and the price in cachedDate. Malformed JSON is printed, and the dialog
     * still shows with whatever was set.
     */
    @Override
    public final void showInDepthPurchaseDialog(String loginCredential, String productInfo, String title) {
        this.loginCredentialD = loginCredential;
        Button knowMoreButton;
        Button cancelButton;
        Dialog purchaseDialog = new Dialog(context);
        knowMoreButton = (Button) androidx.fragment.app.p.b(0, purchaseDialog.getWindow(), purchaseDialog,
                R.layout.dialog_in_depth_horoscope_purchase, R.id.btnknowmore);
        cancelButton = (Button) purchaseDialog.findViewById(R.id.btncancel);
        Button buyNowButton = (Button) purchaseDialog.findViewById(R.id.btnbuynow);
        TextView dialogTitle = (TextView) purchaseDialog.findViewById(R.id.dialog_title);
        TextView productDetails = (TextView) purchaseDialog.findViewById(R.id.productdetails);
        TextView productFeatures = (TextView) purchaseDialog.findViewById(R.id.productfeatures);
        ImageView productImage = (ImageView) purchaseDialog.findViewById(R.id.productimage);
        dialogTitle.setText(title);
        try {
            JSONObject productJson = new JSONObject(productInfo);
            productDetails.setText(productJson.getString("productDetails"));
            productFeatures.setText(productJson.getString("features"));
            cachedDate = productJson.getString("price");
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(context);
            String imageUrl = productJson.getString("image");
            builder.data(imageUrl);
            builder.target(productImage);
            coil.request.ImageRequest request = builder.build();
            imageLoader.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The know-more and buy-now buttons get the sku and the dialog so that they can close it.
        knowMoreButton.setOnClickListener(new FreeReportBuyClickListener(this, loginCredential, purchaseDialog));
        cancelButton.setOnClickListener(new DailyPredictionFragmentClassCancelClickListener(purchaseDialog, 0));
        buyNowButton.setOnClickListener(new InDepthBuyClickListener(this, loginCredential, purchaseDialog));
        purchaseDialog.show();
    }

    /**
     * Shows a new progress window while attached; back cancels it, outside touches do not. Each
     * call replaces the field without closing an earlier window.
     */
    @Override
    public final void showProgressWindow(Context context) {
        boolean attached = this.isAttached;
        if (attached) {
            progressDialog = new ProgressDialog(context);
            progressDialog = ProgressDialog.show(context, null, context.getResources().getString(R.string.please_wait), false, true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Fetches the price of loginCredentialD and hands it to handleSubscriptionResponse. Step 0
     * skips the request, and offline shows an indefinite snackbar whose Retry calls this method
     * again.
     */
    public final void loadProductPrice() {
        if (currentStep == 0) {
            handleSubscriptionResponse("");
            return;
        }

        if (!StaticMethods.isNetworkAvailable(context)) {
            Snackbar snackbar = Snackbar.make(viewPager, getResources().getString(R.string.snackbar_text),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("Retry", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DailyPredictionFragment.this.loadProductPrice();
                }
            });
            snackbar.show();
            return;
        }

        boolean isAnonymous = FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().isAnonymous();

        String billingFrequency;
        // billingFrequency is the string false for an anonymous user and true otherwise, the same
        // value purchaseProduct sends as isRegular.
        if (isAnonymous) {
            billingFrequency = "false";
        } else {
            billingFrequency = "true";
        }

        String couponCode = StaticMethods.getProductCoupon(context, loginCredentialD);
        if (couponCode.equals("")) {
            couponCode = "Flat0";
        }


        PriceApiResponseListener listener = new PriceApiResponseListener(new PriceApiResponseListener.PriceResponseCallback() {
            @Override
            public final void onSuccess(String response) {
                DailyPredictionFragment.this.handleSubscriptionResponse(response);
            }
        });

        listener.getProductPriceResponse(activity, loginCredentialD, couponCode, "Flat0", billingFrequency);
    }

    /**
     * Logs a subscription-button event only for subs products, then runs the stored-data check and
     * purchase; any failure is printed.
     */
    public final void onPurchaseClick(String sku, String source, String productType) {
        try {
            if (productType.equals("subs")) {
                MoEngageEventTracker.setButtonClickActions(context, source, "Your today", "Subscription screen", sku);
            }
            handlePredictionClick(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the card views, prepares the spinners, database, categories and presenter, then draws
     * every card and restores the saved current location. loadPredictions needs userVariants,
     * database, categories and presenter, so they are all set before it runs. The statics
     * overlayLayout and purchaseStatusText are also set here for updatePurchaseStatus.
     */
    public final void initViews( View view ) throws Exception {

        timer.startTime();

        // The cards' buttons, panels and error views are drawn by loadPredictions below.
        refreshViews(view);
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
        scrollView = view.findViewById(R.id.scrollView);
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


        // One adapter serves both sign spinners.
        List<String> zodiacArray = Arrays.asList(getResources().getStringArray(R.array.zodiac_array));

        ArrayAdapter<String> adapter = new ZodiacSpinnerAdapter(
                context,
                R.layout.spinner_item,
                zodiacArray
        );
        adapter.setDropDownViewResource(R.layout.spinner_item);
        boySpinner.setAdapter(adapter);
        dateSpinner.setAdapter(adapter);

        boySpinner.setOnItemSelectedListener(new FirstSpinnerSelectionListener(this));
        dateSpinner.setOnItemSelectedListener(new SecondSpinnerSelectionListener(this));
        // Time-zone data must be initialised before the renderers call LocalDateTime.now.
        AndroidThreeTen.init(getContext());
        // Permits every operation on this thread, so the database reads that loadPredictions makes
        // on the main thread are not flagged by StrictMode.
        StrictMode.ThreadPolicy newThreadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(newThreadPolicy);
        userVariants = StaticMethods.getDefaultUser(context);


        // The database is fetched before loadPredictions, which queries it for every card.
        database = AppDatabase.getInstance(context);

        preferences = context.getSharedPreferences(
                "horoscopeCard", Context.MODE_PRIVATE);
        context.getSharedPreferences("horoscopeCard", Context.MODE_PRIVATE).edit();

        categories = context.getResources().getStringArray(R.array.prediction_category_array);

        StringBuilder builder = new StringBuilder();

        String greetingMessage = getResources().getString(R.string.good_morning);

        Calendar calandar = Calendar.getInstance();
        int timeOfDay = calandar.get(Calendar.HOUR_OF_DAY);

        // Hours 0 to 11 greet morning, 12 to 15 afternoon and 16 to 23 evening; at hour 14 the
        // afternoon text is used.
        if (timeOfDay >= 0 && timeOfDay < 12) {
            greetingMessage = getResources().getString(R.string.good_morning);
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            greetingMessage = getResources().getString(R.string.good_afternoon);
        } else if (timeOfDay >= 16 && timeOfDay < 24) {
            greetingMessage = getResources().getString(R.string.good_evening);
        }
        builder.append(greetingMessage +" ");
        builder.append(userVariants.getUserName());
        builder.append(",");
        greetingMessage = builder.toString();
        sookshmaTitleView.setText(greetingMessage);


        // The presenter must exist before the first draw, because the sign and dasa lookups call
        // it.
        presenter = new YourTodayPresenter(this, activity, context);
        gender = StaticMethods.getDefaultUser(context).getUserGender();


        StaticMethods.setHighlightText(context);
        // Every card is drawn from stored data here, and a throw skips the rest of initViews.
        loadPredictions("");

        if (!preferences.getBoolean("sookshma", true)&& !preferences.getBoolean("sunsign", true)
                && !preferences.getBoolean("moonsign", true) && !preferences.getBoolean("numerology", true)
                && !preferences.getBoolean("mantra", true) && !preferences.getBoolean("muhurtha", true)
                && !preferences.getBoolean("panchanga", true) && !preferences.getBoolean("summary", true)){



        }




        int ratingValue = 0;

        try {


            // Restores the saved current place into CurrentLocation, rebuilding Latitude and
            // Longitude in the fixed widths SaveLocationTask writes: 12 and 58 with N give 12.58N.
            // Only JSON errors are caught here.
            String userPlaceJson = AppDatabase.getInstance(context).getUserById(userVariants.getUserId()).getUserPlaceJson();

            JSONObject jsonObject=new JSONObject(userPlaceJson);
            // Cleared first, so a profile without a saved place leaves no earlier place behind.
            CurrentLocation.clearCurrentLocation();
            if (jsonObject.has("current_place")) {
                CurrentLocation.Place=jsonObject.get("current_place").toString();
                if (!CurrentLocation.Place.equals("")) {
                    locationText.setText(CurrentLocation.Place);
                }

                CurrentLocation.TimeCorrection=jsonObject.get("currentTimeCorrection").toString();
                CurrentLocation.TimeZone=jsonObject.get("current_time_zone").toString();

                // An empty degree value clears the coordinate instead of formatting it.
                if (jsonObject.get("current_latitude_deg").toString().equals("")) {
                    CurrentLocation.Latitude="";
                } else {
                    int current_latitude_deg = Integer.valueOf(jsonObject.get("current_latitude_deg").toString());
                    int current_latitude_min = Integer.valueOf(jsonObject.get("current_latitude_min").toString());
                    String current_lat_dir = jsonObject.get("current_lat_dir").toString();
                    CurrentLocation.Latitude=formatZeroPadded(current_latitude_deg,2)+"."+formatZeroPadded(current_latitude_min,2)+current_lat_dir;
                }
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
            ratingValue = SharedPreferenceMethods.getIntFromSharedPreference(context, "rating_value");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        // The rating row shows while the stored rating_value is 0 and hides otherwise.
        if(ratingValue==0)
        {
            ratingLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            ratingLayout.setVisibility(View.GONE);
        }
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

        // Called after the timing event, and uses the static activity.
        StaticMethods.setHighlightTags(activity);

    }

    // Stores the current location in the default user's place data and syncs the profile.
    public final class SaveLocationTask extends AsyncTask<Void, Void, Long> {
        /**
         * Runs off the main thread: writes the CurrentLocation values into the default user's
         * place JSON, updates the user row, makes it the default profile and, for signed-in users,
         * syncs it. Any exception returns 0.
         */
        @Override
        public final Long doInBackground(Void... voids) {
            long result = 0;
            try {
                userVariants = StaticMethods.getDefaultUser(context);
                String userJson = userVariants.getUserPlaceJson();
                JSONObject userObject = new JSONObject(userJson);
                userObject.put("current_place", CurrentLocation.Place);
                userObject.put("currentTimeCorrection", CurrentLocation.TimeCorrection);
                userObject.put("current_time_zone", CurrentLocation.TimeZone);
                // Latitude is sliced as two degree digits, two minute digits and the letter,
                // longitude as three, two and the letter: 12.58N gives 12, 58, N and 077.35E gives
                // 077, 35, E.
                userObject.put("current_latitude_deg", CurrentLocation.Latitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Latitude.substring(0, 2));
                userObject.put("current_latitude_min", CurrentLocation.Latitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Latitude.substring(3, 5));
                userObject.put("current_lat_dir", CurrentLocation.Latitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Latitude.substring(5).trim());
                userObject.put("current_longitude_deg", CurrentLocation.Longitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Longitude.substring(0, 3));
                userObject.put("current_longitude_min", CurrentLocation.Longitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Longitude.substring(4, 6));
                userObject.put("current_long_dir", CurrentLocation.Longitude.equals(EMPTY_STRING) ? EMPTY_STRING : CurrentLocation.Longitude.substring(6).trim());
                userVariants.setUserPlaceJson(userObject.toString());
                result = database.updateUser(userVariants, userVariants.getUserId());
                StaticMethods.setAsDefaultProfile(context, userVariants);
                if (StaticMethods.isSignedUser()) {
                    GoogleSync.sendDefaultProfile(context);
                }
            } catch (Exception ignored) {
            }
            return result;
        }

        /**
         * A result of 0 toasts the failure; otherwise the location line shows the place and the
         * current-location attribute is updated.
         */
        @Override
        public final void onPostExecute(Long result) {
            if (result == 0L) {
                Toast.makeText(context, UNABLE_TO_SAVE_CURRENT_LOCATION, Toast.LENGTH_LONG).show();
            } else {
                if (!CurrentLocation.Place.equals(EMPTY_STRING)) {
                    locationText.setText(CurrentLocation.Place);
                    MoEngageEventTracker.setUserAttributeCurrentLocation(activity, CurrentLocation.Place);
                }
            }

        }
    }

    // Applies the chosen place, then requests the panchanga data for it.
    public final class FetchPanchangaTask extends AsyncTask<String, String, String> {

        /**
         * Holds the time-zone JSON text that applyLocationData parses, not a place name.
         */
        public final String placeName;
        public final LatLng latLng;

        public FetchPanchangaTask(String placeName, LatLng latLng) {
            this.placeName = placeName;
            this.latLng = latLng;
        }

        /**
         * An empty or missing JSON or position skips applying and still reports success.
         */
        @Override
        public final String doInBackground(String... strings) {
            if (placeName != null && !placeName.equals(EMPTY_STRING) && latLng != null) {
                try {
                    applyLocationData(placeName, latLng, context);
                } catch (Exception e) {
                    e.printStackTrace();
                    CurrentLocation.clearCurrentLocation();
                    dismissLoadingDialog();
                    return ERROR;
                }
            }
            return SUCCESS;

        }

        /**
         * On success the panchanga and muhurtha request is sent for the composed inputs while
         * online, with the pending flag set; offline clears the location and the dialog. An error
         * status does nothing further.
         */
        @Override
        public final void onPostExecute(String status) {
            super.onPostExecute(status);
            if (status.equals(SUCCESS)) {
                String inputs = StaticMethods.composeInputJson(userVariants);
                try {
                    if (StaticMethods.isNetworkAvailable(context)) {
                        isDialogPending = true;
                        ApiDataProcess apiDataProcess = new ApiDataProcess(new PanchangaFetchListener(DailyPredictionFragment.this), activity, null);
                        apiDataProcess.callPanchangaMuhurthaApi(activity, null, inputs);
                    } else {
                        CurrentLocation.clearCurrentLocation();
                        dismissLoadingDialog();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Binds the view fields that initViews leaves unset: the unlock, secondary and reward-ad buttons,
     * the no-data texts and icons, the locked layouts and the purchase and tab controls. Several
     * fields name the same view (a card's button under its section name and its slot name); a tab
     * or summary field takes the view its listener (setupViews) redraws or scrolls from.
     */
    public final void refreshViews(View view) {
        // The same button is bound under several names, such as the sookshma next button as
        // sookshmaUnlockButton, sookshmaActionButton and actionButtonD1, so showing or hiding any
        // of these names affects that one view.
        sookshmaUnlockButton = view.findViewById(R.id.sookshmaprananextpredbtn);
        sookshmaActionButton = view.findViewById(R.id.sookshmaprananextpredbtn);
        actionButtonD1 = view.findViewById(R.id.sookshmaprananextpredbtn);
        sunSignUnlockButton = view.findViewById(R.id.sunsignnextpredbtn);
        sunSignActionButton = view.findViewById(R.id.sunsignnextpredbtn);
        moonSignUnlockButton = view.findViewById(R.id.moonsignnextpredbtn);
        moonSignActionButton = view.findViewById(R.id.moonsignnextpredbtn);
        dailyUnlockButton = view.findViewById(R.id.dietynextpredbtn);
        mantraActionButton = view.findViewById(R.id.dietynextpredbtn);
        actionButton1 = view.findViewById(R.id.dietynextpredbtn);
        muhurthaUnlockButton = view.findViewById(R.id.muhurthanextpredbtn);
        muhurthaActionButton = view.findViewById(R.id.muhurthanextpredbtn);
        sookshmaSecondaryButton = view.findViewById(R.id.sookshmablurbtn);
        buttonSection1Alt = view.findViewById(R.id.sookshmablurbtn);
        sunSignSecondaryButton = view.findViewById(R.id.sunsignblurbtn);
        moonSignSecondaryButton = view.findViewById(R.id.moonsignblurbtn);
        buttonSection3Alt = view.findViewById(R.id.moonsignblurbtn);
        numerologySecondaryButton = view.findViewById(R.id.numerologyblurbtn);
        muhurthaSecondaryButton = view.findViewById(R.id.muhurthablurbtn);
        buttonSection7Alt = view.findViewById(R.id.muhurthablurbtn);
        panchangaSecondaryButton = view.findViewById(R.id.panchangablurbtn);
        buttonSection4Alt = view.findViewById(R.id.panchangablurbtn);
        sookshmaViewButton = view.findViewById(R.id.sookshmaviewadbtn);
        sunSignViewButton = view.findViewById(R.id.sunsignviewadbtn);
        moonSignViewButton = view.findViewById(R.id.moonsignviewadbtn);
        numerologyViewButton = view.findViewById(R.id.numerologyviewadbtn);
        dailyViewButton = view.findViewById(R.id.mantraviewadbtn);
        muhurthaViewButton = view.findViewById(R.id.muhurthaviewadbtn);
        panchangaViewButton = view.findViewById(R.id.panchangaviewadbtn);
        sookshmaText = view.findViewById(R.id.error_sookshmaprana);
        sookshmaIcon = view.findViewById(R.id.spp_error_img);
        sookshmaErrorIcon = view.findViewById(R.id.spp_error_img);
        iconImageV = view.findViewById(R.id.spp_error_img);
        sookshmaContentLayout = view.findViewById(R.id.spp_content);
        sunSignText = view.findViewById(R.id.error_sunsign);
        sunSignIcon = view.findViewById(R.id.sunsign_error_img);
        sunSignDataLayout = view.findViewById(R.id.sunsign_content);
        moonSignText = view.findViewById(R.id.error_moonsign);
        moonSignIcon = view.findViewById(R.id.moonsign_error_img);
        moonSignDataLayout = view.findViewById(R.id.moonsign_content);
        numerologyText = view.findViewById(R.id.error_numerology);
        numerologyIcon = view.findViewById(R.id.numerology_error_img);
        numerologyDataLayout = view.findViewById(R.id.numerology_content);
        numerologySectionLayout = view.findViewById(R.id.numerology_content);
        dailyText = view.findViewById(R.id.error_mantra);
        dailyIcon = view.findViewById(R.id.mantra_error_img);
        // dailyLayout is the whole mantra card, not its content, so the no-data state in
        // loadPredictions hides the full card layout.
        dailyLayout = view.findViewById(R.id.mantra_layout);
        muhurthaText = view.findViewById(R.id.error_muhurtha);
        muhurthaDataLayout = view.findViewById(R.id.muhurtha_content);
        muhurthaSectionLayout = view.findViewById(R.id.muhurtha_content);
        panchangaText = view.findViewById(R.id.error_panchanga);
        panchangaIcon = view.findViewById(R.id.panchanga_error_img);
        panchangaDataLayout = view.findViewById(R.id.panchanga_content);
        panchangaSectionLayout = view.findViewById(R.id.panchanga_content);
        sookshmaLockedLayout = view.findViewById(R.id.sookshmablurlayout);
        containerLayoutE = view.findViewById(R.id.sookshmablurlayout);
        sunSignLockLayout = view.findViewById(R.id.sunsignblurlayout);
        sunSignLockedLayout = view.findViewById(R.id.sunsignblurlayout);
        containerLayout = view.findViewById(R.id.mantrablurlayout);
        containerLayoutO = view.findViewById(R.id.sookshmalin);
        sookshmaSectionView = view.findViewById(R.id.sookshmaprana_layout);
        sunSignSectionView = view.findViewById(R.id.sunsign_layout);
        moonSignSectionView = view.findViewById(R.id.moonsign_layout);
        numerologySectionView = view.findViewById(R.id.numerology_layout);
        mantraSectionView = view.findViewById(R.id.mantra_layout);
        muhurthaSectionView = view.findViewById(R.id.muhurtha_layout);
        panchangaSectionView = view.findViewById(R.id.panchanga_layout);
        messageTextH = view.findViewById(R.id.sookshmapranapredictiontv);
        sunSignNameText = view.findViewById(R.id.sunsigntext);
        sunSignPredictionText = view.findViewById(R.id.sunsigntextindetail);
        muhurthaSummaryText = view.findViewById(R.id.muhurthamtextview);
        raahuKaalText = view.findViewById(R.id.rahukaaltextview);
        raahuKaalIcon = view.findViewById(R.id.rahukaalicon);
        raahuKaalStatusText = view.findViewById(R.id.rahukaaltext1);
        panchangaSummaryLayout = view.findViewById(R.id.panchangalinear);
        purchasedPanel = view.findViewById(R.id.layout_yourorder);
        maleOption = view.findViewById(R.id.male);
        // annualYearTodayText and locationText name the same location view.
        annualYearTodayText = view.findViewById(R.id.locationtv);
        helpIcon = view.findViewById(R.id.selectprofile);
        dateText1 = view.findViewById(R.id.todayspanchangatodaystv);
        monthText2 = view.findViewById(R.id.todayspanchangatomotv);
        unlockButton = view.findViewById(R.id.unlockbtn);
        subscribeButton = view.findViewById(R.id.subscribebtn);
        renewButton = view.findViewById(R.id.renewbtn);
        upgradeButton = view.findViewById(R.id.upgradebtn);
        offerButton = view.findViewById(R.id.offerbtn);
        // Several purchase fields reuse card blur buttons, so the listeners set on them in
        // setButtonListeners replace those of the card.
        buttonSubscribe1 = view.findViewById(R.id.panchangablurbtn);
        buttonSubscribe2 = view.findViewById(R.id.subscribebtn2);
        buttonSection1 = view.findViewById(R.id.sunsignblurbtn);
        buttonSection2 = view.findViewById(R.id.moonsignblurbtn);
        buttonSection3 = view.findViewById(R.id.lovecompatibilitybtn);
        buttonSection4 = view.findViewById(R.id.muhurthablurbtn);
        buttonSection5 = view.findViewById(R.id.sectionbtn5);
        buttonSection6 = view.findViewById(R.id.numerologyblurbtn);
        buttonSection7 = view.findViewById(R.id.sookshmablurbtn);
        maintextView = view.findViewById(R.id.dietytomotv);
        moonSignLabel = view.findViewById(R.id.muhurthamtextview);
        sunSignLabel = view.findViewById(R.id.rahukaaltextview);
        Abhijit_text = view.findViewById(R.id.abhijitmuhurthamtextview);
        Abhijit_text1 = view.findViewById(R.id.muhurthatodaystv);
        footerLayout = view.findViewById(R.id.footerlayout);
        optionsLayout = view.findViewById(R.id.raahukalsummary);
        predictionLayout = view.findViewById(R.id.sookshmaprana_layout);
        // The reward-ad buttons show their card's ad (showRewardedAd picks it by the button).
        for (Button adButton : new Button[]{sookshmaViewButton, sunSignViewButton, moonSignViewButton,
                numerologyViewButton, dailyViewButton, muhurthaViewButton, panchangaViewButton}) {
            adButton.setOnClickListener(new UnlockClickListener(this));
        }
        // Toolbars are rebuilt last, after all buttons are bound.
        setupToolbars(view);
    }

    // The ad slot (setRewardedAd codes 1 to 7) of a card's reward-ad button.
    public final int rewardSlot(View view) {
        // Any view that is not one of the first six reward buttons maps to 7, the panchanga slot.
        return view == sookshmaViewButton ? 1 : view == sunSignViewButton ? 2 : view == moonSignViewButton ? 3
                : view == numerologyViewButton ? 4 : view == dailyViewButton ? 5 : view == muhurthaViewButton ? 6 : 7;
    }

    /**
     * Reads one category's prediction JSON; the same work as loadPredictions2.
     */
    public final String fetchPrediction(String predictionType) throws Exception {
        return loadPredictions2(predictionType);
    }

    public final String[] getPredictionDates(String sectionType) throws ParseException {
        // The keys loadPredictions2 uses for both table lookups.
        return getRequestDates(sectionType);
    }

    // No default profile: the one-element error array the renderers test for.
    public final String getEmptyPredictionJson() throws JSONException {
        return profileNotSetResponse();
    }

    // The prediction rows are being fetched: the one-element error array the renderers test for.
    public final String getPendingPredictionJson() throws JSONException {
        return apiErrorResponse();
    }

    public final void refreshPredictions() {
        // Called by the readers whenever stored data is missing; fetchPredictionData itself skips
        // the download when the API call date already matches.
        fetchPredictionData();
    }

    // A rewarded ad has arrived: redraw the cards.
    public final void refreshPrediction(View view) {
        try {
            loadPredictions("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void shortShareLink(String summary) {
        // Hands the finished text straight to the share chooser.
        sharePrediction(summary);
    }
}
