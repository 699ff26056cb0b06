/*
 * Lets the user pick one male and one female saved profile, a matching style and a language, then
 * posts a compatibility request built from both profiles' birth data. onCreate binds the views,
 * shows a progress dialog and starts loadUsers, which reads every profile from CartDatabase off
 * the main thread. Its onPostExecute stores the list, fills one slot from the default user once,
 * and may open a gender-filtered bottom sheet or preselect a profile. Picks from that sheet come
 * back through onUserSelected into setSelectedUser, which fills boyUser or girlUser.
 * sendCompatibilityRequest dereferences both with !!, so both slots must be filled before it runs.
 */
package com.alvorio.dailyhoroscope.view.compatibility

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvorio.dailyhoroscope.MyApplication
import de.hdodenhof.circleimageview.CircleImageView
import com.alvorio.dailyhoroscope.data.network.WebServiceListener
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.Constants
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserAddNew
import com.alvorio.horoscope.marathi.R
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.gson.Gson

import com.alvorio.dailyhoroscope.data.database.CartDatabase
import com.astrology.app.ui.compatibility.ActivityBackClickListener
import com.astrology.app.ui.compatibility.AddBoyClickListener
import com.astrology.app.ui.compatibility.AddGirlClickListener
import com.astrology.app.ui.compatibility.BoyProfileClickListener
import com.astrology.app.ui.compatibility.CheckCompatibilityClickListener
import com.astrology.app.ui.compatibility.CompatibilityResponseListener
import com.astrology.app.ui.compatibility.GirlProfileClickListener
import com.astrology.app.ui.compatibility.UserListAdapter
import com.alvorio.dailyhoroscope.view.helper.Timer
import com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

/**
 * The adapter calls back through UserSelectionListener. OnItemSelectedListener is attached only to
 * languageSpinner; poruthamStyleSpinner has no listener and its position is read only when the
 * request is built.
 */
class CompatabilityProfileSelection : BaseActivity(), UserListAdapter.UserSelectionListener, AdapterView.OnItemSelectedListener {
    private lateinit var boysProfileCard: CardView
    private lateinit var girlProfileCard: CardView


    private lateinit var boyDetails: LinearLayout
    private lateinit var girlDetails: LinearLayout
    private lateinit var tapToMaleSelect: FrameLayout
    private lateinit var tapToFemaleSelect: FrameLayout
    private lateinit var boyDobText: TextView
    private lateinit var boyNameText: TextView
    private lateinit var boyPlaceText: TextView
    private lateinit var boyTimeText: TextView
    private lateinit var girlDobText: TextView
    private lateinit var girlNameText: TextView
    private lateinit var girlPlaceText: TextView
    private lateinit var girlTimeText: TextView
    private lateinit var checkCompatibilityButton: AppCompatButton
    private lateinit var addBoyImage: CircleImageView
    private lateinit var addGirlImage: CircleImageView
    private lateinit var dbHandler: CartDatabase
    /**
     * Stays null until loadDefaultUser, setSelectedUser or onUserSelected fills it;
     * sendCompatibilityRequest reads both users' birth date, time and place JSON.
     */
    var boyUser: UserVarients? = null
    var girlUser: UserVarients? = null
    /**
     * Holds the String form of the profile's position in userList as computed by findUserIndex, so
     * "0" can also mean that no profile matched.
     */
    private  var boyUserIndex: String = ""
    private  var girlUserIndex = ""
    /**
     * Last Gson serialization of requestModel; the same text goes to the response listener and the
     * event tracker.
     */
    private  var requestJson: String? = null
    private lateinit var progressDialog: ProgressDialog
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var recyclerView: RecyclerView
    private lateinit var poruthamStyleSpinner: Spinner
    private lateinit var languageSpinner: Spinner

