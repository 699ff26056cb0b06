/*
 * Fetches an ImageUrlModel from an address given at each call; @Url uses it in place of a fixed
 * path.
 */
package com.alvorio.dailyhoroscope.blog;

import com.alvorio.dailyhoroscope.model.ImageModel.ImageUrlModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ImageUrlInterface
{
    @GET
    Call<ImageUrlModel> getImage(@Url String image_URL);
}
