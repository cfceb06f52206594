/*
 * Carries a lat/lng pair, plus a verified flag, as Gson-serialized JSON.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

class Coordinates(@SerializedName("lat") val lat: Double,
                  @SerializedName("lng") val lng: Double) {

    @SerializedName("verified")
    val isVerified = true

}
