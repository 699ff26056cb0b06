/*
 * Declares the module's endpoints as form-encoded Retrofit POSTs. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. Paths are relative to the client's
 * base URL.
 */
package com.alvorio.module.findastro.utilities;

import com.alvorio.module.findastro.model.LanguageResponse;
import com.alvorio.module.findastro.model.loginModel.LoginResponse;
import com.alvorio.module.findastro.model.requestotp.RequestOtpResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The Find-Astro API (base .../api/v1/): OTP by phone, its check at login or sign-up, and the user's
 * languages.
 */
public interface AstroApiService {
    @FormUrlEncoded
    @POST("user/otp")
    Call<RequestOtpResponse> requestOtp(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/otp/resend")
    Call<RequestOtpResponse> resendOtp(@Field("sessionId") String sessionId, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> loginUser(@Field("sessionId") String sessionId, @Field("phone") String phone, @Field("otp") String otp);

    /**
     * All six values go as string fields, terms and marketing included; Retrofit omits a field
     * whose argument is null.
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<LoginResponse> registerUser(@Field("sessionId") String sessionId, @Field("phone") String phone, @Field("otp") String otp,
                                     @Field("terms") String terms, @Field("marketing") String marketing, @Field("referral") String referral);

    /**
     * The bearer string is sent unchanged as the Authorization header, so the caller adds any
     * scheme prefix.
     */
    @FormUrlEncoded
    @POST("user/languages")
    Call<LanguageResponse> updateLanguages(@Header("Authorization") String bearer, @Field("token") String token, @Field("languages") String languages);
}
