/*
 * Gson fills href by reflection from the matching JSON key; the class has no setter.
 */
package com.alvorio.dailyhoroscope.blog.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a post's "wp:featuredmedia" link; href is the media item's API URL.
 */
public class WpFeaturedmedium {
    @SerializedName("href")
    private String href;

    public String getHref() {
        return href;
    }
}
