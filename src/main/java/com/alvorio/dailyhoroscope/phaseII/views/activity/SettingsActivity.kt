/*
 * Runs the settings screen: daily notifications on or off with a delivery time, a WhatsApp opt-in
 * with a phone number, and account deletion. onCreate inflates the layout, binds a second binding
 * to the same root view tree, restores state from shared preferences, UserVarients and
 * StaticMethods, and then attaches the listeners. Toggling notifications flips the stored flag,
 * re-runs the topic subscriptions and enables or disables the timing choices. savePhoneNumber
 * writes the WhatsApp flag and number back and closes the screen, and onResume logs a visit each
 * time the screen returns.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.ActivitySettingsBinding
import com.alvorio.dailyhoroscope.databinding.SettingsBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.prediction.fragment.PredictionFragmentClickListener
import com.alvorio.horoscope.marathi.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsActivity: HiltComponentActivity(){

    /**
     * Both bindings stay null until onCreate runs, so every later `!!` access relies on onCreate
     * having run first.
     */
    var settingsBinding: ActivitySettingsBinding? = null
    var whatsappBinding : SettingsBinding? = null

    var accountDeletionButton: AppCompatButton? = null

    lateinit var analytics: FirebaseAnalytics
    val tracker: FirebaseTracker = FirebaseTracker()

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsBinding = ActivitySettingsBinding.inflate(layoutInflater)

        // The settings views are looked up inside the activity layout's root, so both bindings
        // refer to the same views on screen.
        whatsappBinding = SettingsBinding.bind(settingsBinding!!.root)
        setContentView(settingsBinding!!.root)

        analytics = FirebaseAnalytics.getInstance(this)

        setSupportActionBar(settingsBinding!!.toolbar)
        if (supportActionBar != null) supportActionBar!!.setTitle(getString(R.string.action_settings))

        // This must come after setContentView, because before that point findViewById finds
        // nothing.
        accountDeletionButton = findViewById(R.id.btn_account_deletion)

        settingsBinding!!.toolbar.setNavigationIcon(R.drawable.backarrow)
        settingsBinding!!.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        whatsappBinding!!.whatsapcheckbox.isChecked = SharedPreferenceMethods.getBoolean(this,"is_whatsapp_permission_enabled")
        // Foreign users never see the WhatsApp card, and savePhoneNumber also skips number
        // validation for them.
        if(StaticMethods.isForeignUser(this)){
            whatsappBinding!!.cardWhatsapp.visibility = View.GONE
        }else{
            whatsappBinding!!.cardWhatsapp.visibility = View.VISIBLE
        }
        val phoneNumber = SharedPreferenceMethods.getFromSharedPreference(this,"phoneNumber")

        var isWhatsappEnabled = SharedPreferenceMethods.getBoolean(this,"is_whatsapp_permission_enabled")

        // An empty stored number leaves the field as it is.
        if(phoneNumber!=""){
            whatsappBinding!!.phnoEdt.setText(phoneNumber)
        }
        whatsappBinding!!.whatsapcheckbox.isChecked = isWhatsappEnabled
        // The phone field is editable only while the switch is on; the click listener below keeps
        // it in step afterwards.
        if(whatsappBinding!!.phnSwitch.isChecked()){
            whatsappBinding!!.phnoEdt.setEnabled(true)
        }else{
            whatsappBinding!!.phnoEdt.setEnabled(false)

        }
        // The five-minute option stays hidden, but it is still enabled, disabled and given a topic
        // like the other options.
        settingsBinding!!.time5min.visibility = View.GONE
        settingsBinding!!.enableNotification.setChecked(UserVarients.isNotificationsEnabled(this))
        setTimingOptionsEnabled(UserVarients.isNotificationsEnabled(this))
        settingsBinding!!.enableNotification.setOnClickListener {
            // The stored flag is flipped first, so the reads after it see the new value. For
            // example, if it was on, it becomes off, and setNotificationsOffState(true) then drops
            // all five topics.
            UserVarients.setNotificationsEnabled(this@SettingsActivity, !UserVarients.isNotificationsEnabled(this))
            setNotificationsOffState(!UserVarients.isNotificationsEnabled(this))
            if (UserVarients.isNotificationsEnabled(this)) {
                setTimingOptionsEnabled(true)
                showMessagePopup("Turned On!", "You Turned On Notifications.")
            } else {
                setTimingOptionsEnabled(false)
                showMessagePopup("Turned Off!", "You Turned Off Notifications")
            }
        }
        (accountDeletionButton as View).setOnClickListener { view: View? ->
            tracker.track(this@SettingsActivity, FirebaseTracker.MCA_CLICK, arrayOf("", "Account Delete", "Settings"))
            showAccountDeletionPopup()
        }
        whatsappBinding!!.phnSwitch.setOnClickListener { view : View ->
           if(whatsappBinding!!.phnSwitch.isChecked){
                whatsappBinding!!.phnoEdt.setEnabled(true)
            }else{
                whatsappBinding!!.phnoEdt.setEnabled(false)
            }
        }
        whatsappBinding!!.saveBtn.setOnClickListener(PredictionFragmentClickListener(this, 2))


            // A stored value that matches none of the five names, or is null, leaves every option
            // unchecked. Restoring the choice before the listener is attached keeps this restore
            // from firing NotificationSwitchListener.
            val notificationTime = StaticMethods.getNotificationAlarmTime(this)

            if (notificationTime != null) {
                when (notificationTime) {
                    "time5min" -> settingsBinding!!.time5min.isChecked = true
                    "time5am" -> settingsBinding!!.time5am.isChecked = true
                    "time6am" -> settingsBinding!!.time6am.isChecked = true
                    "time7am" -> settingsBinding!!.time7am.isChecked = true
                    "time8am" -> settingsBinding!!.time8am.isChecked = true
                }
            }

        settingsBinding!!.timingRgroup.setOnCheckedChangeListener(NotificationSwitchListener(this))
    }

    fun savePhoneNumber() {

        // The number is checked only for length, so exactly ten characters passes, and a wrong
        // length keeps the screen open and shows a toast.
        if(whatsappBinding!!.phnSwitch.isChecked && !StaticMethods.isForeignUser(this)){
            val phoneNo = whatsappBinding!!.phnoEdt.text.toString()
            if(phoneNo.length == 10) {
                SharedPreferenceMethods.setBoolean(this,"is_whatsapp_permission_enabled",whatsappBinding!!.phnSwitch.isChecked)
                SharedPreferenceMethods.setInputToSharedPreference(this,"phoneNumber",phoneNo)
                finish()
            }else{
                StaticMethods.showToast(this,"Please enter a valid phone no")
            }
        }else{
            // When the switch is off, or the user is foreign, the switch state is saved and the
            // stored number is cleared. A foreign user with the switch on is therefore stored as
            // enabled with an empty number.
            SharedPreferenceMethods.setBoolean(this,"is_whatsapp_permission_enabled",whatsappBinding!!.phnSwitch.isChecked)
            SharedPreferenceMethods.setInputToSharedPreference(this,"phoneNumber","")
            finish()
        }
    }

    fun showMessagePopup(title: String, message: String) {
        AlertDialog.Builder(this).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    /** Asks before account deletion; continuing opens AccountDeletionActivity. */
    fun showAccountDeletionPopup() {
        // The buttons exist only after show(). Replacing their click listeners overrides the
        // dialog's default dismiss on click, so closing the dialog is left to the two listeners.
        val dialog = AlertDialog.Builder(this).setTitle(getString(R.string.account_deletion))
            .setMessage(getString(R.string.account_deletion_message))
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(AccountDeletionClickListener(this, 0))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(DialogNavClickListener(dialog, 0))
    }

    /** Off unsubscribes every notification topic; on subscribes the chosen time's topic again. */
    fun setNotificationsOffState(off: Boolean) = updateNotificationSubscriptions(off)

    /**
     * The whole group and its holder follow the notification flag, so no time can be picked while
     * notifications are off.
     */
    fun setTimingOptionsEnabled(enabled: Boolean) {
        settingsBinding!!.time5am.isEnabled = enabled
        settingsBinding!!.time6am.isEnabled = enabled
        settingsBinding!!.time7am.isEnabled = enabled
        settingsBinding!!.time8am.isEnabled = enabled
        settingsBinding!!.time5min.isEnabled = enabled
        settingsBinding!!.viewholder.isEnabled = enabled
    }

    // Subscribes to the topic of each checked timing option and unsubscribes from the rest;
    // when aSwitch is true every topic is unsubscribed.
    fun updateNotificationSubscriptions(aSwitch: Boolean) {
        // Buttons and topics are matched by position, so both arrays must keep the same order and
        // length. For example, time7am at index 2 maps to "dailyPredictionNotification7", and the
        // hidden time5min maps to "dailyPredictionNotificationAll".
        val timingRadioButtons = arrayOf(
            settingsBinding!!.time5am,
            settingsBinding!!.time6am,
            settingsBinding!!.time7am,
            settingsBinding!!.time8am,
            settingsBinding!!.time5min
        )
        val topics = arrayOf(
            "dailyPredictionNotification5",
            "dailyPredictionNotification6",
            "dailyPredictionNotification7",
            "dailyPredictionNotification8",
            "dailyPredictionNotificationAll"
        )
        var topicIndex = 0
        for (radioButton in timingRadioButtons) {
            var isChecked = radioButton.isChecked
            if (aSwitch) {
                isChecked = false
            }
            val topic = topics[topicIndex++]
            // Subscribe and unsubscribe run asynchronously, and their results reach the listener
            // classes, each given this activity and the topic.
            if (isChecked) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(NotificationSubscribeListener(this, topic))
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener(NotificationUnsubscribeListener(this, topic))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The visit event is sent off the main thread, and lifecycleScope cancels it if the
        // activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            tracker.track(
                this@SettingsActivity,
                FirebaseTracker.MCA_VISIT,
                arrayOf("none", "scr_settings")
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
