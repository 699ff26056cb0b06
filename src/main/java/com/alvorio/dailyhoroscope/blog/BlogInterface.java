/*
 * Declares Retrofit calls for blog posts under two path prefixes, "blog" and
 * "celebrity-horoscopes"; each prefix has a paged list call and a single post by id, and the paths
 * have no leading slash, so they resolve against the base URL.
 */
package com.alvorio.dailyhoroscope.blog;

import com.alvorio.dailyhoroscope.blog.Model.JsonModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BlogInterface
{

    @GET("blog/wp-json/wp/v2/posts")
    Call<List<JsonModel>> get(@Query(value = "per_page") String perpage, @Query(value = "page") int page);

    @GET("blog/wp-json/wp/v2/posts/{id}")
    Call<JsonModel> getBlogData(@Path("id") String id);


    @GET("celebrity-horoscopes/wp-json/wp/v2/posts")
    Call<List<JsonModel>> getcelebrity(@Query(value = "per_page") String perpage, @Query(value = "page") int page);

    @GET("celebrity-horoscopes/wp-json/wp/v2/posts/{id}")
    Call<JsonModel> getCelebrityBlogData(@Path("id") String id);
}
