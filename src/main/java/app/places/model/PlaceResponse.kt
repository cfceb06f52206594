package app.places.model

import com.google.gson.annotations.SerializedName

/** Google Places details of one place; result.id holds the place's phone number. */
class PlaceResponse {
    @SerializedName("status")
    var status: String = ""

    @SerializedName("result")
    var result: Result = Result()

    class Result {
        @SerializedName("formatted_phone_number")
        var id: String = ""
    }
}
