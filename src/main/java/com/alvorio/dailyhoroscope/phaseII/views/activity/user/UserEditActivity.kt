package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alvorio.dailyhoroscope.data.customDatePicker.CustomTimePickerDialog
import com.alvorio.dailyhoroscope.data.customDatePicker.DatePicker
import com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialog
import com.alvorio.dailyhoroscope.data.database.AppDatabase
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.databinding.UserAddEditBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.UserViewModel
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.presenter.UserProfilePresenter
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem
import com.alvorio.dailyhoroscope.view.prediction.useractivity.TimezoneResponseListener
import com.alvorio.dailyhoroscope.view.prediction.viewmodel.PlacesViewModel
import com.alvorio.horoscope.marathi.R
import com.google.android.gms.maps.model.LatLng
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Shows a birth profile (the "userId" extra, else the default one) for editing: name, gender,
 * date, time and place of birth (place search through PlacesViewModel); the action button leads to
 * the profile list (UserClickListener mode 0).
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

    lateinit var binding: UserAddEditBinding
    var placeResults: ArrayList<PlaceListItem> = ArrayList()
    lateinit var placeAdapter: EditUserPlaceAdapter
    var placeNames: MutableList<String> = ArrayList()
    var placesViewModel: PlacesViewModel? = null
    val viewModel by viewModels<UserViewModel>()
    var dateOfBirth = ""
    var timeOfBirth = ""
    var userPlace = ""
    var horoscopeStyle = ""
    var selectedOption = ""
    var userProfile = UserVarients()
    lateinit var userVarients: UserVarients

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserAddEditBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        val userId = intent.getLongExtra("userId", 0L)
        val user = AppDatabase.getInstance(this).allProfiles.firstOrNull { it.userId == userId } ?: StaticMethods.getDefaultUser(this)
        if (user != null) {
            userProfile = user
            UserEditResourceHandler(this)(Resource(Status.SUCCESS, user, null))
        }
        binding.toggleGender.setOnCheckedChangeListener(UserEditRadioListener(this))
        binding.txtName.addTextChangedListener(EditUserCursorEndWatcher(this))
        binding.txtDob.setOnClickListener {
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
        binding.txtPlace.addTextChangedListener(EditUserCursorEndWatcher2(this))
        binding.txtPlace.addTextChangedListener(UserEditEmptyTextWatcher(this))
        binding.txtPlace.setOnEditorActionListener(UserEditEditorListener())
        binding.txtPlace.onItemClickListener = EditPlaceClickListener(this)
        binding.layoutUserAction.setOnClickListener(UserClickListener(this, 0))
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = GregorianCalendar(year, monthOfYear, dayOfMonth)
        binding.txtDob.text = SimpleDateFormat(Constants.USER_DATE_FORMAT, Locale.ENGLISH).format(date.time)
    }

    /** A place from the list: kept on the profile, and its timezone looked up (fixed for India, else from the server). */
    fun onPlaceSelected(address: String, coordinates: String) {
        userPlace = address
        userProfile.userPob = address
        binding.txtPlace.setText(address)
        binding.txtPlace.dismissDropDown()
        if (coordinates == "") return
        val latLng = coordinates.split(",").let { LatLng(it[0].toDouble(), it[1].toDouble()) }
        CurrentSelectedStaticVariables.selectedLatLong = latLng
        if (address.endsWith("India")) {
            UserProfilePresenter.TimezoneLookupTask(Constants.indianTimezoneData, latLng, this, null).execute()
        } else if (dateOfBirth != "" && timeOfBirth != "") {
            val millis = UserProfilePresenter(this).getMilliFromDate(dateOfBirth, timeOfBirth)
            val url = "https://api.example/placesapi/timezoneapi.php?location=" + latLng.latitude + "," + latLng.longitude +
                    "&timestamp=" + (millis / 1000) + "&key=" + "" + "&platform=android"
            VolleyClientHelper(TimezoneResponseListener(this, latLng, null)).getData(this, url, HashMap())
        }
    }
}
