/*
 * Collects a new birth profile from a form and saves it first on the server and then in the local
 * profile table. onCreate wires the form's views to listeners and watchers, and routes
 * place-search results from a PlacesViewModel to UserAddPlacesResultHandler. Picking a place calls
 * setPlace, which fixes the place name, stores its coordinates in CurrentSelectedStaticVariables
 * and starts a timezone lookup. onUserButtonClick validates the fields in a fixed order and hands
 * a duplicate-name result to ProfileNameCheckLambda. addUser posts the profile as JSON and, once
 * the server answers, inserts it locally and passes the outcome to UserAddResultHandler through a
 * LiveData observer.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.DatePicker
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialog
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.databinding.UserAddEditBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.MultiActionClickListener
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.presenter.UserProfilePresenter
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem
import com.alvorio.dailyhoroscope.view.prediction.useractivity.TimezoneResponseListener
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel
import com.alvorio.horoscope.marathi.R
import com.android.volley.VolleyError
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Adds a birth profile: name, gender, date, time and place of birth (place search through
 * PlacesViewModel), saved on the server (ADD-PROFILE) and in the profile table; UserAddResultHandler
 * routes by requestCode (CONTEXT extra), PICK_PROFILE and source ("from" extra).
 */
class UserAddActivity : UserAddHiltActivity(), SpinnerDatePickerDialog.DateSelectedCallback {

    companion object {
        @JvmField
        val REQUEST_CODE = 1005
    }

    /**
     * This is public so the helper classes and the tests can reach the views directly. It is set
     * in onCreate, so every `!!` below throws if it is used before then.
     */
    @JvmField
    var binding: UserAddEditBinding? = null
    var placesViewModel: PlacesViewModel? = null
    var places: ArrayList<PlaceListItem> = ArrayList()
    var placesAdapter: AddUserPlaceAdapter? = null
    var placeNames: MutableList<String> = ArrayList()
    /**
     * userName and userDob are filled only when the save button passes validation; setLanguage
     * later reuses userName.
     */
    var userName = ""
    var userDob = ""
    /**
     * Only setPlace sets this. If the place field's text no longer equals it, validation rejects
     * the form, so typing after a pick counts as no place.
     */
    var placeOfBirth = ""
    /**
     * This stays empty until the gender toggle reports a checked button, and validation refuses an
     * empty gender.
     */
    var gender = ""
    var userProfile = UserVarients()
    /**
     * This comes from the "CONTEXT" extra and is 0 when the extra is absent.
     */
    var requestCode = 0
    var source = ""
    private var language = ""
    /**
     * The getter is renamed because the default getter would be getViewModel(), which clashes with
     * the explicit getViewModel() below on the JVM.
     */
    @get:JvmName("userAddViewModel") private val viewModel by viewModels<UserViewModel>()

    /**
     * This and userViewModel() return the same activity-scoped instance.
     */
    fun getViewModel(): UserViewModel = viewModel

