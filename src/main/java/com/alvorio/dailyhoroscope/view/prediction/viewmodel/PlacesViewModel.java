/*
 * Holds the LiveData that place-search results are published on, and starts searches. Each call to
 * searchPlaces builds its own HTTP client and Retrofit service and enqueues the request with a
 * PlacesCallback. That callback posts the outcome to placesLiveData or calls searchPlaces again
 * for its single retry.
 */
package com.alvorio.dailyhoroscope.view.prediction.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alvorio.dailyhoroscope.view.prediction.dataclasses.Places;
import com.alvorio.dailyhoroscope.view.prediction.apicalls.PlacesApi;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PlacesViewModel extends AndroidViewModel {
    /**
     * Observers read search outcomes here, and PlacesCallback writes to it from onResponse and
     * onFailure.
     */
    public final MutableLiveData<Places> placesLiveData;

    public PlacesViewModel(Application application) {
        super(application);
        this.placesLiveData = new MutableLiveData<>();
    }

    /**
     * Builds a new OkHttp client that logs no bodies, plus a Retrofit instance, on every call.
     * The result arrives asynchronously in PlacesCallback, which may call this method once more.
     */
    public final void searchPlaces(PlacesRequest placesRequest) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires the base URL to end with "/" so that relative endpoint paths resolve
        // beneath it.
        builder.baseUrl("https://places.example/api-test/");
        builder.addConverterFactory(GsonConverterFactory.create());
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        PlacesApi api = builder.build().create(PlacesApi.class);
        // enqueue returns at once, and the callback holds both the request and this view model so
        // it can post or retry later.
        api.searchPlace(placesRequest).enqueue(new PlacesCallback(placesRequest, this));
    }
}
