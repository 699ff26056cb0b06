/*
 * Gson fills rendered by reflection from the matching JSON key; the class has no setter.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a WordPress "title" object; rendered holds the HTML title.
 */
public class Title {
    @SerializedName("rendered")
    private String rendered;

    public String getRendered() {
        return rendered;
    }
}
