/*
 * Runs as plain JUnit without Robolectric. It builds the Retrofit places API with a Gson converter
 * on the places base URL and sends one search for "Pun". It expects no error, a single result
 * whose first address component is Pune, and a longitude of 73.8567 within 0.0001.
 */
package com.alvorio.dailyhoroscope.view.prediction.apicalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlaceListItem;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.Places;
import com.alvorio.dailyhoroscope.view.prediction.dataclasses.PlacesRequest;

import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The place search of the profile screens, built as PlacesViewModel builds it, against the places server. */
public class PlacesApiTest {

    @BeforeClass
    public static void startServer() {
        backend.BackendServer.start();
    }

    @Test
    public void typedCityReturnsThatPlaceWithItsCoordinates() throws Exception {
        PlacesApi api = new Retrofit.Builder().baseUrl("https://places.example/api-test/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(PlacesApi.class);
        // execute runs the call on the test thread, so the body is ready when it returns.
        Places places = api.searchPlace(new PlacesRequest("none", "auto", "Pun", 0,
                "00000000-0000-0000-0000-000000000000", false)).execute().body();

        assertFalse(places.isError());
        assertEquals(1, places.getList().size());
        PlaceListItem pune = places.getList().get(0);
        assertEquals("Pune", pune.getAddress_components().get(0).getLong_name());
        // The tolerance allows for the double read from JSON not matching the literal exactly.
        assertEquals(73.8567, pune.getGeometry().getLocation().getLng(), 1e-4);
    }
}
