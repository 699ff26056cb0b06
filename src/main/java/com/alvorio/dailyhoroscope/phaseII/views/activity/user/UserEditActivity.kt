/*
 * Edits one stored profile in place. onCreate picks the profile, keeps it in userProfile, and
 * hands it to UserEditResourceHandler. The gender, date, time and place callbacks update fields on
 * this activity. onPlaceSelected keeps userPlace and userProfile.userPob in step, and saveUser
 * requires the place text to still equal userPlace. saveUser writes to the server and over the
 * stored row by userId, and moves on through UserClickListener only when both succeed.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Shows a birth profile (the "userId" extra, else the default one) for editing: name, gender,
 * date, time and place of birth (place search through PlacesViewModel); the action button saves the
 * profile (saveUser) and then leads to the profile list (UserClickListener mode 0).
 */
class UserEditActivity : UserEditHiltActivity(), SpinnerDatePickerDialog.DateSelectedCallback {

    companion object {
        @JvmField
        val REQUEST_CODE = 1006

        /** Editing the date or time of birth clears a place that was typed but not picked from the list. */
        @JvmStatic
        fun shouldClearPlace(activity: UserEditActivity): Boolean =
            activity.binding.txtPlace.text.toString() != activity.userPlace
    }

    /**
     * Assigned first thing in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UserAddEditBinding
    var placeResults: ArrayList<PlaceListItem> = ArrayList()
    lateinit var placeAdapter: EditUserPlaceAdapter
    var placeNames: MutableList<String> = ArrayList()
    var placesViewModel: PlacesViewModel? = null
    val viewModel by viewModels<UserViewModel>()
    /**
     * dateOfBirth and timeOfBirth set where the date picker opens and feed the timezone lookup;
     * the code here never reads them back from the text fields.
     */
    var dateOfBirth = ""
    var timeOfBirth = ""
    /**
     * onPlaceSelected sets it, and saveUser requires the place text to match it.
     */
    var userPlace = ""
    var horoscopeStyle = ""
    /**
     * Empty means no new gender was chosen, and saveUser then keeps the stored one.
     */
    var selectedOption = ""
    var userProfile = UserVarients()
    lateinit var userVarients: UserVarients

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserAddEditBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // A missing userId extra reads as 0.
        val userId = intent.getLongExtra("userId", 0L)
        // All profiles are loaded and searched by id; with no match, the default profile is used
        // instead.
        val user = AppDatabase.getInstance(this).allProfiles.firstOrNull { it.userId == userId } ?: StaticMethods.getDefaultUser(this)
        // With neither, userProfile stays a blank UserVarients and the form is not filled.
        if (user != null) {
            userProfile = user
            UserEditResourceHandler(this)(Resource(Status.SUCCESS, user, null))
        }
        binding.toggleGender.setOnCheckedChangeListener(UserEditRadioListener(this))
        binding.txtName.addTextChangedListener(EditUserCursorEndWatcher(this))
        binding.txtDob.setOnClickListener {
            // The picker opens at dateOfBirth, or at 1999, month index 0, day 1 when that is
            // empty.
            if (dateOfBirth == "") StaticMethods.showDate(1999, 0, 1, this) else StaticMethods.splitDate(dateOfBirth, this)
        }
        binding.txtTime.setOnClickListener {
            val c = Calendar.getInstance()
            CustomTimePickerDialog(this, UserEditTimeListener(this), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)).show()
        }
        binding.txtDob.addTextChangedListener(UserEditDobWatcher(this))
        binding.txtTime.addTextChangedListener(UserEditTobWatcher(this))
        placesViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(PlacesViewModel::class.java)
        placesViewModel!!.placesLiveData.observe(this, Observer { PlacesResultHandler(this)(it) })
        placeAdapter = EditUserPlaceAdapter(this, UserEditPlaceFilter(this))
        binding.txtPlace.setAdapter(placeAdapter)
        binding.txtPlace.addTextChangedListener(EditUserPlaceCursorEndWatcher(this))
        binding.txtPlace.addTextChangedListener(UserEditEmptyTextWatcher(this))
        binding.txtPlace.setOnEditorActionListener(UserEditEditorListener())
        binding.txtPlace.onItemClickListener = EditPlaceClickListener(this)
        binding.layoutUserAction.setOnClickListener { saveUser() }
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Months start at 0, and Locale.ENGLISH keeps the text the same on every device locale.
        // Setting it fires UserEditDobWatcher.
        val date = GregorianCalendar(year, monthOfYear, dayOfMonth)
        binding.txtDob.text = SimpleDateFormat(Constants.USER_DATE_FORMAT, Locale.ENGLISH).format(date.time)
    }

    /** A place from the list: kept on the profile, and its timezone looked up (fixed for India, else from the server). */
    fun onPlaceSelected(address: String, coordinates: String) {
        // userPlace and userPob are set together before the coordinate check, so a place with no
        // coordinates still saves but gets no timezone lookup.
        userPlace = address
        userProfile.userPob = address
        binding.txtPlace.setText(address)
        binding.txtPlace.dismissDropDown()
        if (coordinates == "") return
        // Coordinates must be "lat,lng": "18.52,73.85" gives LatLng(18.52, 73.85); any other shape
        // throws here.
        val latLng = coordinates.split(",").let { LatLng(it[0].toDouble(), it[1].toDouble()) }
        CurrentSelectedStaticVariables.selectedLatLong = latLng
        // Case-sensitive suffix match: "Pune, Maharashtra, India" uses the fixed data, and
        // "Indiana" does not.
        if (address.endsWith("India")) {
            UserProfilePresenter.TimezoneLookupTask(Constants.indianTimezoneData, latLng, this, null).execute()
        } else if (dateOfBirth != "" && timeOfBirth != "") {
            val millis = UserProfilePresenter(this).getMilliFromDate(dateOfBirth, timeOfBirth)
            // The query takes seconds: 1234567890123 ms becomes 1234567890.
            val url = "https://api.example/placesapi/timezoneapi.php?location=" + latLng.latitude + "," + latLng.longitude +
                    "&timestamp=" + (millis / 1000) + "&key=" + "" + "&platform=android"
            VolleyClientHelper(TimezoneResponseListener(this, latLng, null)).getData(this, url, HashMap())
        }
    }

    /**
     * Checks the name and place, then sends the edited profile to the server as the add screens do
     * (ADD-PROFILE; a kept place keeps its stored coordinates) and writes it over its stored row;
     * then back to the profile list.
     */
    fun saveUser() {
        val name = binding.txtName.text.toString().trim()
        // Only the name and the place are checked here, and the first failure wins; date, time and
        // gender pass as they are.
        val message = when {
            name == "" -> getString(R.string.name_error)
            !StaticMethods.isValidName(name) -> getString(R.string.name_validation_message)
            userPlace == "" || binding.txtPlace.text.toString() != userPlace -> getString(R.string.pob_error)
            else -> ""
        }
        if (message != "") {
            Snackbar.make(binding.nestedScroll, message, Snackbar.LENGTH_LONG).show()
            return
        }
        userProfile.userName = name
        if (selectedOption != "") userProfile.userGender = selectedOption
        // A null or malformed stored JSON becomes null instead of throwing, and then falls through
        // to setJsonInput.
        val stored = runCatching { JSONObject(userProfile.userPlaceJson) }.getOrNull()
        // The stored JSON is reused only when its place_name equals the current userPob. put
        // returns the same JSONObject, so the chain overwrites name, gender, dob and tob and keeps
        // every other key.
        val input = if (stored != null && stored.optString("place_name") == userProfile.userPob) {
            stored.put("name", name).put("gender", userProfile.userGender).put("dob", userProfile.userDob)
                .put("tob", userProfile.userTob).toString()
        } else StaticMethods.setJsonInput(userProfile)
        // One lambda serves every failure path; return unableToSave() shows the message and ends
        // saveUser.
        val unableToSave = { Snackbar.make(binding.nestedScroll, getString(R.string.unable_to_save), Snackbar.LENGTH_LONG).show() }
        if (input == "") return unableToSave()
        binding.progressUser.visibility = View.VISIBLE
        // The same ADD-PROFILE request as the add screens, named by StaticMethods.md5.
        val params = hashMapOf("input" to input, "rt" to StaticMethods.md5("ADD-PROFILE"))
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                binding.progressUser.visibility = View.GONE
                // The JSON that was sent is stored with the row, so the next edit can reuse it.
                userProfile.userPlaceJson = input
                // Success needs a reply and at least one updated row for this userId; otherwise
                // the unable-to-save message shows.
                if (response != null && viewModel.userDatabase().updateUser(userProfile, userProfile.userId) > 0) {
                    // The click listener is reused for navigation, with the action button passed
                    // as its view.
                    UserClickListener(this@UserEditActivity, 0).onClick(binding.layoutUserAction)
                } else unableToSave()
            }

            override fun OnErrorReturned(error: VolleyError?) {
                binding.progressUser.visibility = View.GONE
                unableToSave()
            }
        }).getData(this, ServerCalls.baseUrl, params)
    }
}
