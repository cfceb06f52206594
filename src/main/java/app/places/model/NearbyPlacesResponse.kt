package app.places.model

import com.google.gson.annotations.SerializedName

/** Google Places nearby search: its status ("OK", "ZERO_RESULTS" ...) and the places found. */
class NearbyPlacesResponse {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("results")
    var results: List<Result> = emptyList()

    class Result {
        @SerializedName("place_id")
        var placeId: String = ""
    }
}
