/*
 * Copies position and accuracy from an Android Location into fields that Gson writes under the
 * keys lat, lng and accuracy.
 */
package data.location

import android.location.Location
import com.google.gson.annotations.SerializedName

class LocationPoint(location: Location) {
    @SerializedName("lat")
    val latitude: Double
    @SerializedName("lng")
    val longitude: Double
    @SerializedName("accuracy")
    val accuracy: Int
    init {
        latitude = location.latitude
        longitude = location.longitude
        // Location accuracy is a float in metres, and toInt truncates it, so 7.9 becomes 7.
        accuracy = location.accuracy.toInt()
    }
}
