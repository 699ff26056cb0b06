/*
 * Declares a Retrofit service that POSTs eight form-encoded string fields to the compatibility
 * endpoint and parses the reply into CompatibilityResponseModel, using the base URL from
 * ApiClient.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckCompatibilityInterface {
    @FormUrlEncoded
    @POST("horoscope-service/appcontroller.php")
    Call<CompatibilityResponseModel> getCompatability(@Field("input") String input, @Field("rt") String rt, @Field("profile") String profile, @Field("lang") String lang, @Field("versionName") String versionName, @Field("userid") String userId, @Field("versionCode") String versionCode, @Field("appid") String appId);
}
