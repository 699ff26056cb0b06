/*
 * Builds the Retrofit service used for the compatibility request, with one shared instance and one
 * static base URL. Each call to getGetcompatibility creates a new lenient Gson, a new OkHttp
 * client whose logging interceptor is set to NONE, and a new Retrofit. Because the URL is read on
 * every call, setBASE_URL affects only services created after it runs.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final ApiClient INSTANCE;
    /**
     * Static and shared by every caller; services already created keep the URL that was set when
     * they were built.
     */
    private static String BASE_URL;

    static {
        ApiClient apiclient = new ApiClient();
        INSTANCE = apiclient;
        BASE_URL = "https://apps.horoscope.example/";
    }

    private ApiClient() {

        super();
    }

    public final String getBASE_URL() {
        return BASE_URL;
    }

    public final CheckCompatibilityInterface getGetcompatibility() {
        GsonBuilder configBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept replies that strict mode rejects, such as unquoted
        // names or single-quoted strings.
        configBuilder.setLenient();
        Gson config = configBuilder.create();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE keeps request and response bodies, including every form value sent, out of the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        Retrofit.Builder builder = new Retrofit.Builder();
        // Each call builds its own OkHttpClient, so repeated calls do not share one client.
        builder.client(new OkHttpClient.Builder().addInterceptor(interceptor).build());
        builder.baseUrl(ApiClient.INSTANCE.getBASE_URL());
        builder.addConverterFactory(GsonConverterFactory.create(config));
        Object service = builder.build().create(CheckCompatibilityInterface.class);
        // Throws NullPointerException if Retrofit returned null, before the cast runs.
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(CheckCom…ityInterface::class.java)");
        return (CheckCompatibilityInterface) service;
    }

    public final void setBASE_URL(String s) {
        // A null argument throws here, so BASE_URL is never set to null.
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        BASE_URL = s;
    }
}
