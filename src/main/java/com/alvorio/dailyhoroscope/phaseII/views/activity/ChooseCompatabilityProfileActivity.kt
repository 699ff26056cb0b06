/*
 * Lets the user pick a male and a female birth profile, sends both sets of birth details to the
 * compatibility service, and opens the returned report in CompatibilityWebView. The profile list
 * comes from the view model and feeds a bottom-sheet chooser filtered by gender. Picking an entry
 * fills that side's card and sets boyProfile or girlProfile. Anonymous Firebase users are shown a
 * Google link dialog instead, and the blocked action is stored in pendingAction; profilesListener
 * replays it when the next successful profile load arrives. Google sign-in results return through
 * onActivityResult, while onResume and onPause toggle MyApplication.debugMode and time the screen
 * for analytics.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.p
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.alvorio.dailyhoroscope.MyApplication
import com.alvorio.dailyhoroscope.data.network.GoogleSync
import com.alvorio.dailyhoroscope.databinding.BoyProfileBinding
import com.alvorio.dailyhoroscope.databinding.ChooseProfileBinding
import com.alvorio.dailyhoroscope.databinding.GirlProfileBinding
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.GoogleLinkClickListener
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.viewmodel.CompatibilityViewModel
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity
import com.alvorio.dailyhoroscope.phaseII.views.adapter.UserVariantAdapter
import com.alvorio.dailyhoroscope.phaseII.views.adapter.UserVariantAdapter.UserVariantSelectionListener
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityWebView
import com.alvorio.dailyhoroscope.view.helper.AddtoCartListener
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.horoscope.marathi.R
import com.google.android.gms.auth.api.Auth
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class ChooseCompatabilityProfileActivity : HiltBaseActivity(),
    View.OnClickListener, AdapterView.OnItemSelectedListener,
    UserVariantSelectionListener {

    companion object {
        /**
         * Converts a 24-hour "HH:mm:ss" time to 12-hour text, so "14:05:00" becomes "02:05 PM". If
         * the input is null or does not match the pattern (for example "14:05"), the exception is
         * caught and the input is returned unchanged.
         */
        fun formatTime(time: String?): String? {
            return try {
                val spf = SimpleDateFormat("HH:mm:ss",Locale.ENGLISH)
                val newDate: Date? = spf.parse(time)
                SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(newDate)
            } catch (e: Exception) {
                time
            }
        }
    }

    /**
     * Root binding. In onCreate, boyBinding and girlBinding are bound to this binding's root, so
     * all three refer to one view tree.
     */
    lateinit var compatibilityBinding : ChooseProfileBinding
    private var boyBinding : BoyProfileBinding? =null
    private var girlBinding : GirlProfileBinding? =null
    var bottomSheet: BottomSheetDialog? = null
    /**
     * The chosen profile for each side. Null means that side is still empty, and
     * checkCompatibility then shakes the card instead of sending a request.
     */
    var boyProfile: UserVarients? = null
    private var girlProfile: UserVarients? = null
    /**
     * The JvmName renames the generated getter so that it does not clash on the JVM with the
     * explicit getViewModel() below.
     */
    @get:JvmName("compatibilityViewModel") private val viewModel by viewModels<CompatibilityViewModel>()

    fun getViewModel(): CompatibilityViewModel = viewModel
    private var languageCode = CurrentSelectedStaticVariables.languageCode
    /**
     * Replaced as a whole on each successful load. The chooser and findProfileIndex read it, and
     * while it is empty the chooser does nothing.
     */
    var profiles: MutableList<UserVarients> = ArrayList()
    private val screenTimer: Timer = Timer(Handler())
    /**
     * Passed to the report screen as cart_product_status. onCreate overwrites this default when
     * the extra is present.
     */
    private var cartProductStatus = "buy_now"
    /**
     * Holds "CHANGEPROFILE", "ADDPROFILE" or "COMPATIBILITY" while an anonymous user is asked to
     * link Google. An empty string means nothing is waiting.
     */
    private var pendingAction=""
    /**
     * The gender of the side last tapped in onClick. A replayed pending action uses it, so it must
     * be set before the gated call.
     */
    private var selectedGender="Male"
    private val profilesListener: (Resource<*>) -> Unit = { resource ->
        if(resource.status== Status.SUCCESS){
            // The unchecked cast assumes the successful payload is a list of UserVarients.
            profiles = resource.data as MutableList<UserVarients>
            // The action is cleared before it is dispatched. If the user is still anonymous, the
            // called method sets pendingAction again, and clearing it afterwards would erase that
            // new value.
            val action = pendingAction
            pendingAction = ""
            when(action){
                "CHANGEPROFILE"->{
                    showProfileChooser(selectedGender)
                }
                "ADDPROFILE"->{
                    openAddProfile(selectedGender)
                }
                "COMPATIBILITY"->{
                    checkCompatibility()
                }
            }
        }
    }

    /**
     * `required` is the gender ("Male" or "Female") that is forwarded to UserAddActivity.
     */
    fun openAddProfile(required : String){
        // Only a signed-in anonymous user is blocked here. A null currentUser falls through to the
        // add screen.
        if (FirebaseAuth.getInstance().currentUser != null && FirebaseAuth.getInstance().currentUser!!.isAnonymous) {
            pendingAction="ADDPROFILE"
            val dialog = Dialog(this@ChooseCompatabilityProfileActivity)
            val data: View = p.b(
                0,
                dialog.window,
                dialog,
                R.layout.google_link_dialog,
                R.id.btnsignin
            )
            // The cast assumes the returned view is the sign-in Button; any other view type would
            // throw ClassCastException.
            val signIn = data as Button
            // Clearing the transformation method shows the label as written rather than
            // transformed, for example into upper case.
            signIn.transformationMethod = null
            signIn.setOnClickListener(
                GoogleLinkClickListener(
                    this,
                    dialog
                )
            )
            dialog.show()
        }
        else{
            // The extras tell the add screen which flow opened it and which gender the new profile
            // must have.
            val intent = Intent(this, UserAddActivity::class.java)
            intent.putExtra("from","compatibility")
            intent.putExtra("required",required)
            startActivity(intent)
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        }
    }

    /**
     * Returns the position, as a string, of the first stored profile whose name, place, time and
     * date all equal the argument's. It returns "0" when the list is empty or nothing matches, so
     * a missing profile reports the same value as the first entry.
     */
    private fun findProfileIndex(varient: UserVarients): String {
        if (profiles.size > 0) {
            for (i in 0 until profiles.size) {
                if (profiles[i].userName == varient.userName && profiles[i].userPob == varient.userPob && profiles[i].userTob == varient.userTob && profiles[i].userDob == varient.userDob) {
                    return i.toString()
                }
            }
        }
        return 0.toString()
    }

    private fun checkCompatibility() {
        val f = FirebaseAuth.getInstance().currentUser
        // The same anonymous gate as openAddProfile, with pendingAction set so that the check can
        // be retried after linking.
        if (f!=null && FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        {
            pendingAction = "COMPATIBILITY"
            val dialog = Dialog(this@ChooseCompatabilityProfileActivity)
            val data: View = p.b(
                0,
                dialog.window,
                dialog,
                R.layout.google_link_dialog,
                R.id.btnsignin
            )
            val signIn = data as Button
            signIn.transformationMethod = null
            signIn.setOnClickListener(
                GoogleLinkClickListener(
                    this,
                    dialog
                )
            )
            dialog.show()
        }
        else {

            // The boy side is tested first, so when both sides are empty only the boy card shakes.
            when {
                boyProfile==null->{
                    val shake: Animation =
                        AnimationUtils.loadAnimation(this, R.anim.shake)
                    boyBinding?.profileSelect?.startAnimation(shake)
                }
                girlProfile==null->{
                    val shake: Animation =
                        AnimationUtils.loadAnimation(this, R.anim.shake)
                    girlBinding?.profileSelect?.startAnimation(shake)
                }
                else -> {
                    showLoader()
                    // Takes the first three letters of languageCode in upper case, so "Tamil"
                    // gives "TAM". languageCode must have at least three characters, or substring
                    // throws.
                    val language: String = languageCode.substring(0, 3).uppercase(Locale.ENGLISH)
                    val packageName = packageName
                    // The first package-name substring that matches decides the value, and any
                    // other package gets 3.
                    val poruthamType = if (packageName.contains("com.alvorio.horoscope.malayalam")) {
                        1
                    } else if (packageName.contains("com.alvorio.horoscope.tamil") ||
                        packageName.contains("com.alvorio.horoscope.kannada") ||
                        packageName.contains("com.alvorio.horoscope.telugu")) {
                        2
                    } else if (packageName.contains("com.alvorio.horoscope.bengali")) {
                        4
                    } else {
                        3
                    }
                    val bProfile = boyProfile
                    val gProfile = girlProfile

                    // The view model's single request model is reused: every field below is
                    // overwritten on each check rather than built fresh.
                    val boyData = viewModel.requestModel

                    // userDob is read as day-month-year, so "25-12-1990" gives day 25, month 12
                    // and year 1990. A null date or time throws on the `!!`.
                    val boyBirthData = bProfile?.userDob?.split("-")!!
                    val girlBirthData = gProfile?.userDob?.split("-")!!
                    val bBirthTime =
                        bProfile.userTob?.split(":")!!
                    val gBirthTime =
                        gProfile?.userTob?.split(":")!!
                    // userPlaceJson must be non-null JSON holding every key read below; getString
                    // throws JSONException when a key is missing.
                    val bPlaceJson = JSONObject(bProfile.userPlaceJson!!)
                    val gPlaceJson = JSONObject(gProfile.userPlaceJson!!)
                    // The time zone is split at the dot. For a value such as "5.30E" this gives
                    // "5" and "30E", which the lines below turn into hour 5, minute 30 and
                    // direction "E".
                    val bTimeZoneData =
                        bPlaceJson.getString("time_zone").split(".")
                    val gTimeZoneData =
                        gPlaceJson.getString("time_zone").split(".")


                    boyData.bBirthday = boyBirthData[0].toInt()
                    boyData.bBirthMonth = boyBirthData[1].toInt()
                    boyData.bBirthYear = boyBirthData[2].toInt()
                    // The split time string "14:05:00" yields hour 14 and minute 5. Seconds are
                    // ignored.
                    boyData.bBirthHour = bBirthTime[0].toInt()
                    boyData.bBirthMinute = bBirthTime[1].toInt()
                    boyData.bBirthPlace = bPlaceJson.getString("place_name")
                    boyData.bName = bProfile.userName

                    boyData.language = language
                    boyData.poruthamType = poruthamType
                    boyData.bCorrection = bPlaceJson.getString("timeCorrection").toInt()
                    boyData.bLatDegree = bPlaceJson.getString("latitude_deg").toInt()
                    boyData.bLatMinute = bPlaceJson.getString("latitude_min").toInt()
                    boyData.bLatDir = bPlaceJson.getString("lat_dir")
                    boyData.bLongDegree = bPlaceJson.getString("longitude_deg").toInt()
                    boyData.bLongMinute = bPlaceJson.getString("longitude_min").toInt()
                    boyData.bLongDir = bPlaceJson.getString("long_dir")
                    boyData.bTZHour = bTimeZoneData[0].toInt()
                    // The part after the dot needs at least two digits followed by the direction;
                    // a shorter part makes substring throw.
                    boyData.bTZMinute = bTimeZoneData[1].substring(0, 2).toInt()
                    boyData.bTZDir = bTimeZoneData[1].substring(2)
                    boyData.gBirthday = girlBirthData[0].toInt()
                    boyData.gBirthMonth = girlBirthData[1].toInt()
                    boyData.gBirthYear = girlBirthData[2].toInt()
                    boyData.gBirthHour = gBirthTime[0].toInt()
                    boyData.gBirthMinute = gBirthTime[1].toInt()
                    boyData.gBirthPlace = gPlaceJson.getString("place_name")
                    boyData.gName = gProfile.userName
                    boyData.gCorrection = gPlaceJson.getString("timeCorrection").toInt()
                    boyData.gLatDegree = gPlaceJson.getString("latitude_deg").toInt()
                    boyData.gLatMinute = gPlaceJson.getString("latitude_min").toInt()
                    boyData.gLatDir = gPlaceJson.getString("lat_dir")
                    boyData.gLongDegree = gPlaceJson.getString("longitude_deg").toInt()
                    boyData.gLongMinute = gPlaceJson.getString("longitude_min").toInt()
                    boyData.gLongDir = gPlaceJson.getString("long_dir")
                    boyData.gTZHour = gTimeZoneData[0].toInt()
                    boyData.gTZMinute = gTimeZoneData[1].substring(0, 2).toInt()
                    boyData.gTZDir = gTimeZoneData[1].substring(2)
                    val gson = Gson()
                    // The same serialized request is sent to the service, passed to the report
                    // screen as "input" and given to the event tracker.
                    val inputJson = gson.toJson(boyData)

                    // A new LiveData is made on each check and observed with this activity as the
                    // lifecycle owner, so each tap adds its own one-shot observer.
                    val html = MutableLiveData<Resource<String>>()
                    try {
                        // The request runs in the view model's scope, and its Resource result is
                        // posted back to the main thread through postValue.
                        viewModel.viewModelScope.launch {
                            html.postValue(viewModel.postCompatibilityService(inputJson, bProfile))
                        }
                    }
                    catch (e : Exception)
                    {
                        html.postValue(
                            Resource(
                                Status.ERROR,
                                null,
                                e.toString()
                            )
                        )
                    }
                    // The observer receives the posted Resource and handles it only by its status.
                    html.observe(this, FunctionObserverAdapter {
                        val resource = it as Resource<String>

                        when (resource.status) {
                            Status.SUCCESS -> {
                                hideLoader()
                                val string = resource.data as String
                                try {
                                    // The response must be a JSON object; its "html" member
                                    // becomes the report body.
                                    val data = JSONObject(string)
                                    val intent = Intent(
                                        applicationContext,
                                        CompatibilityWebView::class.java
                                    )
                                    intent.putExtra("input", inputJson)
                                    intent.putExtra(
                                        "rptLang",
                                        languageCode.substring(0, 3).uppercase(Locale.ENGLISH)
                                    )
                                    // Indexing calls JSONObject.get, which throws JSONException
                                    // when "html" is absent; that is handled by the catch below.
                                    // Concatenation turns the value into a string.
                                    intent.putExtra("data", "" + data["html"])
                                    // The indices come from findProfileIndex, so a profile that is
                                    // not in the stored list is sent as "0".
                                    intent.putExtra(
                                        "profileIndex",
                                        findProfileIndex(boyProfile!!)
                                    )
                                    intent.putExtra(
                                        "partnerIndex",
                                        findProfileIndex(girlProfile!!)
                                    )
                                    intent.putExtra("PROFILEDATA", boyProfile)
                                    intent.putExtra("PARTNERDATA", girlProfile)
                                    intent.putExtra("cart_product_status", cartProductStatus)
                                    startActivity(
                                        intent
                                    )
                                } catch (e: JSONException) {
                                    // On a malformed response only the stack trace is printed. The
                                    // loader is already hidden, and the tracking event below is
                                    // still sent.
                                    e.printStackTrace()
                                }
                                // Event tracking runs on the IO dispatcher so that it does not
                                // block the main thread.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    MoEngageEventTracker.setHoroscopeCompatibilityAction(this@ChooseCompatabilityProfileActivity, inputJson)
                                }
                            }
                            else -> {
                                // Any status other than SUCCESS hides the loader and shows the
                                // network error toast next to the check button.
                                hideLoader()
                                StaticMethods.showCustomToast(
                                    this,
                                    compatibilityBinding.checkButton,
                                    resources.getString(R.string.network_error)
                                )
                            }

                        }
                    })
                }
            }
        }
    }

    /**
     * Fills the card for the profile's gender and records the profile as that side's choice. Only
     * "Male" goes to the boy card; every other value, including null, goes to the girl card.
     */
    private fun showProfileDetails(q: UserVarients) {

        if(q.userGender == "Male")
        {
            boyBinding?.dateText?.text = q.userDob
            boyBinding?.nameText?.text = q.userName
            boyBinding?.placeText?.text = q.userPob
            boyBinding?.timeText?.text = formatTime(q.userTob)
            boyProfile = q
            // The tap prompt is swapped for the details view only the first time a side is filled;
            // later picks just update the text.
            if(boyBinding?.tapLayout?.visibility==View.VISIBLE)
            {
                boyBinding?.tapLayout?.visibility=View.GONE
                boyBinding?.detailsLayout?.visibility=View.VISIBLE
            }
        }
        else{
            girlBinding?.dateText?.text = q.userDob
            girlBinding?.nameText?.text = q.userName
            girlBinding?.placeText?.text = q.userPob
            girlBinding?.timeText?.text = formatTime(q.userTob)
            girlProfile = q
            if(girlBinding?.tapLayout?.visibility==View.VISIBLE)
            {
                girlBinding?.tapLayout?.visibility=View.GONE
                girlBinding?.detailsLayout?.visibility=View.VISIBLE
            }
        }
    }

    /**
     * Both loader helpers launch on the main dispatcher inside lifecycleScope, so they can be
     * called from any thread and are dropped once the activity is destroyed.
     */
    fun hideLoader() {
        lifecycleScope.launch(Dispatchers.Main) {
            compatibilityBinding?.progressBar?.visibility = View.GONE
        }
    }
    fun showLoader(){
        lifecycleScope.launch(Dispatchers.Main) {
            compatibilityBinding?.progressBar?.visibility = View.VISIBLE
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the flag that onCreate and onResume set while this screen is showing.
        MyApplication.debugMode = false
        this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }
    /**
     * `selected` is the gender string used to filter the stored profiles and passed on to
     * openAddProfile.
     */
    private fun showProfileChooser(selected : String) {
        if(FirebaseAuth.getInstance().currentUser!=null && FirebaseAuth.getInstance().currentUser!!.isAnonymous){
            pendingAction = "CHANGEPROFILE"
            val dialog = Dialog(this@ChooseCompatabilityProfileActivity)
            val data: View = p.b(
                0,
                dialog.window,
                dialog,
                R.layout.google_link_dialog,
                R.id.btnsignin
            )
            val signIn = data as Button
            signIn.transformationMethod = null
            signIn.setOnClickListener(
                GoogleLinkClickListener(
                    this,
                    dialog
                )
            )
            dialog.show()
        }
        else {
            // While the profile list is empty, the else branch does nothing; no sheet and no
            // message are shown.
            if (profiles.size > 0) {
                showLoader()
                // A new sheet is built on every call and kept in the field, so the add button and
                // onUserSelected can dismiss it.
                bottomSheet = BottomSheetDialog(this@ChooseCompatabilityProfileActivity, R.style.BottomSheetDialogTheme)
                val sheetView =
                    this@ChooseCompatabilityProfileActivity.layoutInflater.inflate(R.layout.profilelist_layout, null, false)
                val noDataLayout = sheetView.findViewById<FrameLayout>(R.id.nodataLayout)!!
                val profileList = sheetView.findViewById<RecyclerView>(R.id.recycler_profile)!!
                val addButton = sheetView.findViewById<Button>(R.id.addnew)!!
                val adapter = UserVariantAdapter()
                val manager =
                    LinearLayoutManager(
                        this@ChooseCompatabilityProfileActivity,
                        RecyclerView.VERTICAL,
                        false
                    )
                profileList.addItemDecoration(DividerItemDecoration(profileList.context, DividerItemDecoration.VERTICAL))
                profileList.layoutManager = manager
                profileList.setHasFixedSize(true)
                profileList.adapter = adapter
                // Only exact, case-sensitive gender matches are listed.
                val filterProfiles= mutableListOf<UserVarients>()
                for(i in profiles.indices)
                {
                    if(profiles[i].userGender.equals(selected))
                    {
                        filterProfiles.add(profiles[i])
                    }
                }
                hideLoader()
                // The sheet is dismissed before the add flow starts, so that flow's dialog or
                // screen opens on top of this activity.
                addButton.setOnClickListener {
                    bottomSheet?.dismiss()
                    openAddProfile(selected)
                }
                // An empty filtered list shows the no-data layout, while the add button stays
                // available.
                if (filterProfiles.size == 0) {
                    noDataLayout.visibility = View.VISIBLE
                    profileList.visibility = View.GONE
                } else {
                    noDataLayout.visibility = View.GONE
                    profileList.visibility = View.VISIBLE
                    // The adapter gets its own copy, so later replacement of profiles does not
                    // change what the sheet shows.
                    adapter.variants = ArrayList(filterProfiles)
                    adapter.notifyDataSetChanged()
                }
                bottomSheet?.setContentView(sheetView)
                bottomSheet?.show()
            }
        }
    }


    /**
     * Results for requests 102 and 12 are forwarded to AddtoCartListener. Result 9001 carries a
     * Google sign-in result that is linked to the current account.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        when (requestCode) {
            102 -> AddtoCartListener.onActivityResult(
                requestCode,
                resultCode,
                data
            )
            12 -> AddtoCartListener.onActivityResult(
                requestCode,
                resultCode,
                data
            )
            // A result without data is ignored.
            9001 -> if (data != null) {
                val result =
                    Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (result != null && result.isSuccess) {
                    val acc = result.signInAccount
                    // Makes sure a showing progress dialog exists before linking. If the shared
                    // dialog is null, StaticMethods is asked to create it, and the `!!` below
                    // relies on that call setting the field.
                    if (StaticMethods.progressDialogGoogleLink == null)
                        StaticMethods.showProgressDialogGoogleLink(this@ChooseCompatabilityProfileActivity)
                    if (!StaticMethods.progressDialogGoogleLink!!
                            .isShowing
                    ) {
                        // When the shared dialog exists but is hidden, a new cancelable "please
                        // wait" dialog replaces it in StaticMethods.
                        val dialog = ProgressDialog.show(
                            this@ChooseCompatabilityProfileActivity, null,
                            resources.getString(R.string.please_wait), false, true
                        )
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                        StaticMethods.progressDialogGoogleLink = dialog
                    }
                    // Links the signed-in Google account to the current user. The shared progress
                    // dialog is passed along so the linking step can use it.
                    val googleSync = GoogleSync(TaskCallbackHandler(this), this)
                    googleSync.linkWithCredentials(
                        acc,
                        StaticMethods.progressDialogGoogleLink
                    )
                    // The conversion is logged to Firebase Analytics on the IO dispatcher.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val params = Bundle()
                        params.putString("item_name","Anonymous converted to Google Account")
                        firebaseAnalytics.logEvent("anonymous_to_google_converted", params)
                    }
                } else {
                    // A failed or missing sign-in result only dismisses a showing link dialog and
                    // logs the failure.
                    if (StaticMethods.progressDialogGoogleLink != null
                        && StaticMethods.progressDialogGoogleLink!!
                            .isShowing
                    ) {
                        // The result arrives before onResume (debugMode is still false), so the
                        // link progress dialog is dismissed unless this screen is closing.
                        if (!isFinishing)
                            StaticMethods.progressDialogGoogleLink!!.dismiss()
                    }
                    lifecycleScope.launch(Dispatchers.IO) {
                        val params = Bundle()
                        params.putString("item_name","link with google failed")
                        firebaseAnalytics.logEvent("anonymous_login_linking_failed", params)
                    }
                }
            }
        }
    }

    /**
     * Every button requires a network connection. Without one, StaticMethods.retry is shown
     * against the check button and the tap does nothing else.
     */
    override fun onClick(view: View?) {
        if (StaticMethods.isNetworkAvailable(this)) {
            when (view?.id) {
                R.id.checkcompampatibilitybtn -> {
                    checkCompatibility()
                }
                // selectedGender is written before each call, so a replayed pending action acts on
                // the same side.
                R.id.boysprofileselect -> {
                    selectedGender = "Male"
                    showProfileChooser("Male")
                }
                R.id.iv_add_boy -> {
                    selectedGender = "Male"
                    openAddProfile("Male")
                }
                R.id.iv_add_girl -> {
                    selectedGender = "Female"
                    openAddProfile("Female")
                }
                R.id.girlprofileselect -> {
                    selectedGender = "Female"
                    showProfileChooser("Female")
                }
            }
        } else {
            StaticMethods.retry(this,compatibilityBinding?.checkButton)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        compatibilityBinding = ChooseProfileBinding.inflate(layoutInflater)
        val view = compatibilityBinding
        // Both side bindings are bound to the same root as the main binding, so their views are
        // looked up within that one layout.
        boyBinding = BoyProfileBinding.bind(view!!.root)
        girlBinding = GirlProfileBinding.bind(compatibilityBinding!!.root)
        setContentView(view.root)

        // Stores this instance in ChooseCompatabilityProfileHolder.activity.
        ChooseCompatabilityProfileHolder.activity = this
        setSupportActionBar(compatibilityBinding?.toolbarcompatibility)
        compatibilityBinding?.toolbarcompatibility?.setNavigationIcon(R.drawable.backarrow)
        supportActionBar!!.title = getString(R.string.check_compatibility)
        compatibilityBinding?.toolbarcompatibility?.setNavigationOnClickListener(ProfileClickListener(this, 0))
        val b = intent.extras
        // The starting profile comes from the "user_data" JSON extra when present. Otherwise it is
        // StaticMethods.getDefaultUser, whose result must not be null.
        val defaultProfile: UserVarients = if (b != null) {
            if (b.containsKey("LANGUAGE")) {
                b.getString("LANGUAGE")
            }
            if (b.containsKey("cart_product_status")) {
                cartProductStatus = b.getString("cart_product_status")!!
            }
            if (b.containsKey("user_data")) {
                val userDataGson = b.getString("user_data")
                val gson = Gson()
                gson.fromJson(userDataGson, UserVarients::class.java)
            } else {
                StaticMethods.getDefaultUser(this)!!
            }
        } else {
            StaticMethods.getDefaultUser(this)!!
        }
        showLoader()
        // Marks this screen as active. onPause clears the flag and onResume sets it again.
        MyApplication.debugMode = true
        // Each successful profile load reaches profilesListener, which stores the list and replays
        // any pending action.
        val profilesListenerholder = viewModel.loadProfiles()
        profilesListenerholder.observe(this,ChooseCompatabilityProfileHolder.FunctionObserverAdapter(profilesListener))
        // The starting profile fills its own side and leaves the other side showing its tap
        // prompt. Any gender other than "Male" is treated as the girl side.
        when(defaultProfile.userGender){
            "Male"->{
                girlBinding?.detailsLayout?.visibility=View.GONE
                boyBinding?.tapLayout?.visibility=View.GONE
                boyBinding?.detailsLayout?.visibility=View.VISIBLE
                girlBinding?.tapLayout?.visibility=View.VISIBLE
                boyBinding?.nameText?.text = defaultProfile.userName
                boyBinding?.dateText?.text = defaultProfile.userDob
                boyBinding?.placeText?.text = defaultProfile.userPob
                boyBinding?.timeText?.text = formatTime(defaultProfile.userTob)
                boyProfile = defaultProfile
            }
            else->{
                boyBinding?.detailsLayout?.visibility=View.GONE
                girlBinding?.tapLayout?.visibility=View.GONE
                girlBinding?.detailsLayout?.visibility=View.VISIBLE
                boyBinding?.tapLayout?.visibility=View.VISIBLE
                girlBinding?.dateText?.text = defaultProfile.userDob
                girlBinding?.nameText?.text = defaultProfile.userName
                girlBinding?.placeText?.text = defaultProfile.userPob
                girlBinding?.timeText?.text = formatTime(defaultProfile.userTob)
                girlProfile = defaultProfile
            }
        }
        val horoscopeStyle = defaultProfile.horoscopeStyle //getting a horoscope style from user
        compatibilityBinding!!.stylespinner.setSelection(
            horoscopeStyle.toInt(),
            true
        ) //setting horoscope style of user as default

        // The language spinner lists R.array.languagesForMatch. Selection changes go to
        // onItemSelected, which stores the item text in languageCode.
        val languageDataAdapter = ArrayAdapter.createFromResource(this,
            R.array.languagesForMatch,
            android.R.layout.simple_spinner_item
        )
        languageDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        compatibilityBinding?.languagespinner!!.adapter = languageDataAdapter
        compatibilityBinding?.languagespinner!!.onItemSelectedListener = this
        val lang = CurrentSelectedStaticVariables.languageCode

        val languageArray =
            this.resources.getStringArray(R.array.languagesForMatch)
        val languageList = listOf(*languageArray)
        // The first entry whose first three letters in upper case equal the current language code
        // is selected, and the loop stops there. Each non-matching entry resets the selection to 0
        // first, so if nothing matches the first entry stays selected.
        for (i in languageList) {
            if (i.substring(0, 3).uppercase(Locale.ENGLISH) == lang) {
                compatibilityBinding?.languagespinner!!.setSelection(languageList.indexOf(i))
                break
            }
            compatibilityBinding?.languagespinner!!.setSelection(0)
        }

        // All five views share this activity's onClick, which tells them apart by id.
        boyBinding?.addImage?.setOnClickListener(this)
        girlBinding?.addImage?.setOnClickListener(this)
        compatibilityBinding?.checkButton?.setOnClickListener(this)
        boyBinding?.profileSelect?.setOnClickListener(this)
        girlBinding?.profileSelect?.setOnClickListener(this)
        // Queued after the showLoader above, so the loader is hidden again once onCreate's setup
        // is done.
        hideLoader()
    }

    /**
     * Stores the item's full text; checkCompatibility later uses only its first three letters in
     * upper case.
     */
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        if (adapterView != null) {
            languageCode = adapterView.getItemAtPosition(i).toString()
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    /**
     * Stops the screen timer and reports the time this screen was visible, together with its
     * screen name, on the IO dispatcher.
     */
    override fun onPause() {
        super.onPause()
        MyApplication.debugMode = false
        lifecycleScope.launch(Dispatchers.IO){
            MoEngageEventTracker.setScreenViewActions(this@ChooseCompatabilityProfileActivity, "CompatabilityProfileSelection", screenTimer.stopTime(),"Home Screen")
        }
    }

    /**
     * Restarts the timer that onPause stops, so each visible period is timed separately.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.debugMode = true
        lifecycleScope.launch(Dispatchers.IO){
            screenTimer.startTime()
        }
    }

    /**
     * Callback for picking a profile in the chooser: it closes the sheet and fills the card
     * matching the profile's gender.
     */
    override fun onUserSelected(varient: UserVarients) {
        bottomSheet?.dismiss()
        showProfileDetails(varient)
    }

}
