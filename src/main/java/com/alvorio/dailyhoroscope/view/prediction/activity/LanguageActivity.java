/*
 * Lets the user choose between English and the app's build language, given by the languagecode
 * string resource, and saves the choice through StaticMethods. It then goes either to profile
 * setup or to a fresh launcher task. The current language is highlighted on open. A Timer started
 * in onResume and stopped in onPause reports time on screen.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.Constants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.LauncherActivity;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew;
import com.alvorio.horoscope.marathi.R;

import com.alvorio.dailyhoroscope.view.helper.Timer;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
  public AppCompatButton englishButton, nextButton;
  public String categoryId = "";
  /**
   * Only the part of entry 0 before the first dash is used, and it becomes the stored English
   * code.
   */
  public String[] languageSuffixes;
  public Timer screenTracker = new Timer(new Handler());
  public FirebaseTracker tracker = new FirebaseTracker();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.languageactivity);
    englishButton = findViewById( R.id.bt_english);
    nextButton = findViewById( R.id.bt_next);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null && getIntent().hasExtra(Constants.STR_CATEGORY_ID) && bundle.getString(Constants.STR_CATEGORY_ID) != null) {
      // A non-empty categoryId makes back open LauncherActivity when the profile is complete.
      categoryId = bundle.getString(Constants.STR_CATEGORY_ID);
    }

    languageSuffixes = getResources().getStringArray(R.array.languageSuffix);
    englishButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    String languageCode = StaticMethods.getLanguageCode(this);
    // Highlighting the current language also disables its button, except on first launch.
    highlightLanguage(languageCode);
    MoEngageEventTracker.setUserAttributeLanguage(this,languageCode);
  }

  /**
   * Back goes to profile setup when the profile is incomplete, or to the launcher when a category
   * id was passed. Otherwise the screen just closes.
   */
  public void onBackPressed() {
    super.onBackPressed();
    if (isProfileIncomplete()) {
      Intent intent = new Intent(this, UserAddNew.class);
      intent.putExtra("from", "start");
      startActivity(intent);
    } else {
      if (!categoryId.equals("")) {
        startActivity(new Intent(this, LauncherActivity.class));
      }
    }
    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    finish();
  }

  @Override
  public void onClick(View v) {
    String[] languageList = getResources().getStringArray(R.array.languages);
    String language = "English";

    switch (v.getId()) {
      case R.id.bt_english:
        highlightLanguage("ENG");
        // For a suffix such as "en-IN", this stores "en". The first entry of the languages array
        // is saved as the name.
        StaticMethods.setLanguageCode(languageSuffixes[0].split("-")[0], this);
        StaticMethods.setLanguage(languageList[0], this);
        finishToNextScreen();
        MoEngageEventTracker.setUserAttributeLanguage(this,"ENG");
        MoEngageEventTracker.setLanguageChangeAction(this,"ENGLISH");
        break;

      case R.id.bt_next:
        // The languagecode resource is both the stored code and the key used to find a display
        // name.
        highlightLanguage(getResources().getString(R.string.languagecode));
        StaticMethods.setLanguageCode(getResources().getString(R.string.languagecode), this);
        String language_code = getResources().getString(R.string.languagecode);
        for (int i = 0; i < languageList.length; i++) {
          for (String s : languageList) {
            // An entry matches when its first three letters, upper-cased, equal the code; for
            // example, code "HIN" would match "Hindi". If nothing matches, the name stays
            // "English". An entry shorter than three characters makes substring throw.
            if (s.substring(0, 3).toUpperCase().equals(language_code)) {
              language = s;
              break;
            }
          }
        }
        StaticMethods.setLanguage(language, this);
        finishToNextScreen();
        MoEngageEventTracker.setUserAttributeLanguage(this,getResources().getString(R.string.languagecode));
        MoEngageEventTracker.setLanguageChangeAction(this,getResources().getString(R.string.applanguage));
        break;
    }
  }

  /**
   * With an incomplete profile, the user goes to UserAddNew marked as coming from "start".
   * Otherwise saved dates and the cached reports, combo and transit JSON are removed before the
   * launcher starts. This screen finishes on both paths.
   */
  public final void finishToNextScreen() {
    if (isProfileIncomplete()) {
      Intent intent = new Intent(this, UserAddNew.class);
      intent.putExtra("from", "start");
      startActivity(intent);
    } else {
      StaticMethods.removeDatesSaved(this);
      SharedPreferenceMethods.removeSharedPreference(this, Constants.REPORTS_JSON_DATA);
      SharedPreferenceMethods.removeSharedPreference(this, Constants.COMBO_JSON_DATA);
      SharedPreferenceMethods.removeSharedPreference(this, Constants.TRANSIT_JSON_DATA);
      // Clears the task, so a new home in the chosen language takes the place of the single one below.
      startActivity(new Intent(this, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
      overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
    finish();

  }

  /**
   * True when there is no server user id, no default user, a default user with id 0, or a profile
   * that isProfileValid rejects. The null check runs before getUserId, so a missing user cannot
   * throw.
   */
  public final boolean isProfileIncomplete() {
    UserVarients user = StaticMethods.getDefaultUser(this);
    String userId = StaticMethods.GetServerUserId(this);
    return (userId.equals("") || user == null || user.getUserId() == 0
        || !StaticMethods.isProfileValid(user));
  }

  /**
   * Any code other than "ENG" highlights the second button. Outside first launch the highlighted
   * button is disabled and never re-enabled here, so tapping the current language again does
   * nothing.
   */
  public final void highlightLanguage(String language) {
    if (language.equals("ENG")) {
      if (!SharedPreferenceMethods.isFirstLaunch(this, Constants.IS_FIRST_LAUNCH)) {
        englishButton.setEnabled(false);
      }
      englishButton.setTextColor(getResources().getColor(R.color.active_yellow));
      englishButton.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_selected_language));
      nextButton.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_curved));
      nextButton.setTextColor(getResources().getColor(R.color.color_white));
      englishButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      nextButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    } else {
      if (!SharedPreferenceMethods.isFirstLaunch(this, Constants.IS_FIRST_LAUNCH)) {
        nextButton.setEnabled(false);
      }
      nextButton.setTextColor(getResources().getColor(R.color.active_yellow));
      nextButton.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_selected_language));
      englishButton.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_curved));
      englishButton.setTextColor(getResources().getColor(R.color.color_white));

      nextButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
      englishButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (localeManager != null) {
      localeManager = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Reports the time spent since screenTracker.startTime() ran in onResume.
    MoEngageEventTracker.setScreenViewActions(this,"Language Selection",screenTracker.stopTime(),"Home Screen");
  }
  @Override
  public void onResume() {
    super.onResume();
    // Starts the timer that stopTime reads in onPause.
    screenTracker.startTime();
    String[] whereParams = {"none", "scr_language"};
    tracker.track(this, "mca_visit", whereParams);
  }
}
