/*
 * Builds a request body from a LocationModel by copying its name, address fields, country code and
 * coordinates in the init block; Gson then serializes these properties under their snake_case
 * keys.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

open class LocationProfileRequest(location: LocationModel) {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("address2")
    var address2: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("zip")
    var zip: String? = null

    @SerializedName("country_code")
    var countryCode: String? = null

    @SerializedName("lat")
    var lat: Double = 0.toDouble()

    @SerializedName("lng")
    var lng: Double = 0.toDouble()

    /**
     * The copy runs once at construction, so later changes to the source model are not reflected,
     * and null strings stay null.
     */
    init {
        name = location.name
        address = location.address
        address2 = location.address2
        city = location.city
        state = location.state
        zip = location.zip
        countryCode = location.countryCode
        lat = location.lat
        lng = location.lng
    }


}
