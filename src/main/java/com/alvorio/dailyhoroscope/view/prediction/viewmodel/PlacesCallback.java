/*
 * Receives the asynchronous result of a place search started by PlacesViewModel.searchPlaces and
 * publishes a Places value on that view model's placesLiveData. A successful response with a
 * non-empty list is posted as received. An empty or missing list triggers one repeat search on the
 * same request with its gdata flag set, and the empty result is posted only when gdata was already
 * set. HTTP errors and transport failures both post a fallback Places built from fixed values.
 */
package com.alvorio.dailyhoroscope.view.prediction.viewmodel;

import com.alvorio.dailyhoroscope.view.prediction.dataclasses.Places;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;

import java.util.Collection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the request so an empty result can set its gdata flag and search again with the same
 * object.
 */
public final class PlacesCallback implements Callback<Places> {
    public final PlacesRequest request;
    public final PlacesViewModel viewModel;

    public PlacesCallback(PlacesRequest placesRequest, PlacesViewModel placesViewModel) {
        this.request = placesRequest;
        this.viewModel = placesViewModel;
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Places> bVar, Response<Places> zVar) {
        boolean isSuccessful = zVar.isSuccessful();
        PlacesViewModel placesViewModel = this.viewModel;
        if (isSuccessful) {
            Places places = zVar.body();
            // A success code can still carry a null body, so a null body is treated the same as an
            // empty list.
            Collection list = (Collection) (places != null ? places.getList() : null);
            if (list == null || list.isEmpty()) {
                PlacesRequest placesRequest = this.request;
                // The flag stays set on the shared request object, so each request retries at most
                // once. For example, gdata false with an empty list sets it to true and searches
                // again, and the second callback then posts the empty result.
                if (placesRequest.getGdata()) {
                    Places places2 = zVar.body();
                    if (places2 != null) {
                        places2.setError(false);
                    }
                    // postValue can be called from any thread, so delivery does not depend on
                    // which thread Retrofit uses for callbacks.
                    placesViewModel.placesLiveData.postValue(zVar.body());
                    return;
                }
                // retry the search with gdata enabled
                placesRequest.setGdata(true);
                placesViewModel.searchPlaces(placesRequest);
                return;
            }
            placesViewModel.placesLiveData.postValue(zVar.body());
            return;
        }
        // Any non-2xx status ends here, and the response body is ignored.
        placesViewModel.placesLiveData.postValue(new Places(true, null, 0, "", 0, 0, false, false, ""));
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Places> call, Throwable th) {
        // Covers transport or conversion errors: the stack trace is logged, the message is
        // reported as an exception event, and the same fallback Places as the HTTP-error branch is
        // posted so observers handle one shape.
        th.printStackTrace();
        PlacesViewModel placesViewModel = this.viewModel;
        MoEngageEventTracker.exceptionTracking(placesViewModel.getApplication(), "Exception on Place search", th.getMessage());
        placesViewModel.placesLiveData.postValue(new Places(true, null, 0, "", 0, 0, false, false, ""));
    }
}