    /**
     * Replaced as a whole by each database load in onPostExecute; every lookup goes through
     * getUserList, so all of them see the latest load.
     */
    private lateinit var userList: ArrayList<UserVarients>
    private var compatibilityScrollView: ScrollView? = null
    private var profileAdapter: UserListAdapter? = null
    var anonymousLogin: HandleAnonymousLogin? = null
    /**
     * Reused across calls: showUsersByGender clears it and hands this same list to a fresh
     * UserListAdapter.
     */
    private var filteredUsers: ArrayList<UserVarients> = ArrayList()
    /**
     * Cleared only after loadDefaultUser has filled a slot, so later loads keep the user's picks;
     * if reading the default user throws first, the flag stays true and the next load tries again.
     */
    private var defaultUserPending = true

    private var requestModel = CompatibilityBoyGirlRequestModel()
    /**
     * Starts as the current language code and is later overwritten with the spinner's item text;
     * sendCompatibilityRequest uses its first three letters, so it needs at least three
     * characters.
     */
    private var language: String = CurrentSelectedStaticVariables.languageCode;

    private val poruthamOne: Int = 1
    private val poruthamTwo: Int = 2
    private val poruthamThree: Int = 3
    private val poruthamFour: Int = 4
    /**
     * Indexed by the style spinner position: position 0 sends 2, 1 sends 3, 2 sends 4 and 3 sends
     * 1.
     */
    private val poruthamTypeMap: IntArray = intArrayOf(poruthamTwo, poruthamThree, poruthamFour, poruthamOne)

