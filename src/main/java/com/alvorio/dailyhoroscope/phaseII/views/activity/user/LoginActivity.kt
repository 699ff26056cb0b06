/*
 * Collects the first profile's name, gender, birth date, birth time and birth place, then signs in
 * and saves. Typed place text is answered by PlacesViewModel results through
 * LoginPlacesResultHandler. A list pick or an overlay result ends in onPlaceSelected, which fills
 * txtCountry and starts a timezone lookup. The login button goes through
 * TermsOrLoginClickListener; signIn shows the loading views, the completion listener decides, and
 * saveProfile validates, posts ADD-PROFILE, inserts the row and calls openHome. All three binding
 * fields hold the one binding inflated in onCreate, so onCreate must run before any of them is
 * used.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.DatePicker
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialog
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.databinding.ActivityLoginBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.TermsOrLoginClickListener
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.presenter.UserProfilePresenter
import com.alvorio.dailyhoroscope.view.LauncherActivity
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.prediction.apicalls.ServerCalls
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem
import com.alvorio.dailyhoroscope.view.prediction.useractivity.TimezoneResponseListener
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel
import com.alvorio.horoscope.marathi.R
import com.android.volley.VolleyError
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * First-run form: birth details of the first profile (place search through PlacesViewModel, or
 * the Places overlay, request 11). The login button signs in anonymously; LoginSignupCompleteListener
 * then fetches the user's data and LoginSignupResultListener saves the profile when none came back.
 */
class LoginActivity : LoginHiltActivity(), SpinnerDatePickerDialog.DateSelectedCallback {

    companion object {
        /**
         * JvmField exposes REQUEST_CODE as a plain static field for Java callers that start this
         * screen for a result.
         */
        @JvmField
        val REQUEST_CODE = 1007
    }

    @JvmField
    var binding: ActivityLoginBinding? = null
    /**
     * Holds the same binding as binding; setLoading reaches progressLogin through it.
     */
    var progressBinding: ActivityLoginBinding? = null
    /**
     * Also the same binding; showMessage anchors its Snackbar to nestedScroll through it.
     */
    var userAddBinding: ActivityLoginBinding? = null
    var placesViewModel: PlacesViewModel? = null
    var places: ArrayList<PlaceListItem> = ArrayList()
    var placesAdapter: LoginPlaceAdapter? = null
    var placeNames: MutableList<String> = ArrayList()
    val viewModel by viewModels<UserViewModel>()
    @JvmField
    var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    @JvmField
    var analytics: FirebaseAnalytics? = null
    var tracker = FirebaseTracker()
    var loginSource = ""
    /**
     * Stays empty until a gender button is checked, and saveProfile rejects the form while it is
     * empty.
     */
    private var gender = ""
    /**
     * Looked up again on every read; the !! throws if the layout has no txt_dob view.
     */
    private val txtDob: TextView get() = findViewById(R.id.txt_dob)!!

    fun userViewModel(): UserViewModel = viewModel

