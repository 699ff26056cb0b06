package com.alvorio.dailyhoroscope.view.compatibility;

import f.i.f.k_2;
import f.i.f.l_2;

import l.n.c.h_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import q.a0;
import q.f0.a.a;

public final class ApiClient {
    public static final ApiClient INSTANCE;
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

    /**
     * Builds a new HTTP client and service proxy on every call. BASE_URL is read here, so
     * setBASE_URL only affects proxies created after it.
     */
    public final CheckCompatibilityInterface getGetcompatibility() {
        l_2 configBuilder = new l_2();
        configBuilder.j = true;
        k_2 config = configBuilder.a();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies, including every form value sent.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        a0.b_2 builder = new a0.b_2();
        builder.c(new OkHttpClient.Builder().addInterceptor(interceptor).build());
        builder.a(ApiClient.INSTANCE.getBASE_URL());
        builder.d.add(new a(config));
        Object service = builder.b().b(CheckCompatibilityInterface.class);
        h_2.d(service, "retrofit.create(CheckCom…ityInterface::class.java)");
        return (CheckCompatibilityInterface) service;
    }

    public final void setBASE_URL(String s) {
        h_2.e(s, "<set-?>");
        BASE_URL = s;
    }
}