    /**
     * Started in onResume and stopped in onPause, where the elapsed value is reported as a screen
     * view.
     */
    private var screenTracker: Timer = Timer(Handler())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compatability_profile_selection)

        // Each !! makes a missing view id fail right away in onCreate instead of on first use.
        checkCompatibilityButton = findViewById(R.id.checkcompampatibilitybtn)!!
        boysProfileCard = findViewById(R.id.boysprofileselect)!!
        girlProfileCard = findViewById(R.id.girlprofileselect)!!
        boyDetails = findViewById(R.id.boydetails)!!
        girlDetails = findViewById(R.id.girldetails)!!
        tapToMaleSelect = findViewById(R.id.taptomaleselect)!!
        tapToFemaleSelect = findViewById(R.id.taptofemaleselect)!!
        boyDobText = findViewById(R.id.boyddateedittext)!!
        boyNameText = findViewById(R.id.boynameeditext)!!
        boyPlaceText = findViewById(R.id.boyplaceedittext)!!
        boyTimeText = findViewById(R.id.boytimeedittext)!!
        girlDobText = findViewById(R.id.girldateexittext)!!
        girlNameText = findViewById(R.id.girlnameedittext)!!
        girlPlaceText = findViewById(R.id.girlplaceedittext)!!
        girlTimeText = findViewById(R.id.girltimeedittext)!!


        // Shown before the profiles load; it is dismissed by loadDefaultUser or by the
        // NullPointerException path in onPostExecute.
        showProgress(this)
        // onActivityResult checks this flag before dismissing the Google link progress dialog.
        MyApplication.isActivityVisible = true
        dbHandler = CartDatabase.getInstance(applicationContext)


        val bottomSheet = findViewById<View>(R.id.bottom_sheet)!!
        val toolbar: Toolbar = findViewById(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.backarrow)
        toolbar.title = getString(R.string.check_compatibility)
        toolbar.setNavigationOnClickListener(ActivityBackClickListener(this))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        recyclerView = findViewById(R.id.recyclerView)!!
        compatibilityScrollView = findViewById(R.id.sv_compatability)
        val userEmailText: EditText? = findViewById(R.id.phone)
        poruthamStyleSpinner = findViewById(R.id.stylespinner)!!
        languageSpinner = findViewById(R.id.languagespinner)!!
        addBoyImage= findViewById(R.id.iv_add_boy)!!
        addGirlImage = findViewById(R.id.iv_add_girl)!!

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        userList = ArrayList()
        filteredUsers = ArrayList()

            StaticMethods.getEmailId(this)

            // With no gender and no filter, onPostExecute only preselects a profile when the
            // activity was started from the add-user screen.
            loadUsers(this@CompatabilityProfileSelection, "", false)

            val languageAdapter = ArrayAdapter.createFromResource(
                this,
                R.array.languagesForMatch,
                android.R.layout.simple_spinner_item
            )
            languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            languageSpinner.adapter = languageAdapter
            languageSpinner.onItemSelectedListener = this



            // Selects the first entry whose first three letters, uppercased, equal the language
            // code. Each entry that does not match resets the selection to 0 before the loop goes
            // on, so only a match leaves another position. An entry shorter than three characters
            // makes substring throw.
            val deviceLanguage = CurrentSelectedStaticVariables.languageCode;
            val array = resources.getStringArray(R.array.languagesForMatch)
            val languages = array.toList()
            for(i in languages){
                if(i.substring(0,3).uppercase() == deviceLanguage)
                {
                    languageSpinner.setSelection(languages.indexOf(i))
                    break
                }
                else{
                   languageSpinner.setSelection(0)
                }
            }


            // All click handling is delegated to listener objects that get this activity, so they
            // can call its public methods such as openAddUser, signInWithGoogle or
            // sendCompatibilityRequest.
            checkCompatibilityButton.setOnClickListener(CheckCompatibilityClickListener(this))
            boysProfileCard.setOnClickListener(BoyProfileClickListener(this))
            girlProfileCard.setOnClickListener(GirlProfileClickListener(this))

            addBoyImage.setOnClickListener(AddBoyClickListener(this))
            addGirlImage.setOnClickListener(AddGirlClickListener(this))

    }


    /**
     * Runs getAllProfiles on an AsyncTask worker thread and applies the result on the main thread.
     * With filterByGender true, a non-empty gender opens the filtered sheet. Otherwise, if the
     * start intent has a "from" extra containing "userAdd" and there are at least two profiles,
     * the last profile in the list is placed in its gender's slot. If the intent has no extras, a
     * non-empty gender opens the sheet.
     */
    fun loadUsers(context: Context?, gender: String, filterByGender: Boolean) {

        @SuppressLint("StaticFieldLeak")
        class UserListLoader : AsyncTask<Void?, Void?, List<UserVarients>>() {
            override fun doInBackground(vararg p0: Void?): List<UserVarients> {

                val users =
                    dbHandler.getAllProfiles()
                return users
            }

            override fun onPostExecute(result: List<UserVarients>) {
                super.onPostExecute(result)


                // Empties the old list object, then swaps in the result; the cast needs the
                // database to return an ArrayList, or a ClassCastException is thrown.
                getUserList().clear()
                userList = result as ArrayList<UserVarients>

                try {
                    if (defaultUserPending) {
                        loadDefaultUser()

                    }

                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    dismissProgress()
                }

                val intent = intent
                if (filterByGender) {
                    if (gender != "") {
                        showUsersByGender(gender)
                    }
                } else {
                    if (intent != null) {
                        val bundle = getIntent().extras
                        if (bundle != null) {
                            if (bundle.containsKey("from") && bundle.getString("from")!!
                                    .contains("userAdd")
                            ) {
                                // Requires more than one profile, so a single stored profile is
                                // never preselected here.
                                if (getUserList().size > 1) {
                                    val userVarientt = getUserList()[getUserList().size - 1]
                                    // A gender other than "Male" places the profile in the female
                                    // slot, because setSelectedUser treats every such value that
                                    // way.
                                    setSelectedUser(userVarientt, userVarientt.userGender!!)
                                }
                            }
                        } else {
                            if (gender != "") {
                                showUsersByGender(gender)
                            }
                        }
                    }
                }
            }
        }
        UserListLoader().execute()
    }

    /**
     * The catch also covers the case where showProgress failed and progressDialog was never
     * assigned, since reading the lateinit field then throws.
     */
    fun dismissProgress() {
        try {
            if (progressDialog.isShowing) progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    fun getUserList(): ArrayList<UserVarients> {
        return userList
    }
    /**
     * Parses 24-hour "HH:mm:ss" and returns 12-hour English text, for example "14:05:00" becomes
     * "02:05 PM". Input that does not parse, such as "14:05", is returned unchanged.
     */
    fun formatTime(time: String): String {
        var formatedTime: String = time
        try {
            val actualTime =
                SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(formatedTime)
            if (actualTime != null) {
                formatedTime =
                    SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(actualTime)
            }
        } catch (e: Exception) {
        }
        return formatedTime
    }

    /**
     * Filters by the exact strings "Male" and "Female". Any other value, or no profile of that
     * gender, gives an empty adapter, yet the sheet still expands. With no profiles at all it goes
     * to the add-user screen instead, which finishes this activity.
     */
    private fun showUsersByGender(selectedGender: String) {
        filteredUsers.clear()

        if (getUserList().size > 0) {
            if (selectedGender == "Male") {
                for (i in 0 until getUserList().size) {
                    if (getUserList()[i].userGender.equals("Male")) {
                        filteredUsers.add(getUserList()[i])
                    }
                }
            }

            if (selectedGender.equals("Female")) {
                for (i in 0 until getUserList().size) {
                    if (getUserList()[i].userGender.equals("Female")) {
                        filteredUsers.add(getUserList()[i])
                    }
                }
            }

            // A new adapter is built on every call and shares filteredUsers, so the list must not
            // change while the sheet is open.
            profileAdapter = UserListAdapter(applicationContext, filteredUsers, selectedGender, this@CompatabilityProfileSelection)
            recyclerView.adapter = profileAdapter
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {

            openAddUser("")
        }

    }

    /**
     * Any gender other than "Male" fills the female slot. The placeholder is swapped for the
     * details only while it is visible, so picking again just overwrites the texts and the stored
     * user.
     */
    private fun setSelectedUser(selectedUser: UserVarients, selectedGender: String) {
        if (selectedGender.equals("Male")) {

            boyDobText.text=selectedUser.userDob
            boyNameText.text=selectedUser.userName
            boyPlaceText.text=selectedUser.userPob
            boyTimeText.text= formatTime(selectedUser.userTob)

            boyUser=selectedUser
            if (tapToMaleSelect.visibility==View.VISIBLE) {
                tapToMaleSelect.visibility=View.GONE
                boyDetails.visibility=View.VISIBLE
            }

           // The index comes from a field-by-field match rather than from the object itself, so
           // among duplicate profiles the first match wins.
           boyUserIndex = findUserIndex(selectedUser)

       } else {

            girlDobText.text=selectedUser.userDob
            girlNameText.text=selectedUser.userName
            girlPlaceText.text=selectedUser.userPob
            girlTimeText.text= formatTime(selectedUser.userTob)

            girlUser=selectedUser
            if (tapToFemaleSelect.visibility==View.VISIBLE) {
            tapToFemaleSelect.visibility=View.GONE
             girlDetails.visibility=View.VISIBLE
            }
            girlUserIndex = findUserIndex(selectedUser)
        }
    }

    /**
     * Scans userList in order and compares name, birth place, birth time and birth date. It
     * returns the first full match as a String, for example "1" when the second entry matches. It
     * returns "0" when the list is empty or nothing matches, just as for a match at position 0. A
     * null selectedUser throws once the list is non-empty.
     */
    fun findUserIndex(selectedUser: UserVarients?): String {
        var index = 0
        if (getUserList().size > 0) {
            val size = getUserList().size - 1
            var i = 0
            do {
                val firstNameEqual =
                    getUserList()[i].userName == selectedUser!!.userName
                val placeEqual = getUserList()[i].userPob == selectedUser!!.userPob
                val timeEqual = getUserList()[i].userTob == selectedUser!!.userTob
                val dateEqual = getUserList()[i].userDob == selectedUser!!.userDob
                if (firstNameEqual and placeEqual and timeEqual and dateEqual) {
                    index = i
                    break
                }
                i++
            } while (i <= size)
        }
        return index.toString()
    }

    /**
     * For an anonymous Firebase user it sets Constants.userSignIn before starting the add screen.
     * It passes from=compatibility and the given required value, then finishes this activity, so
     * coming back creates and loads it afresh.
     */
    fun openAddUser(reqOpt: String) {
        var firebaseUser: FirebaseUser? = null
        if (FirebaseAuth.getInstance().currentUser != null) {
            firebaseUser = FirebaseAuth.getInstance().currentUser
            if (firebaseUser!!.isAnonymous) Constants.userSignIn =
                "compatibilityProfileAdd" //add this condition field only when the condition is true
        }
        val intent = Intent(this, UserAddNew::class.java)
        intent.putExtra("from", "compatibility")
        intent.putExtra("required",reqOpt)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
    }

    /**
     * The default user's gender decides which slot is filled; the other slot is reset to its
     * tap-to-select placeholder. A null default user hits the !! and is caught, which leaves
     * defaultUserPending true. A non-numeric horoscopeStyle throws after the flag is already
     * cleared. Both paths still dismiss the progress dialog.
     */
    fun loadDefaultUser() {
        try {
            val defaultUser: UserVarients = StaticMethods.getDefaultUser(this)!!
            if (defaultUser.userGender == "Male") {
                boyDetails.visibility=View.VISIBLE
                tapToMaleSelect.visibility=View.GONE
                tapToFemaleSelect.visibility=View.VISIBLE
                girlDetails.visibility=View.GONE

                boyDobText.text=defaultUser.userDob
                boyNameText.text=defaultUser.userName
                boyPlaceText.text=defaultUser.userPob
                boyTimeText.text= formatTime(defaultUser.userTob)
                boyUser=defaultUser
                boyUserIndex = findUserIndex(defaultUser)
            } else {

                boyDetails.visibility=View.GONE
                tapToMaleSelect.visibility=View.VISIBLE
                tapToFemaleSelect.visibility=View.GONE
                girlDetails.visibility=View.VISIBLE


                girlDobText.text=defaultUser.userDob
                girlNameText.text=defaultUser.userName
                girlPlaceText.text=defaultUser.userPob
                girlTimeText.text= formatTime(defaultUser.userTob)
                girlUser=defaultUser
                girlUserIndex = findUserIndex(defaultUser)
            }
            defaultUserPending = false

            // Parsed in base 10 and used directly as the spinner position, for example "2" selects
            // position 2, which maps to porutham type 4 when the request is sent.
            val style:Int = defaultUser.horoscopeStyle.toInt(10)
            poruthamStyleSpinner.setSelection(style,true);

            dismissProgress()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            dismissProgress()
        }
    }

    /**
     * ProgressDialog.show already displays the dialog. It can be cancelled with back but not by
     * touching outside. Each call assigns a new dialog to the field.
     */
    private fun showProgress(activity: Context) {
        try {
            progressDialog = ProgressDialog.show(activity, null, activity.resources.getString(R.string.please_wait), false, true)
            progressDialog.setCancelable(true)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the HandleAnonymousLogin that onActivityResult later dereferences with !!, so this
     * must run in this activity instance before the sign-in result arrives.
     */
    fun signInWithGoogle() {
        anonymousLogin = HandleAnonymousLogin(this)
        StaticMethods.dialogSignInGoogle(this, anonymousLogin!!, "Compatibility")
    }

    /**
     * Handles only request code 9001 with non-null data. On success it logs an analytics event,
     * makes sure the shared link progress dialog exists and is showing, and links the Google
     * account to the anonymous user. On failure it dismisses that dialog only while the activity
     * is visible and logs a failure event. Any exception, including a null anonymousLogin, is
     * caught and printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        if (requestCode == 9001 && data != null) {
            try {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (result != null && result.isSuccess) {
                    val account: GoogleSignInAccount? = result.signInAccount
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Anonymous converted to Google Account")
                    mFirebaseAnalytics.logEvent("anonymous_to_google_converted", bundle)
                    // Creates the shared dialog if it does not exist yet; the next check shows it
                    // again when it exists but is hidden.
                    if (StaticMethods.progressDialogGoogleLink == null) StaticMethods.showProgressDialogGoogleLink(this);
                    if (!StaticMethods.progressDialogGoogleLink!!.isShowing) {
                        StaticMethods.showProgressDialogGoogleLink(this)
                    }
                    // Built as the current epoch milliseconds, a dash and the server user id, in
                    // the form "<millis>-<id>".
                    val aedId =
                        System.currentTimeMillis().toString() + "-" + StaticMethods.GetServerUserId(this)
                    anonymousLogin!!.linkWithCredentials(
                        account,
                        this,
                        "SM",
                        aedId,
                        language,
                        StaticMethods.progressDialogGoogleLink
                    )
                } else {
                    val progressDialogGoogleLink = StaticMethods.progressDialogGoogleLink
                    if (progressDialogGoogleLink != null && progressDialogGoogleLink.isShowing && MyApplication.isActivityVisible) {
                        StaticMethods.progressDialogGoogleLink!!.dismiss()
                    }
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "link with google failed")
                    mFirebaseAnalytics.logEvent("anonymous_login_linking_failed", bundle)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super has already started finishing the activity; the flag is cleared so that code
        // checking it treats the screen as gone.
        MyApplication.isActivityVisible = false
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }



    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if(parent!=null){
            // Stores the item's display text, not a code; sendCompatibilityRequest later reduces
            // it to its first three letters in uppercase.
            language =(parent.getItemAtPosition(position).toString())
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("Not yet implemented")
    }

    override fun onPause() {
        super.onPause()
        MyApplication.isActivityVisible = false

        // Stops the timer started in onResume and reports the elapsed value together with the
        // screen name.
        MoEngageEventTracker.setScreenViewActions(this,
            "CompatabilityProfileSelection",screenTracker.stopTime(), "Home Screen")
    }

    override fun onResume() {
        super.onResume()
        MyApplication.isActivityVisible = true
        screenTracker.startTime()

    }

    /**
     * A null selectedUser throws at the first line. Every profile whose name, date, time and place
     * all match is applied in turn, so with duplicates the last one ends up selected. An empty
     * list makes the range 0..-1 empty and nothing is applied. The sheet is collapsed in every
     * case.
     */
    override fun onUserSelected(selectedUser: UserVarients?, selectedGender: String) {
        selectedUser!!
        val size = getUserList().size - 1
        for (i in 0..size) {
            val firstNameEqual: Boolean =
                getUserList()[i].userName == selectedUser.userName
            val dateEqual: Boolean = getUserList()[i].userDob == selectedUser.userDob
            val timeEqual: Boolean = getUserList()[i].userTob == selectedUser.userTob
            val placeEqual: Boolean = getUserList()[i].userPob == selectedUser.userPob
            if (firstNameEqual and dateEqual and timeEqual and placeEqual) {
                val selectedUserItem = getUserList()[i]
                setSelectedUser(selectedUserItem, selectedGender)
            }
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Expects userDob as day-month-year joined by "-", userTob as hour:minute with ":", and place
     * JSON holding the keys read below. Any malformed part throws while the progress dialog is
     * showing, because there is no catch here. requestModel is reused, so every field is
     * overwritten on each call.
     */
    fun sendCompatibilityRequest() {
        showProgress(this);
        var bUserPlaceJson= JSONObject(boyUser?.userPlaceJson)
        var gUserPlaceJson= JSONObject(girlUser?.userPlaceJson)
        var bDate=boyUser!!.userDob.split("-")
        var gDate=girlUser!!.userDob.split("-")
        var bTime=boyUser!!.userTob.split(":")
        var gTime=girlUser!!.userTob.split(":")
        // Splits time_zone on ".": for example "5.30E" gives hour 5, then the first two characters
        // "30" as minutes and the rest "E" as the direction.
        var bTZ=bUserPlaceJson.getString("time_zone").split(".")
        var gTZ=gUserPlaceJson.getString("time_zone").split(".")

        requestModel.bBirthday = bDate[0].toInt()
        requestModel.bBirthMonth = bDate[1].toInt()
        requestModel.bBirthYear = bDate[2].toInt()
        requestModel.bBirthHour = bTime[0].toInt()
        requestModel.bBirthMinute = bTime[1].toInt()
        requestModel.bBirthPlace =bUserPlaceJson.getString("place_name");
        requestModel.bName =boyUser?.userName
        // Uppercased with the English locale, so for example "Tamil" becomes "TAM" whatever the
        // device locale is.
        requestModel.language =language.substring(0,3).uppercase(Locale.ENGLISH)
        // Converts the style spinner position through poruthamTypeMap, for example position 3
        // sends 1.
        requestModel.poruthamType =poruthamTypeMap[poruthamStyleSpinner.selectedItemPosition];
        requestModel.bCorrection =bUserPlaceJson.getString("timeCorrection").toInt()
        requestModel.bLatDegree =bUserPlaceJson.getString("latitude_deg").toInt()
        requestModel.bLatMinute =bUserPlaceJson.getString("latitude_min").toInt()
        requestModel.bLatDir =bUserPlaceJson.getString("lat_dir");
        requestModel.bLongDegree =bUserPlaceJson.getString("longitude_deg").toInt()
        requestModel.bLongMinute =bUserPlaceJson.getString("longitude_min").toInt()
        requestModel.bLongDir =bUserPlaceJson.getString("long_dir");
        requestModel.bTZHour =bTZ[0].toInt()
        requestModel.bTZMinute =bTZ[1].substring(0,2).toInt()
        requestModel.bTZDir =bTZ[1].substring(2);

        requestModel.gBirthday = gDate[0].toInt()
        requestModel.gBirthMonth = gDate[1].toInt()
        requestModel.gBirthYear = gDate[2].toInt()
        requestModel.gBirthHour = gTime[0].toInt()
        requestModel.gBirthMinute = gTime[1].toInt()
        requestModel.gBirthPlace =gUserPlaceJson.getString("place_name");
        requestModel.gName =girlUser!!.userName
        requestModel.gCorrection =gUserPlaceJson.getString("timeCorrection").toInt()
        requestModel.gLatDegree =gUserPlaceJson.getString("latitude_deg").toInt()
        requestModel.gLatMinute =gUserPlaceJson.getString("latitude_min").toInt()
        requestModel.gLatDir =gUserPlaceJson.getString("lat_dir");
        requestModel.gLongDegree =gUserPlaceJson.getString("longitude_deg").toInt()
        requestModel.gLongMinute =gUserPlaceJson.getString("longitude_min").toInt()
        requestModel.gLongDir =gUserPlaceJson.getString("long_dir");
        requestModel.gTZHour =gTZ[0].toInt()
        requestModel.gTZMinute =gTZ[1].substring(0,2).toInt()
        requestModel.gTZDir =gTZ[1].substring(2);

        // Serialized only after both profiles' fields are set, so the JSON always holds one
        // complete pair.
        requestJson = Gson().toJson(requestModel)
        val requestHashmap = HashMap<String, String>()


        // The request type entry is the StaticMethods.md5 result of a fixed name, and INPUT
        // carries the serialized JSON.
        requestHashmap.put(Constants.RT, StaticMethods.md5("PORUTHAM"))
        requestHashmap.put(Constants.INPUT, requestJson!!)



        // The response listener gets the same JSON that was posted, alongside this activity.
        val weblistener = WebServiceListener(
            CompatibilityResponseListener(this, requestJson),
            this
        )
        weblistener.setPostRequest(this, requestHashmap)


        // Tracked right after the POST is issued, before any response has arrived.
        MoEngageEventTracker.setHoroscopeCompatibilityAction(this,requestJson!!)
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
