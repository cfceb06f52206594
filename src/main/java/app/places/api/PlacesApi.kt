/*
 * Each call builds a new Retrofit service on the fixed endpoint, so no adapter or state is shared
 * between calls. An interceptor adds the key to every request, reading the resource at request
 * time through the application context. The two public calls return the Gson-mapped responses
 * directly.
 */
package app.places.api

import app.places.model.NearbyPlacesResponse
import app.places.model.PlaceResponse
import `is`.torratia.canary.R
import `is`.torratia.canary.base.BaseApplication
import retrofit.RestAdapter
import retrofit.http.GET
import retrofit.http.Query

/**
 * Google Places web service (nearby search and place details); the calls block. Each request sends
 * the project's Google API key (the google_api_key resource) as its key parameter.
 */
object PlacesApi {
    private const val ENDPOINT = "https://maps.googleapis.com/maps/api/place"

    interface PlacesService {
        /**
         * The query parameters are added after the fixed rankby=distance, so results come back
         * ordered by distance from the location.
         */
        @GET("/nearbysearch/json?rankby=distance")
        fun searchNearby(@Query("location") location: String, @Query("type") type: String,
                         @Query("keyword") keyword: String): NearbyPlacesResponse

        /**
         * Only the phone number field is requested; it is mapped into PlaceResponse.result.id.
         */
        @GET("/details/json?fields=formatted_phone_number")
        fun getDetails(@Query("place_id") placeId: String): PlaceResponse
    }

    private fun service(): PlacesService =
        RestAdapter.Builder().setEndpoint(ENDPOINT)
            .setRequestInterceptor { it.addQueryParam("key", BaseApplication.getContext().getString(R.string.google_api_key)) }
            .build().create(PlacesService::class.java)

    /**
     * Joins the coordinates into one parameter, for example lat 64.1 and lng -21.9 give
     * "64.1,-21.9".
     */
    @JvmStatic
    fun searchNearbyPlaces(lat: Double, lng: Double, type: String, keyword: String): NearbyPlacesResponse =
        service().searchNearby("$lat,$lng", type, keyword)

    @JvmStatic
    fun getPlaceDetails(placeId: String): PlaceResponse = service().getDetails(placeId)
}