    fun getUserViewModel(): UserViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityLoginBinding.inflate(layoutInflater)
        binding = b
        progressBinding = b
        userAddBinding = b
        setContentView(b.root)
        analytics = FirebaseAnalytics.getInstance(this)
        loginSource = intent.getStringExtra("from") ?: ""
        // Any checked id other than btn_male yields "Female".
        findViewById<RadioGroup>(R.id.toggle_gender)!!.setOnCheckedChangeListener { _, id -> gender = if (id == R.id.btn_male) "Male" else "Female" }
        b.inputField.addTextChangedListener(LoginCursorEndWatcher(this))
        b.inputField.addTextChangedListener(LoginNameTextWatcher(this))
        // With no date shown, the picker starts at 1999, month index 0, day 1; otherwise the shown
        // text is handed to StaticMethods.splitDate.
        txtDob.setOnClickListener {
            val dob = txtDob.text.toString()
            if (dob == "") StaticMethods.showDate(1999, 0, 1, this) else StaticMethods.splitDate(dob, this)
        }
        b.txtTime.setOnClickListener {
            val c = Calendar.getInstance()
            // The time picker opens at the current hour and minute, and the chosen time goes to
            // LoginTimeTokenListener.
            CustomTimePickerDialog(this, LoginTimeTokenListener(this), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)).show()
        }
        // Setting the date or time text from a picker fires these watchers.
        txtDob.addTextChangedListener(LoginCountryDobWatcher(this))
        b.txtTime.addTextChangedListener(LoginCountryTobWatcher(this))
        placesViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(PlacesViewModel::class.java)
        // A new LoginPlacesResultHandler handles each emitted list. The observer is bound to this
        // activity's lifecycle, so it stops receiving once the activity is destroyed.
        placesViewModel!!.placesLiveData.observe(this, Observer { LoginPlacesResultHandler(this)(it) })
        placesAdapter = LoginPlaceAdapter(this, LoginPlaceFilter(this))
        b.txtPlace.setAdapter(placesAdapter)
        b.txtPlace.addTextChangedListener(LoginEmptyTextWatcher(this))
        b.txtPlace.setOnEditorActionListener(LoginEditorListener())
        b.txtPlace.onItemClickListener = PlaceClickListener(this)
        findViewById<View>(R.id.btn_login)!!.setOnClickListener(TermsOrLoginClickListener(this, 1))
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // GregorianCalendar takes a zero-based month, so monthOfYear 0 means January.
        // Locale.ENGLISH keeps the text the same on every device locale. Setting the text fires
        // LoginCountryDobWatcher.
        val date = GregorianCalendar(year, monthOfYear, dayOfMonth)
        txtDob.text = SimpleDateFormat(Constants.USER_DATE_FORMAT, Locale.ENGLISH).format(date.time)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 11 is the Places overlay; a cancelled result or missing data is ignored.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            val place = Autocomplete.getPlaceFromIntent(data)
            val latLng = place.latLng
            // Only places with both an address and coordinates are used. The coordinates are
            // joined as "lat,lng" because onPlaceSelected splits them on the comma.
            if (place.address != null && latLng != null) onPlaceSelected(place.address!!, latLng.latitude.toString() + "," + latLng.longitude)
        }
    }

    /** The chosen place (txtCountry holds it); its timezone is looked up (fixed for India, else from the server). */
    fun onPlaceSelected(address: String, coordinates: String) {
        // The text is set before the empty-coordinates check. A place without coordinates still
        // shows, but txtCountry and the selected location stay untouched.
        val b = binding!!
        b.txtPlace.setText(address)
        b.txtPlace.dismissDropDown()
        if (coordinates == "") return
        // Coordinates must be "lat,lng": "18.52,73.85" becomes LatLng(18.52, 73.85). A value
        // without a comma, or with a part that is not a number, throws here.
        val latLng = coordinates.split(",").let { LatLng(it[0].toDouble(), it[1].toDouble()) }
        // The login, add and edit screens all write this static, so the last pick on any of them
        // overwrites it.
        CurrentSelectedStaticVariables.selectedLatLong = latLng
        // saveProfile checks and saves txtCountry, not txtPlace, as the place of birth, so typed
        // place text alone never fills it.
        b.txtCountry.setText(address)
        // The match is a case-sensitive check on the end of the text: "Pune, Maharashtra, India"
        // takes the fixed data, and "Indiana" does not.
        if (address.endsWith("India")) {
            UserProfilePresenter.TimezoneLookupTask(Constants.indianTimezoneData, latLng, this, null).execute()
        } else if (txtDob.text.toString() != "" && b.txtTime.text.toString() != "") {
            val millis = UserProfilePresenter(this).getMilliFromDate(txtDob.text.toString(), b.txtTime.text.toString())
            // getMilliFromDate gives milliseconds and the query takes seconds: 1234567890123
            // becomes 1234567890.
            val url = "https://api.example/placesapi/timezoneapi.php?location=" + latLng.latitude + "," + latLng.longitude +
                    "&timestamp=" + (millis / 1000) + "&key=" + "" + "&platform=android"
            VolleyClientHelper(TimezoneResponseListener(this, latLng, null)).getData(this, url, HashMap())
        }
    }

    fun setLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        // Both loading views follow one flag, so every path that shows them must end with
        // setLoading(false) or leave the screen.
        binding!!.loadingView.visibility = visibility
        progressBinding!!.progressLogin.visibility = visibility
    }

    /** Anonymous sign-in; the result goes to LoginSignupCompleteListener. */
    fun signIn(launch: Boolean) {
        setLoading(true)
        // Registering with the activity ties the listener to its lifecycle, so a result that
        // arrives after the activity stops is dropped. launch is passed through to openHome.
        firebaseAuth.signInAnonymously().addOnCompleteListener(this) { LoginSignupCompleteListener(this, launch).onComplete(it) }
    }

    fun showMessage(message: String) {
        Snackbar.make(userAddBinding!!.nestedScroll, message, Snackbar.LENGTH_LONG).show()
    }

    /** The form's profile, sent to the server (ADD-PROFILE), stored, made the default, then home. */
    fun saveProfile(launch: Boolean) {
        val b = binding!!
        val name = b.inputField.text.toString().trim()
        // The first failing check wins, so a blank name with no gender reports only name_error.
        // The name is trimmed first, so "  " counts as empty.
        val message = when {
            name == "" -> getString(R.string.name_error)
            !StaticMethods.isValidName(name) -> getString(R.string.name_validation_message)
            gender == "" -> getString(R.string.select_gender_text)
            txtDob.text.toString() == "" -> getString(R.string.dob_error)
            b.txtTime.text.toString() == "" -> getString(R.string.tob_error)
            // txtCountry is filled only when a place with coordinates is chosen.
            b.txtCountry.text.toString() == "" -> getString(R.string.pob_error)
            else -> ""
        }
        // Validation errors also hide the loading views that signIn turned on.
        if (message != "") {
            setLoading(false)
            showMessage(message)
            return
        }
        // Tracking runs only once the form is valid.
        LoginTrackingAction(this)()
        val user = UserVarients()
        user.userName = name
        user.userDob = txtDob.text.toString()
        // The shown time is converted by timeString24HourFormat before it is saved.
        user.userTob = StaticMethods.timeString24HourFormat(b.txtTime.text.toString())
        user.userPob = b.txtCountry.text.toString()
        user.userGender = gender
        // A null language code is saved as an empty string.
        user.userLang = CurrentSelectedStaticVariables.languageCode ?: ""
        user.horoscopeStyle = getString(R.string.default_horoscope_style)
        val input = StaticMethods.setJsonInput(user)
        // An empty JSON input stops the save and is reported with pob_error.
        if (input == "") {
            setLoading(false)
            showMessage(getString(R.string.pob_error))
            return
        }
        val params = HashMap<String, String>()
        params["input"] = input
        // rt carries StaticMethods.md5 of "ADD-PROFILE", the same request the add and edit screens
        // send.
        params["rt"] = StaticMethods.md5("ADD-PROFILE")
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                setLoading(false)
                // The JSON that was sent is stored with the row, where the edit screen can later
                // reuse it.
                user.userPlaceJson = input
                // The row is inserted whatever the reply. Success then needs a non-null reply and
                // a non-zero id, and an id of 0 counts as a failed insert.
                val id = getUserViewModel().userDatabase().insertUser(user)
                if (response == null || id == 0L) {
                    showMessage(getString(R.string.unable_to_save))
                    return
                }
                // The database id is copied onto the profile before it becomes the default, so the
                // default points at the stored row.
                user.userId = id
                StaticMethods.setAsDefaultProfile(this@LoginActivity, user)
                openHome(launch)
            }

            override fun OnErrorReturned(error: VolleyError?) {
                setLoading(false)
                showMessage(getString(R.string.network_error))
            }
        }).getData(this, ServerCalls.baseUrl, params)
    }

    fun openHome(launch: Boolean) {
        // With launch, the launcher opens with from=ADD first. Either way this screen finishes and
        // returns to whatever started it.
        if (launch) startActivity(Intent(this, LauncherActivity::class.java).putExtra("from", "ADD"))
        finish()
    }
}
