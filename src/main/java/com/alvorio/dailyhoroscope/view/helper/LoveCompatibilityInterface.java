/*
 * Declares a Retrofit GET service for love-match predictions, sending its four arguments as query
 * parameters and parsing the reply into LoveCompatibilityResponseModel.
 */
package com.alvorio.dailyhoroscope.view.helper;

import com.alvorio.dailyhoroscope.view.compatibility.LoveCompatibilityResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoveCompatibilityInterface {
    @GET("api/lovematch_prediction.php")
    Call<LoveCompatibilityResponseModel> getlovecompatibility(@Query("apiKey") String apiKey, @Query("male_sign") String maleSign, @Query("female_sign") String femaleSign, @Query("lang") String lang);
}
