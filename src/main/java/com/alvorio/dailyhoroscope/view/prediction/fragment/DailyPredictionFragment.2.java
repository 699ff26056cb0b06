package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.alvorio.dailyhoroscope.data.database.AppDatabase;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.ProductEntry;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.helper.Timer;
import com.alvorio.dailyhoroscope.view.helper.YourTodayListener;
import com.alvorio.dailyhoroscope.view.helper.YourTodayPresenter;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.marathi.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyPredictionFragment extends Fragment implements YourTodayListener {

    public final int requestCode;

    public AppCompatSpinner dateSpinner;
    public AppCompatSpinner boySpinner;
    public LinearLayout cardLayout;
    public LinearLayout contentLayout2;
    public RelativeLayout containerLayout;
    public TextView dailyErrorText;
    public ImageView dashaIcon;
    public TextView muhurthaEmptyText;
    public LinearLayout dailyContentLayout;
    public CircleImageView profileImage;
    public ImageView sunSignImage;
    public TextView dietyTodayText;
    public TextView deityText;
    public ImageView iconView;
    public TextView luckyColor2Text;
    public NestedScrollView scrollView;
    public TextView helpText;
    public TextView locationText;
    public TextView numerologyGuidelineText;
    public Button actionButton1;
    public Button actionButton2;
    public TextView dasaText;
    public TextView mantraSmallText;
    public TextView mantraBigText;
    public TextView dateView;
    public String currentDasa;
    public YourTodayPresenter presenter;
    public boolean isReward2Loaded;
    public boolean isReward3Loaded;
    public boolean isReward4Loaded;
    public boolean isReward5Loaded;
    public boolean isReward6Loaded;
    public boolean isReward7Loaded;
    public int currentStep = 0;
    public String cachedDate;
    public final String analyticsKey;

    public UserVarients userVariants;
    public AppDatabase database;
    public Context context;

    public static AppCompatActivity activity;
    public final String currentDate;
    public String[] categories;
    public SharedPreferences preferences;
    public HandleAnonymousLogin anonymousLogin;

    public final Timer timer;


    /**
     * Does nothing when there is no network. A non-null view loads only slot 0; a null view loads
     * slots 1 to 7.
     */
    public final void loadRewardedAds(View view) {
        if (StaticMethods.isNetworkAvailable(context)) {

            if (view != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(context,"",
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                setRewardedAd(DailyPredictionFragment.this, 0, rewardedAd);
                                // The loading dialog is dismissed on success and on failure alike,
                                // so a failed load never leaves it on screen.
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                clearRewardedAd(DailyPredictionFragment.this, 0);
                                dismissLoadingDialog();
                            }
                        });


            } else {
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
                        // Slots 2 to 7 refresh the prediction once their ad arrives, but only if
                        // the matching isRewardNLoaded flag is already set.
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
     * Depends on the static activity field being set. The transition is applied right after
     * starting the orders screen.
     */
    public final void openOrders() {
        Intent intent = new Intent(activity, YourOrdersActivity.class);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    /**
     * At step 0 the argument is ignored. Anonymous Firebase users are asked to sign in, and
     * everyone else goes to the subscription list.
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
                // The status is compared with the string "true", so a JSON boolean is read through
                // getString. A missing field ends in the catch without any message to the user.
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
        // is the scroll view's content.
        scrollView.scrollTo(0, view.getTop());
        view.isFocusableInTouchMode();
        view.isFocusable();
        view.requestFocus();
        view.isFocusableInTouchMode();
        view.isFocusable();
    }

    /**
     * Routes a sku to one of three flows. The one-time set is checked first, so a sku in both sets
     * takes the one-time route.
     */
    public final void buyProduct(String sku, String pricing) {
        String countryCode = StaticMethods.pickCountryCode(context);

        // Order id is the current time in milliseconds, a dash, then the server user id, for
        // example "1234567890123-42".
        String orderId = System.currentTimeMillis() + "-" + StaticMethods.GetServerUserId(context);
        MoEngageEventTracker.setBuyNowActions(activity, sku, "Highlighted Text");
        final Set<String> OneTimePurchase1stSkuAr = StaticMethods.getInappProducts(activity);
        final Set<String> SubscriptionProducts1stSkuAr = StaticMethods.getSubscriptionProducts(activity);
        if (OneTimePurchase1stSkuAr.contains(sku)) {
            userVariants = StaticMethods.getDefaultUser(context);
            // The stored users are replaced by the default user before the hash call, so that call
            // sees only this user.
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
            com.alvorio.dailyhoroscope.view.helper.AddtoCartListener(activity, context, activity.findViewById(R.id.interneterror), sku, pricing, false, "buy_now");
        }
    }

    /**
     * Reads the "Dasa" array and shows the first period whose "To" date is after today. If the
     * field is missing or is not a JSON array, the views are left as they were.
     */
    public final void showDasa(JSONObject dashObj) {
        JSONArray onj = null;
        try {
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
                // Today is formatted and parsed back, which drops the time of day. A period ending
                // today therefore counts as already over.
                String currentDate = df.format(new Date());

                Date date1 = df.parse(dasajs);
                Date date2 = df.parse(currentDate);
                String date3 = df2.format(date1);

                if ((date1).after(date2)) {
                    // A numeric "LordID" takes precedence over the "Lord" name when looking up the
                    // dasa.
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
                    // Stop at the first current period, so later entries cannot overwrite the
                    // text.
                    break;
                } else {
                    // This is set for each elapsed period and stays only if no later entry
                    // matches. An empty array leaves the text unchanged.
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
     * Turns every keyword from AppConstants.KEYWORDS found in the text into a span, matching
     * without regard to case. A keyword is only linked where it starts outside every range already
     * claimed, so two spans never begin inside one another.
     */
    public final void highlightKeywords(TextView text) {
        String boldText = text.getText().toString().toLowerCase().trim();

        // Build one link per keyword, skipping keywords already in the list
        ArrayList<com.gainwise.linker.a_2> links = new ArrayList<>();
        keywords:
        for (String keyword : AppConstants.KEYWORDS) {
            // A keyword whose d equals an earlier link's d, ignoring case and surrounding spaces,
            // is skipped, so each keyword gets one entry.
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
        int hightlightColor = ContextCompat.getColor(context, R.color.darkorange);
        // This overwrites the Color.BLUE set above, so every link ends up dark orange.
        for (com.gainwise.linker.a_2 link : links) {
            link.f = hightlightColor;
        }
        com.gainwise.linker.d linkClickListener = new com.gainwise.linker.d() {};

        // Matches are found in boldText, which is this same trimmed text lowercased, and their
        // offsets are applied to this string.
        String displayText = text.getText().toString().trim();
        SpannableString spannable = new SpannableString(displayText);
        // The sort order decides which keyword claims a stretch of text first when two keywords
        // overlap.
        Collections.sort(links, new com.gainwise.linker.b());
        // Ranges already linked, so that keywords never overlap
        ArrayList<com.gainwise.linker.e> usedRanges = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            ArrayList<com.gainwise.linker.e> indexList = links.get(i).e;
            String word = links.get(i).d.toLowerCase();
            Log.i("Linkeroo33", "word " + word);
            // A negative start index makes indexOf search from 0.
            int searchFrom = -2;
            int lastIndex = 0;
            while (searchFrom != -1) {
                int indexOf = boldText.toLowerCase().indexOf(word.toLowerCase(), searchFrom);
                if (indexOf == -1 || lastIndex == indexOf) {
                    break;
                }
                int end = word.length() + indexOf;
                com.gainwise.linker.e range = new com.gainwise.linker.e();
                range.a = indexOf;
                range.b = end;
                if (usedRanges.size() == 0) {
                    usedRanges.add(range);
                    indexList.add(range);
                    // With no ranges claimed yet, the first match is accepted without the overlap
                    // scan.
                    searchFrom = word.length() + indexOf;
                    continue;
                }
                int size = usedRanges.size();
                int j = 0;
                int checked = 0;
                // A match is accepted only after the scan passes every claimed range. Any range
                // containing the match's start rejects it.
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
                // The next search starts after the end of this match, so one keyword's matches
                // never overlap each other.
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
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                spannable.setSpan(span, ranges.get(k).a, ranges.get(k).b, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A transparent highlight stops the tapped span from being tinted.
        text.setHighlightColor(0);
        // Without a link movement method the text view does not route taps to clickable spans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Expects a JSON array whose elements 0 and 1 are objects. pos picks which one is shown. An
     * error in either object, or any parse failure, shows the no-data message and hides both
     * buttons.
     */
    public final void showPredictionResponse(int pos, String from) {

        try {
            JSONArray array = new JSONArray(from);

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
                if (pos == 0) {
                    jsonObject = jsonObject1.getJSONObject("Prediction");
                    isPurchased = jsonObject1.getBoolean("isPurchased");
                }
                else {
                    jsonObject = jsonObject2.getJSONObject("Prediction");
                    isPurchased = jsonObject2.getBoolean("isPurchased");
                }

                // Entry 0 is shown whether or not it is purchased. Entry 1 is shown only once
                // purchased; otherwise the card is hidden and both buttons and the container are
                // shown.
                if ((pos == 0 || (pos == 1 && isPurchased))) {
                    cardLayout.setVisibility(View.VISIBLE);
                    containerLayout.setVisibility(View.GONE);
                    // The text sits in a "Prediction" object nested inside the outer "Prediction".
                    JSONObject prediction = jsonObject.getJSONObject("Prediction");

                    deityText.setText(prediction.getString("Deity"));
                    mantraSmallText.setText(prediction.getString("DietyMantraSmall"));
                    mantraBigText.setText(prediction.getString("DietyMantraBig"));

                    highlightKeywords(mantraSmallText);
                    highlightKeywords(mantraBigText);

                    // "DeityID" takes precedence over the "Deity" name when picking the icon.
                    Drawable deityDrawable = prediction.has("DeityID") ?
                            getResources().getDrawable(getDeityIcon(prediction.getString("DeityID"))) :
                            getResources().getDrawable(getDeityIcon(prediction.getString("Deity")));
                    profileImage.setImageDrawable(deityDrawable);

                    ProductEntry product = new ProductEntry("Mantra", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", new AppCompatActivity(), null);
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
}
