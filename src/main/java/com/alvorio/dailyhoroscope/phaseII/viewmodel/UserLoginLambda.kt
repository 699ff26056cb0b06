/*
 * Logs a user in by email. The email is saved to the "AppSettings" preferences, then the email,
 * push token and a hashed request tag are posted through Volley. A response with a userid and a
 * non-empty profiles list stores the id and caches each profile in the user database. It then
 * marks the last profile as default, starts profile sync and a data refresh, and posts SUCCESS
 * true. A userid alone posts SUCCESS false. Any other response posts ERROR. Reward points are
 * saved whenever the parsed response contains them.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class UserLoginLambda(
    private val loginResult: MutableLiveData<Resource<Boolean>>,
    private val userViewModel: UserViewModel,
    private val email: String
) {
    suspend operator fun invoke() = with(userViewModel) {
        // The preference write runs in its own coroutine and is not awaited before the request
        // parameters are built.
        viewModelScope.launch {
            val prefs = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()
            editor.putString("emailId", email)
            editor.apply()
        }
        val params: HashMap<String, String> = HashMap()
        params["email"] = email
        // A missing token is sent as an empty string, so the map never holds null.
        params["registration_token"] = StaticMethods.getCurrentToken(context) ?: ""
        params["rt"] = StaticMethods.md5("REG_LOGIN")
        VolleyClientHelper(object : VolleyDataListener {
            // A null error still produces a message, because a null VolleyError's toString() gives
            // "null".
            override fun OnErrorReturned(error: VolleyError?) {
                loginResult.postValue(Resource(Status.ERROR, null, error.toString()))
            }

            override fun OnServerDataCompleted(serverData: String) {
                // An empty body and the literal text "null" both count as failure, with an empty
                // message.
                if (serverData == "" || serverData == "null") {
                    loginResult.postValue(Resource(Status.ERROR, null, ""))
                } else {
                    // A body that is not valid JSON posts ERROR and returns from the callback
                    // before any preference or database write.
                    val json = try {
                        JSONObject(serverData)
                    } catch (e: JSONException) {
                        loginResult.postValue(Resource(Status.ERROR, null, ""))
                        return
                    }
                    // Points are stored before the userid checks, so they are saved even when the
                    // response later ends in ERROR.
                    if (json.has("redeempoints")) {
                        SharedPreferenceMethods.setToSharedPreference(
                            context,
                            "reward_points",
                            json.get("redeempoints").toString()
                        )
                    }
                    // A profiles value whose string form is "null" or empty falls through to the
                    // userid-only branch.
                    if (json.has("userid") && (json.has("profiles"))
                        && json.get("profiles") != null && json.getString("profiles") != "null"
                        && json.getString("profiles") != ""
                    ) {

                        // The server id is stored before profile parsing, so it persists even if
                        // caching the profiles fails.
                        StaticMethods.SetServerUserId(
                            context,
                            json.getString("userid")
                        )
                        // A failure here stops the loop and only prints the stack trace. Profiles
                        // already inserted stay in the database, and login still goes on to
                        // SUCCESS true.
                        try {
                            val jsonObject = JSONObject(serverData)
                            val profiles = jsonObject.getJSONArray("profiles")
                            if (profiles.length() > 0) {
                                for (i in 0 until profiles.length()) {
                                    // Each array element must be a JSON-encoded string. Anything
                                    // else fails the cast and lands in the catch below.
                                    val profile = profiles[i];
                                    val profilejSON =
                                        profile as String;
                                    val profilejsonObject = JSONObject(profilejSON);
                                    // The language is not read from the server; the app's current
                                    // language code is applied to every profile.
                                    val defaultOption =
                                        CurrentSelectedStaticVariables.languageCode;
                                    val date = profilejsonObject.getString("dob");
                                    val time = profilejsonObject.getString("tob");
                                    val userVarients: UserVarients = UserVarients();
                                    userVarients.setUserName(profilejsonObject.getString("name"));
                                    userVarients.setUserDob(date);
                                    userVarients.setUserPob(profilejsonObject.getString("place_name"));
                                    userVarients.setUserTob(time);
                                    userVarients.setUserLang(defaultOption);
                                    userVarients.setUserGender(profilejsonObject.getString("gender"));
                                    userVarients.setHoroscopeStyle(profilejsonObject.getString("chartStyle"));
                                    userVarients.setUserPlaceJson(profilejSON);
                                    //action to cache db insert
                                    userDatabase().insertUser(userVarients)
                                    // Only the last profile becomes the default, and its id is its
                                    // count. For example, 3 profiles gives the last one id 3. The
                                    // id is set after insertUser has already been called.
                                    if (i == profiles.length() - 1) {
                                        userVarients.setUserId(i + 1); // Set user as default
                                        StaticMethods.setAsDefaultProfile(
                                            context,
                                            userVarients
                                        );
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }
                        val target = json.getString("userid")
                        try {
                            // The try covers only launching the coroutine. Failures inside the
                            // sync are not caught here.
                            viewModelScope.launch {
                                ProfileSyncLambda(userViewModel, email)()
                            }
                        } catch (e: Exception) {
                            // failure to start the sync is ignored
                        }
                        // The signed-user value is read only after the server id has been stored
                        // above.
                        val serverUserId = StaticMethods.isSignedUser()
                        MoEngageEventTracker.setUserAttributeLogin(context, serverUserId);
                        MoEngageEventTracker.updateUniqueId(context, target);
                        // The refresh runs without being awaited, so SUCCESS can be posted before
                        // sync or refresh finishes.
                        viewModelScope.launch {
                            UserDataRefreshLambda(userViewModel)()
                        }
                        loginResult.postValue(Resource(Status.SUCCESS, true, null))
                    } else if (json.has("userid")) {
                        StaticMethods.SetServerUserId(context, json.getString("userid"))
                        val serverUserId = StaticMethods.isSignedUser()
                        MoEngageEventTracker.setUserAttributeLogin(context, serverUserId)

                        val target = json.getString("userid")
                        MoEngageEventTracker.updateUniqueId(context, target)
                        loginResult.postValue(Resource(Status.SUCCESS, false, null))
                    } else {
                        // A parsed response without a userid is treated as a failed login, with an
                        // empty message.
                        loginResult.postValue(Resource(Status.ERROR, null, ""))
                    }
                }
            }
        }).getData(context, "https://apps.service.example/app/appcontroller.php", params)
    }
}
