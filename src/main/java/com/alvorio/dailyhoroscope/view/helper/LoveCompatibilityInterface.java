package com.alvorio.dailyhoroscope.view.helper;

import com.alvorio.dailyhoroscope.view.compatibility.LoveCompatibilityResponseModel;

import q.d_2;
import q.g0.f_2;
import q.g0.t;

public interface LoveCompatibilityInterface {
    /**
     * Keys come from the quoted names; argument order decides which sign goes as male_sign and
     * which as female_sign.
     */
    @f_2("api/lovematch_prediction.php")
    d_2<LoveCompatibilityResponseModel> getlovecompatibility(@t("apiKey") String apiKey, @t("male_sign") String maleSign, @t("female_sign") String femaleSign, @t("lang") String lang);
}
