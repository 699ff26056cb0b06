/*
 * Retrofit interface whose searchPlace POSTs a PlacesRequest as the body to the search path and
 * returns a Call that yields Places.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import com.alvorio.dailyhoroscope.view.prediction.dataclasses.Places;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

// Place search of the places service (base URL set in PlacesViewModel).
public interface PlacesApi {
    /**
     * Retrofit's converter serializes the body, and nothing is sent until the Call is executed or
     * enqueued.
     */
    @POST("search")
    Call<Places> searchPlace(@Body PlacesRequest placesRequest);
}
