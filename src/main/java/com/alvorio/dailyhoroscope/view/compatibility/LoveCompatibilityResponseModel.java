/*
 * Gson fills prediction and message from keys of the same names, and each getter returns null when
 * its key is missing from the reply.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import com.google.gson.annotations.SerializedName;

/**
 * Body of api/lovematch_prediction.php: the love-match prediction for the two signs, or a message
 * in its place (the fields LoveMatchClickListener reads from the same answer).
 */
public class LoveCompatibilityResponseModel {
    @SerializedName("prediction")
    private String prediction;
    @SerializedName("message")
    private String message;

    public String getPrediction() {
        return prediction;
    }

    public String getMessage() {
        return message;
    }
}
