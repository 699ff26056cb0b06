/*
 * Holds the settings screen: the master notification switch, the notification time radios, seven
 * prediction-topic switches, and six calculation-option spinners. onCreate restores each control
 * from saved state before attaching its listener, so restoring does not trigger a save or a
 * subscription change. The listener classes receive this activity and use its public view fields.
 * updateTopicSubscriptions turns the current switch and radio state into Firebase Messaging topic
 * subscriptions. setControlsEnabled follows the master switch.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.view.muhurtha.model.MuhurthaSettingsItem;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.marathi.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import horoscope.app.common.view.prediction.activity.AstroDaySelectedListener;
import horoscope.app.common.view.prediction.activity.AyanamsaSelectedListener;
import horoscope.app.common.view.prediction.activity.BhavaTypeSelectedListener;
import horoscope.app.common.view.prediction.activity.DasaSystemSelectedListener;
import horoscope.app.common.view.prediction.activity.GulikanSelectedListener;
import horoscope.app.common.view.prediction.activity.NotificationTimeChangeListener;
import horoscope.app.common.view.prediction.activity.NotificationToggleClickListener;
import horoscope.app.common.view.prediction.activity.SettingsNavigationClickListener;
import horoscope.app.common.view.prediction.activity.SettingsSaveClickListener;
import horoscope.app.common.view.prediction.activity.SunriseMethodSelectedListener;
import horoscope.app.common.view.prediction.activity.TopicSubscribeCompleteListener;
import horoscope.app.common.view.prediction.activity.TopicSwitchCheckedChangeListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.NotificationUnsubscribeListener;

public class SettingsActivity extends BaseActivity {

	/**
	 * The Default ayanamsa.
	 */
	public String defaultAyanamsa="0";
    /**
	 * The Horoscope style.
	 */
	public String horoscopeStyle="1";
    /**
	 * The Default yes label.
	 */
	public String defaultYesLabel="Yes";

    /**
	 * The Default gulikan.
	 */
	public String defaultGulikan="0";
    /**
	 * The Default sunrise method.
	 */
	public String defaultSunriseMethod="0";
    /**
	 * The Default bhava type.
	 */
	public String defaultBhavaType="0";
    /**
	 * The Year length.
	 */
	public String yearLength="365.25";
    /**
	 * The Default precision value.
	 */
	public String defaultPrecisionValue="50";
    /**
	 * The Default base year.
	 */
	public String defaultBaseYear="200";
	/**
	 * The Has on edit.
	 */
    public Boolean hasOnEdit=false;

	/**
	 * The Enable noti cehck.
	 */
	public SwitchCompat enableNotiCehck;
	/**
	 * The Five am view.
	 */
	public RadioButton fiveAmView;
	/**
	 * The Six am view.
	 */
	public RadioButton sixAmView;
	/**
	 * The Seven am view.
	 */
	public RadioButton sevenAmView;

	/**
	 * The Eight am view.
	 */
	public RadioButton eightAmView;
	/**
	 * The Five min view.
	 */
	public RadioButton fiveMinView;
	/**
	 * The Sookshma view.
	 */
	public SwitchCompat sookshmaView;
	/**
	 * The Sun sign view.
	 */
	public SwitchCompat sunSignView;
	/**
	 * The Moon sign view.
	 */
	public SwitchCompat moonSignView;
	/**
	 * The Numerology view.
	 */
	public SwitchCompat numerologyView;
	/**
	 * The Manthra view.
	 */
	public SwitchCompat manthraView;
	/**
	 * The Muhurtha view.
	 */
	public SwitchCompat muhurthaView;
	/**
	 * The Panchanga view.
	 */
	public SwitchCompat panchangaView;
	/**
	 * The Sookshma view tv.
	 */
	public TextView sookshmaViewTV;
	/**
	 * The Sun sign view tv.
	 */
	public TextView sunSignViewTV;
	/**
	 * The Moon sign view tv.
	 */
	public TextView moonSignViewTV;
	/**
	 * The Numerology view tv.
	 */
	public TextView numerologyViewTV;
	/**
	 * The Manthra view tv.
	 */
	public TextView manthraViewTV;
	/**
	 * The Muhurtha view tv.
	 */
	public TextView muhurthaViewTV;
	/**
	 * The Panchanga view tv.
	 */
	public TextView panchangaViewTV;
	/**
	 * The Analytics.
	 */
	public FirebaseAnalytics analytics;


	/**
	 * The Timing group.
	 */
	public RadioGroup timingGroup;
	/**
	 * The Ayanamsa spinner.
	 */
	public AppCompatSpinner ayanamsaSpinner, /**
	 * The Gulikan spinner.
	 */
	gulikanSpinner, /**
	 * The Sunrise method spinner.
	 */
	sunriseMethodSpinner, /**
	 * The Bhava type spinner.
	 */
	bhavaTypeSpinner, /**
	 * The Astro day spinner.
	 */
	astroDaySpinner, /**
	 * The Dasa system spinner.
	 */
	dasaSystemSpinner;
	/**
	 * The Base year input.
	 */
	public AppCompatEditText baseYearInput, /**
	 * The Precision input.
	 */
	precisionInput;
	/**
	 * Used only in onResume, to record one screen visit each time the screen resumes.
	 */
	public FirebaseTracker tracker = new FirebaseTracker();

	@Override
  	public void onBackPressed(){
        // The transition is overridden after finish so the closing animation replaces the default
        // one.
        super.onBackPressed();
        finish();
	    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
        analytics = FirebaseAnalytics.getInstance(this);

		Toolbar toolbar = findViewById(R.id.toolbar);

		enableNotiCehck = findViewById(R.id.enable_notification);
		fiveAmView = findViewById(R.id.time5am);
		sixAmView = findViewById(R.id.time6am);
		sevenAmView = findViewById(R.id.time7am);
		eightAmView = findViewById(R.id.time8am);
		fiveMinView = findViewById(R.id.time5min);
		// The five-minute option is hidden but still bound, so a saved "time5min" can check it,
		// and updateTopicSubscriptions still maps it to its topic.
		fiveMinView.setVisibility(View.GONE);
		sookshmaView = findViewById(R.id.sookshma_prediction);
		sunSignView = findViewById(R.id.sunsign_prediction);
		moonSignView = findViewById(R.id.moonsign_prediction);
		numerologyView = findViewById(R.id.numerology);
		manthraView = findViewById(R.id.manthra);
		muhurthaView = findViewById(R.id.muhurtha);
		panchangaView = findViewById(R.id.panchange);
		sookshmaViewTV = findViewById(R.id.sookshma_prediction_tv);
		sunSignViewTV = findViewById(R.id.sunsign_tv);
		moonSignViewTV = findViewById(R.id.moonsign_tv);
		numerologyViewTV = findViewById(R.id.numerology_tv);
		manthraViewTV = findViewById(R.id.manthra_tv);
		muhurthaViewTV = findViewById(R.id.muhurtha_tv);
		panchangaViewTV = findViewById(R.id.panchanga_tv);

		timingGroup = findViewById(R.id.timing_rgroup);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(getString(R.string.action_settings));
		}
		toolbar.setNavigationIcon(R.drawable.backarrow);
		toolbar.setNavigationOnClickListener(new SettingsNavigationClickListener(this));
		String aboutus = getString(R.string.about_us);
		aboutus = aboutus.replaceAll("\n", "<br>");

		String verCode = "";
		try {
			verCode = getString(R.string.txn_id_prefix);
			String serverId = StaticMethods.GetServerUserId(SettingsActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The indicator appears for any saved "default" status other than the exact string
		// "false".
		String res = StaticMethods.getNotificatioStatus(SettingsActivity.this,
				"default");

		if (!res.equals("false")) {
			findViewById(R.id.indicator).setVisibility(View.VISIBLE);
		}

		// The master switch and the enabled state of its dependent controls both come from the
		// same saved setting.
		enableNotiCehck.setChecked(UserVarients
				.isNotificationsEnabled(SettingsActivity.this));
		setControlsEnabled(UserVarients.isNotificationsEnabled(SettingsActivity.this));
		enableNotiCehck.setOnClickListener(new NotificationToggleClickListener(this));



		// Any value other than the five listed keys, or null, leaves no radio checked.
		String alarm = StaticMethods.getNotificationAlarmTime(SettingsActivity.this);
		if (alarm != null) {
			switch (alarm) {
				case "time5am":
					fiveAmView.setChecked(true);
					break;
				case "time6am":
					sixAmView.setChecked(true);
					break;
				case "time7am":
					sevenAmView.setChecked(true);
					break;
				case "time8am":
					eightAmView.setChecked(true);
					break;
				case "time5min":
					fiveMinView.setChecked(true);
					break;
			}
		}

		// Attached after the saved time is restored, so the setChecked calls above do not reach
		// this listener.
		timingGroup.setOnCheckedChangeListener(new NotificationTimeChangeListener(this));

		// Restore each topic switch from its saved status and make its label toggle it
		String[] topicKeys = {"sookshma_predictions", "sun_sign_prediction", "moon_sign_prediction", "numerology",
				"muhurtha", "mantra", "panchanga"};
		SwitchCompat[] topicSwitches = {sookshmaView, sunSignView, moonSignView, numerologyView,
				muhurthaView, manthraView, panchangaView};
		TextView[] topicLabels = {sookshmaViewTV, sunSignViewTV, moonSignViewTV, numerologyViewTV,
				muhurthaViewTV, manthraViewTV, panchangaViewTV};
		// The three arrays are parallel by index, so key i, switch i and label i must stay in the
		// same order; muhurtha comes before mantra in all three.
		for (int i = 0; i < topicKeys.length; i++) {
			topicSwitches[i].setChecked(StaticMethods.getNotificatioStatus(SettingsActivity.this,
					topicKeys[i]).equals("true"));
			// toggleClickListener is a field initializer, so it is already set before onCreate
			// runs.
			topicLabels[i].setOnClickListener(toggleClickListener);
		}
		// Switch listeners are attached in a second loop after all switches are restored, so
		// restoring them does not reach TopicSwitchCheckedChangeListener.
		for (SwitchCompat topicSwitch : topicSwitches) {
			topicSwitch.setOnCheckedChangeListener(new TopicSwitchCheckedChangeListener(this));
		}

		baseYearInput = findViewById(R.id.et_base_year);
		precisionInput = findViewById(R.id.et_precision);

		AppCompatButton apply = findViewById(R.id.ab_save);

		ayanamsaSpinner = findViewById(R.id.as_ayanamsa);
		gulikanSpinner = findViewById(R.id.as_gulikan);
		sunriseMethodSpinner = findViewById(R.id.as_sunrise_method);
		bhavaTypeSpinner = findViewById(R.id.as_bhava_type);
		astroDaySpinner = findViewById(R.id.as_astro_day);
		dasaSystemSpinner = findViewById(R.id.as_dasa_system);

        // Overwrites the field default "1" with the default user's saved style.
        horoscopeStyle = StaticMethods.getDefaultUser(SettingsActivity.this).getHoroscopeStyle();

        /**
         * Ayanamsa spinner
         */
		ArrayAdapter<CharSequence> ayanamsaAdapter = ArrayAdapter
				.createFromResource(this, R.array.ayanamsaArray,
						R.layout.scme_settings_spinner_item);
		ayanamsaAdapter.setDropDownViewResource(R.layout.scme_settings_spinner_item);
		ayanamsaSpinner.setAdapter(ayanamsaAdapter);
		ayanamsaSpinner
				.setOnItemSelectedListener(new AyanamsaSelectedListener(this));

		/**
		 * Gulikan spinner
		 */
		ArrayAdapter<CharSequence> gulikanAdapter = ArrayAdapter
				.createFromResource(this, R.array.gulikanVisibleArray,
						R.layout.scme_settings_spinner_item);
		gulikanAdapter.setDropDownViewResource(R.layout.scme_settings_spinner_item);
		gulikanSpinner.setAdapter(gulikanAdapter);
		gulikanSpinner
				.setOnItemSelectedListener(new GulikanSelectedListener(this));

		/**
		 * Sunrise method spinner
		 */
		ArrayAdapter<CharSequence> sunrise_method_adapter = ArrayAdapter
				.createFromResource(this, R.array.sunriseMethodArray,
						R.layout.scme_settings_spinner_item);
		sunrise_method_adapter
				.setDropDownViewResource(R.layout.scme_settings_spinner_item);
		sunriseMethodSpinner.setAdapter(sunrise_method_adapter);
		sunriseMethodSpinner
				.setOnItemSelectedListener(new SunriseMethodSelectedListener(this));

		/**
		 * Bhava type spinner
		 */
		ArrayAdapter<CharSequence> bhava_type_adapter = ArrayAdapter
				.createFromResource(this, R.array.bhavaTypeArray,
						R.layout.scme_settings_spinner_item);
		bhava_type_adapter
				.setDropDownViewResource(R.layout.scme_settings_spinner_item);
		bhavaTypeSpinner.setAdapter(bhava_type_adapter);
		bhavaTypeSpinner.setOnItemSelectedListener(new BhavaTypeSelectedListener(this));

		/**
		 * Astro day spinner
		 */
		ArrayAdapter<CharSequence> astro_day_adapter = ArrayAdapter
				.createFromResource(this, R.array.astroDayArray,
						R.layout.scme_settings_spinner_item);
		astro_day_adapter.setDropDownViewResource(R.layout.scme_settings_spinner_item);
		astroDaySpinner.setAdapter(astro_day_adapter);
		astroDaySpinner
				.setOnItemSelectedListener(new AstroDaySelectedListener(this));

		/**
		 * Dasa system spinner
		 */
		ArrayAdapter<CharSequence> dasa_system_adapter = ArrayAdapter
				.createFromResource(this, R.array.dasaSystemArray,
						R.layout.scme_settings_spinner_item);
		dasa_system_adapter
				.setDropDownViewResource(R.layout.scme_settings_spinner_item);
		dasaSystemSpinner.setAdapter(dasa_system_adapter);
		dasaSystemSpinner
				.setOnItemSelectedListener(new DasaSystemSelectedListener(this));


		// Positions are applied after each spinner has its adapter so the index refers to loaded
		// items. With no saved positions, each spinner keeps its first item.
		MuhurthaSettingsItem settingsItems = StaticMethods.getSettingsItemPositions(SettingsActivity.this);
		if(settingsItems != null){
			ayanamsaSpinner.setSelection(settingsItems.getPosAyanamsa());
			astroDaySpinner.setSelection(settingsItems.getPosAstroDay());
			bhavaTypeSpinner.setSelection(settingsItems.getPosBhavaType());
			dasaSystemSpinner.setSelection(settingsItems.getPosDasaSystem());
			gulikanSpinner.setSelection(settingsItems.getPosGulikanVisibility());
			sunriseMethodSpinner.setSelection(settingsItems.getPosSunriseMethod());
		}
		// Saving is left to SettingsSaveClickListener.
		apply.setOnClickListener(new SettingsSaveClickListener(this));
	}

	/**
	 * The radios and topic names are parallel arrays of five. Each radio subscribes to its topic
	 * only if it is checked and at least one prediction switch is on; otherwise it unsubscribes.
	 * Example: six am checked and sun sign on subscribes "dailyPredictionNotification6" and
	 * unsubscribes the other four. With every prediction switch off, or when fromMasterToggle is
	 * true, all five topics are unsubscribed.
	 */
	public static void updateTopicSubscriptions(SettingsActivity activity, boolean fromMasterToggle) {
        SwitchCompat[] topicswitches = {activity.sookshmaView, activity.sunSignView,
                                        activity.moonSignView, activity.numerologyView,
                                        activity.muhurthaView, activity.manthraView,
                                        activity.panchangaView};

		boolean anyTopicEnabled = false;
		for(SwitchCompat s : topicswitches) {
			if( s.isChecked()) {
				anyTopicEnabled = true;
				break;
			}
		}

        RadioButton[] radioButtons = {activity.fiveAmView, activity.sixAmView, activity.sevenAmView,
		                              activity.eightAmView, activity.fiveMinView};
		String[] topics = {"dailyPredictionNotification5", "dailyPredictionNotification6", "dailyPredictionNotification7",
		                           "dailyPredictionNotification8", "dailyPredictionNotificationAll"};
		int topicIndeX = 0;
		for(RadioButton r : radioButtons) {
			boolean subscribe = (r.isChecked() && anyTopicEnabled);
			if( fromMasterToggle ) subscribe = false;
			final String topicName = topics[topicIndeX];
			if (subscribe) {
				FirebaseMessaging.getInstance().subscribeToTopic(topicName)
						.addOnCompleteListener(new TopicSubscribeCompleteListener(activity, topicName));
			} else {
				FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)
						.addOnCompleteListener(new NotificationUnsubscribeListener(activity, topicName));
			}

			topicIndeX++;
		}
	}

	/**
	 * Covers the time radios, the seven topic switches and the viewholder view. The master switch,
	 * the spinners and the inputs stay enabled.
	 */
	public final void setControlsEnabled(boolean enable){
		fiveAmView.setEnabled(enable);
		sixAmView.setEnabled(enable);
		sevenAmView.setEnabled(enable);
		eightAmView.setEnabled(enable);
		fiveMinView.setEnabled(enable);
		sookshmaView.setEnabled(enable);
		sunSignView.setEnabled(enable);
		moonSignView.setEnabled(enable);
		numerologyView.setEnabled(enable);
		manthraView.setEnabled(enable);
		muhurthaView.setEnabled(enable);
		panchangaView.setEnabled(enable);
		findViewById(R.id.viewholder).setEnabled(enable);
	}

	/**
	 * Tapping a label toggles its switch. toggle goes through setChecked, so the switch's
	 * checked-change listener fires just as it would for a direct tap.
	 */
	public View.OnClickListener toggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.sookshma_prediction_tv : sookshmaView.toggle();
					break;
				case R.id.sunsign_tv : sunSignView.toggle();
					break;
				case R.id.moonsign_tv : moonSignView.toggle();
					break;
				case R.id.numerology_tv : numerologyView.toggle();
					break;
				case R.id.manthra_tv : manthraView.toggle();
					break;
				case R.id.muhurtha_tv : muhurthaView.toggle();
					break;
				case R.id.panchanga_tv : panchangaView.toggle();
					break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
        String[] trackParams = {"none", "scr_settings"};
        tracker.track(this, "mca_visit", trackParams);

	}

}
