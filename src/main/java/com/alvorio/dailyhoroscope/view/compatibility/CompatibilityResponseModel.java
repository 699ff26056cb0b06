/*
 * Gson maps the reply's html key into the private field, and getHtml returns null when that key is
 * absent.
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the porutham (PORUTHAM) reply: the compatibility report as HTML, the form the report
 * screen (CompatibilityWebView) shows.
 */
public class CompatibilityResponseModel {
    @SerializedName("html")
    private String html;

    public String getHtml() {
        return html;
    }
}
