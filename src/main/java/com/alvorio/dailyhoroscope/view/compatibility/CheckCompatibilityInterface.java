package com.alvorio.dailyhoroscope.view.compatibility;

import q.d_2;
import q.g0.c_2;
import q.g0.e_2;
import q.g0.o_2;

public interface CheckCompatibilityInterface {
    /**
     * Each value goes out under its quoted key, so renaming a Java parameter leaves the request
     * unchanged.
     */
    @e_2
    @o_2("horoscope-service/appcontroller.php")
    d_2<CompatibilityResponseModel> getCompatability(@c_2("input") String input, @c_2("rt") String rt, @c_2("profile") String profile, @c_2("lang") String lang, @c_2("versionName") String versionName, @c_2("userid") String userId, @c_2("versionCode") String versionCode, @c_2("appid") String appId);
}
