/*
 * Loads blog posts from a remote JSON service and hands them to a caller-supplied listener.
 * getBlogDetails stores the request parameters in fields and starts BlogFetchTask, which builds a
 * Retrofit client and fetches either one post by id (type 1) or a page of posts (any other type).
 * Each post then needs a second request to the image endpoint for its featured image before it
 * becomes a DataModel. Results and failures both arrive through OnBlogResponseListener, called
 * from the task's worker thread.
 */
package com.alvorio.dailyhoroscope.blog;

import android.content.Context;
import android.os.AsyncTask;

import com.alvorio.dailyhoroscope.blog.Model.JsonModel;
import com.alvorio.dailyhoroscope.blog.Model.WpFeaturedmedium;
import com.alvorio.dailyhoroscope.model.ImageModel.ImageUrlModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BlogApiListener {

    public String mBlogId = "";
    public int mPageIndex = 1;
    /**
     * Page size, sent as a string; the list request asks for 10 posts unless this is changed
     * before the fetch.
     */
    public String mCount = "10";
    public int mType = 0;
    /**
     * Replaced with a new list at the start of every list load, so earlier results are not
     * appended to.
     */
    public ArrayList<DataModel> dataList;
    /**
     * These post fields are shared across iterations and calls, so a post missing a title, date,
     * content or links reuses the value seen last.
     */
    public String title;
    public String date;
    public String fullContent;
    public String shortContent;
    public String imgUrl;

    private OnBlogResponseListener responseListener;
    public Context mContext;

    public BlogApiListener(OnBlogResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * Carries the fetch type chosen when it was created; the id and page are read from the outer
     * instance's fields when the task runs.
     */
    public class BlogFetchTask extends AsyncTask<String, Integer, Boolean> {

        public int type;

        public BlogFetchTask(int type) {
            this.type = type;

        }


        /**
         * Runs on the AsyncTask worker thread, so every listener callback fires off the main
         * thread. It builds a new client with 30-second read and connect timeouts on each run, and
         * returns true in every case; outcomes are reported only through the listener.
         */
        @Override
        public Boolean doInBackground(String... sUrl) {

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.horoscope-blog.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
            BlogInterface client = retrofit.create(BlogInterface.class);


            if (type == 1) {
                try {
                    Response<JsonModel> response = client.getBlogData(mBlogId).execute();
                    // A missing body, as with an unsuccessful HTTP response, is reported as a
                    // failure rather than parsed.
                    if (response != null && response.body() != null) {
                        JsonModel jsonModel = response.body();
                        getObjectJson(jsonModel, retrofit);
                    } else {
                        responseListener.onFailure("failed");
                    }
                } catch (Exception e) {
                    responseListener.onFailure("failed");
                }
            } else {
                try {
                    Response<List<JsonModel>> response = client.get(mCount, mPageIndex).execute();
                    if (response != null && response.body() != null) {
                        List<JsonModel> jsonModelList = response.body();
                        getListJson(jsonModelList, retrofit);
                    } else {
                        responseListener.onFailure("failed");
                    }
                } catch (Exception e) {
                    responseListener.onFailure("failed");
                }
            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
        }
    }

    /**
     * Fields are set before the task is created because the task reads mBlogId and mPageIndex when
     * it runs. For example, (ctx, 1, "42", 1) fetches post 42, and (ctx, 0, "", 2) fetches the
     * second page of 10; blogId is ignored for list fetches.
     */
    public void getBlogDetails(Context mContext, int mType, String blogId, int pageIndex) {
        this.mType = mType;
        this.mContext = mContext;
        mBlogId = blogId;
        mPageIndex = pageIndex;
        BlogFetchTask blogFetchTask = new BlogFetchTask(mType);
        blogFetchTask.execute();

    }


    /**
     * Requests images one post after another on the calling thread, so a page of 10 posts costs
     * one list request plus 10 image requests. Any exception aborts the whole page and reports
     * failure; no partial list is delivered.
     */
    private void getListJson(List<JsonModel> jsonModelList, Retrofit retrofit) {
        dataList = new ArrayList<>();
        DataModel dataModel;
        // keeps the previous post's id when a post has none
        String page_id = "";
        String page_link, img_guid;
        try {
            for (int i = 0; i < jsonModelList.size(); i++) {
                if (jsonModelList.get(i).getId() != null)
                    page_id = jsonModelList.get(i).getId().toString();
                if (jsonModelList.get(i).getTitle() != null)
                    title = jsonModelList.get(i).getTitle().getRendered();
                if (jsonModelList.get(i).getDate() != null)
                    date = jsonModelList.get(i).getDate();
                if (jsonModelList.get(i).getContent() != null)
                    fullContent = jsonModelList.get(i).getContent().getRendered();
                if (jsonModelList.get(i).getContent() != null)
                    shortContent = jsonModelList.get(i).getExcerpt().getRendered();
                // strip the site prefix so the media path is relative to the base URL
                if (jsonModelList.get(i).getLinks() != null)
                    imgUrl = ((WpFeaturedmedium) jsonModelList.get(i).getLinks().getWpFeaturedmedia().get(0)).getHref().substring(27);

                // Created from the same Retrofit instance so the trimmed media path resolves
                // against the blog's base URL.
                ImageUrlInterface imageUrlInterface = retrofit.create(ImageUrlInterface.class);

                Response<ImageUrlModel> imageResponse = imageUrlInterface.getImage(imgUrl).execute();
                // The rendered guid of the media item becomes the image address stored in the
                // DataModel.
                img_guid = ((ImageUrlModel) imageResponse.body()).getGuid().getRendered();
                page_link = jsonModelList.get(i).getLink();
                dataModel = new DataModel(page_id, title,
                        date,
                        shortContent,
                        fullContent, img_guid, page_link);
                dataList.add(dataModel);

            }
            // Called only after every post and its image have been loaded.
            responseListener.onListLoaded(dataList);
        } catch (Exception e) {
            responseListener.onFailure("failed");
        }
    }

    /**
     * Same steps as the list path for a single post, except that a missing id gives an empty
     * string instead of an earlier value.
     */
    private void getObjectJson(JsonModel jsonModel, Retrofit retrofit) {
        DataModel dataModel;
        String page_id;
        String page_link, img_guid;
        try {
            if (jsonModel.getId() != null)
                page_id = jsonModel.getId().toString();
            else page_id = "";
            if (jsonModel.getTitle() != null)
                title = jsonModel.getTitle().getRendered();
            if (jsonModel.getDate() != null)
                date = jsonModel.getDate();
            if (jsonModel.getContent() != null)
                fullContent = jsonModel.getContent().getRendered();
            if (jsonModel.getContent() != null)
                shortContent = jsonModel.getExcerpt().getRendered();
            // strip the site prefix so the media path is relative to the base URL
            if (jsonModel.getLinks() != null)
                imgUrl = ((WpFeaturedmedium) jsonModel.getLinks().getWpFeaturedmedia().get(0)).getHref().substring(27);

            ImageUrlInterface imageUrlInterface = retrofit.create(ImageUrlInterface.class);

            Response<ImageUrlModel> imageResponse = imageUrlInterface.getImage(imgUrl).execute();
            img_guid = ((ImageUrlModel) imageResponse.body()).getGuid().getRendered();
            page_link = jsonModel.getLink();
            dataModel = new DataModel(page_id, title,
                    date,
                    shortContent,
                    fullContent, img_guid, page_link);
            responseListener.onObjectLoaded(dataModel);


        } catch (Exception e) {
            responseListener.onFailure("failed");
        }
    }

    public interface OnBlogResponseListener {

        void onListLoaded(ArrayList<DataModel> dataList);

        void onObjectLoaded(DataModel dataModel);

        void onFailure(String errorString);
    }
}
