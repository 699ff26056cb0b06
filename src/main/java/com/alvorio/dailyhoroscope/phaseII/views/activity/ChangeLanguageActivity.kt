/*
 * Builds the language list from two parallel string arrays and marks the stored language code.
 * Picking a language saves its code and name, reports them to MoEngage, and finishes into either
 * profile creation or the launcher. A login result delivered through LoginResultObserver also
 * leads to finishToNextScreen, but only on success.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.databinding.ChangeLanguageBinding
import com.alvorio.dailyhoroscope.phaseII.model.LanguageResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.LanguageAdapter
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew
import com.alvorio.horoscope.marathi.R

/**
 * The language picker: the app's languages (R.array.languages / languageSuffix) in a list, the
 * stored one marked. Picking one stores it and moves on to the launcher, or to profile creation
 * while the profile is incomplete. `from` = "Launcher" keeps the loading text hidden.
 */
class ChangeLanguageActivity : BaseLanguageActivity(), LanguageAdapter.LanguageSelectListener {

    lateinit var binding: ChangeLanguageBinding
    lateinit var languageAdapter: LanguageAdapter
    var fromScreen: String = ""

    @JvmField
    val userViewModel: Lazy<UserViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangeLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fromScreen = intent.getStringExtra("from") ?: ""

        // The two arrays are paired by position, so languageSuffix needs at least as many entries
        // as languages.
        val names = resources.getStringArray(R.array.languages)
        val suffixes = resources.getStringArray(R.array.languageSuffix)
        val items = ArrayList<LanguageResponse>()
        for (i in names.indices) {
            // The code is the part before the first "-": a suffix "mr-IN" gives "mr", and a suffix
            // with no "-" is used whole. The name fills both text fields.
            items.add(LanguageResponse(suffixes[i].split("-")[0], names[i], names[i]))
        }
        languageAdapter.items = items
        languageAdapter.selectedLanguageCode = StaticMethods.getLanguageCode(this) ?: ""
        // The !! throws if contentLayout holds no view with the id recycler_view.
        val recyclerView = binding.contentLayout.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = languageAdapter
        // post runs DelayedAction later on the UI thread, not during onCreate.
        binding.loadingView.post(DelayedAction(this, 0))
    }

    override fun onLanguageSelected(languageCode: String, language: String) {
        ChangeLanguageShowLoadingCoroutine(this).execute()
        languageAdapter.selectedLanguageCode = languageCode
        // Every row is redrawn because the position of the previously selected row is not tracked.
        languageAdapter.notifyDataSetChanged()
        // The code and the name are both saved before any tracking call or navigation.
        StaticMethods.setLanguageCode(languageCode, this)
        StaticMethods.setLanguage(language, this)
        MoEngageEventTracker.setUserAttributeLanguage(this, languageCode)
        MoEngageEventTracker.setLanguageChangeAction(this, language.uppercase())
        ChangeLanguageHideLoadingCoroutine(this).execute()
        finishToNextScreen()
    }

    /** Cached dates and report lists are in the old language, so they go before the launcher opens. */
    fun finishToNextScreen() {
        val user = StaticMethods.getDefaultUser(this)
        // Profile creation opens when there is no server user id, no default user, a userId of 0,
        // or a profile that fails isProfileValid. The checks short-circuit, so user.userId is read
        // only for a non-null user.
        if (StaticMethods.GetServerUserId(this).isNullOrEmpty() || user == null || user.userId == 0L
            || !StaticMethods.isProfileValid(user)) {
            startActivity(Intent(this, UserAddNew::class.java).putExtra("from", "start"))
        } else {
            // Only an existing, valid profile reaches this branch, and only this branch drops the
            // cached data.
            StaticMethods.removeDatesSaved(this)
            SharedPreferenceMethods.removeSharedPreference(this, Constants.REPORTS_JSON_DATA)
            SharedPreferenceMethods.removeSharedPreference(this, Constants.COMBO_JSON_DATA)
            SharedPreferenceMethods.removeSharedPreference(this, Constants.TRANSIT_JSON_DATA)
            startActivity(Intent(this, LauncherActivity::class.java))
        }
        // This is called right after startActivity so the custom animation applies to this
        // transition; finish then removes the picker from the back stack.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
        finish()
    }

    /** Handles the e-mail login's outcome: profiles back → on to the next screen, else a message. */
    class LoginResultHandler(private val activity: ChangeLanguageActivity) {
        fun onResult(resource: Resource<Boolean>) {
            // The post happens for every status, including one that is neither SUCCESS nor ERROR.
            activity.binding.loadingView.post(DelayedActionRunnable(activity, 0))
            if (resource.status == Status.SUCCESS) {
                activity.finishToNextScreen()
            } else if (resource.status == Status.ERROR) {
                // A null message shows an empty toast.
                Toast.makeText(activity, resource.message ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }

    class LoginResultObserver(private val handler: LoginResultHandler) : Observer<Resource<Boolean>> {
        override fun onChanged(value: Resource<Boolean>) {
            handler.onResult(value)
        }
    }
}
