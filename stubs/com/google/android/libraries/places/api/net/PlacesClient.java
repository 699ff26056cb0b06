// Stand-in for the Places SDK's PlacesClient (not served); the app only creates it.
package com.google.android.libraries.places.api.net;

/**
 * An empty class here, while the library's PlacesClient is an interface with place requests.
 */
public class PlacesClient {
}