    fun userViewModel(): UserViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = UserAddEditBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.rootView)
        requestCode = intent.getIntExtra("CONTEXT", 0)
        source = intent.getStringExtra("from") ?: ""
        language = CurrentSelectedStaticVariables.languageCode ?: ""
        // The listener comes first, so a preset gender ("required") is taken as the user's choice.
        b.toggleGender.setOnCheckedChangeListener { _, id -> gender = if (id == R.id.btn_male) "Male" else "Female" }
        // Any other value, or no extra, leaves the toggle as the layout sets it.
        when (intent.getStringExtra("required")) {
            "Male" -> b.toggleGender.check(R.id.btn_male)
            "Female" -> b.toggleGender.check(R.id.btn_female)
        }
        b.txtName.addTextChangedListener(AddNameTextWatcher(this))
        b.txtDob.setOnClickListener { showDobPicker() }
        b.txtTime.setOnClickListener {
            val c = Calendar.getInstance()
            // The picker always opens at the current time, not at the time already shown in the
            // field.
            CustomTimePickerDialog(this, UserAddTimeListener(this), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)).show()
        }
        b.txtDob.addTextChangedListener(UserAddCountryDobWatcher(this))
        b.txtTime.addTextChangedListener(UserAddCountryTobWatcher(this))
        placesViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(PlacesViewModel::class.java)
        // Each emitted place list gets its own UserAddPlacesResultHandler.
        placesViewModel!!.placesLiveData.observe(this, Observer { UserAddPlacesResultHandler(this)(it) })
        // The adapter filters through UserAddPlaceFilter, and a tapped suggestion reaches
        // PlaceItemClickListener.
        placesAdapter = AddUserPlaceAdapter(this, UserAddPlaceFilter(this))
        b.txtPlace.setAdapter(placesAdapter)
        b.txtPlace.addTextChangedListener(AddUserCursorEndWatcher(this))
        b.txtPlace.addTextChangedListener(UserAddEmptyTextWatcher(this))
        b.txtPlace.setOnEditorActionListener(UserAddEditorListener())
        b.txtPlace.onItemClickListener = PlaceItemClickListener(this)
        b.layoutUserAction.setOnClickListener(MultiActionClickListener(this, 1))
    }

    private fun showDobPicker() {
        val dob = binding!!.txtDob.text.toString()
        // An empty field opens the picker at year 1999, month index 0, day 1; otherwise splitDate
        // starts it from the date already entered.
        if (dob == "") StaticMethods.showDate(1999, 0, 1, this) else StaticMethods.splitDate(dob, this)
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // GregorianCalendar months are zero-based, so onDateSet(1990, 2, 5) is 5 March 1990.
        // Locale.ENGLISH keeps the formatted digits and month names the same on every device
        // locale.
        val date = GregorianCalendar(year, monthOfYear, dayOfMonth)
        binding!!.txtDob.text = SimpleDateFormat(Constants.USER_DATE_FORMAT, Locale.ENGLISH).format(date.time)
    }

    /** A place from the list: its timezone is looked up (fixed for India, else from the server). */
    fun setPlace(name: String, coordinates: String) {
        placeOfBirth = name
        binding!!.txtPlace.setText(name)
        binding!!.txtPlace.dismissDropDown()
        // With no coordinates, only the name is set; selectedLatLong keeps its earlier value and
        // no timezone is looked up.
        if (coordinates == "") return
        // The text is "lat,lng", e.g. "18.5204,73.8567" becomes LatLng(18.5204, 73.8567). Text
        // without a comma throws IndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        val latLng = coordinates.split(",").let { LatLng(it[0].toDouble(), it[1].toDouble()) }
        CurrentSelectedStaticVariables.selectedLatLong = latLng
        // Places whose name ends in "India" use the bundled Constants.indianTimezoneData and make
        // no network call.
        if (name.endsWith("India")) {
            UserProfilePresenter.TimezoneLookupTask(Constants.indianTimezoneData, latLng, this, null).execute()
        } else {
            val dob = binding!!.txtDob.text.toString()
            val tob = binding!!.txtTime.text.toString()
            // Elsewhere the offset depends on the moment of birth, so both date and time are
            // needed. Without them the method returns and the previous timezone stays.
            if (dob == "" || tob == "") return
            val millis = UserProfilePresenter(this).getMilliFromDate(dob, tob)
            // The timestamp is in seconds, e.g. 638000000000 ms becomes 638000000.
            val url = "https://api.example/placesapi/timezoneapi.php?location=" + latLng.latitude + "," + latLng.longitude +
                    "&timestamp=" + (millis / 1000) + "&key=" + "" + "&platform=android"
            VolleyClientHelper(TimezoneResponseListener(this, latLng, null)).getData(this, url, HashMap())
        }
    }

    /** Save button: checks the form, then whether the name is taken (ProfileNameCheckLambda). */
    fun onUserButtonClick() {
        val b = binding!!
        userName = b.txtName.text.toString().trim()
        userDob = b.txtDob.text.toString()
        // The first failing check wins, in the order name, name format, gender, date, time, place.
        // So a form with only a name and a preset gender reports dob_error.
        val message = when {
            userName == "" -> getString(R.string.name_error)
            !StaticMethods.isValidName(userName) -> getString(R.string.name_validation_message)
            gender == "" -> getString(R.string.select_gender_text)
            userDob == "" -> getString(R.string.dob_error)
            b.txtTime.text.toString() == "" -> getString(R.string.tob_error)
            placeOfBirth == "" || b.txtPlace.text.toString() != placeOfBirth -> getString(R.string.pob_error)
            else -> ""
        }
        if (message != "") {
            Snackbar.make(b.nestedScroll, message, Snackbar.LENGTH_LONG).show()
            return
        }
        // The tracking coroutine is launched before the duplicate check, so it runs even when the
        // name turns out to be taken.
        lifecycleScope.launch(Dispatchers.IO, block = AddSaveTrackingCoroutine(this))
        val nameRef = Ref.ObjectRef<String>()
        nameRef.element = userName
        // This reads every stored profile on the calling thread and matches the trimmed name
        // exactly, so a different case counts as a new name.
        val taken = AppDatabase.getInstance(this).allProfiles.any { it.userName == userName }
        // The boolean travels as the data of a SUCCESS Resource, with the name held in an
        // ObjectRef.
        ProfileNameCheckLambda(this, nameRef)(Resource<Any>(Status.SUCCESS, taken, null))
    }

    /** After a Google sync: the profile is saved in the app's language. */
    fun setLanguage(lang: String) {
        // The language is replaced before addUser, so the profile is tagged with it.
        language = lang
        addUser(userName)
    }

    /** Sends the profile to the server (ADD-PROFILE); once stored there it is added to the profile table. */
    fun addUser(name: String) {
        val b = binding!!
        // A fresh UserVarients on each call keeps fields from an earlier attempt out of the new
        // profile.
        userProfile = UserVarients()
        userProfile.userName = name
        userProfile.userDob = userDob
        userProfile.userTob = StaticMethods.timeString24HourFormat(b.txtTime.text.toString())
        userProfile.userPob = placeOfBirth
        userProfile.userGender = gender
        userProfile.userLang = language
        userProfile.horoscopeStyle = getString(R.string.default_horoscope_style)
        val input = StaticMethods.setJsonInput(userProfile)
        val result = MutableLiveData<Resource<Any>>()
        // The observer is attached before any value is set, so the immediate ERROR below also
        // reaches UserAddResultHandler.
        result.observe(this, Observer { UserAddResultHandler(this)(it) })
        // An empty JSON input fails at once with no request sent and no progress shown.
        if (input == "") {
            result.value = Resource(Status.ERROR, null, "")
            return
        }
        b.progressUser.visibility = View.VISIBLE
        val params = HashMap<String, String>()
        params["input"] = input
        // The action name is sent as its MD5 hash in the "rt" parameter.
        params["rt"] = StaticMethods.md5("ADD-PROFILE")
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                b.progressUser.visibility = View.GONE
                // The exact JSON sent to the server is kept with the profile as userPlaceJson.
                userProfile.userPlaceJson = input
                val id = getViewModel().userDatabase().insertUser(userProfile)
                // Success needs both a non-null answer and a non-zero row id; the new row id is
                // the Resource's data.
                result.value = if (response != null && id != 0L) Resource(Status.SUCCESS, id, null) else Resource(Status.ERROR, null, "")
            }

            override fun OnErrorReturned(error: VolleyError?) {
                // Kotlin's toString on a null error gives the text "null".
                result.value = Resource(Status.ERROR, null, error.toString())
            }
        }).getData(this, ServerCalls.baseUrl, params)
    }
}
