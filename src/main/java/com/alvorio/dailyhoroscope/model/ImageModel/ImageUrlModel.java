/*
 * Gson fills guid by its @SerializedName key; getGuid returns null when the JSON carries no guid
 * object.
 */
package com.alvorio.dailyhoroscope.model.ImageModel;

import com.alvorio.dailyhoroscope.blog.Model.Guid;
import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a WordPress media item; only its guid (the image URL) is read.
 */
public class ImageUrlModel {
    @SerializedName("guid")
    private Guid guid;

    public Guid getGuid() {
        return guid;
    }
}
