/*
 * Gson fills href from the JSON key of the same name; the class has no setter.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a post's "about" link; href is the linked API URL.
 */
public class About {
    @SerializedName("href")
    private String href;

    public String getHref() {
        return href;
    }
}
