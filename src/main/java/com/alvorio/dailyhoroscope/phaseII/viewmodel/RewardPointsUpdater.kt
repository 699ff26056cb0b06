/*
 * Decides whether this is the first app open since the last reward date and updates reward points.
 * Signed-in users with a server id and a valid profile get a server request; its listener stores
 * the returned redeem points, logs tracking events and then refreshes the cart size. Everyone else
 * has the stored points rewritten locally, together with today's date. The "reward_updated_date"
 * key is read here and written only by the local path.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object RewardPointsUpdater {

    fun update(viewModel: SplashViewModel) {
        val context = viewModel.context
        var isDayFirstOpen = "0"
        val lastOpenRewardDate = SharedPreferenceMethods.getFromSharedPreference(
            context,
            "reward_updated_date"
        )
        // No stored date means no reward has been recorded yet, so this open counts as the first
        // of the day.
        if (lastOpenRewardDate.isBlank()) {
            isDayFirstOpen = "1"
        } else {
            val sdfUtc = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val lastOpenRewardDateIs = sdfUtc.parse(SharedPreferenceMethods.getFromSharedPreference(context, "reward_updated_date"))
            // Instantiating SimpleDateFormat with pattern yyyy-MM-dd format
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val dateString = StaticMethods.getCurrentPurchaseDate()
            // use SimpleDateFormat parse the date string
            val currentDate = formatter.parse(dateString)

            // A date that does not parse becomes the epoch, so a bad stored value still lets today
            // compare as later.
            val lastrewardpointopen = lastOpenRewardDateIs ?: Date(0L) // To avoid exception
            val tDate = currentDate ?: Date(0L) // To avoid exception

            // Compare
            if (tDate.after(lastrewardpointopen)) {
                // Only a strictly later day sets this. Both values parse to midnight of their
                // yyyy-MM-dd day, so a second open on the same day compares equal and stays "0".
                isDayFirstOpen = "1"
            }
        }
        val userVarients = StaticMethods.getDefaultUser(context)
        // The server path needs a signed user, a non-empty server id and a valid default profile.
        // If any one is missing, the local update is used instead.
        if (viewModel.isSignedUser && !StaticMethods.GetServerUserId(context).isNullOrEmpty()
            && userVarients != null && StaticMethods.isProfileValid(userVarients)
        ) {
            val map: HashMap<String, String> = HashMap()
            map["isFirstOpen"] = isDayFirstOpen
            map["currentDate"] = StaticMethods.getCurrentPurchaseDate()
            map["email"] = StaticMethods.getEmailId(context) ?: ""
            map["rt"] = StaticMethods.md5("REQUEST_TOKEN_PLACEHOLDER")
            val volleyClientHelper = VolleyClientHelper(RewardPointsListener(isDayFirstOpen, viewModel))
            volleyClientHelper.getData(context, "https://api.example/appcontroller.php", map)
        } else {
            if ("1" == isDayFirstOpen) {
                val point = SharedPreferenceMethods.getFromSharedPreference(context, "reward_points")
                // A stored "5" is rewritten as "5.0". A null value becomes "0" and is stored as
                // "0.0". Text that is not a number becomes "1.0".
                val rewardPoints: Double = (point ?: "0").toDoubleOrNull() ?: 1.0
                SharedPreferenceMethods.setToSharedPreference(
                    context,
                    "reward_points",
                    rewardPoints.toString()
                )
                SharedPreferenceMethods.setToSharedPreference(
                    context,
                    "reward_updated_date", StaticMethods.getCurrentPurchaseDate()
                )
            }
        }
    }

    /**
     * Handles the reward request response; errors are only printed, so the stored points stay
     * unchanged on failure.
     */
    private class RewardPointsListener(
        private val isDayFirstOpenIs: String,
        private val viewModel: SplashViewModel
    ) : VolleyDataListener {
        override fun OnErrorReturned(error: VolleyError) {
            error.printStackTrace()
        }
        override fun OnServerDataCompleted(result: String?) {
            try {
                // A null body throws here and is caught below. A missing "redeempoints" key yields
                // null and skips both the store and the attribute update.
                val rawResponse = JSONObject(result!!).opt("redeempoints")
                viewModel.let { viewModel ->
                    rawResponse?.let { rawResponse ->
                        SharedPreferenceMethods.setToSharedPreference(
                            viewModel.context,
                            "reward_points",
                            rawResponse.toString()
                        )
                        MoEngageEventTracker.setUserAttributeRewardPoint(
                            viewModel.context,
                            rawResponse.toString()
                        )
                    }
                    // The cash-back event is logged for the first open of the day whether or not
                    // the response carried points.
                    if ("1" == isDayFirstOpenIs) {
                        MoEngageEventTracker.cashBackEvents(
                            viewModel.context,
                            0.0,
                            0.0,
                            1.0,
                            0.0,
                            "1 point added"
                        )
                    }
                    // After the points are stored, the cart size is read again on the main
                    // dispatcher within the view model's scope.
                    viewModel.viewModelScope.launch() {
                        withContext(Dispatchers.Main) {
                            viewModel.getCartItemSize()
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
