/*
 * Starts the app's crash reporting, ads, analytics, push messaging and background services when
 * the process is created. onCreate initializes Firebase first, stores the static instance and puts
 * a crash handler in front of the existing default one. It then initializes ads depending on
 * remote config, sets up MoEngage push and starts a permission-sync thread. Language, notification
 * channel and external cache setup run afterwards on a single-thread executor, so getCacheDir
 * returns the platform cache until cacheDirectory is set. Volley requests share one queue created
 * on first use, and the Analytics tracker is created once under a lock.
 */
package com.alvorio.dailyhoroscope

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.os.StrictMode
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.alvorio.dailyhoroscope.data.callbacks.ApplicationBackgroundListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.ApplicationLifecycleObserver
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.service.AppPushMessageListener
import com.alvorio.horoscope.marathi.R
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.core.MoECoreHelper
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.MiPushConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.pushbase.MoEPushHelper
import java.io.File
import java.util.concurrent.Executors

class MyApplication : GeneratedApplication(), LifecycleObserver,
    Configuration.Provider {
    /**
     * Runs on the executor started at the end of onCreate, so the language code, channel and cache
     * directory may still be unset when onCreate returns.
     */
    private val languageSetupTask = Runnable {
        val context: Context = this@MyApplication
        val mPref: SharedPreferences = context.getSharedPreferences(
            "sharedPreferenceHoroscope",
            MODE_PRIVATE
        )
        // A stored AppLanguage replaces whatever languageCode already holds; without that key the
        // existing value is kept.
        if (mPref.contains("AppLanguage")) {
            CurrentSelectedStaticVariables.languageCode =
                mPref.getString("AppLanguage", "")
        }
        // A null or empty code falls back to ENG, so a stored AppLanguage of "" still ends up as
        // ENG.
        if (CurrentSelectedStaticVariables.languageCode == null || CurrentSelectedStaticVariables.languageCode!!
                .isEmpty()
        ) {
            CurrentSelectedStaticVariables.languageCode = "ENG"
        }
        StaticMethods.setLanguageCode(CurrentSelectedStaticVariables.languageCode, this@MyApplication)
        val name: CharSequence = this@MyApplication.getString(R.string.channel_name)
        val description = this@MyApplication.getString(R.string.channel_description)
        val CHANNEL_ID = this@MyApplication.getString(R.string.default_channel_id)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
        mChannel.description = description
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        val notificationManager =
            this@MyApplication.getSystemService(
                NotificationManager::class.java
            )
        // On later launches, creating a channel with the same ID only updates its name and
        // description.
        notificationManager!!.createNotificationChannel(mChannel)
        // Installs a VM policy built with no detections, replacing any earlier VM policy.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val gv: GoogleAnalytics? = GoogleAnalytics.getInstance(this@MyApplication)
        var appStorage: File? = null
        // Runs only when external storage is mounted; otherwise externalDataDir and cacheDirectory
        // keep their previous values and getCacheDir uses the platform default.
        if (android.os.Environment.MEDIA_MOUNTED == android.os.Environment.getExternalStorageState()) {
            // If external storage is present use it.
            val storageDirectory = Environment.getExternalStorageDirectory()
            if (storageDirectory != null) {
                appStorage = File(
                    storageDirectory.absolutePath +
                            File.separator + "Android" + File.separator + "data"
                            + File.separator + this@MyApplication.packageName
                )
                // The path has the form <external root>/Android/data/<package name>.
                externalDataDir = appStorage
            }

            // The cache folder is <externalDataDir>/cache.
            if (externalDataDir != null) {
                val newCacheDirectory =
                    File(this@MyApplication.externalDataDir!!.absolutePath + File.separator + "cache")

                cacheDirectory = newCacheDirectory
                if (!cacheDirectory!!.exists()) {
                    // If the folder is missing and cannot be created, cacheDirectory is cleared so
                    // getCacheDir falls back to the platform cache.
                    if (!cacheDirectory!!.mkdirs()) cacheDirectory = null
                }
            }
        }
    }
    /**
     * Tags the crash in Crashlytics with the server user ID and records it, discarding any error
     * from that reporting. It then passes the crash to the handler that was the default before
     * onCreate, so that handler's behaviour still runs.
     */
    private val crashHandler =
        Thread.UncaughtExceptionHandler { paramThread, e ->
            try {
                FirebaseCrashlytics.getInstance().setUserId(
                    StaticMethods.GetServerUserId(
                        applicationContext
                    )
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ex: Exception) {
            }
            previousCrashHandler?.uncaughtException(paramThread, e)
        }
    /**
     * Read only when a crash happens, and onCreate assigns it before installing crashHandler; if
     * it is null, nothing further is called.
     */
    private var previousCrashHandler: Thread.UncaughtExceptionHandler? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val thread = Thread()
    }

    var requestQueue: RequestQueue? = null
        private set
    var externalDataDir: File? = null
        private set
    var cacheDirectory: File? = null
    /**
     * Tags every request with MyApplication, which lets them be cancelled together by that tag;
     * the queue is created with the application context on first use.
     */
    fun <T> addToRequestQueue(req: Request<T>) {
        req.setTag("MyApplication")
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(applicationContext)
        }
        requestQueue!!.add(req)
    }

    /**
     * Returns the external cache folder once the language task has created it, and the platform
     * cache dir until then.
     */
    override fun getCacheDir(): File {
        return if (cacheDirectory != null) {
            cacheDirectory!!
        } else super.getCacheDir()
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized before the remote config and Crashlytics calls that depend on
        // it.
        FirebaseApp.initializeApp(this)
        CurrentSelectedStaticVariables.appVersion =
            StaticMethods.getApplicationVersion(this, packageManager)
        // Assigned before the permission thread below reads it; if it were null, the Thread would
        // get a null Runnable and do nothing.
        instance = this
        // The existing default handler is captured first so crashHandler can forward crashes to
        // it.
        previousCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        val appConstants = AppConstants
        var rewardedVideoPrizeCheckVersion = "1"
        // Any exception from remote config leaves the default value "1".
        try {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            rewardedVideoPrizeCheckVersion =
                mFirebaseRemoteConfig.getString("MAR_rewarded_ads_info")
        } catch (e: Exception) {
        }
        if (rewardedVideoPrizeCheckVersion == "") {
            rewardedVideoPrizeCheckVersion = "1"
        }
        // A missing, empty or non-numeric value counts as 1. For example, "2" skips
        // MobileAds.initialize, while "abc" becomes 1 and initializes ads.
        val rewardedVideoRemoteDisabledVersion = rewardedVideoPrizeCheckVersion.toIntOrNull() ?: 1
        if (rewardedVideoRemoteDisabledVersion == 1) {
            MobileAds.initialize(applicationContext, AdInitListener())
        }
        SharedPreferenceMethods.isFirstLaunch(this, "isFirstAppLaunch")
        // MoEngage is configured with the live key, tray icon, colour, FCM and Mi push, and made
        // the default instance before the push and background listeners are registered.
        val builder = MoEngage.Builder(
            this,
            resources.getString(R.string.moengage_app_key_live)
        )
        val notificationConfig = NotificationConfig(
            R.drawable.alvorio_app_tray_icon,
            R.drawable.alvorio_app_tray_icon,
            R.color.colorPrimaryDark, true
        )
        builder.configureNotificationMetaData(notificationConfig)
        builder.configureFcm(FcmConfig(true))
        val sdkConfig = MiPushConfig(
            resources.getString(
                R.string.moengage_appid
            ),
            resources.getString(
                R.string.moengage_appkey
            ), true
        )
        builder.configureMiPush(sdkConfig)
        val moEngage = MoEngage(builder)
        MoEngage.initialiseDefaultInstance(moEngage)
        val moengageListener = AppPushMessageListener()
        MoEPushHelper.getInstance().registerMessageListener(moengageListener)
        val devicePermissionThread = Thread(instance?.let {
            SyncPermissionsWithBackend(
                it
            )
        })
        devicePermissionThread.start()
        val moEngageCore: MoECoreHelper = MoECoreHelper
        val moengageBackgroundListener = ApplicationBackgroundListener()
        moEngageCore.addAppBackgroundListener(moengageBackgroundListener)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver(this))
        // languageSetupTask runs here, on a single background thread rather than the main thread.
        val mExecutor = Executors.newSingleThreadExecutor()
        mExecutor.execute(languageSetupTask)
    }

    private var tracker: Tracker? = null

    /** One Analytics tracker for the app, created on first use. */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        // Synchronized, so concurrent first calls create only one tracker.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(packageName)
        }
        return tracker
    }

    /**
     * Supplies WorkManager with a default configuration through Configuration.Provider.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder().build()
    }

    companion object {
        /**
         * Static state shared across the app; instance stays null until onCreate assigns it.
         */
        @JvmField var instance: MyApplication? = null
        @JvmField var debugMode = false
        @JvmField var isActivityVisible = false
        @JvmField var activityVisible = false
        @JvmField var isResumed = false
    }
}
